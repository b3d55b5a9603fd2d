/*
 * Edits the router's backup (failover) WAN: a toggle turns it on, a pop-up picks ADSL (PPPoE),
 * dynamic or static, and only the input panel for that choice is shown while the toggle is on. The
 * host fills the screen through setWanInfo, setStatus and setFailoverMessage. Any change to the
 * toggle, the type or the fields is reported through IFailoverModifyCallback. Before saving, the
 * host calls checkSave, which validates the inputs and builds the WAN detail. It then reads that
 * detail from saveWan and the failover message from getFailover_message.
 */
package com.obrelor.old.router.Anew.MobileInternet;
import com.obrelor.router.network.net.NetWorkUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.SelectConvertUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares dataStatus, type and wanType across its handlers, and re-syncs the visible panels with
 * refreshLayout after each change.
 */
public class FailoverWanFragment extends BaseFragment {
    @BindView(R.id.failover_wan_switch)
    ToggleButton mFailoverSwitch;
    @BindView(R.id.ll_failover)
    LinearLayout mLlFailover;
    @BindView(R.id.failover_option_layout)
    LinearLayout mOptionLayout;
    @BindView(R.id.tv_failover_type)
    TextView mTvType;
    @BindView(R.id.failover_static_option_layout)
    LinearLayout mStaticLayout;
    @BindView(R.id.failover_pppoe_option_layout)
    LinearLayout mPPPoELayout;
    @BindView(R.id.et_static_ip)
    CleanableEditText mEtIP;
    @BindView(R.id.et_static_mask)
    CleanableEditText mEtMask;
    @BindView(R.id.et_static_gateway)
    CleanableEditText mEtGateway;
    @BindView(R.id.et_static_dns1)
    CleanableEditText mEtDns1;
    @BindView(R.id.et_static_dns2)
    CleanableEditText mEtDns2;
    @BindView(R.id.et_pppoe_username)
    CleanableEditText mEtUsername;
    @BindView(R.id.et_pppoe_password)
    DisplayPasswordEditText mEtPassword;

    /**
     * Passed back into showSelectPop on each click and replaced by its result, so the selection
     * listener can dismiss the current dialog.
     */
    private DialogPlus mWanTypeDialog;
    /**
     * Option labels, indexed as refreshLayout assigns them: 0 for ADSL, 1 for dynamic and 2 for
     * static.
     */
    private List<String> wanTypeList;

    private final static String MAP_KEY_STATIC_IP = "static_ip";
    private final static String MAP_KEY_STATIC_MASK = "static_mask";
    private final static String MAP_KEY_STATIC_GATEWAY = "static_gateway";
    private final static String MAP_KEY_STATIC_DNS1 = "static_dns1";
    private final static String MAP_KEY_STATIC_DNS2 = "static_dns2";
    private final static String MAP_KEY_PPPOE_NAME = "pppoe_name";
    private final static String MAP_KEY_PPPOE_PWD = "pppoe_pwd";
    // Values loaded by setWanInfo, compared against the inputs to detect edits
    private Map<String, String> paramsMap;

    /**
     * Last known switch state; a check event that differs from it is a user change rather than an
     * echo of setStatus.
     */
    private boolean dataStatus;
    /**
     * Recomputed by updateCanSave on every text change and every setType call.
     */
    private boolean canSave;
    /**
     * Position of the current type in wanTypeList; the pop-up uses it as the preselected entry.
     */
    private int wanType;
    private UcMWan.NETWORKTYPE type;

