/*
 * Shows one of four setup-guide trouble states, chosen by an intent extra, and offers retry and
 * skip actions for it. initValue reads the type once and fills the title and tip text. It stores
 * the type in a field that clickRetry and clickSkip switch on later. Retry reopens the line check
 * or the internet settings step; skip asks for confirmation in a dialog before it opens the Wi‑Fi
 * step.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.checking.GuideCheckingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.util.Utils;

/**
 * 联网引导异常页面
 */
public class GuideTroubleActivity extends EasyMeshBaseActivity {

    /**
     * Intent extra holding one of the four trouble codes below; if the extra is absent, NO_WAN is
     * used.
     */
    public static final String KEY_TROUBLE_TYPE = "key_trouble_type";
    public static final int NO_WAN = 0;
    public static final int CONNECT_ERROR = 1;
    public static final int ACCOUNT_ERROR = 2;
    public static final int SERVER_NO_RESPONSE = 3;
    @BindView(R.id.tv_trouble_title)
    TextView mTvTroubleTitle;
    @BindView(R.id.tv_guide_trouble)
    TextView mTvTrouble;
    @BindView(R.id.btn_retry)
    Button mBtnRetry;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * Trouble code read by the click handlers. It keeps the raw extra, including values outside
     * the four constants.
     */
    private int type = NO_WAN;

    private String layoutType;
    private int layoutIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guide_trouble);
        // Views must be bound before initView and initValue touch them.
        ButterKnife.bind(this);
        initView();
        initValue();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView(){

        mBtnRetry.setOnClickListener(this::clickRetry);

        mTvSkip.setOnClickListener(this::clickSkip);

    }

    private void initValue(){
        Intent intent = getIntent();
        int troubleType = intent.getIntExtra(KEY_TROUBLE_TYPE,NO_WAN);
        type=troubleType;
        // An unknown code shows the NO_WAN texts through the default branch. The click handlers
        // have no default branch, so retry and skip then take no action.
        switch (troubleType){
            case CONNECT_ERROR:
                mTvTroubleTitle.setText(R.string.em_guide_trouble_connect_error);
                mTvTrouble.setText(R.string.em_wan_trouble_no_connect_suggestion);
                break;
            case ACCOUNT_ERROR:
                mTvTroubleTitle.setText(R.string.em_guide_trouble_pppoe);
                mTvTrouble.setText(R.string.em_wan_trouble_pppoe_suggestion);
                break;
            case SERVER_NO_RESPONSE:
                mTvTroubleTitle.setText(R.string.em_guide_trouble_no_response);
                mTvTrouble.setText(R.string.em_wan_trouble_no_connect_dhcp_suggestion);
                break;
            case NO_WAN:
            default:
                mTvTroubleTitle.setText(R.string.em_guide_trouble_no_wan);
                mTvTrouble.setText(R.string.em_guide_trouble_no_wan_tips);
                break;
        }
    }

    //点击重试按钮
    private void clickRetry(View view) {
        // Neither branch finishes this screen, so the next step opens above it and back returns
        // here.
        switch (type){
            case NO_WAN:
                //重新检测线路
                startActivity(new Intent(mContext, GuideCheckingActivity.class));
                break;
            case CONNECT_ERROR:
            case ACCOUNT_ERROR:
            case SERVER_NO_RESPONSE:
                //重新进入上网设置
                Intent intent = new Intent(mContext,GuideInternetSettingsActivity.class);
                // The received extras are forwarded, so the settings step gets the same inputs
                // this screen was started with.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
        }
    }

    //点击跳过按钮
    private void clickSkip(View view){
        switch (type){
            case NO_WAN:
            case CONNECT_ERROR:
            case ACCOUNT_ERROR:
            case SERVER_NO_RESPONSE:
                createSkipPop();
                break;
        }
    }

    private void createSkipPop() {
        // No dialog is built when the activity is already finishing.
        if (isFinishing())
            return;
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.em_dialog_guide_skip_tips, null));

        DialogPlus
                .newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.em_bg_center_dialog)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Confirm opens the Wi‑Fi step and then closes the dialog. Both cancel
                        // controls only close it, and taps on any other view are ignored.
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                startActivity(new Intent(mContext, GuideWiFiActivity.class));
                                dialog.dismiss();
                                break;
                            case R.id.btn_cancel:
                            case R.id.iv_cancel:
                                dialog.dismiss();
                                break;
                        }

                    }
                })
                .create()
                .show();
    }

}
