/*
 * Last hint screen of the add flow. It reads the "product" extra, decides whether the unit is
 * NOVA-type, and shows the matching indicator-light rows and a frame animation. When a cloud
 * account is logged in, it also sends a cloud router list request whose outcome is ignored. The
 * next button opens MeshMainActivity with no extras, and the back icon acts like the system back
 * key.
 */
package com.obrelor.old.router.Anew.Mesh.HowToAdd;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;

import java.util.ArrayList;

public class DetemineByLightActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mine_by_light_next)
    Button mNext;
    @BindView(R.id.anima_img)
    ImageView animaImg;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.light_blue_layout)
    LinearLayout lightBlueLayout;
    @BindView(R.id.light_green_layout)
    LinearLayout lightGreenLayout;
    @BindView(R.id.light_magenta_layout)
    LinearLayout lightMagentaLayout;

    /**
     * Same key PlugInOtherNovaActivity uses to pass the product here.
     */
    private final String PRODUCT_TYPE = "product";
    private final String NOVA = "NOVA";
    private final String MW6 = "MW6v1";
    private String mProduct;
    private AnimationDrawable mAnima;
    /**
     * Set once in initValues and used only there to pick the layouts and the animation.
     */
    private boolean isNOVA;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ms_activity_detemine_by_light);
        ButterKnife.bind(this);

        initValues();
    }

    @Override
    protected void initPresenter() {

    }

    private void initValues() {

        tvTitleName.setVisibility(View.GONE);
        tvBarMenu.setVisibility(View.GONE);

        mNext.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);

        mProduct = getIntent().getStringExtra(PRODUCT_TYPE);

        // A null or empty product counts as NOVA, as does any name containing "NOVA" or equal to
        // "MW6v1". For example, "MW6v1" gives true, while "mw6v1" gives false because both checks
        // are case-sensitive.
        if (TextUtils.isEmpty(mProduct) || mProduct.contains(NOVA) || mProduct.equals(MW6)) {
            isNOVA = true;
        } else {
            isNOVA = false;
        }

        // The blue and magenta rows show only for NOVA units and the green row only for others, so
        // each case sees one set.
        lightBlueLayout.setVisibility(isNOVA ? View.VISIBLE : View.GONE);
        lightGreenLayout.setVisibility(isNOVA ? View.GONE : View.VISIBLE);
        lightMagentaLayout.setVisibility(isNOVA ? View.VISIBLE : View.GONE);

        animaImg.setImageResource(isNOVA ? R.drawable.ms_anima_nova_light : R.drawable.ms_anima_other_light);
        // The cast requires both drawables to be animation drawables; any other drawable type
        // makes it throw ClassCastException.
        mAnima = (AnimationDrawable) animaImg.getDrawable();
        mAnima.start();
        if (Utils.isLoginCloudAccount()) {
            // Refresh the cloud router list; the result is not used here
            mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<String>().toArray(), new CloudICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {

                }

                @Override
                public void onFailure(int errorType) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.mine_by_light_next:
                startActivity(new Intent(mContext, MeshMainActivity.class));
                break;

            case R.id.iv_gray_back:
                // Delegates so that the back icon behaves the same as the system back key.
                onBackPressed();
                break;

            default:
                break;
        }
    }

}
