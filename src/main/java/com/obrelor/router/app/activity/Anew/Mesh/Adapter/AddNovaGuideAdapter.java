package com.obrelor.router.app.activity.Anew.Mesh.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the add-a-Nova guide, one fragment a page, in the order given.
 */
public class AddNovaGuideAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public AddNovaGuideAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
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
}
