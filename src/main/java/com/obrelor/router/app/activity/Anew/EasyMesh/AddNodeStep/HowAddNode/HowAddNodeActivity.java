/*
 * Shows the first page of the add-node guide. It picks the router picture when the model maps to
 * the "router" resource key, sets the title and hides the menu. Its next button opens
 * MeshPressedActivity and leaves this page on the back stack.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.cons.TenApplication;

public class HowAddNodeActivity extends EasyMeshBaseActivity {


    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_add_node)
    ImageView mIvNode;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_how_add_node);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Any key other than "router" keeps the picture from the layout. res must be non-null,
        // since equals is called on it.
        String res = EMUtils.getEasyMeshRes(TenApplication.getApplication().getBasicInfo().model, "");
        if (res.equals("router")){
            mIvNode.setImageResource(R.mipmap.em_bg_how_add_node_rx27_1);
        }
        mTvTitle.setText(R.string.em_how_add_node_title);
        // INVISIBLE keeps the menu's space in the title bar.
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mBtnNext.setOnClickListener(this::clickNext);
    }


    private void clickNext(View view) {
        // This activity is not finished, so Back from the next page returns here.
        startActivity(new Intent(mContext, MeshPressedActivity.class));
    }


}
