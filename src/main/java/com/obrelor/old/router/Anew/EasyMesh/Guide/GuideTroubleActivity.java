/*
 * Shows the setup error screen for one of four trouble types, read from the intent extra
 * KEY_TROUBLE_TYPE, which defaults to NO_WAN. initValue maps the type to a title and an advice
 * string. Retry and Skip then branch on the same stored type. Retry goes back to the connection
 * check for NO_WAN, or to internet settings for the three connection errors. Skip opens a
 * confirmation dialog whose confirm button continues to the Wi-Fi setup guide. Page-statistics
 * events are paired across onResume and onPause.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.Guide.checking.GuideCheckingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityGuideTroubleBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.Utils;

public class GuideTroubleActivity extends EasyMeshBaseActivity<BasePresenter> {

    private EmActivityGuideTroubleBinding mBinding;
    /**
     * Set once in initValue and read by both click handlers, so the displayed text and the button
     * behaviour always follow the same value.
     */
    private int type = 0;
    public static final String KEY_TROUBLE_TYPE = "key_trouble_type";
    public static final int NO_WAN = 0;
    public static final int CONNECT_ERROR = 1;
    public static final int ACCOUNT_ERROR = 2;
    public static final int SERVER_NO_RESPONSE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityGuideTroubleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView only attaches listeners; the type they branch on is filled in by initValue
        // right after, before any click can arrive.
        initView();
        initValue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_net_type_check_error", this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_net_type_check_error", this.getClass().getName());
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mBinding.btnRetry.setOnClickListener(this::clickRetry);
        mBinding.tvSkip.setOnClickListener(this::clickSkip);
    }

    private void initValue() {
        type = getIntent().getIntExtra(KEY_TROUBLE_TYPE, NO_WAN);
        // This initial value is always overwritten, because every case, including default, assigns
        // tips.
        int tips = R.string.em_home_error_server_advice;
        switch (type) {
            case NO_WAN:
                mBinding.tvTroubleTitle.setText(R.string.em_home_error_nocable_reason);
                tips = R.string.em_home_error_nocable_advice;
                break;
            case CONNECT_ERROR:
                mBinding.tvTroubleTitle.setText(R.string.initernet_disconnected);
                tips = R.string.em_home_error_server_advice;
                break;
            case ACCOUNT_ERROR:
                mBinding.tvTroubleTitle.setText(R.string.internet_pppoe_fail_pwd_tip);
                tips = R.string.em_home_error_pppoe_advice;
                break;
            case SERVER_NO_RESPONSE:
                mBinding.tvTroubleTitle.setText(R.string.internet_pppoe_fail_service_tip);
                tips = R.string.em_home_error_server_advice;
                break;
            // Unrecognised values, for example 7, show the no-cable title and advice, but
            // clickRetry and clickSkip have no branch for them, so both buttons do nothing.
            default:
                mBinding.tvTroubleTitle.setText(R.string.em_home_error_nocable_reason);
                tips = R.string.em_home_error_nocable_advice;
                break;
        }
        mBinding.tvGuideTrouble.setText(tips);
    }

    private void clickRetry(View view) {
        switch (type) {
            case CONNECT_ERROR:
            case ACCOUNT_ERROR:
            case SERVER_NO_RESPONSE:
                // All original extras are forwarded, including KEY_TROUBLE_TYPE, so the settings
                // screen gets the same arguments this screen was started with.
                Intent intent = new Intent(mContext, GuideInternetSettingsActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
            case NO_WAN:
                // This screen is not finished on either retry path, so Back returns here.
                startActivity(new Intent(mContext, GuideCheckingActivity.class));
                break;
            default:
                break;
        }
    }

    private void clickSkip(View view) {
        switch (type) {
            case NO_WAN:
            case CONNECT_ERROR:
            case ACCOUNT_ERROR:
            case SERVER_NO_RESPONSE:
                createSkipPop();
                break;
            default:
                break;
        }
    }

    private void createSkipPop() {
        // A dialog is skipped while the activity is finishing, because attaching a window to a
        // finishing activity can fail or leak it.
        if (!isFinishing()) {
            View contentView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.em_dialog_guide_skip_tips, null);
            DialogPlus dialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentView))
                    .setCancelable(true)
                    .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(com.obrelor.old.router.R.drawable.em_bg_center_dialog)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View v) {
                            int i = v.getId();
                            // Confirm starts the Wi-Fi guide and then dismisses. The close icon
                            // and Cancel only dismiss, and setCancelable(true) also lets Back or
                            // an outside tap close the dialog.
                            if (i == com.obrelor.old.router.R.id.btn_confirm) {
                                startActivity(new Intent(mContext, GuideWiFiActivity.class));
                                dialog.dismiss();

                            } else if (i == com.obrelor.old.router.R.id.iv_cancel || i == com.obrelor.old.router.R.id.btn_cancel) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
            dialog.show();
        }
    }
}
