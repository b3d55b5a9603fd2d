/*
 * Deprecated screen that shows the ms_activity_select_dev_empty layout when created and attaches
 * no presenter.
 */
package com.obrelor.router.app.activity.Anew.G0.ConnectDevGroup;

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

    /**
     * The empty body leaves this screen with no presenter to set up.
     */
    @Override
    protected void initPresenter() {

    }
}
