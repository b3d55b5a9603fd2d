/*
 * Shows a static help screen for trouble when adding a node. After view binding it hides the menu
 * text and the back arrow and sets the title. The only way out is a button whose click finishes
 * the activity.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.wifi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;

public class GuideNetTroubleActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.btn_back)
    Button mBtnBack;


    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_net_trouble);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the layout just set; before this call they are null.
        ButterKnife.bind(this);

        mTvMenu.setVisibility(View.GONE);
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.em_add_node_trouble_title);

        mBtnBack.setOnClickListener(v->finish());

    }
}
