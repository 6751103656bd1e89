/*
 * Tracks which item IDs of one list were last answered correctly or wrongly. Each add moves the ID
 * out of the other set, so the latest answer wins.
 */
package com.elmerel.common.models;

import java.util.HashSet;

public class ListUpdateModel
{
    public int ListID;
    public long LastUpdated;
    public HashSet<Integer> CorrectAnswers = new HashSet<>();
    public HashSet<Integer> WrongAnswers = new HashSet<>();
    public boolean isUnlocked = false;

    public ListUpdateModel(int listId, long lastUpdated)
    {
        this.ListID = listId;
        this.LastUpdated = lastUpdated;
    }

    public void addCorrect(int id)
    {
        if (WrongAnswers.contains(id))
        {
            WrongAnswers.remove(id);
        }
        // HashSet ignores duplicates, so adding an ID that is already correct changes nothing.
        CorrectAnswers.add(id);
    }

    public void addWrong(int id)
    {
        if (CorrectAnswers.contains(id))
        {
            CorrectAnswers.remove(id);
        }
        WrongAnswers.add(id);
    }
}