    private IFailoverModifyCallback mModifyCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dynamic is the starting type until setType or the pop-up changes it, so canSave starts
        // permissive.
        type = UcMWan.NETWORKTYPE.DYNAMIC;
        wanTypeList = Arrays.asList(getResources().getStringArray(R.array.failover_option));
        paramsMap = new HashMap<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mOptionLayout.setOnClickListener(view -> clickFailoverOption(view));
        // Runs once the views exist, so the option row and panels match the initial switch state
        // and type.
        refreshLayout();
    }

    @OnCheckedChanged(R.id.failover_wan_switch)
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.failover_wan_switch) {
            if (getActivity().isFinishing()) {
                return;
            }
            // With no callback set, changes are tracked silently, but the layout still refreshes.
            if (dataStatus != isChecked && mModifyCallback != null) {
                mModifyCallback.onModify();
            }
            if (!dataStatus && isChecked) { //开关状态必须是关闭状态，切换为开，才会提示
                CustomToast.ShowCustomToast(R.string.mobile_internet_failover_switch_tip);
            }
            // Stored before refreshLayout, because it reads dataStatus to show or hide the option
            // row and panels.
            dataStatus = isChecked;
            refreshLayout();
        }
    }

    @OnTextChanged(value = {R.id.et_pppoe_username, R.id.et_pppoe_password, R.id.et_static_ip, R.id.et_static_mask, R.id.et_static_gateway, R.id.et_static_dns1, R.id.et_static_dns2}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        updateCanSave();
        if (type == UcMWan.NETWORKTYPE.ADSL) {
            // A key missing from paramsMap returns null and never equals the text. Before
            // setWanInfo has run, any edit in the active panel therefore reports a modification.
            if (!mEtUsername.getText().toString().equals(paramsMap.get(MAP_KEY_PPPOE_NAME)) ||
                    !mEtPassword.getText().toString().equals(paramsMap.get(MAP_KEY_PPPOE_PWD))) {
                if (mModifyCallback != null) {
                    mModifyCallback.onModify();
                }
            }
        } else if (type == UcMWan.NETWORKTYPE.STATIC) {
            // DNS2 counts toward modification even though updateCanSave does not require it.
            if (!mEtIP.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_IP)) || !mEtMask.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_MASK)) ||
                    !mEtGateway.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_GATEWAY)) || !mEtDns1.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_DNS1)) ||
                    !mEtDns2.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_DNS2))) {
                if (mModifyCallback != null) {
                    mModifyCallback.onModify();
                }
            }
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_wan_failover;
    }


    private void clickFailoverOption(View view) {
        // Closes the soft keyboard before the pop-up opens so it does not cover the list.
        Utils.hideSofe(mContext);
        mWanTypeDialog = DialogUtils.showSelectPop(mWanTypeDialog, mContext, R.string.mobile_data_failover_type_label, wanTypeList, wanType, mWanTypeListener);
    }

    private DialogUtils.IPopSelectListener mWanTypeListener = new DialogUtils.IPopSelectListener() {
        @Override
        public void onSelect(int pos) {
            // Choosing the entry that is already selected does not count as a modification.
            if (pos != wanType && mModifyCallback != null) {
                mModifyCallback.onModify();
            }
            wanType = pos;
            // Maps the list position back to a network type. setType then recomputes canSave for
            // the new type and rebuilds the layout.
            type = SelectConvertUtils.getInstance().convertNetType(pos);
            setType(type);
            mWanTypeDialog.dismiss();
            refreshLayout();
        }
    };

    private void refreshLayout() {
        mOptionLayout.setVisibility(dataStatus ? View.VISIBLE : View.GONE);
        // For models matched by is4G03V4 the whole failover block is hidden. Nothing in this class
        // shows it again.
        if (Utils.is4G03V4(NetWorkUtils.getInstence().getBaseInfo().model)) {
            mLlFailover.setVisibility(View.GONE);
        }
        switch (type) {
            case STATIC:
                // wanType is rewritten from type here, so it follows types set by setWanInfo, not
                // only picks made in the pop-up.
                wanType = 2;
                mTvType.setText(wanTypeList.get(wanType));
                mStaticLayout.setVisibility(dataStatus ? View.VISIBLE : View.GONE);
                mPPPoELayout.setVisibility(View.GONE);
                break;
            case ADSL:
                wanType = 0;
                mTvType.setText(wanTypeList.get(wanType));
                mStaticLayout.setVisibility(View.GONE);
                mPPPoELayout.setVisibility(dataStatus ? View.VISIBLE : View.GONE);
                break;
            // Every type other than STATIC and ADSL is shown as the dynamic entry and has no input
            // panel.
            default:
                wanType = 1;
                mTvType.setText(wanTypeList.get(wanType));
                mStaticLayout.setVisibility(View.GONE);
                mPPPoELayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * dataStatus is set before setChecked. The check event this may raise then sees no difference,
     * so it neither reports a modification nor shows the tip.
     */
    public void setStatus(boolean status) {
        dataStatus = status;
        mFailoverSwitch.setChecked(status);
    }

    public void setType(UcMWan.NETWORKTYPE type) {
        this.type = type;
        updateCanSave();
        refreshLayout();
    }

    private void updateCanSave() {
        if (type == UcMWan.NETWORKTYPE.ADSL) {
            // Both the PPPoE user name and password must be non-empty.
            canSave = !TextUtils.isEmpty(mEtUsername.getText().toString()) && !TextUtils.isEmpty(mEtPassword.getText().toString());
        } else if (type == UcMWan.NETWORKTYPE.STATIC) {
            // DNS2 is optional. With IP, mask, gateway and DNS1 filled and DNS2 empty, canSave is
            // true.
            canSave = !TextUtils.isEmpty(mEtIP.getText().toString()) && !TextUtils.isEmpty(mEtMask.getText().toString())
                    && !TextUtils.isEmpty(mEtGateway.getText().toString()) && !TextUtils.isEmpty(mEtDns1.getText().toString());
        } else {
            // Dynamic and any other type need no input.
            canSave = true;
        }
    }

    public boolean isCanSave() {
        return canSave;
    }

    public boolean failoverStatus() {
        return dataStatus;
    }

    private UcMSystem.proto_failover_message failoverMessage = UcMSystem.proto_failover_message.getDefaultInstance();

    /** The failover setting as the router has it (its main WAN is kept when it is saved again). */
    public void setFailoverMessage(UcMSystem.proto_failover_message message) {
        // A null message keeps the previous one, which starts as the protobuf default instance.
        if (message != null) failoverMessage = message;
    }

    /** The failover setting to save: the router's one with the switch as it is now. */
    public UcMSystem.proto_failover_message getFailover_message() {
        // Copies every field of the stored message and overrides only the failover flag: 1 when
        // the switch is on, 0 when it is off.
        return failoverMessage.toBuilder().setFailover(dataStatus ? 1 : 0).build();
    }

    /**
     * WAN detail built by the last successful checkSave with the switch on. It stays null until
     * then and is not cleared when the switch is off.
     */
    UcMWan.proto_wan_basic_detail.Builder detail = null;
    Protocal0601Parser protocal0601Parser;

    public boolean checkSave() {
        // With failover off, no validation is done and detail keeps its earlier value.
        if (!dataStatus) {
            return true;
        }
        if (type == UcMWan.NETWORKTYPE.ADSL) {
            return checkPPPoE();
        } else if (type == UcMWan.NETWORKTYPE.STATIC) {
            return checkStatic();
        }
        // The dynamic case needs no input and does not read protocal0601Parser, so it works before
        // setWanInfo.
        detail = UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setType(UcMWan.NETWORKTYPE.DYNAMIC);
        return true;
    }

    private boolean checkPPPoE() {
        String uname = mEtUsername.getText().toString();
        String pwd = mEtPassword.getText().toString();
        int[] descArrId = new int[]{R.string.failover_pppoe_uname_label, R.string.failover_pppoe_pwd_label};
        String[] ssidArr = new String[]{uname, pwd};

        // Labels and values are paired by array index. A false result stops the save before any
        // format check.
        boolean checkEmpty = DetectedDataValidation.VerifyEmptyField(NetWorkUtils.getInstence().getMain(), descArrId, ssidArr);
        if (!checkEmpty) {
            return false;
        }
        if (!DetectedDataValidation.verifyPppoe(NetWorkUtils.getInstence().getMain(), uname, pwd)) {
            return false;
        }

        UcMWan.proto_adsl_info info = UcMWan.proto_adsl_info.newBuilder()
                .setName(uname)
                .setPwd(pwd)
                .build();

        // The interface is copied from the router's first WAN entry, so setWanInfo must have run
        // before the ADSL or static check.
        detail = UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(protocal0601Parser.mWanBasicInfos[0].wan_Interface)
                .setAdslInfo(info)
                .setType(UcMWan.NETWORKTYPE.ADSL);
        return true;
    }

    private boolean checkStatic() {
        String wanIP = mEtIP.getText().toString();
        String wanMask = mEtMask.getText().toString();
        String gatway = mEtGateway.getText().toString();
        String dns1 = mEtDns1.getText().toString();
        String dns2 = mEtDns2.getText().toString();

        int[] descStrArrId = new int[]{R.string.failover_static_ip_address, R.string.failover_static_subnet_mask, R.string.failover_static_default_gateway,
                R.string.failover_static_primary_dns};
        String[] descStrArr = new String[]{wanIP, wanMask, gatway, dns1};
        boolean checkEmpty = DetectedDataValidation.VerifyEmptyField(NetWorkUtils.getInstence().getMain(), descStrArrId, descStrArr);
        if (!checkEmpty) {
            return false;
        }
        // DNS2 is passed for format checking even though the empty check above skipped it.
        if (!DetectedDataValidation.verifyWanIP(NetWorkUtils.getInstence().getMain(), wanIP, wanMask, gatway, dns1, dns2)) {
            return false;
        }

        UcMWan.proto_net_addr_info info = UcMWan.proto_net_addr_info.newBuilder().setIpAddr(wanIP)
                .setNetmask(wanMask).setGateway(gatway).setPrimaryDns(dns1).setBackupDns(dns2).build();
        detail = UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(protocal0601Parser.mWanBasicInfos[0].wan_Interface)
                .setType(UcMWan.NETWORKTYPE.STATIC)
                .setNetaddrInfo(info);
        return true;
    }


    /**
     * Returns null if checkSave has never succeeded with the switch on.
     */
    public UcMWan.proto_wan_basic_detail.Builder saveWan() {
        return detail;
    }

    public void setWanInfo(Protocal0601Parser info) {
        protocal0601Parser = info;
        // Only the first WAN entry is read. Types other than ADSL and STATIC leave the fields and
        // paramsMap unchanged.
        Protocal0601Parser.WanBasicInfo mWanInfo = protocal0601Parser.mWanBasicInfos[0];
        switch (mWanInfo.type) {
            case ADSL:
                mEtUsername.setText(mWanInfo.adsl_info_name);
                mEtPassword.setText(mWanInfo.adsl_info_pwd);
                mEtIP.setText("");
                mEtMask.setText("");
                mEtGateway.setText("");
                mEtDns1.setText("");
                mEtDns2.setText("");

                // The loaded values become the baseline that onTextChanged compares against. The
                // unused type's keys are stored as empty strings.
                paramsMap.put(MAP_KEY_PPPOE_NAME, mWanInfo.adsl_info_name);
                paramsMap.put(MAP_KEY_PPPOE_PWD, mWanInfo.adsl_info_pwd);
                paramsMap.put(MAP_KEY_STATIC_IP, "");
                paramsMap.put(MAP_KEY_STATIC_MASK, "");
                paramsMap.put(MAP_KEY_STATIC_GATEWAY, "");
                paramsMap.put(MAP_KEY_STATIC_DNS1, "");
                paramsMap.put(MAP_KEY_STATIC_DNS2, "");
                break;
            case STATIC:
                mEtUsername.setText("");
                mEtPassword.setText("");
                mEtIP.setText(mWanInfo.mNetAddrInfo.net_addr_info_ip);
                mEtMask.setText(mWanInfo.mNetAddrInfo.net_addr_info_mask);
                mEtGateway.setText(mWanInfo.mNetAddrInfo.net_addr_info_getway);
                mEtDns1.setText(mWanInfo.mNetAddrInfo.net_addr_info_primary_dns);
                mEtDns2.setText(mWanInfo.mNetAddrInfo.net_addr_info_backup_dns);

                paramsMap.put(MAP_KEY_PPPOE_NAME, "");
                paramsMap.put(MAP_KEY_PPPOE_PWD, "");
                paramsMap.put(MAP_KEY_STATIC_IP, mWanInfo.mNetAddrInfo.net_addr_info_ip);
                paramsMap.put(MAP_KEY_STATIC_MASK, mWanInfo.mNetAddrInfo.net_addr_info_mask);
                paramsMap.put(MAP_KEY_STATIC_GATEWAY, mWanInfo.mNetAddrInfo.net_addr_info_getway);
                paramsMap.put(MAP_KEY_STATIC_DNS1, mWanInfo.mNetAddrInfo.net_addr_info_primary_dns);
                paramsMap.put(MAP_KEY_STATIC_DNS2, mWanInfo.mNetAddrInfo.net_addr_info_backup_dns);
                break;
        }
        // Called after the fields are filled so that canSave and the panels reflect the loaded
        // values and type.
        setType(mWanInfo.type);
    }

    public void setModifyCallback(IFailoverModifyCallback callback) {
        mModifyCallback = callback;
    }

    /**
     * Implemented by the host to learn that the user changed something it may need to save.
     */
    public interface IFailoverModifyCallback {
        void onModify();
    }
}
