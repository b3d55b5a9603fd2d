/*
 * Shows a router's DHCP server settings, checks the user's edits and sends a new configuration
 * back. onResume shows a loading dialog and asks the presenter for the current config. The
 * presenter answers through getLanMask and then getDataSuccess or getDataFailed, which fill the
 * fields and record the last* values. clickSave checks the fields, builds an Advance.DhcpServerCfg
 * and hands it to presenter.setDhcp, and setDataSuccess records the result. The reply handlers,
 * clickSave and changeDhcp share lastLanIp, lanMask, isOpen, lastStatus and isDns, so lanMask
 * holds whatever getLanMask last stored when the others read it.
 */
package com.obrelor.old.router.Anew.EasyMesh.Dhcp;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DHCPActivity extends EasyMeshBaseActivity<DHCPPresenter> implements DHCPContract.IView {

    @BindView(R.id.tv_title_name)
    TextView mTvTitle;

    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;

    @BindView(R.id.dhcp_switch)
    ToggleButton mDhcpSwitch;

    @BindView(R.id.dns_switch)
    ToggleButton mDnsSwitch;

    @BindView(R.id.tv_dhcp_tips)
    TextView mTvTips;

    @BindView(R.id.btn_save)
    Button mBtnSave;

    @BindView(R.id.dhcp_layout)
    LinearLayout mDhcpLayout;

    @BindView(R.id.et_lan_ip)
    TextView mEtLanIp;

    @BindView(R.id.tips_lan_ip)
    DividerLineTips mTipsLanIp;

    @BindView(R.id.et_start_ip)
    CleanableEditText mEtStartIp;

    @BindView(R.id.tips_start_ip)
    DividerLineTips mTipsStartIp;

    @BindView(R.id.et_end_ip)
    CleanableEditText mEtEndIp;

    @BindView(R.id.tips_end_ip)
    DividerLineTips mTipsEndIp;

    @BindView(R.id.et_dns1)
    CleanableEditText mEtDns1;

    @BindView(R.id.tips_dns1)
    DividerLineTips mTipsDns1;

    @BindView(R.id.et_dns2)
    CleanableEditText mEtDns2;

    @BindView(R.id.tips_dns2)
    DividerLineTips mTipsDns2;

    @BindView(R.id.tv_dns1)
    TextView tvDns1;

    @BindView(R.id.rl_dns)
    RelativeLayout rlDns;

    @BindView(R.id.ll_dns_items)
    LinearLayout llDnsItems;

    /**
     * Maps the view id of each editable IP field to the tips line under it, so changeFocus can
     * find the right line from the focused view alone.
     */
    private Map<Integer, DividerLineTips> mLineMap;


    private final String DEFAULT_IP = "0.0.0.0";
    private String lastStartIp = DEFAULT_IP;
    private String lastEndIp = DEFAULT_IP;
    private String lastLanIp = DEFAULT_IP;
    private String lastDns1 = DEFAULT_IP;
    private String lastDns2 = DEFAULT_IP;

    /**
     * The address range shown in the start and end tips, set in getDataSuccess or getDataFailed.
     */
    private String ipStart = "";
    private String ipEnd = "";
    /**
     * Assigned only in getLanMask; read by NetInfo and by InputUtils.isSameLan.
     */
    private String lanMask;

    /**
     * isOpen follows the DHCP switch, while lastStatus is the state the router last reported or
     * last accepted in a save.
     */
    private boolean isOpen;
    private boolean lastStatus;

    private boolean isDns;//路由器是否支持DNS设置

    /**
     * ButterKnife.bind must run before initView, because initView uses the bound views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_dhcp);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_dhcp);
        mTvMenu.setVisibility(View.GONE);

        mIvBack.setOnClickListener(v -> onBackPressed());

        mDhcpSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> changeDhcp(buttonView, isChecked));
        mDnsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> changeDns(buttonView, isChecked));

        mBtnSave.setOnClickListener(v -> clickSave(v));

        // Only the four editable fields are keys here; the LAN IP view is a read-only TextView and
        // has no entry.
        mLineMap = new HashMap<>();
        mLineMap.put(R.id.et_start_ip, mTipsStartIp);
        mLineMap.put(R.id.et_end_ip, mTipsEndIp);
        mLineMap.put(R.id.et_dns1, mTipsDns1);
        mLineMap.put(R.id.et_dns2, mTipsDns2);

        mEtStartIp.setFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus));
        mEtEndIp.setFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus));
        mEtDns1.setFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus));
        mEtDns2.setFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus));

        mEtStartIp.setFilters(mFilters);
        mEtEndIp.setFilters(mFilters);
        mEtDns1.setFilters(mFilters);
        mEtDns2.setFilters(mFilters);
    }

    /**
     * Views with no entry in mLineMap are ignored. Gaining focus shows the tip, and losing focus
     * hands the line back to its normal look.
     */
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

    @OnTextChanged(value = {R.id.et_start_ip, R.id.et_end_ip, R.id.et_dns1, R.id.et_dns2},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterChanged(Editable editable) {

    }

    /**
     * The config is fetched on every resume, not only on create, so the screen shows the router's
     * current state after returning to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        presenter.getDhcp();
    }

    /**
     * The checks run in order and stop at the first failure with a toast, so only one message
     * appears at a time. changeDhcp also calls this with a null view when DHCP is switched off.
     * The same field checks then apply, and a failed check leaves the change unsent.
     */
    private void clickSave(View v) {

        String startIp = mEtStartIp.getText().toString();
        String endIp = mEtEndIp.getText().toString();
        String dns1 = mEtDns1.getText().toString();
        String dns2 = mEtDns2.getText().toString();

        // Besides the format, checkStartIp requires a last octet from 1 to 254 and may move focus
        // to the field.
        if (!checkStartIp()) {
            CustomToast.ShowCustomToast(R.string.em_common_ip_tips);
            return;
        }

        if (!checkEndIp()) {
            CustomToast.ShowCustomToast(R.string.em_common_ip_tips);
            return;
        }


        // 需要判断Ip是否处于同一个网段
        if (!InputUtils.isSameLan(lastLanIp, startIp, lanMask)) {
            LogUtil.d(TAG, "地址池IP需要和局域网IP处于同一网段");
            CustomToast.ShowCustomToast(R.string.em_dhcp_lan_same_tips);
            return;
        }

        if (!InputUtils.isSameLan(lastLanIp, endIp, lanMask)) {
            LogUtil.d(TAG, "地址池IP需要和局域网IP处于同一网段");
            CustomToast.ShowCustomToast(R.string.em_dhcp_lan_same_tips);
            return;
        }

        String[] startIps = startIp.split("\\.");
        String[] endIps = endIp.split("\\.");

        String start = String.format("%s.%s.%s", startIps[0], startIps[1], startIps[2]);
        String end = String.format("%s.%s.%s", endIps[0], endIps[1], endIps[2]);

        if (!lastLanIp.startsWith(start) || !lastLanIp.startsWith(end)) {
            LogUtil.d(TAG, "地址池IP需要和局域网IP处于同一网段--");
            CustomToast.ShowCustomToast(R.string.em_dhcp_lan_same_tips);
            return;
        }

        // The last octets are compared strictly, so a pool of one address, such as .100 to .100,
        // is rejected.
        if (Integer.parseInt(startIps[3]) >= Integer.parseInt(endIps[3])) {
            CustomToast.ShowCustomToast(R.string.em_dhcp_ip_start_end);
            return;
        }

        // If the router supports DNS, DNS1 is required only while the DNS switch is on. Otherwise
        // DNS1 may be left empty but must be a valid IP when given.
        if (isDns) {
            if (mDnsSwitch.isChecked()) {
                if (TextUtils.isEmpty(dns1) || !checkDns1()) {
                    CustomToast.ShowCustomToast(R.string.em_dhcp_dns1_tips);
                    return;
                }
            }
        } else {
            if (!TextUtils.isEmpty(dns1)) {
                if (!checkDns1()) {
                    CustomToast.ShowCustomToast(R.string.em_dhcp_dns1_tips);
                    return;
                }
            }
        }

        // DNS2 is always optional, but it is checked whenever it is not empty, whatever the state
        // of the DNS switch.
        if (!TextUtils.isEmpty(dns2)) {
            if (!checkDns2()) {
                CustomToast.ShowCustomToast(R.string.em_dhcp_dns2_tips);
                return;
            }
        }

        // The two servers are compared as plain text, so only an exact match is rejected.
        if (!TextUtils.isEmpty(dns1) && !TextUtils.isEmpty(dns2)) {
            if (dns1.equals(dns2)) {
                CustomToast.ShowCustomToast(R.string.em_dns_dns1_same_dns2_tips);
                return;
            }
        }

        Advance.DhcpServerCfg config;

        // Only this form sets DnsEnable. With the DNS switch off, both DNS strings are sent empty.
        if (isDns) {
            //注意关闭DHCP是FALSE 时，需要将startIp和endIp也重置成原来的
            config = Advance.DhcpServerCfg.newBuilder()
                    .setEnable(isOpen ? 1 : 0)
                    .setStartIp(!isOpen ? lastStartIp : startIp)
                    .setEndIp(!isOpen ? lastEndIp : endIp)
                    .setLanIp(lastLanIp)
                    .setDnsEnable(mDnsSwitch.isChecked() ? 1 : 0)
                    .setDns1(!mDnsSwitch.isChecked() ? "" : dns1)
                    .setDns2(!mDnsSwitch.isChecked() ? "" : dns2)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        } else {

            // For routers without DNS support, turning DHCP off sends the DNS values last read
            // from the router in place of the field contents.
            config = Advance.DhcpServerCfg.newBuilder()
                    .setEnable(isOpen ? 1 : 0)
                    .setStartIp(!isOpen ? lastStartIp : startIp)
                    .setEndIp(!isOpen ? lastEndIp : endIp)
                    .setLanIp(lastLanIp)
                    .setDns1(!isOpen ? lastDns1 : dns1)
                    .setDns2(!isOpen ? lastDns2 : dns2)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        }

        // The saving popup is closed by setDataSuccess, or changed to a failure message by
        // setDataFailed.
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        presenter.setDhcp(config);
    }

    /**
     * The guard skips calls where the switch already matches isOpen. This covers the setChecked
     * calls in getDataSuccess and getDataFailed, which set isOpen first. Turning DHCP off when the
     * router last reported it on saves at once. Turning it on only reveals the fields, and the
     * user must then press save.
     */
    private void changeDhcp(CompoundButton buttonView, boolean isChecked) {
        if (isChecked != isOpen) {
            isOpen = isChecked;
            if (lastStatus && !isOpen) {
                LogUtil.d(TAG, "关闭DHCP");
                clickSave(null);
            } else {
                LogUtil.d(TAG, "开启DHCP");
            }
            refreshLayout();
        }
    }

    /**
     * Only hides or shows the DNS fields. The switch state itself is read later, in clickSave.
     */
    private void changeDns(CompoundButton buttonView, boolean isChecked) {
        llDnsItems.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initPresenter() {
        presenter = new DHCPPresenter(this);
    }

    /**
     * The reply is ignored if the activity is closing, so views that are being torn down are not
     * touched.
     */
    @Override
    public void getDataSuccess(Advance.DhcpServerCfg dhcpServerCfg) {
        if (isFinishing())
            return;

        hideLoadingDialog();

        //判断路由器是否带有DNS设置功能，只有带DNS功能的需要加两个参数DnsEnable和Dns
        if (dhcpServerCfg.hasDnsEnable()) {
            isDns = true;
            mDnsSwitch.setChecked(dhcpServerCfg.getDnsEnable() == 1 ? true : false);
            rlDns.setVisibility(View.VISIBLE);
            llDnsItems.setVisibility(mDnsSwitch.isChecked() ? View.VISIBLE : View.GONE);
            tvDns1.setText(R.string.em_dns_dns1);
        } else {
            isDns = false;
            rlDns.setVisibility(View.GONE);
            llDnsItems.setVisibility(View.VISIBLE);
            tvDns1.setText(R.string.em_dhcp_dns1);

        }

        // Both flags take the router's state, so lastStatus starts equal to isOpen and the switch
        // starts matching it.
        boolean open = dhcpServerCfg.getEnable() == 1;
        isOpen = open;
        lastStatus = open;

        lastLanIp = dhcpServerCfg.getLanIp();

        if (dhcpServerCfg.hasDns1()) {
            lastDns1 = dhcpServerCfg.getDns1();
        }
        if (dhcpServerCfg.hasDns2()) {
            lastDns2 = dhcpServerCfg.getDns2();
        }
        mEtLanIp.setText(lastLanIp);
        mEtDns1.setText(lastDns1);
        mEtDns2.setText(lastDns2);
        mDhcpSwitch.setChecked(isOpen);
        refreshLayout();

        String[] lans = lastLanIp.split("\\.");
        String lan = String.format("%s.%s.%s", lans[0], lans[1], lans[2]);


        // The tip range joins the LAN prefix with the first and last host octets that NetInfo
        // derives from the LAN IP and mask.
        NetInfo netInfo = new NetInfo(lastLanIp, lanMask);
        this.ipStart = lan + "." + netInfo.getStartLastIp();
        this.ipEnd = lan + "." + netInfo.getEndLastIp();

        mTipsStartIp.setTips(getString(R.string.em_dhcp_ip_range, ipStart, ipEnd));
        mTipsEndIp.setTips(getString(R.string.em_dhcp_ip_range, ipStart, ipEnd));

        try {
            String[] starts = dhcpServerCfg.getStartIp().split("\\.");
            String[] ends = dhcpServerCfg.getEndIp().split("\\.");
            lastStartIp = lan + "." + starts[3];
            lastEndIp = lan + "." + ends[3];
        } catch (Exception e) {
            lastStartIp = dhcpServerCfg.getStartIp();
            lastEndIp = dhcpServerCfg.getEndIp();

        }
        mEtStartIp.setText(lastStartIp);
        mEtEndIp.setText(lastEndIp);

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * On a failed read, the gateway address from WifiClient stands in as the LAN IP. The screen
     * then shows DHCP off and DNS as unsupported, and lastStatus keeps its previous value.
     */
    @Override
    public void getDataFailed(int errCode) {
        if (isFinishing())
            return;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);


        lastLanIp = WifiClient.getGayway(mContext);
        mEtLanIp.setText(lastLanIp);

        String[] lans = lastLanIp.split("\\.");
        String lan = String.format("%s.%s.%s", lans[0], lans[1], lans[2]);
        NetInfo netInfo = new NetInfo(lastLanIp, lanMask);
        this.ipStart = lan + "." + netInfo.getStartLastIp();
        this.ipEnd = lan + "." + netInfo.getEndLastIp();

        mTipsStartIp.setTips(getString(R.string.em_dhcp_ip_range, ipStart, ipEnd));
        mTipsEndIp.setTips(getString(R.string.em_dhcp_ip_range, ipStart, ipEnd));

        isOpen = false;
        mDhcpSwitch.setChecked(false);

        isDns = false;
        rlDns.setVisibility(View.GONE);
        llDnsItems.setVisibility(View.VISIBLE);
        tvDns1.setText(R.string.em_dhcp_dns1);

    }

    /**
     * Matching lastStatus to what was just saved means a later switch-off saves at once only if
     * DHCP was saved as on.
     */
    @Override
    public void setDataSuccess() {
        if (isFinishing())
            return;

        lastStatus = isOpen;
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
    }

    @Override
    public void setDataFailed(int errCode) {
        if (isFinishing())
            return;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void setPresenter(DHCPContract.IPresenter persenter) {

    }

    /**
     * An empty or null mask falls back to the gateway mask on a local link. On any other link type
     * it falls back to 255.255.255.0.
     */
    @Override
    public void getLanMask(String mask) {
        if (TextUtils.isEmpty(mask)) {
            if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                this.lanMask = WifiClient.getGateWayMask(mContext);
            } else {
                this.lanMask = "255.255.255.0";
            }
        } else {
            this.lanMask = mask;
        }
    }

    /**
     * The off-state tip and the DHCP fields are shown alternately, never both at once.
     */
    private void refreshLayout() {
        mTvTips.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        mDhcpLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);

    }

    /**
     * A field initializer runs before onCreate, so the array already exists when initView passes
     * it to the fields.
     */
    private InputFilter[] mFilters = {new InputFilter.LengthFilter(15)};


    /**
     * A badly formed address shows its tip only if the field has focus. An out-of-range last octet
     * first requests focus, so the tip usually appears. Passing the check hides the tip.
     */
    private boolean checkStartIp() {
        String content = mEtStartIp.getText().toString();

        if (!InputUtils.isIp(content)) {
            if (mEtStartIp.hasFocus())
                mTipsStartIp.showTips();
            return false;
        }
        String[] nums = content.split("\\.");

        int last = Integer.parseInt(nums[3]);

        if (last < 1 || last > 254) {
            mEtStartIp.requestFocus();
            if (mEtStartIp.hasFocus())
                mTipsStartIp.showTips();
            return false;
        }
        mTipsStartIp.hideTips();
        return true;
    }

    /**
     * Uses the same rules as checkStartIp, applied to the end field and its tip.
     */
    private boolean checkEndIp() {
        String content = mEtEndIp.getText().toString();

        if (!InputUtils.isIp(content)) {
            if (mEtEndIp.hasFocus())
                mTipsEndIp.showTips();
            return false;
        }

        String[] nums = content.split("\\.");

        int last = Integer.parseInt(nums[3]);

        if (last < 1 || last > 254) {
            mEtEndIp.requestFocus();
            if (mEtEndIp.hasFocus())
                mTipsEndIp.showTips();
            return false;
        }
        mTipsEndIp.hideTips();
        return true;
    }

    private boolean checkDhcpStartAndEnd() {

        String start = mEtStartIp.getText().toString();
        String end = mEtEndIp.getText().toString();

        String[] starts = start.split("\\.");
        String[] ends = end.split("\\.");

        int startLast = Integer.parseInt(starts[2]);
        int endLast = Integer.parseInt(ends[2]);

        if (startLast != endLast) {
            if (mEtEndIp.hasFocus())
                mTipsEndIp.showTips();
            return false;
        }

        int start3 = Integer.parseInt(starts[3]);
        int end3 = Integer.parseInt(ends[3]);


        if (start3 > end3) {
            if (mEtEndIp.hasFocus()) {
                mTipsEndIp.showTips();
            }
            return false;
        }

        mTipsEndIp.hideTips();
        return true;
    }

    /**
     * checkDns1 and checkDns2 read the field text at call time. Whether empty text is allowed is
     * decided by the caller, clickSave.
     */
    private boolean checkDns1() {
        String ip = mEtDns1.getText().toString();
        return DetectedDataValidation.VerifyIP(ip);
    }

    private boolean checkDns2() {
        String ip = mEtDns2.getText().toString();
        return DetectedDataValidation.VerifyIP(ip);
    }
}
