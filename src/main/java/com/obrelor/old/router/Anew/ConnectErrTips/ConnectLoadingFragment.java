/*
 * Shows a loading animation: once the activity exists, it puts a LoadingDrawable driven by a
 * LevelLoadingRenderer into the bound image view.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.view.loadingprogressbar.LevelLoadingRenderer;
import com.obrelor.old.router.view.loadingprogressbar.LoadingDrawable;

public class ConnectLoadingFragment extends BaseFragment {


    @BindView(R.id.id_connect_loading)
    ImageView mLoading;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // This is done in onActivityCreated because the renderer needs the activity, which
        // getActivity returns only once the fragment is attached. mLoading must already be bound
        // at this point.
        LoadingDrawable loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(getActivity()));


        mLoading.setImageDrawable(loadingDrawable);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_connect_devices_loading;
    }
}
