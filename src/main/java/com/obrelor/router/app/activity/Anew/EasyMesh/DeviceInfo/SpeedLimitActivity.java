/*
 * Screen that reads and sets upload and download speed limits for one device, identified by the
 * MAC address passed in the intent. Every onResume shows a loading dialog and calls getLimit.
 * getLimit fills the two input fields with the device's current limits and records the counters
 * that modifyLimit checks. The three preset tiles write fixed values into the fields and highlight
 * the chosen tile. Save runs modifyLimit, which validates the fields and sends one flow-control
 * entry to the router.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2345Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.ArrayList;
import java.util.List;

public class SpeedLimitActivity extends EasyMeshBaseActivity {

    /**
     * Intent extra key for the device MAC; initView reads it into mac.
     */
    public static final String KEY_DEV_MAC = "key_dev_mac";
    @BindView(R.id.iv_gray_back)
    ImageView mTvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.bg_web_layout)
    FrameLayout mWebLayout;
    @BindView(R.id.iv_web)
    ImageView mIvWeb;
    @BindView(R.id.bg_video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.bg_game_layout)
    FrameLayout mGameLayout;
    @BindView(R.id.iv_game)
    ImageView mIvGame;
    @BindView(R.id.et_upload)
    EditText mEtUp;
    @BindView(R.id.et_download)
    EditText mEtDown;


    private List<String> macList;
    private String mac = "";


    /**
     * Preset values that the web, video and game tiles write into the upload and download fields.
     */
    private final int lowUpRate = 64;
    private final int lowDownRate = 128;
    private final int mediumUpRate = 128;
    private final int mediumDownRate = 512;
    private final int highUpRate = 256;
    private final int highDownRate = 256;

    /**
     * numLimit counts list entries whose limit switch is 1. lastUp and lastDown hold this device's
     * limits as read. isLimit is true when this device already has a non-zero up or down limit.
     */
    private int numLimit, lastUp, lastDown;
    private boolean isLimit = false;
    /**
     * Set in initView when the basic-info model starts with "mesh3x", ignoring case; modifyLimit
     * then enforces the 32-device cap.
     */
    boolean isMX3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_device_speed_limit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_device_speed_title);
        mTvMenu.setVisibility(View.GONE);
        mTvBack.setOnClickListener((View view) -> onBackPressed());
        mac = getIntent().getStringExtra(KEY_DEV_MAC);
        // An empty or null model skips the check and leaves isMX3 false.
        if (!TextUtils.isEmpty(mApp.getBasicInfo().model) && mApp.getBasicInfo().model.toLowerCase().startsWith("mesh3x")) {
            isMX3 = true;
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the fields and counters are refreshed from the router
        // each time the screen comes back.
        showLoadingDialog();
        getLimit();
    }

    @OnClick({R.id.bg_web_layout, R.id.bg_video_layout, R.id.bg_game_layout, R.id.btn_save})
    public void onClick(View v) {
        // Save leaves num at -1, so after saving all three tiles show as unselected. Clicking the
        // video tile gives num 1, fields 128 and 512, and only the video tile highlighted.
        int num = -1;
        switch (v.getId()) {
            case R.id.bg_web_layout:
                num = 0;
                this.mEtUp.setText(String.valueOf(lowUpRate));
                this.mEtDown.setText(String.valueOf(lowDownRate));

                break;
            case R.id.bg_video_layout:
                num = 1;
                this.mEtUp.setText(String.valueOf(mediumUpRate));
                this.mEtDown.setText(String.valueOf(mediumDownRate));

                break;
            case R.id.bg_game_layout:
                num = 2;
                this.mEtUp.setText(String.valueOf(highUpRate));
                this.mEtDown.setText(String.valueOf(highDownRate));
                break;
            case R.id.btn_save:
                modifyLimit();
                break;
        }
        // Moves the cursor to the end of whatever text the fields now hold.
        mEtUp.setSelection(mEtUp.getText().length());
        mEtDown.setSelection(mEtDown.getText().length());
        mIvWeb.setImageResource(num == 0 ? R.mipmap.em_ic_rate_limit_web_on : R.mipmap.em_ic_rate_limit_web);
        mIvVideo.setImageResource(num == 1 ? R.mipmap.em_ic_rate_limit_video_on : R.mipmap.em_ic_rate_limit_video);
        mIvGame.setImageResource(num == 2 ? R.mipmap.em_ic_rate_limit_game_on : R.mipmap.em_ic_rate_limit_game);
        mWebLayout.setBackgroundResource(num == 0 ? R.drawable.em_speed_limit_button_bg_on : R.drawable.em_speed_limit_button_bg);
        mVideoLayout.setBackgroundResource(num == 1 ? R.drawable.em_speed_limit_button_bg_on : R.drawable.em_speed_limit_button_bg);
        mGameLayout.setBackgroundResource(num == 2 ? R.drawable.em_speed_limit_button_bg_on : R.drawable.em_speed_limit_button_bg);

    }


    private void getLimit() {
        mRequestService.em_GetDeviceLimit(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // When the activity is finishing, it returns before hiding the loading dialog or
                // touching any views.
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                Protocal2345Parser parser = (Protocal2345Parser) result;
                if (parser != null) {
                    // The counters are reset because getLimit runs on every resume, and counting
                    // on top of the old values would inflate numLimit.
                    numLimit = 0;
                    isLimit = false;
                    macList = new ArrayList<>(parser.getDevList().getLimitListCount());
                    List<Advance.RouterDeviceFlowCtrl> list = parser.getDevList().getLimitListList();
                    for (Advance.RouterDeviceFlowCtrl item1 : list) {
                        macList.add(item1.getEthaddr().toUpperCase());

                        // MACs are compared ignoring case. If the device is not in the list, the
                        // fields keep their current text and isLimit stays false.
                        if (item1.getEthaddr().equalsIgnoreCase(mac)) {
                            lastUp = item1.getUpLimit();
                            lastDown = item1.getDownLimit();
                            // A zero limit counts as unset, so that field is left unchanged.
                            if (lastUp != 0) {
                                isLimit = true;
                                mEtUp.setText(String.valueOf(lastUp));
                            }
                            if (lastDown != 0) {
                                isLimit = true;
                                mEtDown.setText(String.valueOf(lastDown));
                            }
                        }
                        // This counts every entry with the switch on, this device included, which
                        // is why modifyLimit also checks isLimit.
                        if (item1.hasLimitSwitch() && item1.getLimitSwitch() == 1) {
                            ++numLimit;
                        }
                    }
                } else {
                    macList = new ArrayList<>();
                    CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                hideLoadingDialog();
                CustomToast.ShowCustomToast(R.string.em_toast_get_data_time_out);
            }
        });
    }

    private void modifyLimit() {

        Advance.RouterDeviceFlowCtrl item;
        int up = 0;
        int down = 0;
        // An empty field counts as 0, meaning no limit in that direction.
        if (!TextUtils.isEmpty(mEtUp.getText().toString())) {
            up = Integer.parseInt(mEtUp.getText().toString());

        }
        if (!TextUtils.isEmpty(mEtDown.getText().toString())) {
            down = Integer.parseInt(mEtDown.getText().toString());

        }
        // Each value must be 0 or between 64 and 128000. Up 32 is rejected. Up 0 with down 100 is
        // accepted.
        if (up <= 128000 && down <= 128000 && ((up >= 64) || up == 0)
                && ((down >= 64) || down == 0)) {

            // When both values are 0, the entry is sent with limit switch 0, which turns limiting
            // off for this device.
            if (up == 0 && down == 0) {
                item = Advance.RouterDeviceFlowCtrl.newBuilder().setLimitSwitch(0)
                        .setEthaddr(mac)
                        .setUpLimit(up)
                        .setDownLimit(down)
                        .setTimestamp(System.currentTimeMillis())
                        .build();
            } else {
                // On mesh3x routers, at most 32 devices may be limited. A device that already has
                // a limit can still be edited. With numLimit 32 and isLimit false, the save is
                // refused.
                if (isMX3 && numLimit >= 32 && !isLimit) {
                    CustomToast.ShowCustomToast(getString(R.string.em_device_speed_limit, "32"));
                    return;
                }
                item = Advance.RouterDeviceFlowCtrl.newBuilder().setLimitSwitch(1)
                        .setEthaddr(mac)
                        .setUpLimit(up)
                        .setDownLimit(down)
                        .setTimestamp(System.currentTimeMillis())
                        .build();
            }
            // Hides the soft keyboard and shows a saving popup. The callbacks below turn that
            // popup into a success or failure message.
            Utils.hideSofe((Activity) mContext);
            PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            mRequestService.em_SetDeviceLimit(item, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    if (isFinishing()) {
                        return;
                    }
                    PopUtils.hideSavePop(true, R.string.em_pop_save_success);
                }

                @Override
                public void onFailure(int responseCode) {
                    if (isFinishing()) {
                        return;
                    }
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);
                }
            });

        } else {
            // The range message is filled with the same bounds the check above uses.
            CustomToast.ShowCustomToast(
                    String.format(TenApplication.getApplication().getString(R.string.em_device_speed_limit_range), "64", "128000"));
        }
    }

}
