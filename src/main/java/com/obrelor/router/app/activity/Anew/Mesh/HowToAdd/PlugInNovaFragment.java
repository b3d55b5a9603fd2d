/*
 * Deprecated guide page that only returns its layout id for BaseFragment. onActivityCreated only
 * calls the superclass.
 */
package com.obrelor.router.app.activity.Anew.Mesh.HowToAdd;

import android.os.Bundle;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseFragment;

@Deprecated
public class PlugInNovaFragment extends BaseFragment {

    @Override
    public int getLayoutID() {
        return R.layout.ms_plus_in_nova_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
