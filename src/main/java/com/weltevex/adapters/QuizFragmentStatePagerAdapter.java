/*
 * Supplies a ViewPager with one FlashCardItemFragment per quiz item. It uses
 * FragmentStatePagerAdapter, which destroys off-screen fragments and keeps only their saved state.
 * A position-keyed map tracks the fragments the pager currently holds, for getCachedFragment.
 * getItemPosition compares the fragment's id with the MelingoID of the item now at the fragment's
 * recorded position, and returns POSITION_NONE on a mismatch so that page is recreated.
 */
package com.weltevex.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elmerel.common.models.QuizItemModel;
import com.weltevex.contracts.PagerAdapterWithFragments;
import com.weltevex.fragments.FlashCardItemFragment;
import com.weltevex.quiz2.QuizBase;

public class QuizFragmentStatePagerAdapter extends FragmentStatePagerAdapter implements PagerAdapterWithFragments
{
    /**
     * The list is not copied; the adapter reads dataSource.quizList on every call.
     */
    private QuizBase dataSource;
    private SparseArray<FlashCardItemFragment> fragments;

    public QuizFragmentStatePagerAdapter(FragmentManager fm, QuizBase datasource)
    {
        super(fm);
        this.dataSource = datasource;
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position)
    {
        QuizItemModel item = dataSource.quizList.ListDictionaryItem.get(position);
        // The last flag is true only for the final item.
        return new FlashCardItemFragment(item, position, position == getCount() - 1);
    }

    @Override
    public int getItemPosition(Object object)
    {
        int result = super.getItemPosition(object);
        FlashCardItemFragment frg = (FlashCardItemFragment) object;
        int id = frg.getItemId();
        // currentPosition must still be a valid index; if the item there has another id, the old
        // fragment is discarded.
        if (this.dataSource.quizList.ListDictionaryItem.get(frg.currentPosition).MelingoID == id)
        {
            result = super.getItemPosition(object);
        }
        else
        {
            Log.d("oNewIntent", "POSITION_NONE");
            result = POSITION_NONE;
        }
        return result;
    }

    @Override
    public int getCount()
    {
        // Unlike the non-state adapter, nothing is caught here, so a null list throws.
        return this.dataSource.quizList.ListDictionaryItem.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The state adapter returns its held fragment for this position, or creates one through
        // getItem and restores any saved state into it.
        Object obj = super.instantiateItem(container, position);
        fragments.put(position, (FlashCardItemFragment) obj);
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super saves state and removes the fragment, so the map holds
        // only live pages.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getCachedFragment(int index) {
        // Returns null for positions the pager has not instantiated or has already destroyed.
        return fragments.get(index);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }
}
