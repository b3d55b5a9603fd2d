/*
 * Shows the screen for a newly found device. onCreate sets the layout, binds the views through the
 * generated binder, and then wires the clicks. initListeners dereferences bound fields, so it only
 * works after ButterKnife.bind. Clicks on the personal icon and the device button both go to
 * onClick, which branches on the view id.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FoundNewDev;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

/**
 * 发现新设备
 */

public class FoundNewDevActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_personal)
    ImageView ivPersonal;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.found_dev_name)
    TextView foundDevName;
    @Bind(R.id.found_dev_btn)
    Button foundDevBtn;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_found_new_dev);
        // This must come before initListeners, because ivPersonal and foundDevBtn are still null
        // until binding runs.
        ButterKnife.bind(this);
        initListeners();
    }

    @Override
    protected void initPresenter() {

    }

    private void initListeners() {
        context = this;
        // This activity is the listener for both views, so any new click handling goes into
        // onClick's switch on the view id.
        ivPersonal.setOnClickListener(this);
        foundDevBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }
}
