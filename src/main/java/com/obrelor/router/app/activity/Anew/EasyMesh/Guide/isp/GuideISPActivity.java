/*
 * Lets the user pick one ISP type from a single-choice list and hands the choice back to the
 * caller. onCreate reads the current mode and a serialized TypeChooseManager from the launching
 * intent, fills the list from that manager, and checks the current mode's row. Item clicks move
 * the check and ispMode together. On Next, the incoming extras are copied into a result intent
 * with the chosen mode; if the mode changed, two more extras are reset. The activity then finishes
 * with result code 2334.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.isp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.GuideTypeChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.TypeChooseAdapter;
import com.obrelor.router.app.activity.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseManager;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;

public class GuideISPActivity extends EasyMeshBaseActivity {

    public static final String KEY_ISP_MANAGER = "key_isp_manager";

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.lv_layout)
    ListView mLvLayout;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    private TypeChooseAdapter mAdapter;
    private TypeChooseManager ispManager;

    /**
     * ispMode follows the selected row, while lastMode keeps the value from launch so clickNext
     * can tell whether the user changed it.
     */
    private int ispMode;
    private int secMode;
    private int lastMode;

    @Override
    protected void initPresenter() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guide_isp);
        ButterKnife.bind(this);
        initValue(getIntent());
        initView();
        refreshLayout();

        resizeTitle(mTvTitle, mTvMenu);
    }

    private void initValue(Intent intent) {
        // Default 0 checks the first row when the caller passes no mode.
        ispMode = intent.getIntExtra("KEY_ISP_MODE", 0);
        secMode = intent.getIntExtra("key_isp_sec_mode", -1);
        lastMode = ispMode;
        // This extra must be present, because initView calls getTypeString on it.
        ispManager = (TypeChooseManager) intent.getSerializableExtra(KEY_ISP_MANAGER);
    }

    private void initView() {
        mTvTitle.setText(R.string.em_internet_isp_type);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mLvLayout.addFooterView(new ViewStub(this));
        // 单选的type适配器
        mAdapter = new TypeChooseAdapter(mContext, ispManager.getTypeString(-1));
        mLvLayout.setAdapter(mAdapter);
        mLvLayout.setOnItemClickListener(this::onClickItem);
        mBtnNext.setOnClickListener(this::clickNext);
    }

    private void refreshLayout() {
        mAdapter.setChecked(ispMode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void onClickItem(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.setChecked(position);
        ispMode = position;
    }


    private void clickNext(View v) {
        Intent intent = new Intent(mContext, GuideTypeChooseActivity.class);
        intent.putExtras(getIntent());
        // The adapter's checked row equals ispMode, since onClickItem updates both together.
        intent.putExtra("KEY_ISP_MODE", mAdapter.getChecked());
        // Example: launched with mode 1, the user taps row 2, so the result carries mode 2, sec
        // mode 0 and type choice -1. If the user taps back to row 1, mode 1 is sent and the copied
        // extras stay untouched.
        if (lastMode != ispMode) {
            intent.putExtra("key_isp_sec_mode", 0);
            intent.putExtra("key_type_choose", -1);
        }
        setResult(2334, intent);
        finish();
    }

}
