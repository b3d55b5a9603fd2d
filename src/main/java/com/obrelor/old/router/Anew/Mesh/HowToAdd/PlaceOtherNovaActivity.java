/*
 * Second step of the add flow. It hides the title and menu text and keeps the "product" extra. Its
 * next button opens PlugInOtherNovaActivity with that extra and a right-to-left slide, and the
 * gray back icon acts like the system back key.
 */
package com.obrelor.old.router.Anew.Mesh.HowToAdd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

public class PlaceOtherNovaActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;

    /**
     * Intent key shared with the previous and next screens of the flow.
     */
    private final String PRODUCT_TYPE = "product";
    private String mProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ms_place_other_nova_layout);
        ButterKnife.bind(this);

        tvTitleName.setVisibility(View.GONE);
        tvBarMenu.setVisibility(View.GONE);

        // Read after binding; it may be null and is forwarded as-is.
        mProduct = getIntent().getStringExtra(PRODUCT_TYPE);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Both ids share this one handler, which branches on the id of the clicked view.
     */
    @OnClick({R.id.btn_place_nova_next, R.id.iv_gray_back})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_gray_back:
                onBackPressed();
                break;

            case R.id.btn_place_nova_next:
                toNextActivity();
                break;

            default:
                break;
        }
    }

    private void toNextActivity() {

        Intent mIntent = new Intent(mContext, PlugInOtherNovaActivity.class);
        mIntent.putExtra(PRODUCT_TYPE, mProduct);
        startActivity(mIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
