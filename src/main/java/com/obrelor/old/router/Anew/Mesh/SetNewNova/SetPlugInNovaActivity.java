package com.obrelor.old.router.Anew.Mesh.SetNewNova;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

/**
 * Adding a node, second step: plug the new node in where it was placed, then go on to the search
 * for it.
 */
public class SetPlugInNovaActivity extends BaseActivity implements View.OnClickListener {

    /** The search for the new node, the next step; it lives with the previous version's mesh pages. */
    static final String LOOKING_FOR_NOVA = "com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.LookingForNovaActivity";

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;

    @BindView(R.id.plug_in_next)
    Button plugInNext;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_plug_in_nova);
        ButterKnife.bind(this);
        tvTitleName.setText(R.string.mesh_setting_add_node_title);
        ivBarMenu.setVisibility(View.INVISIBLE);
        ivGrayBack.setOnClickListener(this);
        plugInNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_gray_back) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        } else if (v.getId() == R.id.plug_in_next) {
            Intent intent = new Intent().setClassName(mContext, LOOKING_FOR_NOVA);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }
}
