package com.elmerel.common.modules;

import android.content.Context;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.upgrade.PremiumPurchaseHandler;
import com.elmerel.common.utilities.GsonUtils;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Maps each list type to its level names and the category shown for each level; the data is read
 * from a bundled asset.
 */
public class ListTypeHelper {
	public static String listTypesPath = "OfflineLists/ListTypes.txt";

	private static Map<String, ListTypeModel> listTypesCache;

	/**
	 * The asset is parsed on the first call only. Every later call returns the same cached map.
	 */
	public static Map<String, ListTypeModel> getListTypes() {
		if (listTypesCache == null) {
			InputStream inputStream = Utilities.openAsset(listTypesPath, BritannicaAppliction.getInstance());
			String listTypesAsString = Utilities.readStreamAsString(inputStream);
			try {
				inputStream.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			listTypesCache = GsonUtils.getGson().fromJson(listTypesAsString, new TypeToken<Map<String, ListTypeModel>>() {
			}.getType());
		}
		return listTypesCache;
	}

	/** Help Get The Title Of the Vocabulary Level And It's Name */
	public static String getCategoryTitle(Context context, String type, String ListType) {
		int indexOfListType = indexOfListType(type, ListType);
		// The category at a level's index in getSetCategory() belongs to the level name at that
		// index in ListType.
		String name = getListTypes().get(ListType).getSetCategory()[indexOfListType];
		return context.getString(R.string.level_title, name);
	}

	public static String getCategoryName(Context context, String type, String ListType) {
		int indexOfListType = indexOfListType(type, ListType);
		String name = getListTypes().get(ListType).getSetCategory()[indexOfListType];
		return name;
	}

	/** Get The Name Of Each Level From It's Index */
	public static String getListTypeName(int index, String ListType) {
		String name = getListTypes().get(ListType).ListType[index];
		return name;
	}

	public static String removeSubstring(String str, String remove) {
		return str.replace(remove, "");
	}

	/**
	 * An exact match against the level names wins. Otherwise the list type is removed from the
	 * type and the rest is read as a level number: "system3" with listType "system" gives 2. A
	 * null or empty type gives -1, and a remainder that is not a number gives 0.
	 */
	public static int indexOfListType(String type, String listType) {
		try {
			String ListType[] = getListTypes().get(listType).ListType;
			for (int i = 0; i < ListType.length; i++)
				if (ListType[i].equals(type))
					return i;
			if (type == null || type.equals(""))
				return -1;

			// otherwise the type is the list type followed by a 1-based level number
			int level = Integer.parseInt(removeSubstring(type, listType));
			return level - 1;
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}

	/** checks to see if the parent level of each level is finished */
	public static boolean updateLockedStatus(List<WordListsMetaDataModel> listsMetaData, UiEnums.GameType gameType, boolean needToCheckBilling) {
		if ((AppConfig.localLanguage == Language.Spanish && gameType == UiEnums.GameType.Vocabulary)) {
			// lock status is not calculated while the vocabulary results update does not match the login state
			if ((AppState.getInstance().getUserDetails().isLoggedInUser() && !AppState.getInstance().getUserDetails().isFirstVocabularyResultUpdateDone()) || (!AppState.getInstance().getUserDetails().isLoggedInUser() && AppState.getInstance().getUserDetails().isFirstVocabularyResultUpdateDone())) {
				return false;
			}

			// One bucket per level of the "system" list type, indexed as indexOfListType returns.
			ArrayList[] orderedListsByCategories = new ArrayList[getListTypes().get("system").ListType.length];//categories
			for (int i = 0; i < orderedListsByCategories.length; i++) {
				orderedListsByCategories[i] = new ArrayList();
			}

			for (WordListsMetaDataModel listMetaData : listsMetaData) {
				if(!listMetaData.isLearnWordsList()) continue;
				WordListsMetaDataModel ml = listMetaData;
				orderedListsByCategories[indexOfListType(ml.type, "system")].add(ml);
			}

			for (ArrayList<WordListsMetaDataModel> listMetaDataArray : orderedListsByCategories) {
				if ((AppConfig.localLanguage == Language.Spanish && gameType == UiEnums.GameType.Vocabulary)) {

					// Relies on the natural order of WordListsMetaDataModel to put each list
					// directly after the one it depends on.
					Collections.sort(listMetaDataArray);

					// The first list of each category is never locked by this ordering.
					boolean previousListLearnt = true;
					for (WordListsMetaDataModel ml : listMetaDataArray) {
						// a list is locked while the list before it is not learnt, unless its result was unlocked;
						// a list with no saved result is not unlocked
						MultiChoiceGameResult result = AppState.getInstance().GamesResults.getResultForList(ml, false);
						ml.isLocked = !previousListLearnt && (result == null || !result.isUnlocked);

						// Integer percent, truncated: 19 correct of 30 gives 63, which is then
						// compared with AppConfig.defaultRequestCode. A list with no words is not
						// learnt.
						previousListLearnt = ml.size > 0 && ml.TotalCorrectAnswer * 100 / ml.size >= AppConfig.defaultRequestCode;
					}
				}
			}
		}
		else {
			// paid lists stay locked until purchased
			for (WordListsMetaDataModel listMetaData : listsMetaData) {
				final WordListsMetaDataModel ml = listMetaData;
				BillingManager.SkuChecker checker = new BillingManager.SkuChecker() {
					@Override
					public boolean isSkuOwned(String sku) {
						// Owning the list's own package SKU (prefix plus ID) or the premium SKU
						// both count as a purchase.
						return sku.equals(AppConfig.wordListPackagePrefix + String.valueOf(ml.ID)) || sku.equals(PremiumPurchaseHandler.premiumSku);
					}
				};

				// Free lists always come out unlocked.
				ml.isLocked = ml.isPaidList && !BillingManager.getInstance().isOwned(checker, needToCheckBilling);
			}
		}
		return true;
	}

}
