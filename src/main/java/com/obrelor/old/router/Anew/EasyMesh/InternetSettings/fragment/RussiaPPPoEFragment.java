/*
 * Fragment that edits one of three WAN modes, chosen by the int argument under KEY_RUSSIA_TYPE: -1
 * is PPPoE, 0 is PPTP and any other value is L2TP. On creation it reads that type, an optional
 * saved RussiaNetInfo and the loaded MTU, then wires the advanced and automatic-IP toggles and
 * fills the fields from the saved info; refreshLayout then sets labels, hints and visibility.
 * check() validates the server address (tunnel modes only), the account, the password, the MTU
 * when its field is open, and the static addresses when automatic IP is off, caching the values in
 * fields. getWanInfo() then assembles a RussiaAdslCfg or a RussiaNetTpInfo builder from those
 * cached values, so it must run after check() returns true.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class RussiaPPPoEFragment extends EasyMeshBaseFragment {

    /**
     * The same -1 results when the argument is absent, so a missing type means PPPoE.
     */
    private int type = -1;
    public final static String KEY_RUSSIA_TYPE = "key_russia_type";
    public final static String KEY_RUSSIA_IP = "key_russia_ip";
    public final static String KEY_RUSSIA_INFO = "key_russia_info";

    /**
     * MTU values sent per mode when the advanced field is not in use. For example, PPTP sends 1452
     * and L2TP sends 1460 while the section is collapsed or not offered.
     */
    private final static int PPPOE_DEFAULT_MTU = 1480;
    private final static int PPTP_DEFAULT_MTU = 1452;
    private final static int L2TP_DEFAULT_MTU = 1460;

    @BindView(R.id.tv_russia_pppoe_account_label)
    TextView mTvAccount;
    @BindView(R.id.tv_russia_pppoe_password_label)
    TextView mTvPassword;
    @BindView(R.id.et_russia_pppoe_account)
    CleanableEditText mEtAccount;
    @BindView(R.id.tips_pppoe_account)
    DividerLineTips mTipsAccount;
    @BindView(R.id.et_russia_pppoe_password)
    DisplayPasswordEditText mEtPassword;
    @BindView(R.id.tips_pppoe_password)
    DividerLineTips mTipsPassword;
    @BindView(R.id.advance_layout)
    LinearLayout mAdvanceLayout;
    @BindView(R.id.iv_advance)
    ImageView mIvAdvance;
    @BindView(R.id.advance_item_layout)
    LinearLayout mAdvanceItemLayout;
    @BindView(R.id.et_mtu)
    CleanableEditText mEtMtu;
    @BindView(R.id.tips_mtu)
    DividerLineTips mTipsMtu;
    @BindView(R.id.et_russia_server)
    CleanableEditText mEtRussiaServer;
    @BindView(R.id.et_server_name)
    CleanableEditText mEtServer;
    @BindView(R.id.et_service)
    CleanableEditText mEtService;
    @BindView(R.id.tips_server)
    DividerLineTips mTipsServer;
    @BindView(R.id.tips_service)
    DividerLineTips mTipsService;
    @BindView(R.id.tips_russia_server)
    DividerLineTips mTipsRussiaServer;
    @BindView(R.id.layout_servcie)
    LinearLayout mServiceLayout;
    @BindView(R.id.layout_server_name)
    LinearLayout mServerLayout;
    @BindView(R.id.russia_server_layout)
    LinearLayout mRussiaServiceLayout;
    @BindView(R.id.tv_russia_server)
    TextView mTvRussiaServiceLabel;
    @BindView(R.id.advance_line)
    View mAdvanceLine;
    @BindView(R.id.iv_auto_ip)
    ImageView mIvAutoIP;
    @BindView(R.id.auto_ip_layout)
    LinearLayout mAutoIPLayout;
    @BindView(R.id.auto_ip_item_layout)
    LinearLayout mAutoIPItemLayout;
    @BindView(R.id.et_auto_ip)
    CleanableEditText mEtAutoIp;
    @BindView(R.id.tips_auto_none_ip)
    DividerLineTips mTipsIp;
    @BindView(R.id.et_auto_mask)
    CleanableEditText mEtAutoMask;
    @BindView(R.id.tips_auto_none_mask)
    DividerLineTips mTipsMask;
    @BindView(R.id.et_auto_gateway)
    CleanableEditText mEtAutoGateway;
    @BindView(R.id.tips_auto_none_gateway)
    DividerLineTips mTipsGateway;
    @BindView(R.id.et_auto_dns1)
    CleanableEditText mEtAutoDns1;
    @BindView(R.id.tips_auto_none_dns1)
    DividerLineTips mTipsDns1;
    @BindView(R.id.et_auto_dns2)
    CleanableEditText mEtAutoDns2;
    @BindView(R.id.tips_auto_none_dns2)
    DividerLineTips mTipsDns2;


    private Map<Integer, DividerLineTips> mLineMap;

    private boolean hasAdvance;
    private int mtu;
    private boolean showAdvance;
    /**
     * Starts true, meaning automatic addressing with the manual block hidden. initValue replaces
     * it when saved info is present.
     */
    private boolean isAuto = true;

    /**
     * Public, and null when no saved info was passed; initValue then leaves the account, server
     * and address fields untouched.
     */
    public Protocal0601Parser.RussiaNetInfo mRussiaNetInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = getArguments().getInt(KEY_RUSSIA_TYPE, -1);
        mRussiaNetInfo = (Protocal0601Parser.RussiaNetInfo) getArguments().getSerializable(KEY_RUSSIA_INFO);
        // A missing key reads as 0 and still enables the advanced section; only -1 hides it.
        mtu = getArguments().getInt("key_wan_mtu");
        hasAdvance = mtu != -1;
        mEtMtu.setText(mtu + "");

        mAdvanceLayout.setOnClickListener(this::clickAdvance);
        mAutoIPLayout.setOnClickListener(this::clickAutoIP);
        // initView must run before initValue, so the 15-character filters and the account watcher
        // act on the values being filled in.
        initView();
        initValue();

        refreshLayout();
    }

    private void initValue() {
        if (mRussiaNetInfo != null) {
            mEtRussiaServer.setText(mRussiaNetInfo.russia_server);
            // The account is filled before the server name and service because the watcher from
            // initView blanks those two fields whenever the account changes. Reversing the order
            // would lose the saved values.
            mEtAccount.setText(mRussiaNetInfo.russia_account);
            mEtPassword.setText(mRussiaNetInfo.russia_password);
            if(mRussiaNetInfo.server_name != null){
                mServerLayout.setVisibility(View.VISIBLE);
                mServiceLayout.setVisibility(View.VISIBLE);
                mEtServer.setText(mRussiaNetInfo.server_name);
                mEtService.setText(mRussiaNetInfo.service);
            }else {
                mServerLayout.setVisibility(View.GONE);
                mServiceLayout.setVisibility(View.GONE);
            }
            isAuto = mRussiaNetInfo.autoIp;
            // netInfo is read without a null check, so any saved info passed in must carry it.
            mEtAutoIp.setText(mRussiaNetInfo.netInfo.net_addr_info_ip);
            mEtAutoMask.setText(mRussiaNetInfo.netInfo.net_addr_info_mask);
            mEtAutoGateway.setText(mRussiaNetInfo.netInfo.net_addr_info_getway);
            mEtAutoDns1.setText(mRussiaNetInfo.netInfo.net_addr_info_primary_dns);
            mEtAutoDns2.setText(mRussiaNetInfo.netInfo.net_addr_info_backup_dns);
        }
    }

    private void initView() {
        mEtAutoIp.setFilters(mInputFilters);
        mEtAutoGateway.setFilters(mInputFilters);
        mEtAutoMask.setFilters(mInputFilters);
        mEtAutoDns1.setFilters(mInputFilters);
        mEtAutoDns2.setFilters(mInputFilters);

        mLineMap = new HashMap<>();
        // Maps each edit-text id to its tips line so the single changeFocus handler can serve all
        // eleven fields. The last five ids cover the manual address block.
        mLineMap.put(R.id.et_russia_server, mTipsRussiaServer);
        mLineMap.put(R.id.et_russia_pppoe_account, mTipsAccount);
        mLineMap.put(R.id.et_russia_pppoe_password, mTipsPassword);
        mLineMap.put(R.id.et_mtu, mTipsMtu);
        mLineMap.put(R.id.et_server_name, mTipsServer);
        mLineMap.put(R.id.et_service, mTipsService);

        mLineMap.put(R.id.et_auto_ip, mTipsIp);
        mLineMap.put(R.id.et_auto_mask, mTipsMask);
        mLineMap.put(R.id.et_auto_gateway, mTipsGateway);
        mLineMap.put(R.id.et_auto_dns1, mTipsDns1);
        mLineMap.put(R.id.et_auto_dns2, mTipsDns2);

        mEtRussiaServer.setFocusChangeListener(this::changeFocus);
        mEtAccount.setFocusChangeListener(this::changeFocus);
        mEtAccount.setTextAfterWatcher(editable -> {
            mEtServer.setText("");
            mEtService.setText("");
        });
        mEtPassword.setOnFocusChangeListener(this::changeFocus);
        mEtMtu.setFocusChangeListener(this::changeFocus);
        mEtServer.setFocusChangeListener(this::changeFocus);
        mEtService.setFocusChangeListener(this::changeFocus);

        mEtAutoIp.setFocusChangeListener(this::changeFocus);
        mEtAutoMask.setFocusChangeListener(this::changeFocus);
        mEtAutoGateway.setFocusChangeListener(this::changeFocus);
        mEtAutoDns1.setFocusChangeListener(this::changeFocus);
        mEtAutoDns2.setFocusChangeListener(this::changeFocus);
    }

    private void clickAdvance(View view) {
        showAdvance = !showAdvance;
        refreshLayout();
    }

    private void clickAutoIP(View view) {
        // Flips between automatic and manual addressing; the manual block shows only when isAuto
        // is false.
        isAuto = !isAuto;
        refreshLayout();
    }

    private void changeFocus(View v, boolean hasFocus) {
        DividerLineTips dividerLineTips = mLineMap.get(v.getId());
        if (dividerLineTips != null) {
            if (hasFocus) {
                dividerLineTips.showTips();
            } else {
                dividerLineTips.lostFocus();
            }
        }
    }


    private void refreshLayout() {
        // type: -1 = PPPoE, 0 = PPTP, otherwise L2TP
        if(type != -1){
            mRussiaServiceLayout.setVisibility(View.VISIBLE);
            mTvRussiaServiceLabel.setText(type == 0 ? R.string.em_internet_russia_pptp_server_addr : R.string.em_internet_russia_l2tp_server_addr);
            mEtRussiaServer.setHint(type == 0 ? R.string.em_internet_russia_pptp_server_addr_tips : R.string.em_internet_russia_l2tp_server_addr_tips);
            mTipsRussiaServer.setVisibility(View.VISIBLE);
            mTvAccount.setText(R.string.em_internet_russia_account);
            mEtAccount.setHint(R.string.em_internet_russia_account_tips);
            mTvPassword.setText(R.string.em_internet_russia_password);
            mEtPassword.setHint(R.string.em_internet_russia_password_tips);
            mServerLayout.setVisibility(View.GONE);
            mServiceLayout.setVisibility(View.GONE);

        } else {
            mRussiaServiceLayout.setVisibility(View.GONE);
            mTipsRussiaServer.setVisibility(View.GONE);
            mTvAccount.setText(R.string.em_internet_pppoe_account);
            mEtAccount.setHint(R.string.em_internet_pppoe_account_hint);
            mTvPassword.setText(R.string.em_internet_pppoe_password);
            mEtPassword.setHint(R.string.em_internet_pppoe_password_hint);
            mServerLayout.setVisibility(View.VISIBLE);
            mServiceLayout.setVisibility(View.VISIBLE);
        }
        // Each tips line copies its row's visibility after the branch above has set it, so these
        // lines must stay below the branch.
        mTipsServer.setVisibility(mServerLayout.getVisibility());
        mTipsService.setVisibility(mServiceLayout.getVisibility());
        mAdvanceLayout.setVisibility(hasAdvance ? View.VISIBLE : View.GONE);
        mAdvanceLine.setVisibility(hasAdvance ? View.VISIBLE : View.GONE);
        mAdvanceItemLayout.setVisibility(showAdvance ? View.VISIBLE : View.GONE);
        mIvAdvance.setRotation(showAdvance ? 180 : 0);

        // Example: with isAuto true, the manual block is hidden and the box is checked; one tap on
        // the auto row flips both.
        mAutoIPItemLayout.setVisibility(isAuto ? View.GONE : View.VISIBLE);
        mIvAutoIP.setImageResource(isAuto ? R.mipmap.em_ic_rect_checked : R.mipmap.em_ic_rect_unchecked);
    }

    private String username;
    private String password;
    private String mServerAddr;
    private final static String IP_REGEX = "^[\\d.]+$";// IP验证正则
    private final static String DOMAIN_REGEX = "^([\\w-]+\\.)+([\\w-])+$";// 域名验证正则

    private String ip;
    private String mask;
    private String gateway;
    private String dns1;
    private String dns2;

    /**
     * The field initializer runs at construction, so this array is ready before initView applies
     * it, although it is declared further down.
     */
    private InputFilter[] mInputFilters = new InputFilter[]{
            new InputFilter.LengthFilter(15)
    };

    public boolean check() {
        username = mEtAccount.getText().toString();
        password = mEtPassword.getText().toString();
        mServerAddr = mEtRussiaServer.getText().toString();

        // Server address checks apply only to PPTP and L2TP; PPPoE goes straight to the account
        // check.
        if(type != -1){
            if(TextUtils.isEmpty(mServerAddr)){
                CustomToast.ShowCustomToast(type == 0 ? R.string.em_internet_russia_pptp_server_addr_tips : R.string.em_internet_russia_l2tp_server_addr_tips);
                return false;
            }

            if(!mServerAddr.matches(IP_REGEX)){
                if(!mServerAddr.matches(DOMAIN_REGEX)){
                    CustomToast.ShowCustomToast(R.string.em_internet_russia_domain_tips);
                    return false;
                } else {
                    // On the domain path, DNS1 must also pass VerifyIP when manual addressing is
                    // selected.
                    if (!DetectedDataValidation.VerifyIP(mEtAutoDns1.getText().toString()) && !isAuto){
                        CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns1_tip);
                        return false;
                    }
                }

            } else {
                if (!DetectedDataValidation.VerifyIP(mServerAddr)){
                    CustomToast.ShowCustomToast(R.string.em_internet_russia_domain_tips);
                    return false;
                } else {
                    // An IP server address is rejected when InputUtils.isSameLan places it in one
                    // LAN with the gateway, using the gateway and mask that WifiClient reports.
                    // The toast names that gateway.
                    String gateway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
                    String mask = WifiClient.getGateWayMask(NetWorkUtils.getInstence().getMain());
                    if(InputUtils.isSameLan(gateway, mServerAddr, mask)){
                        CustomToast.ShowCustomToast(getString(R.string.em_internet_russia_domain_same_tips, gateway));
                        return false;
                    }
                }
            }
        }

        // Account and password must each be non-empty and pass VerifyPPPOE. The toast uses tunnel
        // or PPPoE wording depending on type.
        if(TextUtils.isEmpty(username) || !DetectedDataValidation.VerifyPPPOE(username)){
            CustomToast.ShowCustomToast(type != -1 ? R.string.em_internet_russia_account_tips : R.string.em_internet_pppoe_account_hint);
            return false;
        }

        if(TextUtils.isEmpty(password) || !DetectedDataValidation.VerifyPPPOE(password)){
            CustomToast.ShowCustomToast(type != -1 ? R.string.em_internet_russia_password_tips : R.string.em_internet_pppoe_password_hint);
            return false;
        }

        if(hasAdvance && showAdvance){
            // Range is 1280 to 1460 for types 0 and 1, and 1280 to 1492 for any other type,
            // including -1. For example, 1480 passes for PPPoE but fails for PPTP.
            int max = 0;
            int min = 0;
            try{
                if(type == 0 || type == 1){
                    max = 1460;
                } else {
                    max = 1492;
                }
                min = 1280;
                // The bounds are assigned before this parse, so the catch branch's toast still
                // shows the real range when an empty or non-numeric field throws.
                int mtu = Integer.parseInt(mEtMtu.getText().toString());
                if(mtu < min || mtu > max){
                    CustomToast.ShowCustomToast(getString(R.string.em_internet_mtu_tips, min, max));
                    return false;
                }

            }catch (Exception e){
                LogUtil.e(TAG, e.toString());
                CustomToast.ShowCustomToast(getString(R.string.em_internet_mtu_tips, min, max));
                return false;
            }
        }


        // With manual addressing, IP, mask and gateway must be non-empty, and then msVerifyWanIP
        // checks all five values together. The DNS fields are not part of the emptiness check.
        if(!isAuto){
            // Cached here for getWanInfo; they stay null while automatic addressing is on, and
            // getWanInfo reads them only when isAuto is false.
            ip = mEtAutoIp.getText().toString();
            mask = mEtAutoMask.getText().toString();
            gateway = mEtAutoGateway.getText().toString();
            dns1 = mEtAutoDns1.getText().toString();
            dns2 =  mEtAutoDns2.getText().toString();
            int[] srid = new int[]{R.string.internet_ip_address_android, R.string.internet_mask, R.string.internet_gateway};
            String[] values = new String[]{ip, mask, gateway};
            if(!DetectedDataValidation.VerifyEmptyField(mContext, srid, values)){
                return false;
            }
            if(!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1, dns2)){
                return false;
            }
        }
        return true;
    }


    public UcMWan.proto_wan_basic_detail.Builder getWanInfo() {
        // The address block always carries the automatic flag; manual values are added only when
        // isAuto is false.
        UcMWan.RouterIpnetCfg.Builder netCfgBuilder = UcMWan.RouterIpnetCfg.newBuilder();
        netCfgBuilder.setAutomic(isAuto);
        if(!isAuto){
            netCfgBuilder.setIpaddr(ip)
                    .setMask(mask)
                    .setGateway(gateway)
                    .setDns1(dns1)
                    .setDns2(dns2);
        }

        // getActivity() is cast to InternetSettingsActivity, so this fragment needs that activity
        // as its host; getIspMode's result becomes the mode.
        UcMWan.RouterMalaysiaCfg cfg = UcMWan.RouterMalaysiaCfg.newBuilder()
                .setMode(((InternetSettingsActivity)getActivity()).getIspMode())
                .build();

        UcMWan.proto_wan_basic_detail.Builder builder;
        // PPPoE fills a RussiaAdslCfg with user name, password and default MTU 1480, adding server
        // and service names when advanced is offered. Tunnel types instead fill a RussiaNetTpInfo
        // that carries the server address.
        if(type == -1){
            UcMWan.RouterRussiaAdslCfg.Builder rBuilder = UcMWan.RouterRussiaAdslCfg.newBuilder()
                    .setUname(username)
                    .setAutoIp(isAuto)
                    .setMtu(PPPOE_DEFAULT_MTU)
                    .setNetcfg(netCfgBuilder.build())
                    .setPasswd(password);
            if(hasAdvance){
                // A collapsed section sends 1480 here rather than the MTU loaded from the
                // arguments. An open section sends the typed value, which check() has already
                // range-checked.
                rBuilder.setMtu(showAdvance ? Integer.parseInt(mEtMtu.getText().toString()) : PPPOE_DEFAULT_MTU);
                rBuilder.setSrvName(mEtServer.getText().toString());
                rBuilder.setService(mEtService.getText().toString());
            }

            builder = UcMWan.proto_wan_basic_detail.newBuilder()
                    .setInterface(1)
                    .setCfg(cfg)
                    .setRussiaAdsl(rBuilder)
                    .setType(UcMWan.NETWORKTYPE.RUSSIA_ADSL);
        } else {
            UcMWan.RouterRussiaNetTpInfo.Builder rBuilder = UcMWan.RouterRussiaNetTpInfo.newBuilder()
                    .setAnyTpName(username)
                    .setAutoIp(isAuto)
                    .setSvrIpAddr(mServerAddr)
                    .setNetcfg(netCfgBuilder.build())
                    .setMtu(type == 0 ? PPTP_DEFAULT_MTU : L2TP_DEFAULT_MTU)
                    .setAnyTpPwd(password);
            // Example: L2TP with the section collapsed sends 1460, and with the section open and
            // 1400 typed it sends 1400. Without hasAdvance, the default set in the builder stays.
            if(hasAdvance){
                int mtu;
                if(showAdvance){
                    mtu = Integer.parseInt(mEtMtu.getText().toString());
                } else {
                    mtu = type == 0 ? PPTP_DEFAULT_MTU : L2TP_DEFAULT_MTU;
                }
                rBuilder.setMtu(mtu);
            }

            builder = UcMWan.proto_wan_basic_detail.newBuilder()
                    .setInterface(1)
                    .setCfg(cfg)
                    .setRussiaNetTp(rBuilder)
                    .setType(type == 0 ? UcMWan.NETWORKTYPE.RUSSIA_PPTP : UcMWan.NETWORKTYPE.RUSSIA_L2TP);
        }
        return builder;
    }

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_internet_russia_pppoe;
    }
}
