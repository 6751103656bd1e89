/*
 * Accumulates per-item results of a multiple-choice game for one list, keyed by item ID in a
 * concurrent map with a parallel list form. The correct count is cached in a field, where -999
 * means not yet computed, and is recomputed lazily from the map. Results can be built from, or
 * merged with, the correct and wrong ID sets of a ListUpdateModel. Cloning copies the map, the
 * list and each item.
 */
package com.elmerel.common.models;

import com.elmerel.common.games.UiEnums;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MultiChoiceGameResult implements Serializable, Cloneable
{
    private static final long serialVersionUID = 5555L;
    /**
     * The map is what counting and merging read; lstItemsResult only reaches it through
     * initDictionaryResult.
     */
    private ConcurrentHashMap<Integer, MultiChoiceItemResult> dcItemsResult;
    public List<MultiChoiceItemResult> lstItemsResult;
    private int ListID;
    private int TotalCorrectAnswers;
    public int TotalGameItems;
    public boolean isUnlocked = false;
    public int HighScore = 0;
    UiEnums.GameType GameType = UiEnums.GameType.Undefined;


    /**
     * Both collections stay null here, so initDictionaryResult must run before the map is used.
     */
    public MultiChoiceGameResult()
    {

    }

    public MultiChoiceGameResult(int listId, UiEnums.GameType gameType)
    {
        this.dcItemsResult = new ConcurrentHashMap<>();
        this.lstItemsResult = new ArrayList<>();
        this.ListID = listId;
        this.TotalCorrectAnswers = -999;
        this.TotalGameItems = -999;
        this.GameType = gameType;
    }

    public int GetTotalCorrectAnswers()
    {
        // The field stays -999 while the map is empty, because setTotalCorrectAnswers returns
        // early; 0 is returned then.
        if (this.TotalCorrectAnswers == -999)
        {
            setTotalCorrectAnswers();
        }

        return this.TotalCorrectAnswers == -999 ? 0 : this.TotalCorrectAnswers;
    }

    public synchronized void setTotalCorrectAnswers()
    {
        if (dcItemsResult.size() == 0)
        {
            return;
        }
        // Counts correct entries: {1:true, 2:false, 3:true} gives 2. Entries added later are not
        // counted until this runs again or clearResults resets the field to -999.
        this.TotalCorrectAnswers = 0;
        for (MultiChoiceItemResult availableValue : dcItemsResult.values())
        {
            if (availableValue.Correct)
            {
                TotalCorrectAnswers += 1;
            }
        }

    }

    public synchronized void initDictionaryResult()
    {


        if (dcItemsResult == null)
        {
            dcItemsResult = new ConcurrentHashMap<>();
        }

        if (lstItemsResult == null)
        {
            lstItemsResult = new ArrayList<>();
        }


        // The list is copied into the map only when the sizes differ. An entry with the same ID
        // overwrites the map's entry, and entries found only in the map are kept.
        if (lstItemsResult.size() > 0 && lstItemsResult.size() != dcItemsResult.size())
        {
            for (MultiChoiceItemResult availableValue : lstItemsResult)
            {
                dcItemsResult.put(availableValue.ID, availableValue);
            }
        }
    }

    public static synchronized MultiChoiceGameResult FactoryFromDBGameResult(ListUpdateModel listUpdate, boolean isRushGame)
    {
        // Rush games are QuickQuizes; otherwise a positive ListID means Vocabulary, and zero or
        // negative means Personal.
        UiEnums.GameType gameType = (isRushGame) ? (UiEnums.GameType.QuickQuizes) : (listUpdate.ListID > 0 ? UiEnums.GameType.Vocabulary : UiEnums.GameType.Personal);
        MultiChoiceGameResult loRvd = new MultiChoiceGameResult(listUpdate.ListID, gameType);

        Iterator<Integer> itCorrectList = listUpdate.CorrectAnswers.iterator();
        Iterator<Integer> itWrongList = listUpdate.WrongAnswers.iterator();
        MultiChoiceItemResult loItem;

        while (itCorrectList.hasNext())
        {
            loItem = new MultiChoiceItemResult(itCorrectList.next(), true);
            loRvd.dcItemsResult.put(loItem.ID, loItem);
        }

        // Wrong IDs are put after correct ones, so an ID present in both sets ends up wrong.
        while (itWrongList.hasNext())
        {
            loItem = new MultiChoiceItemResult(itWrongList.next(), false);
            loRvd.dcItemsResult.put(loItem.ID, loItem);
        }

        return loRvd;
    }

    public synchronized void mergeWithDBGameResult(ListUpdateModel listUpdate)
    {
        MultiChoiceItemResult loItem;
        // create only correct items following the DB update result
        for (int intCountCorrectItem : listUpdate.CorrectAnswers)
        {
            // Wrong IDs are ignored. A correct ID overwrites any existing entry, turning a wrong
            // result correct, and the cached total is not recomputed.
            loItem = new MultiChoiceItemResult(intCountCorrectItem, true);

            this.dcItemsResult.put(loItem.ID, loItem);
        }

    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone shares the collections, so each one is rebuilt with cloned items. The list
        // and the map clone their items separately, so the copy does not share item objects
        // between them either.
        MultiChoiceGameResult cloned = (MultiChoiceGameResult) super.clone();

        if (this.dcItemsResult != null)
        {
            cloned.dcItemsResult = new ConcurrentHashMap<>();
            for (Integer id : this.dcItemsResult.keySet())
            {
                MultiChoiceItemResult item = this.dcItemsResult.get(id);
                MultiChoiceItemResult clonedItem = (MultiChoiceItemResult) item.clone();
                cloned.dcItemsResult.put(id, clonedItem);
            }
        }

        if (this.lstItemsResult != null)
        {
            cloned.lstItemsResult = new ArrayList<>(this.lstItemsResult.size());
            for (MultiChoiceItemResult item : this.lstItemsResult)
            {
                MultiChoiceItemResult clonedItem = (MultiChoiceItemResult) item.clone();
                cloned.lstItemsResult.add(clonedItem);
            }
        }

        return cloned;
    }

    public synchronized void clearResults()
    {
        // Fresh collections are assigned instead of clearing the old ones, so maps returned
        // earlier by getDicItemResults keep their contents.
        this.dcItemsResult = new ConcurrentHashMap<>();
        this.lstItemsResult = new ArrayList<>();
        this.TotalCorrectAnswers = -999;
        this.HighScore = 0;
    }

    public synchronized ConcurrentHashMap<Integer, MultiChoiceItemResult> getDicItemResults()
    {
        // Returns the live map, so callers' changes affect this result without updating the cached
        // count.
        return dcItemsResult;
    }

    public int getListID()
    {
        return ListID;
    }

    public UiEnums.GameType getGameType()
    {
        return GameType;
    }
}
