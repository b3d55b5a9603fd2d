/*
 * Deprecated last page of the Nova guide. It plays a frame animation and offers a button that
 * opens MeshMainActivity. The views are bound in onCreateView. onActivityCreated then runs
 * initAnimation, which depends on that binding having happened. onDestroyView unbinds the views
 * again.
 */
package com.obrelor.router.app.activity.Anew.Mesh.HowToAdd;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;

@Deprecated
public class DetemineByLightFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.anima_img)
    ImageView animaImg;
    @Bind(R.id.mine_by_light_next)
    Button mNext;
    private AnimationDrawable animationDrawable;

    @Override
    public int getLayoutID() {
        return R.layout.ms_activity_detemine_by_light;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation starts here rather than in onCreateView's caller, since animaImg and mNext
        // are bound by this point.
        initAnimation();
    }

    private void initAnimation() {
        mNext.setOnClickListener(this);
        animaImg.setImageResource(R.drawable.ms_anima_nova_light);
        // The cast holds only while ms_anima_nova_light is a drawable that inflates to an
        // AnimationDrawable. Any other type throws a ClassCastException here.
        animationDrawable = (AnimationDrawable) animaImg.getDrawable();
        // The animation starts once, when the activity is created, and no code here stops it.
        animationDrawable.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only mine_by_light_next is handled. It starts MeshMainActivity.
     *
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Matching on the id keeps the handler correct if more views register this fragment as
            // their listener.
            case R.id.mine_by_light_next:
                startActivity(new Intent(mContext, MeshMainActivity.class));
                break;
        }
    }
}
