/*
 * Pages through word lists, one WordListMetaDataFragment per model, with
 * FragmentStatePagerAdapter. It records the fragments the pager holds by position for
 * getCachedFragment. Each time a page is instantiated, it pushes that position's current model
 * into the fragment.
 */
package com.weltevex.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.elmerel.common.models.WordListsMetaDataModel;
import com.weltevex.contracts.PagerAdapterWithFragments;
import com.weltevex.fragments.WordListMetaDataFragment;
import com.weltevex.views.WordListsMetaDataBinder;

import java.util.List;

public class WordListPagerAdapter extends FragmentStatePagerAdapter implements PagerAdapterWithFragments
{
	private List<WordListsMetaDataModel> wordLists=null;
	private SparseArray<WordListMetaDataFragment> fragments;
	private WordListsMetaDataBinder callback;
	public WordListPagerAdapter(FragmentManager fm, List<WordListsMetaDataModel> wordLists, WordListsMetaDataBinder fragmentCallback)
	{
		super(fm);
		this.wordLists=wordLists;
		fragments=new SparseArray<>();
		this.callback=fragmentCallback;
	}

	@Override
	public Fragment getItem(int position)
	{
	   WordListsMetaDataModel wordListData = this.wordLists.get(position);
       // The callback passed here lets the fragment hand it to the card it builds.
       return new WordListMetaDataFragment(wordListData,position, callback);
	}
	@Override
	public int getCount()
	{
		return this.wordLists.size();
	}

	@Override
	public Fragment getCachedFragment(int index){
		return fragments.get(index);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		// For a fragment just made by getItem the model is the same object, so setWordListModel
		// returns at once. For a fragment kept from earlier, a different model rebuilds its card.
		Object obj =super.instantiateItem(container, position);
        WordListMetaDataFragment frg = (WordListMetaDataFragment) obj;
		fragments.put(position,frg);
		frg.setWordListModel(wordLists.get(position));
		return obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The entry is removed before super tears the fragment down, so the map holds only live
		// pages.
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}
}
