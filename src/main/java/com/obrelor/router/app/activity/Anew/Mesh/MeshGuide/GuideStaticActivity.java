/*
 * Screen of the mesh setup wizard where the user enters a static WAN address, mask, gateway and
 * DNS servers, then applies them to the router. Next validates the input, builds a one-port WAN
 * configuration and sends it. It then polls the WAN diagnostic until the link reports connected,
 * errors out or needs troubleshooting. Once connected, it polls every 3 seconds for the mesh ID
 * and password and moves on to the Wi-Fi step when both are present, enabling the cloud link if
 * the user is logged in. Retry counters and the mesh subscription are fields shared across these
 * asynchronous callbacks, so each Next tap resets them first. Text entered is handed to
 * NetWorkUtils whenever the screen pauses.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.util.DetectedDataValidation;

import com.obrelor.router.network.net.util.Utils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.constants.ErrorCode;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1605Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Action1;

public class GuideStaticActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.mesh_guide_static_ip)
    CleanableEditText mSettingGuideStaticIp;
    @Bind(R.id.mesh_guide_static_mask)
    CleanableEditText mSettingGuideStaticMask;
    @Bind(R.id.mesh_guide_static_gateway)
    CleanableEditText mSettingGuideStaticGateway;
    @Bind(R.id.mesh_guide_static_dns1)
    CleanableEditText mSettingGuideStaticDns1;
    @Bind(R.id.mesh_guide_static_dns2)
    CleanableEditText mSettingGuideStaticDns2;
    @Bind(R.id.setting_guide_next_btn)
    Button mSeetingGuideNextBtn;
    @Bind(R.id.setting_guide_other_mode)
    TextView mOtherMode;
    @Bind(R.id.mesh_guide_staticip_tip)
    TextView mStaticTip;
    /**
     * These fields hold the configuration built on the most recent Next tap. They are rebuilt from
     * the text fields each time and are not read back elsewhere in this class.
     */
    private List<Wan.WanPortCfg> wanPortCfgs;
    private Wan.WanPortCfg wanPortCfg;
    private Wan.StaticCfg staticCfg;
    private Wan.WanDnsCfg wanDnsCfg;
    private Wan.WanCfg wanCfg;
    private PopupWindow loadingPopup;

    /**
     * Latest link status from the WAN diagnostic, overwritten by each successful query.
     */
    private Wan.MESH_CONN_STA connStatus;
    /**
     * Counts rescheduled 3-second checks while the link is dialing, disconnected or connecting;
     * after 10, the user is sent to troubleshooting.
     */
    private int connectRetryCount;
    /**
     * Counts immediate re-queries after the diagnostic reports an error code; after 5, the loading
     * popup is hidden.
     */
    private int wanCheckCount;
    /**
     * Counts mesh ID queries in the current polling run; reset when polling starts.
     */
    private int meshQueryCount;
    private Subscription meshIdSubscription;
    private MyClickText otherModeSpan;
    /**
     * True when the screen was opened with the "hand" extra. It chooses the tip text, hides the
     * other-mode link and allows Back to close the screen.
     */
    private boolean handMode;
    boolean initialized = false;

    @OnClick({R.id.setting_guide_next_btn})
    public void onClick(View view) {
        // All five fields are read before the switch, so dns2 may be empty; it is still passed to
        // validation and into the DNS config.
        String ip = mSettingGuideStaticIp.getText().toString();
        String mask = mSettingGuideStaticMask.getText().toString();
        String gateway = mSettingGuideStaticGateway.getText().toString();
        String dns1 = mSettingGuideStaticDns1.getText().toString();
        String dns2 = mSettingGuideStaticDns2.getText().toString();
        switch (view.getId()) {
            case R.id.setting_guide_next_btn:
                // Both counters are reset here because they are fields shared with the async
                // callbacks; leftover counts from an earlier attempt would otherwise cut retries
                // short.
                connectRetryCount = 0;
                wanCheckCount = 0;
                // title and content are parallel arrays: entry i of title names the field whose
                // text is entry i of content, for the empty-field check.
                int[] title = new int[]{
                        R.string.ip_addr,
                        R.string.mask,
                        R.string.gateway,
                        R.string.dns1
                };
                String[] content = new String[]{
                        ip,
                        mask,
                        gateway,
                        dns1
                };
                // Both checks must pass before anything is sent. The empty check covers the four
                // required fields, and the WAN check also receives dns2.
                if (DetectedDataValidation.VerifyEmptyField(mContext, title, content) && DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1, dns2)) {
                    // The popup stays up across the whole asynchronous chain. Each end state of
                    // that chain hides it through PopUtil.
                    loadingPopup = PopUtil.showSavePop(mContext, R.string.mesh_trouble_connect);

                    // setAutomic(false) marks the DNS servers as manually given, so dns1 and dns2
                    // are sent as entered.
                    wanDnsCfg = Wan.WanDnsCfg.newBuilder()
                            .setAutomic(false)
                            .setDns1(dns1)
                            .setDns2(dns2)
                            .build();
                    staticCfg = Wan.StaticCfg.newBuilder()
                            .setIpaddr(ip)
                            .setMask(mask)
                            .setGateway(gateway)
                            .setDns(wanDnsCfg)
                            .build();
                    // A single port entry with index 0 carries the static settings; the list
                    // wrapping it always holds exactly this one entry.
                    wanPortCfg = Wan.WanPortCfg.newBuilder()
                            .setMode(1)
                            .setIdx(0)
                            .setStaticInfo(staticCfg)
                            .build();
                    wanPortCfgs = new ArrayList<>();
                    wanPortCfgs.add(wanPortCfg);
                    // The timestamp is the current wall-clock time in milliseconds, taken when
                    // Next is tapped.
                    wanCfg = Wan.WanCfg.newBuilder()
                            .addAllWan(wanPortCfgs)
                            .setTimestamp(System.currentTimeMillis())
                            .build();
                    setWanConfig(wanCfg);
                }
                break;
        }

    }

    /**
     * Sends the WAN config. On success it starts status polling via queryWanStatus; on failure it
     * hides the loading popup and shows a toast chosen from the failure code.
     */
    private void setWanConfig(Wan.WanCfg wanCfg) {
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                queryWanStatus();
            }

            @Override
            public void onFailure(int failureCode) {
                PopUtil.hideSavePop();
                GuideStaticActivity.this.showErrorToast(failureCode);

            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Maps an address-conflict failure code to its message. Six conflict codes have their own
     * strings; any other code, including network errors, falls to the generic Wi-Fi-break toast.
     */
    private void showErrorToast(int code) {
        switch (code) {
            case ErrorCode.WAN_LAN_IP_CONFLICT:
                //wan冲突
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_lan_invalid));
                break;
            case ErrorCode.WAN_GUEST_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_guest_invalid));

                break;
            case ErrorCode.WAN_VPN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_vpn_invalid));

                break;
            case ErrorCode.SER_LAN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_lan_invalid));

                break;
            case ErrorCode.SER_GUEST_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_guest_invalid));

                break;
            case ErrorCode.SER_VPN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_vpn_invalid));

                break;
            default:
                // This default uses the resource-id overload, while the cases above resolve the
                // string first; both show a single toast.
                CustomToast.ShowCustomToast(R.string.mesh_toast_wifi_break);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_staticip);

        ButterKnife.bind(this);
        headerTitle.setText(R.string.mesh_guide_nav_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        // Missing extra defaults to false, so the screen opens in the non-hand layout with the
        // other-mode link visible and Back blocked.
        handMode = getIntent().getBooleanExtra("hand", false);
        if (handMode) {
            mStaticTip.setText(R.string.mesh_setting_guide_choose_net_staticip_detail);
            mOtherMode.setVisibility(View.GONE);
        } else {
            mStaticTip.setText(R.string.mesh_setting_guide_staticip_tip);
            mOtherMode.setVisibility(View.VISIBLE);
        }
        // Runs in both modes, even though the other-mode view is hidden when handMode is true.
        initOtherModeText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * In non-hand mode Back only shows a toast, so the user cannot leave the wizard this way; in
     * hand mode it behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (handMode) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
        }
    }

    private boolean isEnglish = true;
    private final int defaultMode = 1;
    private String otherContent = "";

    /**
     * Makes part of the other-mode text tappable. A tap opens the network-type chooser with type
     * "static", with a slide transition.
     */
    private void initOtherModeText() {
        otherModeSpan = new MyClickText(mContext);
        otherModeSpan.setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                Intent intent = new Intent(mContext, GuideChooseNetActivity.class);
                intent.putExtra("type", "static");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // The span range is picked by whether the plugin language is exactly "en"; every other
        // language uses the second range.
        isEnglish = Utils.getLanguageForPlugin().equals("en");
        otherContent = getResources().getString(R.string.mesh_setting_guide_other_content);
        SpannableString ss = new SpannableString(otherContent);
        // the clickable range differs between the English and the localized text
        if (isEnglish) {
            // Offsets are character indices into the resource string, end exclusive. If that
            // string is shorter than the end index, setSpan throws an IndexOutOfBoundsException,
            // so these numbers must follow any change to the text.
            ss.setSpan(otherModeSpan, 58, 82, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(otherModeSpan, 5, 13, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mOtherMode.setText(ss);
        // LinkMovementMethod is what delivers taps to the clickable span; without it the span
        // would not react.
        mOtherMode.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped range from being tinted on press.
        mOtherMode.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // All five field values go to NetWorkUtils on every pause, including empty ones, whether
        // or not Next was tapped.
        NetWorkUtils.getInstence().SetWizardStatic(mSettingGuideStaticIp.getText().toString(), mSettingGuideStaticMask.getText().toString(), mSettingGuideStaticGateway.getText().toString(), mSettingGuideStaticDns1.getText().toString(), mSettingGuideStaticDns2.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Waits 3 seconds, then re-queries the WAN status on the main thread. The subscription is not
     * kept, so it cannot be cancelled. A timer error only hides the loading popup.
     */
    private void scheduleConnectionCheck() {
        Observable.timer(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        queryWanStatus();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        PopUtil.hideSavePop();
                    }
                });

    }

    /**
     * Reads the WAN diagnostic and chooses the next step. An error code triggers an immediate
     * re-query up to 5 times. Connected starts mesh ID polling, and dialing, disconnected or
     * connecting reschedules a check 3 seconds later, up to 10 times. Unplugged sends the user
     * straight to troubleshooting.
     */
    private void queryWanStatus() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            private Wan.MESH_CONN_ERR connErr;

            @Override
            public void onSuccess(BaseResult response) {
                // Only the first diagnostic entry is read, matching the single port (index 0) that
                // was configured.
                Wan.WanDiag diags = ((Protocal1804Parser) response).getnWanDiag().getDiags(0);
                connStatus = diags.getStatus();
                connErr = diags.getErrcode();
                if (connErr != Wan.MESH_CONN_ERR.SUCCESS) {
                    // The query is reissued before the count is bumped, which is harmless because
                    // the answer arrives asynchronously. Example: from 0, errors at counts 0
                    // through 4 re-query, giving 5 retries; the sixth error, at count 5, hides the
                    // popup.
                    if (wanCheckCount < 5) {
                        queryWanStatus();
                        wanCheckCount++;
                    } else {
                        PopUtil.hideSavePop();
                    }

                } else {
                    switch (connStatus) {
                        case CONNECTED:
                            startMeshIdPolling();

                            break;
                        case DIALING:
                        case DISCONNECT:
                        case CONNECTING:
                            //继续查
                            if (connectRetryCount < 10) {
                                scheduleConnectionCheck();
                                connectRetryCount++;
                            } else {
                                // On giving up, the popup closes with the given message and
                                // troubleshooting opens with MODE 1 and CONN_CODE 3.
                                PopUtil.hideSavePop(false, R.string.mesh_trouble_network_success);
                                Intent intent = new Intent(mContext, TroubleShootingActivity.class);
                                intent.putExtra("MODE", 1);
                                Wan.MESH_CONN_STA status = connStatus;
                                intent.putExtra("CONN_CODE", 3);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                            break;
                        // Unplugged skips any retry: the popup closes and troubleshooting opens at
                        // once with MODE 1 and CONN_CODE 0.
                        case UNPLUGED:
                            PopUtil.hideSavePop();
                            Intent intent = new Intent(mContext, TroubleShootingActivity.class);
                            intent.putExtra("MODE", 1);
                            Wan.MESH_CONN_STA status = connStatus;
                            intent.putExtra("CONN_CODE", 0);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int failureCode) {
                LogUtil.d("--------获取连接状态失败：", "" + failureCode);
                PopUtil.hideSavePop();
            }
        });
    }

    /**
     * Polls for the mesh ID every 3 seconds on the main thread. The counter is reset first, so
     * each connected result starts a fresh run of up to 8 queries. The subscription is stored in a
     * field so queryMeshId can stop it on success.
     */
    private void startMeshIdPolling() {
        meshQueryCount = 0;
        meshIdSubscription = Observable
                .interval(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks 0 through 7 (3 s to 24 s) each send one query; the ninth tick,
                        // about 27 s, stops polling and hides the popup without moving on.
                        if (meshQueryCount < 8) {
                            queryMeshId();
                            meshQueryCount++;
                        } else {

                            meshIdSubscription.unsubscribe();
                            PopUtil.hideSavePop();
                        }
                    }
                });
    }

    /**
     * Asks the router for its mesh ID. When both ID and password are non-empty, it enables the
     * cloud link if logged in, closes the popup with a success message, opens the Wi-Fi step with
     * the ID and stops polling.
     */
    private void queryMeshId() {
        mRequestService.GetMeshIdInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                // Replies can arrive after polling has ended, either by success or after 8 tries.
                // This check ignores them, so the Wi-Fi step is not opened twice or after giving
                // up.
                if (meshIdSubscription == null || meshIdSubscription.isUnsubscribed()) {
                    return;
                }
                BasicInfo.MeshIdInfo meshIdInfo = ((Protocal1605Parser) response).getMeshIdInfo();
                if (meshIdInfo.getMeshId().length() > 0 && meshIdInfo.getMeshPwd().length() > 0) {
                    enableCloud();
                    PopUtil.hideSavePop(true, R.string.mesh_trouble_connected);
                    startActivityWithMeshId(GuideWiFiActivity.class, meshIdInfo.getMeshId());
                    meshIdSubscription.unsubscribe();
                }
            }

            @Override
            public void onFailure(int failureCode) {
                // A failed query is only logged; the next interval tick tries again while the
                // count allows.
                LogUtil.d("------获得MeshId----", "" + failureCode);
            }
        });
    }

    /**
     * Starts the given screen with the mesh ID under the "MESH_ID" extra, using the same slide
     * transition as the rest of the wizard.
     */
    private void startActivityWithMeshId(Class activity, String meshId) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("MESH_ID", meshId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Enables the router's cloud setting, but only when the user is logged into a cloud account;
     * otherwise nothing is sent.
     */
    private void enableCloud() {
        if (Utils.isLoginCloudAccount()) {
            mRequestService.setCloudEnable(1, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult response) {
                    updateCloudAccount();
                }

                @Override
                public void onFailure(int failureCode) {
                    // The account update is sent whether enabling succeeded or failed.
                    updateCloudAccount();
                }
            });
        }
    }

    /**
     * Sends the stored user name to update the cloud account binding; neither outcome is acted on
     * here.
     */
    private void updateCloudAccount() {
        mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(), new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {

            }

            @Override
            public void onFailure(int failureCode) {

            }
        });
    }

    /**
     * Next is enabled only when IP, mask, gateway and primary DNS are all non-empty; dns2 plays no
     * part. Example: filling all but the gateway keeps it disabled.
     */
    private void updateNextButton() {
        Boolean isVaild = !TextUtils.isEmpty(mSettingGuideStaticIp.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticMask.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticGateway.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticDns1.getText().toString());
        if (!isVaild) {
            mSeetingGuideNextBtn.setEnabled(false);
        } else {
            mSeetingGuideNextBtn.setEnabled(true);
        }
    }

    /**
     * Fires after any edit to the four required fields and refreshes the Next button state from
     * their current text.
     */
    @OnTextChanged(value = {R.id.mesh_guide_static_ip, R.id.mesh_guide_static_mask, R.id.mesh_guide_static_gateway, R.id.mesh_guide_static_dns1}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        updateNextButton();
    }

}
