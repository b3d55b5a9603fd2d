/*
 * Shows the screen reached when adding a mesh node fails, and offers two ways out. onCreate
 * inflates the layout, binds the annotated view fields through ButterKnife, and then sets up the
 * title bar and buttons in initView. Retry opens the node search screen and closes this one. The
 * back icon and the back button both act like the system back key.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.SearchNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;

/**
 * 添加智能路由器失败
 */

public class AddNodeFailedActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.btn_retry)
    Button mBtnRetry;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_node_failed);
        // Must run after setContentView, because binding looks the ids up in the window's views
        // and fails if any is absent; the annotated fields stay null until this returns.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.em_add_node_failed_title);
        // INVISIBLE rather than GONE keeps the menu slot's space in the title bar while hiding it.
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mBtnRetry.setOnClickListener(view -> {
            startActivity(new Intent(mContext, SearchNodeActivity.class));
            // Finishing removes this failure screen, so pressing back on the new search screen
            // does not return here.
            finish();
        });
        mBtnBack.setOnClickListener(view -> onBackPressed());
    }
}
