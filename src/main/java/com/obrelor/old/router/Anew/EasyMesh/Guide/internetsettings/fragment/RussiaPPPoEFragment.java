/*
 * Guide step for three internet connection types, chosen by the KEY_RUSSIA_TYPE argument: -1 gives
 * PPPoE, 0 gives PPTP, and any other value gives L2TP. PPTP and L2TP add a server address field.
 * For every type, a checkbox switches between automatic addressing and a static block of IP, mask,
 * gateway and DNS fields. check validates the visible inputs and copies them into fields.
 * getWanInfo builds the WAN message from those copies, so check must succeed first. setSuccess
 * passes the account and password on afterwards.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.HashMap;
import java.util.Map;

public class RussiaPPPoEFragment extends EasyMeshBaseFragment {

    public static final String KEY_RUSSIA_TYPE = "key_russia_type";
    public static final String KEY_RUSSIA_MODE = "key_russia_mode";

    /**
     * MTU sent with each connection type: 1480 for PPPoE, 1452 for PPTP and 1460 for L2TP.
     * getWanInfo picks one by type.
     */
    private final int PPPOE_DEFAULT_MTU = 1480;
    private final int PPTP_DEFAULT_MTU = 1452;
    private final int L2TP_DEFAULT_MTU = 1460;
    /**
     * Matches any text made only of digits and dots, such as 10.0.0.1. It also matches 1..2, which
     * then fails VerifyIP, so this only decides which path check takes.
     */
    private final String IP_REGEX = "^[\\d.]+$";
    /**
     * Needs at least one dot between labels of letters, digits, underscores or hyphens. For
     * example, a.b matches, but a single label with no dot falls through to the format error in
     * check.
     */
    private final String DOMAIN_REGEX = "^([\\w-]+\\.)+([\\w-])+$";


    @BindView(R.id.tv_russia_pppoe_account_label)
    TextView mTvAccount;
    @BindView(R.id.et_russia_pppoe_account)
    CleanableEditText mEtAccount;
    @BindView(R.id.tips_russia_account)
    DividerLineTips mTipsAccount;
    @BindView(R.id.tv_russia_pppoe_password_label)
    TextView mTvPassword;
    @BindView(R.id.et_russia_pppoe_password)
    DisplayPasswordEditText mEtPassword;
    @BindView(R.id.tips_russia_password)
    DividerLineTips mTipsPassword;
    @BindView(R.id.tv_russia_server)
    TextView mTvServiceLabel;
    @BindView(R.id.et_russia_server)
    CleanableEditText mEtRussiaServer;
    @BindView(R.id.tips_russia_server)
    DividerLineTips mTipsRussiaServer;
    @BindView(R.id.auto_ip_item_layout)
    LinearLayout mAutoIPItemLayout;
    @BindView(R.id.et_auto_ip)
    CleanableEditText mEtAutoIp;
    @BindView(R.id.tips_russia_ip)
    DividerLineTips mTipsIp;
    @BindView(R.id.et_auto_mask)
    CleanableEditText mEtAutoMask;
    @BindView(R.id.tips_russia_mask)
    DividerLineTips mTipsMask;
    @BindView(R.id.et_auto_gateway)
    CleanableEditText mEtAutoGateway;
    @BindView(R.id.tips_russia_gateway)
    DividerLineTips mTipsGateway;
    @BindView(R.id.et_auto_dns1)
    CleanableEditText mEtAutoDns1;
    @BindView(R.id.tips_russia_dns1)
    DividerLineTips mTipsDns1;
    @BindView(R.id.et_auto_dns2)
    CleanableEditText mEtAutoDns2;
    @BindView(R.id.tips_russia_dns2)
    DividerLineTips mTipsDns2;
    @BindView(R.id.iv_auto_ip)
    ImageView mIvAutoIP;
    @BindView(R.id.russia_server_layout)
    LinearLayout mServiceLayout;
    @BindView(R.id.auto_ip_layout)
    LinearLayout mAutoIPLayout;

    private Map<Integer, DividerLineTips> mLineMap;

    // pptp:0, l2tp:1, pppoe: -1
    private int type = -1;
    /**
     * True by default, so the static address block starts hidden and getWanInfo sends only the
     * automatic flag.
     */
    private boolean isAuto = true;
    /**
     * Read from KEY_RUSSIA_MODE, defaulting to 0. getWanInfo sends it unchanged as the mode of the
     * RouterMalaysiaCfg.
     */
    private int ispMode;

    String username;
    String password;


    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_guide_internet_russia_pppoe;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle. type is read before refreshLayout because the labels and the server
        // row depend on it.
        type = getArguments().getInt(KEY_RUSSIA_TYPE, -1);
        ispMode = getArguments().getInt(KEY_RUSSIA_MODE, 0);
        mAutoIPLayout.setOnClickListener(this::clickAutoIP);
        initView();
        refreshLayout();
    }

    private void initView() {
        // Maps each input's view id to its divider line so the single changeFocus handler can
        // serve all eight inputs.
        mLineMap = new HashMap<>();
        mLineMap.put(R.id.et_russia_server, mTipsRussiaServer);
        mLineMap.put(R.id.et_russia_pppoe_account, mTipsAccount);
        mLineMap.put(R.id.et_russia_pppoe_password, mTipsPassword);
        mLineMap.put(R.id.et_auto_ip, mTipsIp);
        mLineMap.put(R.id.et_auto_mask, mTipsMask);
        mLineMap.put(R.id.et_auto_gateway, mTipsGateway);
        mLineMap.put(R.id.et_auto_dns1, mTipsDns1);
        mLineMap.put(R.id.et_auto_dns2, mTipsDns2);
        mEtRussiaServer.setFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        mEtAccount.setFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        mEtPassword.setOnFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        mEtAutoIp.setFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        mEtAutoMask.setFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        mEtAutoGateway.setFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        mEtAutoDns1.setFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        mEtAutoDns2.setFocusChangeListener((view, hasFocus) -> {
            changeFocus(view, hasFocus);
        });
        // The filter array is a field initialised at construction, so it already exists here. Its
        // limit of 15 characters fits the longest dotted IPv4 text, 255.255.255.255.
        mEtAutoIp.setFilters(mFilters);
        mEtAutoMask.setFilters(mFilters);
        mEtAutoGateway.setFilters(mFilters);
        mEtAutoDns1.setFilters(mFilters);
        mEtAutoDns2.setFilters(mFilters);
    }

    private InputFilter[] mFilters = new InputFilter[]{
            new InputFilter.LengthFilter(15)
    };

    /**
     * Each tap flips between automatic and static addressing and redraws. Values typed into the
     * static fields stay in place while the block is hidden.
     */
    private void clickAutoIP(View view) {
        isAuto = !isAuto;
        refreshLayout();
    }

    private void changeFocus(View view, boolean hasFocus) {
        DividerLineTips tips = mLineMap.get(view.getId());
        if (tips != null) {
            if (hasFocus) {
                tips.showTips();
            } else {
                tips.lostFocus();
            }
        }
    }

    private void refreshLayout() {
        // PPPoE hides the server row and uses the PPPoE labels and hints. The other two types show
        // the row, with type 0 getting the PPTP texts and every other value the L2TP texts.
        if (type == -1) {
            mServiceLayout.setVisibility(View.GONE);
            mTipsRussiaServer.setVisibility(View.GONE);
            mTipsRussiaServer.setVisibility(View.GONE);
            mTvAccount.setText(R.string.em_internet_pppoe_account);
            mEtAccount.setHint(R.string.em_internet_pppoe_account_hint);
            mTvPassword.setText(R.string.em_internet_pppoe_password);
            mEtPassword.setHint(R.string.em_internet_pppoe_password_hint);
        } else {
            mServiceLayout.setVisibility(View.VISIBLE);
            mTvServiceLabel.setText(type == 0 ? R.string.em_internet_russia_pptp_server_addr
                    : R.string.em_internet_russia_l2tp_server_addr);
            mEtRussiaServer.setHint(type == 0 ? R.string.em_internet_russia_pptp_server_addr_tips
                    : R.string.em_internet_russia_l2tp_server_addr_tips);
            mTipsRussiaServer.setVisibility(View.VISIBLE);
            mTvAccount.setText(R.string.em_internet_russia_account);
            mEtAccount.setHint(R.string.em_internet_russia_account_tips);
            mTvPassword.setText(R.string.em_internet_russia_password);
            mEtPassword.setHint(R.string.em_internet_russia_password_tips);
        }
        // Refreshed for every type, so the static block and the checkbox icon always follow
        // isAuto.
        mAutoIPItemLayout.setVisibility(isAuto ? View.GONE : View.VISIBLE);
        mIvAutoIP.setImageResource(isAuto ? R.mipmap.em_ic_rect_checked : R.mipmap.em_ic_rect_unchecked);
    }

    /**
     * Fills in the account and password fields only. The server and static address fields are left
     * as they are.
     */
    public void setPPPOE(String account, String pwd) {
        this.username = account;
        this.password = pwd;
        mEtAccount.setText(account);
        mEtPassword.setText(pwd);
    }

    /**
     * Set by check and read by getWanInfo. ip through dns2 are assigned only when isAuto is false,
     * and getWanInfo reads them only in that case too.
     */
    String mServerAddr;
    String ip;
    String mask;
    String gateway;
    String dns1;
    String dns2;

    public boolean check() {
        // The server text is read for every type but checked only when type is not -1. For PPPoE,
        // mServerAddr is stored but never sent.
        username = mEtAccount.getText().toString();
        password = mEtPassword.getText().toString();
        mServerAddr = mEtRussiaServer.getText().toString();
        if (type != -1) {
            // 服务器不为空
            if (TextUtils.isEmpty(mServerAddr)) {
                CustomToast.ShowCustomToast(type == 0 ? R.string.em_internet_russia_pptp_server_addr_tips
                        : R.string.em_internet_russia_l2tp_server_addr_tips);
                return false;
            }
            // A server given as digits and dots must be a valid IP. It is also rejected when
            // InputUtils.isSameLan puts it on the same network as the main node's gateway, using
            // that gateway's mask.
            if (mServerAddr.matches(IP_REGEX)) {
                // ip
                if (!DetectedDataValidation.VerifyIP(mServerAddr)) {
                    CustomToast.ShowCustomToast(R.string.em_internet_russia_domain_tips);
                    return false;
                }
                //检错域名ip不能和路由器LAN口同网段
                String mainSvrIP = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
                String mainSvrMask = WifiClient.getGateWayMask(NetWorkUtils.getInstence().getMain());
                if (InputUtils.isSameLan(mainSvrIP, mServerAddr, mainSvrMask)) {
                    CustomToast.ShowCustomToast(getString(R.string.em_internet_russia_domain_same_tips, mainSvrIP));
                    return false;
                }
            } else if (mServerAddr.matches(DOMAIN_REGEX)) {
                // 域名
                if (!DetectedDataValidation.VerifyIP(mEtAutoDns1.getText().toString()) && !isAuto) {
                    // Reached only when static addressing is on and DNS1 is not a valid IP. With
                    // automatic addressing, a domain server passes whatever the DNS1 field holds.
                    CustomToast.ShowCustomToast(R.string.error_internet_invalid_dns1_tip);
                    return false;
                }
            } else {
                // 格式错误
                CustomToast.ShowCustomToast(R.string.em_internet_russia_domain_tips);
                return false;
            }
        }
        // The account and password are checked only after the server passes. Their messages use
        // the PPTP/L2TP texts unless type is -1.
        if (TextUtils.isEmpty(username) || !DetectedDataValidation.VerifyPPPOE(username)) {
            CustomToast.ShowCustomToast(type != -1 ? R.string.em_internet_russia_account_tips : R.string.em_internet_pppoe_account_hint);
            return false;
        }
        if (TextUtils.isEmpty(password) || !DetectedDataValidation.VerifyPPPOE(password)) {
            CustomToast.ShowCustomToast(type != -1 ? R.string.em_internet_russia_password_tips : R.string.em_internet_pppoe_password_hint);
            return false;
        }
        // With automatic addressing, the static fields are neither read nor checked, and the
        // values from an earlier check stay in the fields.
        if (!isAuto) {
            ip = mEtAutoIp.getText().toString();
            mask = mEtAutoMask.getText().toString();
            gateway = mEtAutoGateway.getText().toString();
            dns1 = mEtAutoDns1.getText().toString();
            dns2 = mEtAutoDns2.getText().toString();
            int[] labelStrs = {
                    R.string.internet_ip_address_android,
                    R.string.internet_mask,
                    R.string.internet_gateway
            };
            String[] values = {
                    ip, mask, gateway
            };
            // Only IP, mask and gateway must be non-empty. dns1 and dns2 skip this test and are
            // judged only by msVerifyWanIP.
            if (!DetectedDataValidation.VerifyEmptyField(mContext, labelStrs, values))
                return false;
            else {
                if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1, dns2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Assumes check has just returned true, since every value sent comes from the fields it
     * filled.
     */
    public UcMWan.proto_wan_basic_detail.Builder getWanInfo() {
        UcMWan.RouterIpnetCfg.Builder ipNet = UcMWan.RouterIpnetCfg.newBuilder();
        // The automatic flag is always set. The address fields are added only for static
        // addressing, so an automatic config carries no stale values.
        ipNet.setAutomic(isAuto);
        if (!isAuto) {
            ipNet.setAutomic(isAuto)
                    .setIpaddr(ip)
                    .setMask(mask)
                    .setGateway(gateway)
                    .setDns1(dns1)
                    .setDns2(dns2);
        }
        // Sent with every connection type, carrying only the mode read from the arguments.
        UcMWan.RouterMalaysiaCfg ispCfg = UcMWan.RouterMalaysiaCfg.newBuilder()
                .setMode(ispMode)
                .build();

        // PPPoE is sent as type RUSSIA_ADSL with the PPPoE MTU and no server address.
        if (type == -1) {
            // pppoe,russia_adsl
            UcMWan.RouterRussiaAdslCfg adsl = UcMWan.RouterRussiaAdslCfg.newBuilder()
                    .setUname(username)
                    .setAutoIp(isAuto)
                    .setMtu(PPPOE_DEFAULT_MTU)
                    .setNetcfg(ipNet.build())
                    .setPasswd(password)
                    .build();
            return UcMWan.proto_wan_basic_detail.newBuilder()
                    .setInterface(1)
                    .setCfg(ispCfg)
                    .setRussiaAdsl(adsl)
                    .setType(UcMWan.NETWORKTYPE.RUSSIA_ADSL);
        } else {
            // pptp,l2tp
            UcMWan.RouterRussiaNetTpInfo pptp = UcMWan.RouterRussiaNetTpInfo.newBuilder()
                    .setAnyTpName(username)
                    .setAutoIp(isAuto)
                    .setSvrIpAddr(mServerAddr)
                    .setNetcfg(ipNet.build())
                    .setMtu(type == 0 ? PPTP_DEFAULT_MTU : L2TP_DEFAULT_MTU)
                    .setAnyTpPwd(password)
                    .build();
            // PPTP and L2TP share one message shape and differ only in MTU and type. Type 0 gives
            // PPTP with 1452, and every other value gives L2TP with 1460.
            return UcMWan.proto_wan_basic_detail.newBuilder()
                    .setInterface(1)
                    .setCfg(ispCfg)
                    .setRussiaNetTp(pptp)
                    .setType(type == 0 ? UcMWan.NETWORKTYPE.RUSSIA_PPTP : UcMWan.NETWORKTYPE.RUSSIA_L2TP);
        }
    }

    public void setSuccess() {
        // Called for all three types, so PPTP and L2TP credentials also go through SetWizardPppoe.
        NetWorkUtils.getInstence().SetWizardPppoe(username, password);
    }
}
