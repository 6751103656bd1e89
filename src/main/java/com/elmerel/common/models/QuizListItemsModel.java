/*
 * Holds one quiz or word list: its items, its metadata and a map from word ID to item index. The
 * list can be parsed from service JSON, given directly, or restored from a Parcel, and it can be
 * copied without its items. It also reorders items and checks answers.
 */
package com.elmerel.common.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The items of one word list or quiz (ListDictionaryItem) with the list's metadata.
 */
public class QuizListItemsModel implements Parcelable {
    public int ID;
    public WordListsMetaDataModel ListsMetaData;
    public List<QuizItemModel> ListDictionaryItem = new ArrayList<>();
    public boolean isPrivateList;
    /**
     * Defaults to true. The Parcel constructor and cloneWithoutListDictionaryItem both carry the
     * current value over.
     */
    public boolean isShuffleAllItems = true;
    /**
     * Static, so every instance draws from one shared Random.
     */
    private static final Random random = new Random();
    /**
     * Word (Melingo) ID -> the item's index in ListDictionaryItem.
     */
    public SparseIntArray MelingoIdToIndexMap;

    public QuizListItemsModel() {
    }

    /**
     * Starts with a new empty item list.
     */
    public QuizListItemsModel(int id, WordListsMetaDataModel listsMetaData, SparseIntArray melingoIdToIndexMap) {
        this(id, new ArrayList<QuizItemModel>(), listsMetaData, melingoIdToIndexMap);
    }

    public QuizListItemsModel(int id, List<QuizItemModel> items, WordListsMetaDataModel listsMetaData, SparseIntArray melingoIdToIndexMap) {
        this.ID = id;
        // A null item list is replaced with an empty one, so ListDictionaryItem is never null
        // after this constructor.
        this.ListDictionaryItem = items != null ? items : new ArrayList<QuizItemModel>();
        this.ListsMetaData = listsMetaData;
        this.MelingoIdToIndexMap = melingoIdToIndexMap;
    }

    /**
     * Parses the service's entries (EntryPOCO array) of the list.
     */
    public QuizListItemsModel(String json, WordListsMetaDataModel listsMetaData, boolean isPrivateList, SparseIntArray melingoIdToIndexMap) {
        this.ID = listsMetaData.ID;
        this.ListsMetaData = listsMetaData;
        this.isPrivateList = isPrivateList;
        // A null map is replaced with a new SparseIntArray, so the parser always receives a
        // non-null map.
        this.MelingoIdToIndexMap = melingoIdToIndexMap != null ? melingoIdToIndexMap : new SparseIntArray();
        // Passes the field rather than the parameter, because the field is the one already
        // guaranteed non-null.
        this.ListDictionaryItem = QuizItemModel.parseMWJsonToListOfQuizItems(json, listsMetaData.type, null, MelingoIdToIndexMap, listsMetaData.ID);
    }

    /**
     * A copy with the same metadata and no items.
     */
    public QuizListItemsModel cloneWithoutListDictionaryItem() {
        // The copy gets the same metadata object and the same index map instance, so changes made
        // through either model show in both.
        QuizListItemsModel copy = new QuizListItemsModel(ID, ListsMetaData, MelingoIdToIndexMap);
        copy.isPrivateList = isPrivateList;
        copy.isShuffleAllItems = isShuffleAllItems;
        return copy;
    }

    /**
     * Moves one item, picked at random, to the front of the list.
     */
    public void moveRandomItemToTopOfList() {
        if (!ListDictionaryItem.isEmpty()) {
            // The removed item is reinserted at index 0 and the others shift down. Example: [a, b,
            // c] with nextInt(3) = 2 becomes [c, a, b]. A one-item list stays as it is.
            ListDictionaryItem.add(0, ListDictionaryItem.remove(random.nextInt(ListDictionaryItem.size())));
        }
    }

    /**
     * True when some item was answered wrongly.
     */
    public boolean thereAreMistakes() {
        for (QuizItemModel item : ListDictionaryItem) {
            // Items with no result, or with no user answer yet, do not count as mistakes.
            if (item.ItemResult != null && item.ItemResult.userAnswer != null && !item.ItemResult.IsExpected) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads.
        dest.writeInt(ID);
        // Each write here must keep the same position and type as its matching read in the Parcel
        // constructor, or every later field is misread.
        dest.writeParcelable(ListsMetaData, flags);
        dest.writeTypedList(ListDictionaryItem);
        dest.writeByte(isPrivateList ? (byte) 1 : (byte) 0);
        dest.writeByte(isShuffleAllItems ? (byte) 1 : (byte) 0);
        dest.writeSparseIntArray(MelingoIdToIndexMap);
    }

    protected QuizListItemsModel(Parcel in) {
        ID = in.readInt();
        // Uses the metadata class's own loader so that its CREATOR can be found.
        ListsMetaData = in.readParcelable(WordListsMetaDataModel.class.getClassLoader());
        // Rebuilds the items with QuizItemModel.CREATOR, matching the writeTypedList call above.
        ListDictionaryItem = in.createTypedArrayList(QuizItemModel.CREATOR);
        isPrivateList = in.readByte() != 0;
        isShuffleAllItems = in.readByte() != 0;
        MelingoIdToIndexMap = in.readSparseIntArray();
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<QuizListItemsModel> CREATOR = new Creator<QuizListItemsModel>() {
        @Override
        public QuizListItemsModel createFromParcel(Parcel source) {
            return new QuizListItemsModel(source);
        }

        @Override
        public QuizListItemsModel[] newArray(int size) {
            return new QuizListItemsModel[size];
        }
    };
}
