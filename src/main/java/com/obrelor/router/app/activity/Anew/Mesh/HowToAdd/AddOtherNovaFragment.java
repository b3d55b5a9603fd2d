/*
 * Deprecated first page of the Nova setup guide. onCreateView takes the view built by BaseFragment
 * and binds it with ButterKnife. onActivityCreated then calls initData. onDestroyView unbinds
 * again, so the view references last only as long as the view does.
 */
package com.obrelor.router.app.activity.Anew.Mesh.HowToAdd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseFragment;

@Deprecated
public class AddOtherNovaFragment extends BaseFragment {

    private int[] colors = {0xff9aea89, 0xe89aea89, 0xc99aea89, 0x009aea89};

    @Override
    public int getLayoutID() {
        return R.layout.ms_add_other_nova_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fragments bind against their root view, because unlike an activity they are not a view
        // source themselves.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unbinds after super.onDestroyView, which releases the field references along with
        // the destroyed view.
        ButterKnife.unbind(this);
    }
}
