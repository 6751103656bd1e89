/*
 * Turns a translation service's JSON reply into one result object holding the looked-up words,
 * suggestion lists, Wikipedia results, a machine-translation flag and related phrases.
 * ConvertJSONResultsToTranslationResultObject reads each field by key names taken from string
 * resources. It passes word arrays to ParseWordList and string arrays to the
 * ConvertJSONStringArrayToArrayListString overloads, then hands everything to the constructor. The
 * constructor wraps non-empty suggestion lists with localized headers and stamps a translation
 * direction onto each WordEntry. A missing required top-level key makes the whole parse return
 * null, while a failure inside a word list only shortens that list.
 */
package com.elmerel.dictionary.results2;

import android.content.Context;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.ResourceIds.StringIds;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslationResult
{
	/**
	 * Tag used for every error this class writes to the log.
	 */
	private static String LOG_TAG   = "TRANSLATION_RESULT_OBJECT";
 
	/**
	 * Keys of the word-of-the-day image fields on a word; both are read with optString, so a word
	 * without them still parses.
	 */
	private static final String 	WOTD_IMAGE_CAPTION = "WOTDtooltip";
	public static final String WOTD_IMAGE_URL = "WOTDimageURL";

	//[Result]["SynonymsList"]
	private static String SERVICE_URL_TAG_SYNONYMLIST = "SynonymsList";

	
	/**
	 * Literal key of the related-phrases array, read with the plain-string overload; most other
	 * keys come from string resources.
	 */
	private static String SERVICE_URL_TAG_RELATED_PHARSES = "QueryRelatedCollocations";
	
	private String resultType;
	private String status;
	/**
	 * Each suggestion list is null, not empty, when the service sent no entries for it, so callers
	 * of the matching getters must check for null.
	 */
	private SuggestionList alternateList;
	private SuggestionList alternateListL2;
	private SuggestionList reviseList;
	private SuggestionList reviseListL2;
	private SuggestionList correctionList;
	private SuggestionList correctionListL2;
	private String query;
	private String translationType;
	/**
	 * words holds the top-level words plus the words of every token, all stamped with the main
	 * translation type; words_L2 is stamped with the direction passed separately.
	 */
	private List<WordEntry> words;
	private List<WordEntry> words_L2;
	private List<SearchResult> wikipediaResultsList;
	private Boolean shouldUseMachineTranslate;
	/**
	 * Set only when the machine-translate flag was true and its result key was present and
	 * non-null.
	 */
	private TranslateServer machineTranslateObject;
	/**
	 * Public and assigned straight from the parser; its RelatedPharses list is empty, not null,
	 * when the key is absent.
	 */
	public RelatedPhrasesItem RelatedPharsesList;

	/**
	 * Every list argument must be non-null because each one is sized or iterated here; the parser
	 * guarantees this by substituting empty lists for absent keys.
	 */
	public TranslationResult(
			String inResultType, String inStatus, List<String> alternateSuggestions, List<String> alternateSuggestionsL2,
			String inQuery, List<String> reviseSuggestions, List<String> reviseSuggestionsL2, List<String> correctionSuggestions, List<String> correctionSuggestionsL2, 
			String inTranslationType, String words_L2_Direction,
			List<WordEntry> inWords, List<WordEntry> inWordsL2, List<SearchResult> mWikipediaResults, Boolean shouldUseMachineTranslate, TranslateServer machineTranslateObject,RelatedPhrasesItem RelatedPhrases)
	{
		resultType = inResultType;
		status = inStatus;
		// When the type equals AppConfig.l2ToL1, the main lists take the _l2 headers, the same
		// ones the L2 lists always use; otherwise they take the plain headers.
		boolean isL2ToL1 = inTranslationType.equals(AppConfig.l2ToL1);
		// Headers are resolved through the application instance rather than a passed Context, so
		// the application must exist before any result is built.
		Context c = BritannicaAppliction.getInstance();
		alternateList = createSuggestionList(alternateSuggestions, "L2", c.getString(isL2ToL1 ?  StringIds.suggestions_header_alternate_l2 : StringIds.suggestions_header_alternate));
		// The second-language lists get "L1" as their default language, while the main lists get
		// "L2".
		alternateListL2 = createSuggestionList(alternateSuggestionsL2, "L1", c.getString(StringIds.suggestions_header_alternate_l2));

		query = inQuery;

		reviseList= createSuggestionList(reviseSuggestions, "L2", c.getString(isL2ToL1 ?  StringIds.suggestions_header_revise_l2 : StringIds.suggestions_header_revise));
		reviseListL2 = createSuggestionList(reviseSuggestionsL2, "L1", c.getString(StringIds.suggestions_header_revise_l2));

		correctionList = createSuggestionList(correctionSuggestions, "L2", c.getString(isL2ToL1 ? StringIds.suggestions_header_correction_l2 : StringIds.suggestions_header_correction));
		correctionListL2 = createSuggestionList(correctionSuggestionsL2, "L1", c.getString(StringIds.suggestions_header_correction_l2));


		translationType = inTranslationType;
		// AddWordObjects changes the passed entries in place, so the caller's WordEntry objects
		// carry the new direction afterwards.
		words= AddWordObjects(inWords , inTranslationType);
		words_L2 = AddWordObjects(inWordsL2 , words_L2_Direction);
		
		// Copies into a new list so later changes to the caller's list do not affect this one; the
		// SearchResult elements themselves are shared.
		wikipediaResultsList = new ArrayList<SearchResult>(mWikipediaResults.size());
		for(int i=0; i < mWikipediaResults.size(); i++)
		{
			wikipediaResultsList.add(mWikipediaResults.get(i));
		}
		this.shouldUseMachineTranslate = shouldUseMachineTranslate;
		this.machineTranslateObject = machineTranslateObject;
		
		RelatedPharsesList = RelatedPhrases;

	}
	
	/**
	 * An empty input yields null instead of an empty SuggestionList; for example, zero alternates
	 * makes getAlternateList return null. A null input throws.
	 */
	private SuggestionList createSuggestionList(List<String> inList, String defLang, String inSuggestionHeader)
	{
		return inList.size()>0?new SuggestionList(inList, defLang, inSuggestionHeader) : null;
	}

	
	/**
	 * Returns a new list, in the same order, holding the same WordEntry objects, each with
	 * translationDirection overwritten by the given type.
	 */
	private List<WordEntry> AddWordObjects(List<WordEntry> wordsList, String translationType)
	{
		List<WordEntry> returnArray;
		returnArray = new ArrayList<WordEntry>(wordsList.size());

		for (int i = 0 ; i < wordsList.size(); i++)
		{
			WordEntry currEntry = wordsList.get(i);
			currEntry.translationDirection = translationType;
			returnArray.add(currEntry);
		}

		return returnArray;
	}
		
	public TranslateServer getMachineTranslateObject() {
		return machineTranslateObject;
	}
	
	public String getResultType() {
		return resultType;
	}

	public String getStatus() {
		return status;
	}

	public SuggestionList getAlternateList() {
		return alternateList;
	}
	
	public SuggestionList getAlternateListL2() {
		return alternateListL2;
	}
	
	public String getQuery() {
		return query;
	}

	public SuggestionList getReviseList() {
		return reviseList;
	}
	
	public SuggestionList getReviseListL2() {
		return reviseListL2;
	}
	
	public SuggestionList getCorrectionList() {
		return correctionList;
	}
	
	public SuggestionList getCorrectionListL2() {
		return correctionListL2;
	}
	
	public String getTranslationType() {
		return translationType;
	}

	public List<WordEntry> getWords() {
		return words;
	}
	public List<WordEntry> getWords_L2() {
		return words_L2;
	}

	public List<SearchResult>  getWikipediaResultsList()
	{
		return wikipediaResultsList;
	}
	
	/**
	 * The parser sets this to true only when the flag's text equals "true".
	 */
	public Boolean shouldUseMachineTranslate() {
		return this.shouldUseMachineTranslate;
	}
	
	/**
	 * Returns null, after logging the whole input, when the text is not valid JSON or any required
	 * key is missing: result type, status, query, translation type, machine-translate flag, or a
	 * field of a Wikipedia item.
	 */
	public static TranslationResult  ConvertJSONResultsToTranslationResultObject (String JSONinput, Context mContext)
	{
		TranslationResult tmpResult = null;
		try
		{
			JSONObject resultsObj = new JSONObject(JSONinput);

			// getString throws JSONException on a missing key; the catch below turns that into a
			// null result.
			String mResultType = 		resultsObj.getString(mContext.getString(StringIds.SERVICE_URL_TAG_RESULTTYPE));
			String mStatus = 	resultsObj.getString(mContext.getString(StringIds.SERVICE_URL_TAG_STATUS));
			
			// Both languages of each suggestion kind share one item key; the same holds for the
			// revise and correction lists below.
			List<String> mAlternateList = 	ConvertJSONStringArrayToArrayListString(resultsObj,mContext.getString(StringIds.SERVICE_URL_TAG_ALTERNATELIST),mContext.getString(StringIds.SERVICE_URL_TAG_ALTERNATELIST_WORD));
			List<String> mAlternateListL2 = 	ConvertJSONStringArrayToArrayListString(resultsObj,mContext.getString(StringIds.SERVICE_URL_TAG_ALTERNATELIST_L2),mContext.getString(StringIds.SERVICE_URL_TAG_ALTERNATELIST_WORD));

			// The query is read before the Wikipedia loop because every SearchResult built there
			// carries it.
			String mQuery = 			resultsObj.getString(mContext.getString(StringIds.SERVICE_URL_TAG_QUERY));

			List<String> mReviseList = 	ConvertJSONStringArrayToArrayListString(resultsObj,mContext.getString(StringIds.SERVICE_URL_TAG_REVISELIST),mContext.getString(StringIds.SERVICE_URL_TAG_REVISELIST_VALUE));
			List<String> mReviseListL2 = 	ConvertJSONStringArrayToArrayListString(resultsObj,mContext.getString(StringIds.SERVICE_URL_TAG_REVISELIST_L2),mContext.getString(StringIds.SERVICE_URL_TAG_REVISELIST_VALUE));

			List<String> mCorrectionList = 	ConvertJSONStringArrayToArrayListString(resultsObj,mContext.getString(StringIds.SERVICE_URL_TAG_CORRECTIONLIST),mContext.getString(StringIds.SERVICE_URL_TAG_CORRECTIONLIST_WORD));
			List<String> mCorrectionListL2 = 	ConvertJSONStringArrayToArrayListString(resultsObj,mContext.getString(StringIds.SERVICE_URL_TAG_CORRECTIONLIST_L2),mContext.getString(StringIds.SERVICE_URL_TAG_CORRECTIONLIST_WORD));
			
			String mTranslationType = 	resultsObj.getString(mContext.getString(StringIds.SERVICE_URL_TAG_TRANSLATIONTYPE));

			// ParseWordList never throws and always returns a mutable ArrayList, which the token
			// step below appends to.
			List<WordEntry> mWordsList=ParseWordList(resultsObj, mContext, mContext.getString(StringIds.SERVICE_URL_TAG_WORDS));
			List<WordEntry> mWordsList2=ParseWordList(resultsObj, mContext, mContext.getString(StringIds.SERVICE_URL_TAG_WORDSL2));
			List<SearchResult> mWikipediaResults = null;

			// isNull is true for both an absent key and a JSON null; either gives an empty
			// Wikipedia list through the fallback below.
			if (!resultsObj.isNull(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST)))
			{
				JSONArray wikipediaArray = resultsObj.getJSONArray(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST));
				mWikipediaResults = new ArrayList<SearchResult>(wikipediaArray.length());
				for (int i = 0; i < wikipediaArray.length(); i++)
				{
					JSONObject currEntry = wikipediaArray.getJSONObject(i);
					String mResult_ResultType = currEntry.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_RESULTTYPE));
					String mResult_FromTitle = currEntry.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_FROMTITLE));
					String mResult_FromLanguage = currEntry.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_FROMLANGUAGE));
					String mResult_ToLanguage = currEntry.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOLANGUAGE));
					String mResult_ToTitle = currEntry.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_TOTITLE));
					String mResult_Content = currEntry.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_CONTENT));
					List<String> mResult_Redirections = new ArrayList<String>();

					// Redirections are optional; without them the SearchResult gets an empty list.
					if (!currEntry.isNull(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_REDIRECTIONS)))
					{
						JSONArray redirectionsArray = currEntry.getJSONArray(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_WIKIPEDIALIST_REDIRECTIONS));
						for (int j = 0 ; j < redirectionsArray.length(); j++)
						{
							mResult_Redirections.add(redirectionsArray.getString(j));
						}
					}
					mWikipediaResults.add(new SearchResult(mResult_ResultType, mQuery, mResult_FromTitle, mResult_FromLanguage, mResult_ToLanguage, mResult_ToTitle, mResult_Content, mResult_Redirections));
				}
			}

			if (mWikipediaResults == null)
			{
				mWikipediaResults = new ArrayList<SearchResult>(0); 
			}

			Boolean shouldUseMachineTranslate = false;
			TranslateServer machineTranslateObject = null;
			// Only the exact text "true" sets the flag; any other value, such as "false" or "yes",
			// leaves it false and the object null.
			if (resultsObj.getString(mContext.getString(StringIds.SERVICE_URL_TAG_MACHINETRANSLATE)).equals("true")) {
				shouldUseMachineTranslate = true;
				if (!resultsObj.isNull(mContext.getString(StringIds.SERVICE_URL_TAG_MACHINETRANSLATE_RESULT))) {
					// The value is read back as a string and parsed by Gson into TranslateServer,
					// so the flag can be true while the object stays null if this key is null.
					machineTranslateObject = new Gson().fromJson(resultsObj.getString(mContext.getString(StringIds.SERVICE_URL_TAG_MACHINETRANSLATE_RESULT)), TranslateServer.class);
				}
			}

			//tokenizer support //
			if (!resultsObj.isNull(mContext.getString(StringIds.SERVICE_URL_TAG_TOKENS)))
			{
				// Each token object carries its own words array under the same key as the top
				// level; those words are appended after the top-level words and so get the main
				// translation type in the constructor.
				JSONArray tokens = resultsObj.getJSONArray(mContext.getString(StringIds.SERVICE_URL_TAG_TOKENS));
				for (int i=0 ; i< tokens.length(); i++) {
					JSONObject tokenResultObj = tokens.getJSONObject(i);
					List<WordEntry> tokenWords = ParseWordList(tokenResultObj, mContext, mContext.getString(StringIds.SERVICE_URL_TAG_WORDS));
					mWordsList.addAll(tokenWords);
				}
			}
			RelatedPhrasesItem RelatedPhrases = new RelatedPhrasesItem();
			// An absent related-phrases key gives an empty list.
			RelatedPhrases.RelatedPharses = ConvertJSONStringArrayToArrayListString(resultsObj, SERVICE_URL_TAG_RELATED_PHARSES);
			
			// words_L2 always gets the TRANSLATION_TYPE_TO_ENGLISH resource string as its
			// direction, whatever the main translation type is.
			tmpResult = new TranslationResult(
					mResultType, mStatus, mAlternateList, mAlternateListL2, 
					mQuery, mReviseList, mReviseListL2, mCorrectionList, mCorrectionListL2,
					mTranslationType, mContext.getString(StringIds.TRANSLATION_TYPE_TO_ENGLISH), mWordsList,mWordsList2, mWikipediaResults,shouldUseMachineTranslate, machineTranslateObject,RelatedPhrases);
		}
		catch (Exception e)
		{
      Log.e(LOG_TAG,"Error parsing data. input json=<InputStart>" + JSONinput + "<InputEnd>. Error='"+e.toString()+"'");
		}

		return tmpResult;
	}





	/**
	 * Returns an empty list when the key is absent or null. Each word needs an ID and a part of
	 * speech. Any exception while parsing a word, including one from the synonyms helpers, is
	 * reported to analytics and ends the loop, but the words already parsed are kept. For example,
	 * if the third of five words lacks its ID, a list of two comes back.
	 */
	private static  List<WordEntry> ParseWordList(JSONObject resultsObj, Context mContext, String TAG)
	{
		List<WordEntry> mTempWordsList=null;

		try
		{
			if(!resultsObj.isNull(TAG))
			{
				JSONArray wordsArray = resultsObj.getJSONArray(TAG);
				//if word list exist - we return it, if not, return emptylist
				mTempWordsList = new ArrayList<WordEntry>(wordsArray.length());  //First create it!

				for (int i = 0 ; i < wordsArray.length(); i++)
				{
					JSONObject currEntry = wordsArray.getJSONObject(i);
					String mWords_ID = 			currEntry.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_ID));
					// The meanings helper catches its own errors and may return null or a partly
					// built list, which the WordEntry then holds as it is.
					List<List<TranslationItem>> mWords_InputLanguageMeanings = ConvertJSONLanguageMeaningsArrayToArrayListLanguageMeaningsObject(
							currEntry,
							mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS),
							mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS_DISPLAYTEXT),
							mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_INPUTLANGUAGEMEANINGS_SOUNDURL)   );
					List<List<TranslationItem>> mWords_OutputLanguageMeanings = ConvertJSONLanguageMeaningsArrayToArrayListLanguageMeaningsObject(
							currEntry,  
							mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS),
							mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS_DISPLAYTEXT),
							mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_OUTPUTLANGUAGEMEANINGS_SOUNDURL)   );

					String mWords_PartOfSpeech = currEntry.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_PARTOFSPEECH));

					List<Inflection> mWords_Inflections = null;
					// Inflections are optional, but each one present must have a code, text and
					// title, or the whole word fails.
					if (!currEntry.isNull(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_INFLECTTIONS)))
					{
						JSONArray mInflectionsArray = currEntry.getJSONArray(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_INFLECTTIONS));
						mWords_Inflections = new ArrayList<Inflection>(mInflectionsArray.length());
						for (int j = 0; j < mInflectionsArray.length(); j++)
						{
							JSONObject currInflection = mInflectionsArray.getJSONObject(j);
							String mInflection_Code = currInflection.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_INFLECTTIONS_CODE));
							String mInflection_Text = currInflection.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_INFLECTTIONS_TEXT));
							String mInflection_Title = currInflection.getString(mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_INFLECTTIONS_TITLE));

							mWords_Inflections.add(new Inflection(mInflection_Code, mInflection_Text, mInflection_Title));
						}
					}
					if (mWords_Inflections == null)
					{
						mWords_Inflections = new ArrayList<Inflection>(0); 
					}

					// Sample sentences and synonyms are plain string arrays; a missing key gives
					// an empty list.
					List<String> mWords_SampleSentences = ConvertJSONStringArrayToArrayListString(currEntry,mContext.getString(StringIds.SERVICE_URL_TAG_WORDS_SAMPLESENTENCES));
					
					List<String> mWords_Synonyms = ConvertJSONStringArrayToArrayListString(currEntry,SERVICE_URL_TAG_SYNONYMLIST);

					// The word-of-the-day keys are optional on a word. A missing key gives an
					// empty string.
					String wotdImageUrl = currEntry.optString(WOTD_IMAGE_URL);
					String wotdTooltip = currEntry.optString(WOTD_IMAGE_CAPTION);

					//[Result]["Words"][#]["UsageNotes"]

					String UsageNotes = Utilities.getAdditionalContentAnswer(currEntry, currEntry, "UsageNotes");

					//[Result]["Words"][#]["SynonymsBlocks"]
					List<SynonymsBlock> synonymsBlocks = SynonymsBlock.getSynonymsExpensionBlocks(currEntry);

					//[Result]["Words"][#]["SynonymsLinks"]
					List<String> synonymsLinks = getSynonymsLinks(currEntry);

					// Unlike the other list fields, synonymsBlocks and synonymsLinks are null, not
					// empty, when their keys are absent or their arrays are empty.
					mTempWordsList.add(new WordEntry(mWords_ID,
							mWords_InputLanguageMeanings,
							mWords_OutputLanguageMeanings,
							mWords_PartOfSpeech,
							mWords_Inflections,
							mWords_SampleSentences,
							mWords_Synonyms,
							wotdImageUrl,
							wotdTooltip,UsageNotes,synonymsBlocks,synonymsLinks));
				}
			}
		}
		catch(Exception e)
		{
			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(),e);
			Log.e(LOG_TAG,"[ParseWordList]Failed parsgin wordlist");
		}
		
		// Reached with null when the key was absent or the failure happened before the list was
		// created.
		if (mTempWordsList == null)
		{
			mTempWordsList = new ArrayList<WordEntry>(0); 
		}
		return 	mTempWordsList;
	}


	/**
	 * Reads an array of objects and keeps each object's value under the item key; an absent or
	 * null array key gives an empty list.
	 */
	private static List<String> ConvertJSONStringArrayToArrayListString(JSONObject inputJSONObject, String JSONarrayNameToSearch, String JSON_DataItemTag) throws JSONException
	{
		List<String> mReturnValue = null;

		if (!inputJSONObject.isNull(JSONarrayNameToSearch))
		{
			JSONArray resultsArray = inputJSONObject.getJSONArray(JSONarrayNameToSearch);
			mReturnValue = new ArrayList<String>(resultsArray.length());
			for (int i = 0; i < resultsArray.length(); i++)
			{
				// A non-object element throws JSONException, which propagates to the caller.
				JSONObject currObj = resultsArray.getJSONObject(i);

				// Objects lacking the item key are skipped, so the output can be shorter than the
				// array: with key "w", [{"w":"a"},{},{"w":"b"}] gives [a, b].
				if(currObj.has(JSON_DataItemTag))
				{
					String currVal = currObj.getString(JSON_DataItemTag);
					mReturnValue.add(currVal);
				}
			}
		}
		if (mReturnValue == null)
		{
			mReturnValue = new ArrayList<String>(0); 
		}

		return mReturnValue;
	}
	
	/**
	 * Reads an array of plain values as strings, so ["a","b"] gives [a, b]; an absent or null key
	 * gives an empty list.
	 */
	private static List<String> ConvertJSONStringArrayToArrayListString(JSONObject inputJSONObject, String JSONarrayNameToSearch) throws JSONException
	{
		List<String> mReturnValue = null;

		if (!inputJSONObject.isNull(JSONarrayNameToSearch))
		{
			JSONArray resultsArray = inputJSONObject.getJSONArray(JSONarrayNameToSearch);
			mReturnValue = new ArrayList<String>(resultsArray.length());
			for (int i = 0; i < resultsArray.length(); i++)
			{
				String currObj = resultsArray.getString(i);

				
					String currVal = currObj;
					mReturnValue.add(currVal);
					
				
			}
		}
		if (mReturnValue == null)
		{
			mReturnValue = new ArrayList<String>(0); 
		}

		return mReturnValue;
	}
	

	/**
	 * Reads an array of arrays and keeps one inner list per inner array, even when it ends up
	 * empty: [[x, y], []] gives two lists of sizes 2 and 0.
	 */
	private static List<List<TranslationItem>> ConvertJSONLanguageMeaningsArrayToArrayListLanguageMeaningsObject(
			JSONObject inputJSONObject,
			String JSONarrayNameToSearch,
			String JSON_DataItemTag_DisplayText, 
			String JSON_DataItemTag_SoundURL) throws JSONException
			{
		List<List<TranslationItem>> mReturnValue = null;
		try  {
			if (!inputJSONObject.isNull(JSONarrayNameToSearch))
			{
				JSONArray resultsArray = inputJSONObject.getJSONArray(JSONarrayNameToSearch);
				mReturnValue = new ArrayList<List<TranslationItem>>(resultsArray.length());
				for (int i = 0; i < resultsArray.length(); i++)
				{
					JSONArray innerArray = resultsArray.getJSONArray(i);
					List<TranslationItem> mValueList = new ArrayList<TranslationItem>();
					for (int j = 0; j < innerArray.length(); j++) {
						JSONObject currObj = innerArray.getJSONObject(j);
						String currVal_text;
						String currVal_SoundURL;
						// Items lacking the display-text or sound-URL key are skipped; items
						// having both must also have "Translation", or the exception ends parsing.
						if(currObj.has(JSON_DataItemTag_DisplayText) && currObj.has(JSON_DataItemTag_SoundURL))
						{
							currVal_text = currObj.getString(JSON_DataItemTag_DisplayText);
							currVal_SoundURL = currObj.getString(JSON_DataItemTag_SoundURL);
							String mAnswerTranslation = currObj.getString("Translation");
							mValueList.add(new TranslationItem(currVal_text, currVal_SoundURL, mAnswerTranslation));
						}
					}
					mReturnValue.add(mValueList);
				}
			}

			if (mReturnValue == null) {
				mReturnValue = new ArrayList<List<TranslationItem>>(0); 
			}
		}
		catch (Exception e) {
			// After a failure, the method returns what mReturnValue holds: null if the failure
			// came before the outer list was created, otherwise the partly filled list.
			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(),e);
			Log.e(LOG_TAG, "Error on ConvertJSONLanguageMeaningsArrayToArrayListLanguageMeaningsObject. Exception='" + e.toString() + "'");
		}

		return mReturnValue;
			}

	/**
	 * Collects the "Entry" string of each object in the SynonymsLinks array; returns null when the
	 * key is absent, null or an empty array, and throws on a malformed element.
	 */
	private static List<String> getSynonymsLinks(JSONObject inputJSONObject) throws JSONException
	{
		List<String> mReturnValue = null;
		
		String JSONarrayNameToSearch = "SynonymsLinks";
		if (inputJSONObject.has(JSONarrayNameToSearch) && !inputJSONObject.isNull(JSONarrayNameToSearch))
		{
			JSONArray expensionContentArray = inputJSONObject.getJSONArray(JSONarrayNameToSearch);
			if (expensionContentArray.length() == 0)
			{
				return mReturnValue;
			}
			
			mReturnValue = new ArrayList<String>(expensionContentArray.length());
			for (int i = 0; i < expensionContentArray.length(); i++)
			{
				JSONObject currentSynObject = expensionContentArray.getJSONObject(i);
				String synonymsEntry = currentSynObject.getString("Entry");
				mReturnValue.add(synonymsEntry);	
			}
		}
		return mReturnValue;
	}
	
	/**
	 * Flattens the output-language meanings of the main words only, not words_L2, in order: words
	 * with [[a, b], [c]] and [[d]] give [a, b, c, d].
	 */
	public List<TranslationItem> getReverseTranslationList(){
		List<TranslationItem> revList = new ArrayList<TranslationItem>();
		
		List<WordEntry> words = this.getWords();
		for (WordEntry word: words){
			List<List<TranslationItem>> outputMeansList =  word.getOutputLanguageMeanings();
			for (List<TranslationItem> item : outputMeansList){
				revList.addAll(item);
			}
		}
		
		return revList;
	}
	
	/**
	 * One synonyms block is a required SynSummary string plus the SynContent strings, which become
	 * an empty list when that key is absent.
	 */
	public static class SynonymsBlock {
		SynonymsBlock(JSONObject jsonObject) throws JSONException{
			mSynonymsSummary = jsonObject.getString("SynSummary");
			mSynonymsContent = ConvertJSONStringArrayToArrayListString(jsonObject, "SynContent");
		}
		
		public String mSynonymsSummary;
		public List<String> mSynonymsContent;
		
		/**
		 * Returns null when SynonymsBlocks is absent, null or empty; a malformed block throws to
		 * the caller, where ParseWordList catches it.
		 */
		public static List<SynonymsBlock> getSynonymsExpensionBlocks(JSONObject currentObject) throws JSONException {
			String JSONarrayNameToSearch = "SynonymsBlocks";
			if (currentObject.has(JSONarrayNameToSearch) && !currentObject.isNull(JSONarrayNameToSearch))
			{
				JSONArray expensionContentArray = currentObject.getJSONArray(JSONarrayNameToSearch);
				if (expensionContentArray.length() == 0)
				{
					return null;
				}
				List<SynonymsBlock> mReturnValue = new ArrayList<SynonymsBlock>(expensionContentArray.length());
				for (int i = 0; i < expensionContentArray.length(); i++)
				{
					JSONObject synonymsJsonBlock = expensionContentArray.getJSONObject(i);
					SynonymsBlock synonymsBlock = new SynonymsBlock(synonymsJsonBlock);
					mReturnValue.add(synonymsBlock);
				}

				return mReturnValue;
			}
			return null;
		}
	}
}
