/*
 * Pages through three share-tutorial fragments, one for each position from 0 to 2.
 */
package com.elmerel.common.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elmerel.common.registration.ShareTutorialFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter
{

    public SectionsPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager does not already hold that
        // page's fragment.
        return ShareTutorialFragment.newInstance(position);
    }

    @Override
    public int getCount()
    {
        return 3;
    }


}
