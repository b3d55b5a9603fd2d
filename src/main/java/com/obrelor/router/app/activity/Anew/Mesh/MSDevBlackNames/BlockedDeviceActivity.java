/*
 * Shows a screen that has only a title bar: bound views are filled in onCreate, the title is set
 * to the blocked-device string, the menu text is hidden and the back arrow closes the activity.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MSDevBlackNames;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

/**
 * 已拉黑设备
 */
@Deprecated
public class BlockedDeviceActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    private Context context;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_blocked_device);
        // Fills the three @Bind fields; initViews dereferences them, so it must run after this
        // call.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        context = this;
        ivGrayBack.setOnClickListener(this);
        tvTitleName.setText(R.string.block_dev_title);
        tvBarMenu.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
        }
    }
}
