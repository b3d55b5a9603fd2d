/*
 * A screen that shows a single-choice list of ISP entries. The entries come from a
 * TypeChooseManager passed in the intent, and the incoming ISP index is checked at start. Tapping
 * a row checks it. Next returns result code 2334 with all original extras plus the chosen index.
 * If the choice differs from the index on entry, the secondary mode and type choice are reset.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.isp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideTypeChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.TypeChooseAdapter;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseManager;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityGuideIspBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.statistic.StatisticUtil;

/**
 * 大马ISP选择界面
 */

public class GuideISPActivity extends EasyMeshBaseActivity<BasePresenter> {

    /**
     * Intent extra holding the serializable TypeChooseManager; initView calls it at once, so the
     * extra must be present.
     */
    public static final String KEY_ISP_MANAGER="key_isp_manager";
    private TypeChooseAdapter mAdapter;

    private TypeChooseManager ispManager;
    /**
     * ispMode follows the row the user checks, while lastMode keeps the value on entry so
     * clickNext can see whether the choice changed.
     */
    private int ispMode;
    private int lastMode;

    private int secMode;

    private EmActivityGuideIspBinding mBinding;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= EmActivityGuideIspBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValue(getIntent());
        initView();
        refreshLayout();
        resizeTitle(mBinding.header.tvTitleName, mBinding.header.tvBarMenu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "malay_isp_page", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "malay_isp_page", getClass().getName());
    }

    private void initValue(Intent intent){
        // With no extra, mode 0 is used, so the first row is checked.
        ispMode=intent.getIntExtra("KEY_ISP_MODE",0);
        secMode=intent.getIntExtra("key_isp_sec_mode",-1);
        lastMode=ispMode;
        ispManager=(TypeChooseManager) intent.getSerializableExtra(KEY_ISP_MANAGER);
    }

    private void initView(){
        mBinding.header.tvTitleName.setText(R.string.em_netset_net_type_isp);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.lvLayout.addFooterView(new ViewStub(this));
        // The list labels come from getTypeString(-1).
        mAdapter=new TypeChooseAdapter(mContext,ispManager.getTypeString(-1));
        mBinding.lvLayout.setAdapter(mAdapter);
        mBinding.lvLayout.setOnItemClickListener(this::onClickItem);
        mBinding.btnNext.setOnClickListener(this::clickNext);
    }

    private void refreshLayout(){
        // Checks the row whose position equals the incoming mode.
        mAdapter.setChecked(ispMode);

    }

    /**
     * The row position is used directly as the ISP mode, so list order must match the mode
     * numbering.
     */
    private void onClickItem(AdapterView<?> parent, View view, int position, long id){
        mAdapter.setChecked(position);
        ispMode=position;
    }

    private void clickNext(View v){
        Intent intent = new Intent(mContext, GuideTypeChooseActivity.class);
        intent.putExtras(getIntent());
        // Copying the original extras first lets this put overwrite the old KEY_ISP_MODE value.
        intent.putExtra("KEY_ISP_MODE",mAdapter.getChecked());
        // Example: entering with mode 2 and tapping row 3 resets the secondary mode to 0 and the
        // type choice to -1. Tapping back to row 2 keeps them.
        if (lastMode!=ispMode) {
            intent.putExtra("key_isp_sec_mode", 0);
            intent.putExtra("key_type_choose", -1);
        }
        // The caller tells this result apart by code 2334.
        setResult(2334,intent);
        finish();
    }
}
