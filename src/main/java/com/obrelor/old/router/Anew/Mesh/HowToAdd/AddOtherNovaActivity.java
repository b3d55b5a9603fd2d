/*
 * First step of a guided add flow. It reads the "product" string extra, and its one bound button
 * opens PlaceOtherNovaActivity with that same extra and a right-to-left slide transition.
 */
package com.obrelor.old.router.Anew.Mesh.HowToAdd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;

public class AddOtherNovaActivity extends BaseActivity {

    private String mProduct;
    /**
     * Intent key shared by every screen in this flow. The value may be null when the caller sent
     * no extra, and it is forwarded unchanged.
     */
    private final String PRODUCT_TYPE = "product";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ms_add_other_nova_layout);
        ButterKnife.bind(this);

        initValues();
    }

    @Override
    protected void initPresenter() {

    }

    private void initValues() {

        mProduct = getIntent().getStringExtra(PRODUCT_TYPE);
    }

    @OnClick(R.id.btn_add_nova_next)
    public void onClick(View v) {

        if (v.getId() == R.id.btn_add_nova_next) {
            toNextActivity();
        }
    }

    private void toNextActivity() {

        Intent mIntent = new Intent(mContext, PlaceOtherNovaActivity.class);
        mIntent.putExtra(PRODUCT_TYPE, mProduct);
        startActivity(mIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Super is never called, so the back key never closes this screen and only shows a tip; the
     * user can only move forward.
     */
    @Override
    public void onBackPressed() {
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }
}
