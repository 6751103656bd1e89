/*
 * Keeps a history stack of search strings. A new search is pushed at the end unless it repeats the
 * last one, and going back pops the last entry and returns the new last. List errors are logged
 * and reported instead of being thrown.
 */
package com.elmerel.common.models;

import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class LastSearches implements Cloneable
{
    public List<String> LastSearchesList;
    public int CurrentIndex;
    private String LOG_TAG = "LastSearches";


    public LastSearches(List<String> LastSearches)
    {
        // The given list is kept by reference, not copied, so the caller's list sees every push
        // and pop.
        LastSearchesList = LastSearches;
    }

    public boolean AddNewSearch(String str)
    {
        boolean success = false;
        // If the list is null, the exception is caught and reported, and false is returned.
        try
        {
            //if the last str is at the end of the list not add
            if (!(LastSearchesList.size() > 0 && LastSearchesList.get(LastSearchesList.size() - 1).equals(str)))
            {
                LastSearchesList.add(str);
                success = true;
            }
        } catch (Exception e)
        {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            Log.e(LOG_TAG + ("[AddNewSearch]"), e.toString());
        }
        return success;
    }

    public String GetCurrentSearch()
    {
        String currentSearch = "";
        try
        {
            // This needs at least two entries, so a single stored search still yields the empty
            // string: ["a"] gives "" and ["a","b"] gives "b".
            if (LastSearchesList.size() > 1)
                currentSearch = LastSearchesList.get(LastSearchesList.size() - 1);

        } catch (Exception e)
        {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            Log.e(LOG_TAG + ("[GetCurrentSearch]"), e.toString());
        }
        return currentSearch;
    }

    public String GetPredecessorSearch()
    {
        String predecessorSearch = null;
        try
        {
            // The last entry is removed before reading, so ["a","b","c"] becomes ["a","b"] and "b"
            // is returned; with one or zero entries nothing changes and null is returned.
            if (LastSearchesList.size() > 1)
            {
                LastSearchesList.remove(LastSearchesList.size() - 1);
                predecessorSearch = LastSearchesList.get(LastSearchesList.size() - 1);
            }

        } catch (Exception e)
        {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            Log.e(LOG_TAG + ("[GetPredecessorSearch]"), e.toString());
        }
        return predecessorSearch;
    }

    public boolean DeleteAll()
    {
        // The list is replaced instead of cleared, so a list passed in by a caller keeps its old
        // entries.
        LastSearchesList = new ArrayList<String>();
        return true;
    }


    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies fields shallowly, so the list is copied afterwards to let the clone's
        // history change on its own; the strings themselves are shared.
        LastSearches cloned = (LastSearches) super.clone();

        if (LastSearchesList != null)
        {
            cloned.LastSearchesList = new ArrayList<>(this
                    .LastSearchesList);
        }

        return cloned;
    }
}
