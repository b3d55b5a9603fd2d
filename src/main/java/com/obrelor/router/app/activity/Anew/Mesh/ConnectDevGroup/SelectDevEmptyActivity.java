/*
 * Shows the select-device-empty layout and nothing else. onCreate only sets the content view, and
 * initPresenter is left empty, so no presenter is created.
 */
package com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup;

import android.os.Bundle;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

@Deprecated
public class SelectDevEmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_select_dev_empty);
    }

    @Override
    protected void initPresenter() {

    }

}
