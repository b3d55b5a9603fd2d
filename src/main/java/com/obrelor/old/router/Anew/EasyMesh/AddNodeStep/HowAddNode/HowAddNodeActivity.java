/*
 * First screen of the how-to-add-node guide. It picks a picture for the connected router's model,
 * sets the header, and sends Next on to MeshPressedActivity, the guide's second step.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityHowAddNodeBinding;
import com.obrelor.router.network.net.NetWorkUtils;

public class HowAddNodeActivity extends EasyMeshBaseActivity<BasePresenter> {

    private EmActivityHowAddNodeBinding mBinding;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityHowAddNodeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        // The model is read from the shared base info; when it is null or empty, the layout's own
        // picture stays. Matching uses the lower-cased model, by prefix for names like mx6 or mx15
        // and by substring for names like mesh6x. Any other non-empty model gets the rx27 picture.
        if(!TextUtils.isEmpty(model)){
            if (model.toLowerCase().startsWith("mx6") || model.toLowerCase().contains("mesh6x") || model.toLowerCase().startsWith("ax1pro") || model.toLowerCase().startsWith("rx1pro")) {
                mBinding.ivAddNode.setImageResource(R.mipmap.em_bg_how_add_node_1);
            } else if(model.toLowerCase().startsWith("mx15")||model.toLowerCase().contains("mesh15xp")
                    ||model.toLowerCase().startsWith("mx21")||model.toLowerCase().contains("mesh21xep")
                    ||model.toLowerCase().startsWith("mx3") || model.toLowerCase().contains("mesh3x")
                    || model.toLowerCase().contains("mesh12x")){
                mBinding.ivAddNode.setImageResource(R.mipmap.em_bg_how_add_node_mesh_1);
            } else {
                mBinding.ivAddNode.setImageResource(R.mipmap.em_bg_how_add_node_rx27_1);
            }
        }

        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.em_add_node_how_title);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(v->onBackPressed());
        mBinding.btnNext.setOnClickListener(this::clickNext);
    }

    private void clickNext(View v){
        // This screen is not finished, so back from the next step returns here.
        startActivity(new Intent(mContext,MeshPressedActivity.class));
    }
}
