/*
 * Shows a help screen after a failed firmware upgrade. It has a header with a back button, a
 * support email that is copied to the clipboard on tap, and a video link opened in the browser;
 * the video parts are hidden for inland users.
 */
package com.obrelor.old.router.Anew.common;

import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivityFirmwareFailedHelpBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.router.network.net.util.Utils;

public class FirmwareFailedHelpActivity extends BaseActivity<BasePresenter> {

    private ActivityFirmwareFailedHelpBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFirmwareFailedHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.tvTitleName.setText(R.string.firmware_upgrade_failed_title);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);

        // Copies whatever the email view shows at click time, which is the text set further down
        // from Utils.getShowEmail(), then confirms with a toast.
        mBinding.layoutEmail.setOnClickListener(v -> {
            Utils.copyToClipboard(this, mBinding.textEmail.getText().toString());
            CustomToast.ShowCustomToast(R.string.tw_aboutus_contact_copy);
        });
        mBinding.layoutVideo.setOnClickListener(v -> Utils.openUrlWithBrowser(this, mBinding.textVideo.getText().toString()));


        boolean isInland;
        // The region comes from the account's login country code when logged in, otherwise from
        // the device's system region. Both go through the same inland check, which decides whether
        // the video title and row are shown.
        if (LocalDataUtils.getLoginStatus()) {
            // 已登录
            isInland = Utils.isInlandByCountryCode(LocalDataUtils.getLoginCountryCode());
        }else {
            isInland = Utils.isInlandByCountryCode(Utils.getSystemRegion());
        }

        mBinding.textEmail.setText(Utils.getShowEmail());
        mBinding.textVideoTitle.setVisibility(isInland ? View.GONE : View.VISIBLE);
        mBinding.layoutVideo.setVisibility(isInland ? View.GONE : View.VISIBLE);
    }
}
