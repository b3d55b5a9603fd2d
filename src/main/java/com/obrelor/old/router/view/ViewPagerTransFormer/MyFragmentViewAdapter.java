/*
 * Gives the pager the fragments of the supplied list, in list order. The list's size is the page
 * count, and a position indexes straight into it.
 */
package com.obrelor.old.router.view.ViewPagerTransFormer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The main screen's tab pages, one fragment each. */
public class MyFragmentViewAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept as passed; the pager reads it on each getItem and getCount.
     */
    private final List<Fragment> mFragments;

    public MyFragmentViewAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no range check here; the pager asks only for positions below getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
