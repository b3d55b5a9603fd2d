/*
 * Shows the add-node success screen with a header back arrow and a confirm button. The button
 * opens the EasyMesh main screen but does not finish this activity.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityAddNodeSuccessBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;

public class AddNodeSuccessActivity extends EasyMeshBaseActivity<BasePresenter> {

    private EmActivityAddNodeSuccessBinding mBinding;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityAddNodeSuccessBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.header.ivGrayBack.setVisibility(View.VISIBLE);
        mBinding.header.tvTitleName.setText(R.string.add_node_success_title);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(v->onBackPressed());
        mBinding.btnConfirm.setOnClickListener(v-> startActivity(new Intent(mContext,EasyMeshMainActivity.class)));
        // When the EasyMesh type for the current model, lower-cased, begins with rx27, the tip
        // uses its own string; otherwise the layout's text stays. Lower-casing lets RX27 and Rx27
        // match as well.
        if(EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model,"").toLowerCase().startsWith("rx27")){
            mBinding.emAddScanSuccessTipsView.setText(getString(R.string.em_add_scan_success_tips_rx27));
        }
    }
}
