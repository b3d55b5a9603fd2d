/*
 * Shows the screen reached when the add-node search finds no node. It follows the same steps as
 * the failure screen: inflate the layout, bind the views through ButterKnife, then set the title
 * and click handlers in initView. Retry restarts the search in a new SearchNodeActivity and
 * finishes this one, while the back icon and the back button go back.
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
 * 未找到节点界面
 */

public class NotFoundNodeActivity extends EasyMeshBaseActivity {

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
        setContentView(R.layout.em_activity_not_found_node);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.em_add_node_not_found_new_title);
        // INVISIBLE hides the menu but keeps its space in the title bar.
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mBtnRetry.setOnClickListener(view -> {
            startActivity(new Intent(mContext, SearchNodeActivity.class));
            // Finishing here means pressing back on the new search screen skips this not-found
            // screen.
            finish();
        });
        mBtnBack.setOnClickListener(view -> onBackPressed());
    }
}
