package com.elmerel.common.models;

import java.util.List;

/**
 * The reply to saving a word to the user's list: the IDs now on the list, the list's limit and
 * size before the save, and whether it was saved.
 */
public class PersonalListModel {
    public List<Integer> Ids;
    public int ListLimit;
    public int PreSaveSize;
    public boolean success;
}
