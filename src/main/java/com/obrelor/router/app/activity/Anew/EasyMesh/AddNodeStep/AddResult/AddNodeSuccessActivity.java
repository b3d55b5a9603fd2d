/*
 * Shows the confirmation after a mesh node has been added. onCreate inflates the layout and binds
 * the four view fields. initView then sets the title, hides the menu slot and wires the two
 * clicks: back goes back, and confirm opens the mesh main screen.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.AddResult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;

/**
 * 智能路由器添加成功
 */

public class AddNodeSuccessActivity extends EasyMeshBaseActivity {
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_node_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.em_add_node_success_title);
        // INVISIBLE keeps the menu's space in the title bar while hiding it.
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(view -> onBackPressed());
        // Confirm opens EasyMeshMainActivity with a plain intent and does not call finish, so this
        // screen stays on the back stack beneath it.
        mBtnConfirm.setOnClickListener(view -> startActivity(new Intent(mContext,EasyMeshMainActivity.class)));
    }
}
