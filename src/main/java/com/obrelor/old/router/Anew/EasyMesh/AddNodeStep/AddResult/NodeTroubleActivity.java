/*
 * Shows help text for problems met while adding a mesh node. After inflating and binding, initView
 * picks the tip from the current device model. When EMUtils maps that model to "router", the
 * router-specific text is shown; any other result keeps the tip from the layout. The back icon and
 * the back button both just go back. The back icon's visibility is left as the layout sets it.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult;

import com.obrelor.router.network.net.NetWorkUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;

/**
 * 遇到问题
 */

public class NodeTroubleActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_trouble_tip)
    MultiLineTextView tvTrouble;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_node_trouble);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // The model comes from the base info held by the NetWorkUtils singleton. The comparison is
        // an exact, case-sensitive match on "router", so any other value leaves the default tip in
        // place.
        if (EMUtils.getEasyMeshRes(NetWorkUtils.getInstence().getBaseInfo().model,"").equals("router")){
            tvTrouble.setText(R.string.em_add_node_trouble_contents_router);
        }
        mTvTitle.setText(R.string.em_add_node_trouble_title);
        // INVISIBLE keeps the menu slot's space in the title bar while hiding it.
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mBtnBack.setOnClickListener(view -> onBackPressed());
    }
}
