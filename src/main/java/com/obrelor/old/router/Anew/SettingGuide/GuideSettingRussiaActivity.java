/*
 * Drives one wizard step that collects WAN login details for a PPPoE, PPTP or L2TP connection and
 * sends them to the router. The intent supplies the connection mode and an optional base config.
 * Text and toggle callbacks keep the Next button enabled only while the required fields are
 * filled. Tapping Next validates the input and builds a single WAN detail message. Depending on
 * the model, that message is either handed to the password screen or sent straight away, after
 * which the WAN state is polled every 3 seconds. On resume, the LAN host list is loaded so the
 * server address can be checked against the local subnet.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.GuideSettingRussiaBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Registers itself as the toggle, text and click listener so that one set of callbacks serves
 * every field on the screen.
 */
public class GuideSettingRussiaActivity extends BaseActivity<BasePresenter> implements CompoundButton.OnCheckedChangeListener, TextWatcher, View.OnClickListener {

    private GuideSettingRussiaBinding mBinding;
    /**
     * Holds the repeating WAN-info poll started in circleRequest; onPause and onDestroy
     * unsubscribe it if it is still active.
     */
    private Subscription subscription;

    /**
     * Guard against sending twice: set just before the config is dispatched and cleared when the
     * request fails, when polling ends or after handing off to the password screen.
     */
    boolean isNext = false;
    /**
     * 马来西亚WAN口接口的信息
     */
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    /**
     * Stays null until getUsedLanIp gets a reply; while null, the server-address subnet check is
     * skipped.
     */
    ArrayList<OlHostDev> allHost;
    /**
     * Mode codes read from the "russiaNetMode" extra; they select the layout, the title, the
     * validation path and the message type that is sent.
     */
    private static final int RUSSIA_PPPOE = 7;
    private static final int RUSSIA_PPTP = 8;
    private static final int RUSSIA_L2TP = 9;
    /**
     * Fixed MTU written into the outgoing config for each mode; the user cannot edit it on this
     * screen.
     */
    private final int PPPOE_DEFAULT_MTU = 1480;
    private final int PPTP_DEFAULT_MTU = 1452;
    private final int L2TP_DEFAULT_MTU = 1460;

    /**
     * Never assigned in the code shown, so it keeps its default of false, which hides the
     * migration link and stops circleRequest from polling.
     */
    private boolean isSupportAccountMigration;
    //本台路由器网络类型
    int mode = RUSSIA_PPPOE;
    /**
     * Mirrors the auto-IP toggle; when it is true, the manual IP, mask, gateway and DNS fields are
     * neither required nor sent.
     */
    private boolean autoIP = true;
    private final String IP_REGEX = "^[\\d.]+$";
    /**
     * Needs at least two dot-separated labels of word characters or hyphens: "vpn.isp.ru" passes,
     * but a single label such as "server" does not.
     */
    private final String DOMAIN_REGEX = "^([\\w-]+\\.)+([\\w-])+$";
    //轮询计数
    private int currentCheckCount = 0;
    /**
     * Raw config passed in by the previous step; it may be null.
     */
    private UcMWan.RouterMalaysiaCfg guideCfg;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = GuideSettingRussiaBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.headerLayout.headerTitle.setText(R.string.common_internet_title);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.etRussiaAccount.addTextChangedListener(this);
        mBinding.etRussiaPass.addTextChangedListener(this);
        mBinding.etRussiaServiceAddr.addTextChangedListener(this);
        mBinding.etRussiaIp.addTextChangedListener(this);
        mBinding.etRussiaMask.addTextChangedListener(this);
        mBinding.etRussiaGateway.addTextChangedListener(this);
        mBinding.etRussiaPreferred.addTextChangedListener(this);
        mBinding.idSeetingGuideNextBtn.setOnClickListener(this);
        mBinding.tvAccountMigration.setOnClickListener(this);
        mBinding.headerLayout.btnBack.setOnClickListener(this);
        mBinding.tvAccountMigration.setVisibility(isSupportAccountMigration ? View.VISIBLE : View.GONE);
        mBinding.tvAccountMigration.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // If the extra is missing, mode defaults to 3, which matches none of the three constants.
        // The layout and button logic then treat it like PPTP/L2TP, and the title switch leaves
        // the generic title in place.
        mode = getIntent().getIntExtra("russiaNetMode", 3);
        mBinding.russiaServiceLayout.setVisibility(mode == RUSSIA_PPPOE ? View.GONE : View.VISIBLE);
        // Any mode other than PPTP, including the default 3, gets the L2TP server-address label.
        mBinding.tvRussiaServiceAddr.setText(mode == RUSSIA_PPTP ? getString(R.string.internet_pptp_server_addr) : getString(R.string.internet_l2tp_server_addr));
        mBinding.tlbRussiaAutoIp.setOnCheckedChangeListener(this);
        // This lambda replaces the listener set a few lines above, so Back goes straight to
        // onBackPressed instead of through onClick.
        mBinding.headerLayout.btnBack.setOnClickListener(v -> onBackPressed());

        guideCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
        // Falls back to a freshly built config with mode 5 when nothing was passed or the passed
        // config has no mode entries. Whichever config is chosen is attached to every detail
        // message sent from this screen.
        if (guideCfg == null || guideCfg.getModeArrCount() == 0) {
            malaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(5).build();
        } else {
            malaysiaCfg = guideCfg;
        }
        // Limits both the account and the password to 128 characters as they are typed.
        mBinding.etRussiaPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
        mBinding.etRussiaAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
        switch (mode) {
            case RUSSIA_PPPOE://PPPOE
                mBinding.headerLayout.headerTitle.setText(getString(R.string.internet_net_type_pppoe_russia));
                break;
            case RUSSIA_PPTP://PPTP
                mBinding.headerLayout.headerTitle.setText(getString(R.string.netinfo_pptp_russia_ac2100));
                break;
            case RUSSIA_L2TP://L2TP
                mBinding.headerLayout.headerTitle.setText(getString(R.string.nova_netinfo_l2tp_russia));
                break;
        }
    }

    /**
     * Toggling auto IP hides or shows the manual fields and re-runs the enable check right away,
     * since the required field set changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        autoIP = isChecked;
        mBinding.manualIpLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        isBtnEnable();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Fires for each of the seven watched fields; the alternate-DNS field is not watched, so it
     * never affects the button state.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    //按钮使能
    private void isBtnEnable() {
        // Recomputes the Next button state from scratch. For example, in PPTP mode with auto IP
        // off, the button is disabled until the server address, IP, mask, gateway, account and
        // password are all non-empty. DNS fields are optional here.
        boolean canNext = false;
        boolean ipFull = true;
        if (!autoIP) {//自定义ip信息是否完整
            ipFull = !TextUtils.isEmpty(mBinding.etRussiaIp.getText()) &&
                    !TextUtils.isEmpty(mBinding.etRussiaMask.getText()) &&
                    !TextUtils.isEmpty(mBinding.etRussiaGateway.getText());
        }
        switch (mode) {
            case RUSSIA_PPPOE://PPPOE
                canNext = ipFull && !TextUtils.isEmpty(mBinding.etRussiaAccount.getText()) && !TextUtils.isEmpty(mBinding.etRussiaPass.getText());
                break;
            // The default label sits above the PPTP case, so any unknown mode falls through and
            // requires a server address.
            default:
            case RUSSIA_PPTP://PPTP
            case RUSSIA_L2TP://L2TP
                canNext = !TextUtils.isEmpty(mBinding.etRussiaServiceAddr.getText()) && ipFull
                        && !TextUtils.isEmpty(mBinding.etRussiaAccount.getText()) && !TextUtils.isEmpty(mBinding.etRussiaPass.getText());
                break;
        }
        mBinding.idSeetingGuideNextBtn.setEnabled(canNext);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (view.getId() == com.obrelor.old.router.R.id.id_seeting_guide_next_btn) {
            setWanInfo();
        }else if (view.getId() == com.obrelor.old.router.R.id.tv_account_migration){
            showManualDialog();
        }

    }

    //设置wan口信息
    private void setWanInfo() {
        // Validation runs in order and returns at the first failure. Each DetectedDataValidation
        // check is expected to report its own error, while the server-address checks below show
        // their own toast.
        String account = mBinding.etRussiaAccount.getText().toString();
        String psw = mBinding.etRussiaPass.getText().toString();
        String mServerAddr = mBinding.etRussiaServiceAddr.getText().toString();
        int[] fields = {R.string.internet_pppoe_account, R.string.internet_pppoe_pwd};
        String[] field_vule = {account, psw};
        if (!DetectedDataValidation.VerifyEmptyField(mContext, fields, field_vule))
            return;
        // Applies the account/password rules on top of the non-empty check just before it.
        if (!DetectedDataValidation.verifyPppoe(mContext, account, psw)) return;
        //ip设置
        UcMWan.RouterIpnetCfg ipnetCfg;

        if (!autoIP) {
            String ip = mBinding.etRussiaIp.getText().toString(),
                    mask = mBinding.etRussiaMask.getText().toString(),
                    gateway = mBinding.etRussiaGateway.getText().toString();
            String preferred = mBinding.etRussiaPreferred.getText().toString(),
                    alternate = mBinding.etRussiaAlternate.getText().toString();
            // In PPTP/L2TP mode, when the server address does not pass VerifyIP, the preferred DNS
            // is required as well as IP, mask and gateway. Otherwise only those three are
            // required.
            if (mode != RUSSIA_PPPOE && !DetectedDataValidation.VerifyIP(mServerAddr)) {
                int[] fields2 = {R.string.internet_ip, R.string.internet_mask, R.string.internet_gateway, R.string.internet_dns1};
                String[] field_vule2 = {ip, mask, gateway, preferred};
                if (!DetectedDataValidation.VerifyEmptyField(mContext, fields2, field_vule2))
                    return;
                if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, preferred, alternate))
                    return;
                // Both manual branches build the same IP config; they differ only in which fields
                // must be non-empty.
                ipnetCfg = UcMWan.RouterIpnetCfg.newBuilder().setAutomic(autoIP).setIpaddr(ip).setMask(mask).setGateway(gateway).setDns1(preferred).setDns2(alternate).build();
            } else {
                int[] fields2 = {R.string.internet_ip, R.string.internet_mask, R.string.internet_gateway};
                String[] field_vule2 = {ip, mask, gateway};
                if (!DetectedDataValidation.VerifyEmptyField(mContext, fields2, field_vule2))
                    return;
                if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, preferred, alternate))
                    return;
                ipnetCfg = UcMWan.RouterIpnetCfg.newBuilder().setAutomic(autoIP).setIpaddr(ip).setMask(mask).setGateway(gateway).setDns1(preferred).setDns2(alternate).build();
            }
        } else {
            // With auto IP, only the automatic flag is sent and all address fields are left unset.
            ipnetCfg = UcMWan.RouterIpnetCfg.newBuilder().setAutomic(autoIP).build();
        }
        UcMWan.proto_wan_basic_detail detailsss;
        if (mode == RUSSIA_PPPOE) {
            // The PPPoE message carries the account, password, auto-IP flag, IP config and an MTU
            // of 1480, sent as type RUSSIA_ADSL on interface 1.
            UcMWan.RouterRussiaAdslCfg russiaAdslCfg = UcMWan.RouterRussiaAdslCfg.newBuilder().setUname(account).setAutoIp(autoIP).setMtu(PPPOE_DEFAULT_MTU).setNetcfg(ipnetCfg).setPasswd(psw).build();
            detailsss = UcMWan.proto_wan_basic_detail.newBuilder().setInterface(1).setCfg(malaysiaCfg).setRussiaAdsl(russiaAdslCfg).setType(UcMWan.NETWORKTYPE.RUSSIA_ADSL).build();
        } else {
            LogUtil.d(TAG, "mServerAddr:" + mServerAddr);
            // A numeric server address must be a valid IP and must not share its first three
            // octets with any known LAN host. Anything else must match the domain pattern.
            if (mServerAddr.matches(IP_REGEX)) {
                if (!DetectedDataValidation.VerifyIP(mServerAddr)) {
                    CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
                    return;
                }
                //校验ip冲突
                if(allHost!=null) {
                    for (OlHostDev item : allHost) {
                        int i = item.ip.lastIndexOf(".");
                        String hostip = item.ip.substring(0, i);
                        int i1 = mServerAddr.lastIndexOf(".");
                        String domain = mServerAddr.substring(0, i1);
                        LogUtil.d(TAG, "lan ip:" + hostip);
                        if (TextUtils.equals(hostip, domain)) {
                            LogUtil.d(TAG, "lan ip 冲突");
                            CustomToast.ShowCustomToast(R.string.error_internet_server_lan_same_segment_tip);
                            return;
                        }
                    }
                }
            } else if (!mServerAddr.matches(DOMAIN_REGEX)) {
                CustomToast.ShowCustomToast(R.string.em_internet_russia_domain_tips);
                return;
            }
            // MTU is 1452 for PPTP and 1460 for every other non-PPPoE mode, and the message type
            // is chosen the same way.
            UcMWan.RouterRussiaNetTpInfo russiaNetTpInfo = UcMWan.RouterRussiaNetTpInfo.newBuilder().setAnyTpName(account).setAutoIp(autoIP).setSvrIpAddr(mServerAddr).setNetcfg(ipnetCfg).setMtu(mode == RUSSIA_PPTP ? PPTP_DEFAULT_MTU : L2TP_DEFAULT_MTU).setAnyTpPwd(psw).build();
            detailsss = UcMWan.proto_wan_basic_detail.newBuilder().setInterface(1).setCfg(malaysiaCfg).setRussiaNetTp(russiaNetTpInfo).setType(mode == RUSSIA_PPTP ? UcMWan.NETWORKTYPE.RUSSIA_PPTP : UcMWan.NETWORKTYPE.RUSSIA_L2TP).build();
        }
        UcMWan.proto_wan_basic_detail[] details = new UcMWan.proto_wan_basic_detail[]{detailsss};
        // This check comes after validation, so a second tap while a request is in flight still
        // validates but sends nothing.
        if (isNext) {
            return;
        }
        isNext = true;
        LogUtil.i(TAG, Arrays.toString(details));
        // For models whose name starts with "ac3v1", nothing is sent here. The built details go
        // into a static field on the password activity, which applies them later.
        if (NetWorkUtils.getInstence().getBaseInfo().model != null && NetWorkUtils.getInstence().getBaseInfo().model.toLowerCase().startsWith("ac3v1")) {
            SettingGuideSetPasswordActivity.detailsss = details;
            NetWorkUtils.getInstence().SetWizardPppoe(account, psw);
            if (NetWorkUtils.getInstence().getBaseInfo().model.equalsIgnoreCase("ax3000") && NetWorkUtils.getInstence().getBaseInfo().hard_ver.equalsIgnoreCase("intel")) {
                SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", "true");
            }
            toNextActivity(SettingGuideSetPasswordActivity.class);
            // Reset at once because no request is pending on this path.
            isNext = false;
            return;
        }
        //请求设置
        showLoadingDialogNoDismiss();
        // The other models send the config now and keep a loading dialog up until polling reaches
        // a result.
        mRequestService.setWanInfo(0, details, new LocalICompletionListener() {
            @Override
            public void onFailure(int responseCode) {
                hideLoadingDialog();
                isNext = false;
            }

            @Override
            public void onSuccess(BaseResult baseResultL) {
                // Records the credentials with the shared network helper only after the router has
                // accepted the config.
                NetWorkUtils.getInstence().SetWizardPppoe(account, psw);
                if (NetWorkUtils.getInstence().getBaseInfo().model.equalsIgnoreCase("ax3000") && NetWorkUtils.getInstence().getBaseInfo().hard_ver.equalsIgnoreCase("intel")) {
                    SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", "true");
                }
                // Starts polling from the current count, which is 0 after an earlier poll
                // finishes.
                checkingNetState();
            }
        });
    }

    // 轮询WAN口连接状态,最多约10次,每次间隔3秒
    private void checkingNetState() {
        // The counter goes up before each request, so the 11th failed or not-connected reply
        // (count 11 > 10) ends polling. That is 11 requests with 10 waits of 3 seconds, about 30
        // seconds in all, before the no-network screen opens.
        currentCheckCount++;
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onFailure(int responseCode) {
                // A failed request counts as an attempt just like a reply without a connected WAN.
                if (currentCheckCount > 10) {
                    currentCheckCount = 0;
                    isNext = false;
                    hideLoadingDialog();
                    toNextActivity(SettingGuideNoNetActivity.class);
                } else {
                    // Waits 3 seconds and delivers on the main thread, so the next request and any
                    // UI changes run there.
                    Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(timer -> checkingNetState());
                }
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                // Any WAN entry with err 0 and sta 3 is treated as connected, and the other
                // entries are not checked.
                Protocal0601Parser parser = (Protocal0601Parser) baseResult;
                for (int i = 0; i < parser.getWanCount(); i++) {
                    if (parser.getWanState(i).getErr() == 0 && parser.getWanState(i).getSta() == 3) {
                        currentCheckCount = 0;
                        isNext = false;
                        hideLoadingDialog();
                        // 如果连接成功,跳转到设置路由器密码页面
                        toNextActivity(SettingGuideSetPasswordActivity.class);
                        return;
                    }
                }
                if (currentCheckCount > 10) {
                    currentCheckCount = 0;
                    isNext = false;
                    hideLoadingDialog();
                    toNextActivity(SettingGuideNoNetActivity.class);
                } else {
                    Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(timer -> checkingNetState());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "russia_isp_net_set", this.getClass().getName());
        // Only polls when account migration is supported; the LAN host fetch always runs but skips
        // itself once hosts are known.
        circleRequest();
        getUsedLanIp();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "russia_isp_net_set", this.getClass().getName());
        // Stops the migration poll while the screen is hidden; onResume restarts it because the
        // subscription is then unsubscribed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void circleRequest() {
        if (isSupportAccountMigration && (subscription == null || subscription.isUnsubscribed())) {
            // Emits immediately and then every 3 seconds, and each tick fetches the WAN info.
            subscription = Observable.interval(0, 3L, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            getWanInfo();
                        }
                    });
        }
    }

    private void getWanInfo() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onFailure(int responseCode) {
                // Poll failures are only logged; the next tick simply tries again.
                LogUtil.e("skyHuang", "responseCode=" + responseCode);

            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0601Parser parser = (Protocal0601Parser) baseResult;
                handleWanInfo(parser);
            }
        });
    }

    public void getUsedLanIp() {
        // The host list is fetched at most once per activity instance, so later resumes reuse it.
        if (allHost != null) return;
        // Picks whichever host-list command the router supports, preferring 1000 over 1001. If
        // neither is supported, allHost stays null and no subnet check takes place.
        if (Utils.IsModleCmdAlive(1000)) {
            mRequestService.getOlHosts(new ICompletionListener() {
                @Override
                public void onFailure(int responseCode) {
                    LogUtil.e(TAG, "获取设备失败");
                }

                @Override
                public void onSuccess(BaseResult baseResult) {
                    handleLanIp(baseResult);
                }
            });
        } else if (Utils.IsModleCmdAlive(1001)) {
            mRequestService.getAllHosts(new ICompletionListener() {
                @Override
                public void onFailure(int responseCode) {
                }

                @Override
                public void onSuccess(BaseResult baseResult) {
                    handleLanIp(baseResult);
                }
            });
        } else {
            Protocal1000Parser pp = new Protocal1000Parser();
        }
    }

    public void handleWanInfo(Protocal0601Parser parser) {
        // Reads only the first WAN entry and prefills the fields only when its type is ADSL.
        // Setting the text also fires the watchers, which refreshes the Next button.
        Protocal0601Parser.WanBasicInfo info = parser.mWanBasicInfos[0];
        LogUtil.i("skyHuang", "type" + info.type);
        if (info.type == UcMWan.NETWORKTYPE.ADSL) {
            // Skips the update if the activity is already closing when the reply arrives.
            if (!this.isFinishing()) {
                mBinding.etRussiaAccount.setText(info.adsl_info_name);
                mBinding.etRussiaPass.setText(info.adsl_info_pwd);
            }
        }
    }

    private void handleLanIp(BaseResult baseResult) {
        // A 1000 reply supplies the online host array; any other result is cast to the 1001
        // parser, matching the two requests made in getUsedLanIp.
        if (baseResult instanceof Protocal1000Parser) {
            Protocal1000Parser pp = (Protocal1000Parser) baseResult;
            allHost = pp.olHostDevArray;
        } else {
            Protocal1001Parser pp = (Protocal1001Parser) baseResult;
            allHost = pp.allBaseInfoHosts;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also unsubscribes here in case the activity is destroyed without onPause having cleared
        // the subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Starts the next screen without finishing this one, so Back from there returns here.
     */
    private void toNextActivity(Class clss) {
        Intent intent = new Intent(this, clss);
        startActivity(intent);
    }

    private void showManualDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(com.obrelor.old.router.R.layout.pop_account_migration, null);
        ImageView iv_close = popView.findViewById(com.obrelor.old.router.R.id.iv_close);


        // Shows a centred, non-cancellable dialog with an 18dp side margin; the close icon is the
        // only way to dismiss it.
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(popView))
                .setMargin(Utils.dip2px(mContext, 18.0F), 0, Utils.dip2px(mContext, 18.0F), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(com.obrelor.old.router.R.color.transparent)
                .setOverlayBackgroundResource(com.obrelor.old.router.R.color.overlay_bg_color)
                .setCancelable(false)
                .create();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
