package com.dorvelix.uka.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages come straight from the given list, which must hold Fragments. Its size is the page count.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** A page's fragment is found again by this id: a new instance in the list gets a new page. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged and
     * rebuild them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
