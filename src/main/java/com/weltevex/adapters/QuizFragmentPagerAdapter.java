/*
 * Supplies a ViewPager with one FlashCardItemFragment per item in the QuizBase quiz list.
 * FragmentPagerAdapter keeps these fragments in the FragmentManager once they are created.
 * instantiateItem and destroyItem keep a position-keyed map of live fragments, and
 * getCachedFragment reads from it. getItemId returns the item's MelingoID, so fragments are
 * identified by item rather than by slot. getItemPosition returns POSITION_NONE when the item now
 * at a fragment's recorded position has a different id, which makes the pager rebuild that page
 * after the list changes.
 */
package com.weltevex.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.weltevex.contracts.PagerAdapterWithFragments;
import com.weltevex.fragments.FlashCardItemFragment;
import com.weltevex.quiz2.QuizBase;

public class QuizFragmentPagerAdapter extends FragmentPagerAdapter implements PagerAdapterWithFragments
{
    /**
     * The list is read from dataSource on every call rather than copied, so changes show up after
     * notifyDataSetChanged.
     */
    private QuizBase dataSource;
    /**
     * The map holds only fragments currently instantiated by the pager, keyed by their page
     * position.
     */
    private SparseArray<FlashCardItemFragment> fragments;
    public QuizFragmentPagerAdapter(FragmentManager fm, QuizBase datasource)
    {
        super(fm);
        this.dataSource = datasource;
        fragments=new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position)
    {
        QuizItemModel item = dataSource.quizList.ListDictionaryItem.get(position);
        // The last flag is true only for the final item.
        return new FlashCardItemFragment(item, position, position == getCount() - 1 );
    }

    @Override
    public long getItemId(int position)
    {
        // FragmentPagerAdapter builds its fragment tags from this id, so two items sharing a
        // MelingoID would resolve to the same fragment.
        return dataSource.quizList.ListDictionaryItem.get(position).MelingoID;
    }

    @Override
    public int getItemPosition(Object object) {
        int result = super.getItemPosition(object);
        FlashCardItemFragment frg = (FlashCardItemFragment)object;
        int id = frg.getItemId();
        // Example: the list was [A id 5, B id 7] and a fragment shows A at position 0. After A is
        // removed, position 0 holds B, 7 does not equal 5, and the fragment is dropped and
        // recreated. currentPosition must still be inside the list.
        if(dataSource.quizList.ListDictionaryItem.get(frg.currentPosition).MelingoID==id) {
            result = super.getItemPosition(object);
        } else {


            Log.d("oNewIntent", "POSITION_NONE");
            result = POSITION_NONE;
        }
        return result;
    }

    @Override
    public int getCount()
    {
        try
        {
            // Any failure here, such as a null list, is reported to analytics and gives a count of
            // 0, which shows an empty pager.
            return dataSource.quizList.ListDictionaryItem.size();
        }
        catch (Exception ex)
        {
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(),ex);
            ex.printStackTrace();
        }
        return 0;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already in the FragmentManager for this id, or calls getItem
        // to create one.
        Object obj = super.instantiateItem(container, position);
        fragments.put(position,(FlashCardItemFragment) obj);
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super detaches the fragment, so getCachedFragment stops
        // returning it.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getCachedFragment(int index){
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
