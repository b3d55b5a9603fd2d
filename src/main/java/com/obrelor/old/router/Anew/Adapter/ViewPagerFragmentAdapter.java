/*
 * Serves a list of fragments to a ViewPager. Position n returns the n-th entry and the page count
 * is the list size. The list is kept by reference, so later changes to it show through.
 */
package com.obrelor.old.router.Anew.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The pages of a screen's pager, one fragment each. */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
