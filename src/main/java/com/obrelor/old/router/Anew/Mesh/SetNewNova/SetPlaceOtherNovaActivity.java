/*
 * A single setup step in the node-adding flow: it sets the title and hides the menu icon. Tapping
 * back closes the screen with a slide-out-right animation. Tapping next opens
 * SetPlugInNovaActivity with a left-sliding transition. ButterKnife fills the view fields in
 * onCreate, and every later method reads them.
 */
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

public class SetPlaceOtherNovaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;

    @BindView(R.id.set_place_nova_next)
    Button setPlaceNovaNext;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_set_place_other_nova);
        // Binding must follow setContentView because the lookups search the inflated layout, and
        // initValues must follow binding because it dereferences the bound fields.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {

        tvTitleName.setText(R.string.mesh_setting_add_node_title);
        // INVISIBLE rather than GONE keeps the icon's space, so the title bar layout does not
        // shift.
        ivBarMenu.setVisibility(View.INVISIBLE);

        ivGrayBack.setOnClickListener(this);
        setPlaceNovaNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                // An enter animation of 0 leaves the revealed screen still while this one slides
                // out to the right; the override applies to the finish just requested.
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
            case R.id.set_place_nova_next:
                toNextActivity(SetPlugInNovaActivity.class);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as the toolbar back icon, so system back and the icon look
        // alike.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    private void toNextActivity(Class targetActivity) {
        // Passes no extras, so the next screen starts with nothing from this one.
        startActivity(new Intent(mContext, targetActivity));

    }
}
