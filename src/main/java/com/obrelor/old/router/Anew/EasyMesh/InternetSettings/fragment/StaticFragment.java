/*
 * Collects static WAN settings (IP, mask, gateway, two DNS servers and an optional MTU) in a form,
 * validates them, and turns them into either a wizard call or a WAN protobuf builder.
 * onActivityCreated fills the fields from the fragment arguments and uses the passed MTU to decide
 * whether the collapsible advanced section exists; clickAdvance toggles it and refreshLayout
 * redraws it. check() must run before setSuccess() or getWanInfo(), because only check() copies
 * the field texts into the ip, mask, gateWay, dns1 and dns2 fields that those two read.
 * handleError turns numeric response codes into toasts.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment;

import com.obrelor.router.network.net.NetWorkUtils;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class StaticFragment extends EasyMeshBaseFragment {
    @BindView(R.id.et_static_ip)
    CleanableEditText mEtIp;
    @BindView(R.id.tips_static_ip)
    DividerLineTips mTipsIp;
    @BindView(R.id.et_static_gateway)
    CleanableEditText mEtGateway;
    @BindView(R.id.tips_static_gateway)
    DividerLineTips mTipsGateway;
    @BindView(R.id.et_static_mask)
    CleanableEditText mEtMask;
    @BindView(R.id.tips_static_mask)
    DividerLineTips mTipsMask;
    @BindView(R.id.et_static_dns1)
    CleanableEditText mEtDns1;
    @BindView(R.id.tips_static_dns1)
    DividerLineTips mTipsDns1;
    @BindView(R.id.et_static_dns2)
    CleanableEditText mEtDns2;
    @BindView(R.id.tips_static_dns2)
    DividerLineTips mTipsDns2;
    @BindView(R.id.advance_layout)
    LinearLayout mAdvanceLayout;
    @BindView(R.id.iv_advance)
    ImageView mIvAdvance;
    @BindView(R.id.advance_line)
    View mAdvanceLine;
    @BindView(R.id.advance_item_layout)
    LinearLayout mAdvanceItemLayout;
    @BindView(R.id.et_mtu)
    CleanableEditText mEtMtu;
    @BindView(R.id.tips_mtu)
    DividerLineTips mTipsMtu;

    /**
     * Shared by all five address fields and caps each at 15 characters, the length of the longest
     * dotted IPv4 address such as 255.255.255.255.
     */
    private InputFilter[] mInputFilters = new InputFilter[]{new InputFilter.LengthFilter(15)};

    // 高级
    private boolean showAdvance;
    /**
     * Set once in onActivityCreated from the passed MTU. showAdvance starts false, so the section
     * opens collapsed, and only clickAdvance flips it.
     */
    private boolean hasAdvance;

    /**
     * Snapshots of the field texts taken by check(); they stay null until check() has run, and
     * later edits are not seen until check() runs again.
     */
    private String ip;
    private String mask;
    private String gateWay;
    private String dns1;
    private String dns2;

    /**
     * Argument keys under which the caller passes the current static settings; onActivityCreated
     * reads them with getString.
     */
    public static final String KEY_STATIC_IP = "key_static_ip";
    public static final String KEY_STATIC_MASK = "key_static_mask";
    public static final String KEY_STATIC_GATEWAY = "key_static_gateway";
    public static final String KEY_STATIC_DNS1 = "key_static_dns1";
    public static final String KEY_STATIC_DNS2 = "key_static_dns2";

    //mtu
    private int mtu;
    /**
     * Maps each edit text's view id to the tips line under it, so one focus listener can serve all
     * six inputs.
     */
    private Map<Integer, DividerLineTips> mLineMap;

    /**
     * Inclusive MTU bounds, used both for the range test in check() and as the two arguments of
     * the error message.
     */
    private static final int MAX_MTU = 1500;
    private static final int MIN_MTU = 1280;

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_internet_static;
    }

    /**
     * Requires non-null fragment arguments. The MTU text is filled even when it is -1, because the
     * hidden section still holds the field.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdvanceLayout.setOnClickListener(this::clickAdvance);
        // Runs while hasAdvance is still false, so the advanced bar stays hidden until the MTU has
        // been read; the second call below shows it if needed.
        refreshLayout();
        Bundle bundle = getArguments();
        mtu = bundle.getInt("key_wan_mtu");
        // -1 means the device has no advanced (MTU) settings
        hasAdvance = mtu != -1;
        mEtMtu.setText("" + mtu);

        mEtIp.setText(bundle.getString(KEY_STATIC_IP));
        mEtMask.setText(bundle.getString(KEY_STATIC_MASK));
        mEtGateway.setText(bundle.getString(KEY_STATIC_GATEWAY));
        mEtDns1.setText(bundle.getString(KEY_STATIC_DNS1));
        mEtDns2.setText(bundle.getString(KEY_STATIC_DNS2));

        initView();
        refreshLayout();
    }

    /**
     * Must run after the views are bound, because it installs filters and listeners on them;
     * mLineMap is null before this and changeFocus would fail.
     */
    private void initView() {
        mEtIp.setFilters(mInputFilters);
        mEtGateway.setFilters(mInputFilters);
        mEtMask.setFilters(mInputFilters);
        mEtDns1.setFilters(mInputFilters);
        mEtDns2.setFilters(mInputFilters);

        mLineMap = new HashMap<>();
        mLineMap.put(R.id.et_mtu, mTipsMtu);
        mLineMap.put(R.id.et_static_ip, mTipsIp);
        mLineMap.put(R.id.et_static_mask, mTipsMask);
        mLineMap.put(R.id.et_static_gateway, mTipsGateway);
        mLineMap.put(R.id.et_static_dns1, mTipsDns1);
        mLineMap.put(R.id.et_static_dns2, mTipsDns2);

        mEtMtu.setFocusChangeListener(this::changeFocus);
        mEtIp.setFocusChangeListener(this::changeFocus);
        mEtMask.setFocusChangeListener(this::changeFocus);
        mEtGateway.setFocusChangeListener(this::changeFocus);
        mEtDns1.setFocusChangeListener(this::changeFocus);
        mEtDns2.setFocusChangeListener(this::changeFocus);
    }

    /**
     * Finds the tips line for the view that changed focus. Focus gained shows its tips and focus
     * lost calls lostFocus; views with no entry in the map are ignored.
     */
    private void changeFocus(View v, boolean focus) {
        DividerLineTips line = mLineMap.get(v.getId());
        if (line == null) return;

        if (focus) {
            line.showTips();
        } else {
            line.lostFocus();
        }
    }

    /**
     * Only flips the expanded flag and redraws; no field contents change.
     */
    private void clickAdvance(View view) {
        showAdvance = !showAdvance;
        refreshLayout();
    }

    /**
     * The bar and its divider follow hasAdvance, while the item list and the arrow follow
     * showAdvance. The arrow turns 180 degrees when the section is expanded and returns to 0 when
     * it is collapsed.
     */
    private void refreshLayout() {
        // 根据有没有高级设置来确定有没有高级bar
        mAdvanceLayout.setVisibility(hasAdvance ? View.VISIBLE : View.GONE);
        mAdvanceLine.setVisibility(hasAdvance ? View.VISIBLE : View.GONE);

        // 高级项
        mAdvanceItemLayout.setVisibility(showAdvance ? View.VISIBLE : View.GONE);

        // 箭头
        mIvAdvance.setRotation(showAdvance ? 180: 0);
    }

    /**
     * Returns false as soon as a step fails and leaves the message to the validator or the toast.
     * For example, with the section open, an MTU of "1600" is above 1500 and shows the range
     * toast, while "abc" or an empty field makes parseInt throw, which is caught and shows the
     * same toast.
     */
    public boolean check() {
        ip = mEtIp.getText().toString();
        mask = mEtMask.getText().toString();
        gateWay = mEtGateway.getText().toString();
        dns1 = mEtDns1.getText().toString();
        dns2 = mEtDns2.getText().toString();

        // Parallel arrays: hintId[i] names the field whose text is emptyInput[i]. dns2 is left
        // out, so it may be blank here but is still passed to verifyWanIP.
        int[] hintId = new int[]{R.string.em_internet_ip, R.string.em_internet_mask,
                R.string.em_internet_gateway, R.string.em_internet_dns1};
        String[] emptyInput =  new String[]{ip, mask, gateWay, dns1};

        if (!DetectedDataValidation.VerifyEmptyField(mContext, hintId, emptyInput)) {
            return false;
        }

        if (!DetectedDataValidation.verifyWanIP(mContext, ip, mask, gateWay, dns1, dns2)) {
            return false;
        }
        // mtu
        if (hasAdvance && showAdvance) {
            try {
                int mtu = Integer.parseInt(mEtMtu.getText().toString());
                if(!(mtu >= MIN_MTU && mtu <= MAX_MTU)){
                    CustomToast.ShowCustomToast(getString(R.string.em_internet_mtu_tips, MIN_MTU, MAX_MTU));
                    return false;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
                CustomToast.ShowCustomToast(getString(R.string.em_internet_mtu_tips, MIN_MTU, MAX_MTU));
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the five values captured by the last check(); no MTU is passed on this path.
     */
    public void setSuccess() {
        NetWorkUtils.getInstence().SetWizardStatic(ip, mask, gateWay, dns1, dns2);
    }

    /**
     * Builds a STATIC detail for interface 1 from the values captured by the last check() and
     * returns the builder unbuilt.
     */
    public UcMWan.proto_wan_basic_detail.Builder getWanInfo() {
        UcMWan.proto_net_addr_info proto_net_addr_info = UcMWan.proto_net_addr_info.newBuilder()
                .setIpAddr(this.ip)
                .setNetmask(this.mask)
                .setGateway(this.gateWay)
                .setPrimaryDns(this.dns1)
                .setBackupDns(this.dns2)
                .build();
        UcMWan.proto_wan_basic_detail.Builder result = UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setType(UcMWan.NETWORKTYPE.STATIC)
                .setNetaddrInfo(proto_net_addr_info);
        // MTU is sent only if the device has advanced settings. When the section is collapsed, the
        // typed text is ignored and the loaded MTU is sent. The parse relies on check() having already
        // accepted the text.
        if(hasAdvance){
            int mtu = showAdvance ? Integer.parseInt(mEtMtu.getText().toString()) : this.mtu;
            result.setMtu(mtu);
        }
        return result;
    }

    /**
     * Codes 11 to 13 and 21 to 23 each show their own message; any other code shows nothing.
     */
    public void handleError(int respCode) {
        switch (respCode){
            case 11:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanlan_same_segment_tip));
                break;
            case 12:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanguest_same_segment_tip));
                break;
            case 13:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanvpn_same_segment_tip));
                break;
            case 21:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_lan_same_segment_tip_android));
                break;
            case 22:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_guest_same_segment_tip));
                break;
            case 23:
                CustomToast.ShowCustomToast(getResources().getString(R.string.common_internet_ser_vpn_invalid));
                break;
        }
    }
}
