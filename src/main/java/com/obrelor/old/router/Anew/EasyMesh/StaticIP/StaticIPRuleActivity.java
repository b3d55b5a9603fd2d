/*
 * Edits one static IP binding (name, MAC, IP) on the router, either adding a new one or changing
 * or deleting an existing one. onCreate reads the launch intent into devName, devMac, devIp and
 * the mode flags. initView wires the listeners and calls refreshLayout to push those values into
 * the form, and getIp fetches the LAN address into gateway for the later subnet check. Save and
 * delete both build an Advance.StaticIpCfg and send it through em_SetStaticIP; a delete sends an
 * empty IP. Choosing the device-picker entry starts SelectDeviceActivity, and its result goes back
 * through initValue and refreshLayout to refill the form.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP;

import com.obrelor.router.network.net.NetWorkUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList.StaticIPListActivity;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice.SelectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.socket.SocketManagerLocal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaticIPRuleActivity extends EasyMeshBaseActivity {
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.connect_dev_layout)
    LinearLayout mDevTypeLayout;
    @BindView(R.id.tv_connect_dev)
    TextView mTvDevType;
    @BindView(R.id.dev_type_line)
    View mTypeLine;
    @BindView(R.id.dev_name_layout)
    LinearLayout mDevNameLayout;
    @BindView(R.id.et_dev_name)
    CleanableEditText mEtName;
    @BindView(R.id.tips_host_name)
    DividerLineTips mTipName;
    @BindView(R.id.et_dev_mac)
    CleanableEditText mEtMac;
    @BindView(R.id.tips_mac)
    DividerLineTips mTipMac;
    @BindView(R.id.et_dev_ip)
    CleanableEditText mEtIp;
    @BindView(R.id.tips_ip)
    DividerLineTips mTipIp;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    /**
     * True when the screen creates a rule. When it is true the delete menu is hidden and a manual
     * rule's MAC can be edited. When it is false, refreshLayout forces the name row visible and
     * editable.
     */
    private boolean isAdd;
    private boolean isManual;

    public static final String KEY_IS_ADD_RULE = "key_is_add_rule";
    public static final String KEY_STATIC_RULE = "key_static_rule";
    public static final String KEY_HOST_DEV = "key_host_dev";
    public static final int REQ_CODE = 9024;
    public static final int RES_CODE = 9025;

    /**
     * Index into typeList: 0 opens SelectDeviceActivity to pick a device, and 1 shows the editable
     * name row (see refreshLayout). It stays 0 unless the manual branch of initValue or the type
     * popup sets it.
     */
    private int typeIdx;
    private DialogPlus mPopType;
    private List<String> typeList;
    /**
     * Maps each edit text's view id to the tips view under it, so changeFocus can serve all three
     * fields with one listener.
     */
    private Map<Integer, DividerLineTips> mTipsMap;
    private String devName = "";
    private String devMac = "";
    private String devIp = "";
    private OlHostDev hostDev;
    /**
     * IPs and MACs of the existing rules, read from the intent at matching indexes. initValue
     * pairs them by index, and clickSave rejects duplicates found in them and skips that check
     * when a list is null.
     */
    private ArrayList<String> ipList, macList;
    private Advance.StaticIpCfg ipCfg;
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    /**
     * IP and MAC of the rule being edited, as found in ipList and macList. clickSave lets the
     * input equal these so a rule is not reported as clashing with itself. Both stay empty when
     * adding.
     */
    private String selfIP = "";
    private String selfMac = "";
    /**
     * Router LAN IP used by clickSave's subnet check. getIp sets it from the DHCP config when the
     * request succeeds, or from the socket host when it fails.
     */
    private String gateway;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_static_ip_rule);
        // Binding must come before initValue, which changes view visibility.
        ButterKnife.bind(this);
        initValue(getIntent());
        //根据设备不同限制输入显示长度
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model)?32:60)});
        // Loaded before initView because refreshLayout reads typeList when typeIdx is 1.
        typeList = Arrays.asList(getResources().getStringArray(R.array.em_static_ip_choose));
        initView();
        // The loading dialog stays up until getIp's callback hides it, on success or failure.
        showLoadingDialog();
        getIp();
    }

    /**
     * Fills the form values from an intent and is used both for the launch intent and for the
     * result from SelectDeviceActivity. A host device takes precedence over a stored rule; with
     * neither, the screen is in manual mode.
     */
    private void initValue(Intent intent) {
        hostDev = (OlHostDev) intent.getSerializableExtra(KEY_HOST_DEV);
        isAdd = intent.getBooleanExtra(KEY_IS_ADD_RULE, false);
        ipCfg = (Advance.StaticIpCfg) intent.getSerializableExtra(KEY_STATIC_RULE);
        ipList = intent.getStringArrayListExtra("key_static_ip_list");
        macList = intent.getStringArrayListExtra("key_static_mac_list");
        mDevTypeLayout.setVisibility(View.VISIBLE);
        mTypeLine.setVisibility(mDevTypeLayout.getVisibility());
        //新增规则界面
        if(hostDev != null){
            devName = hostDev.getHostDeviceName();
            devMac = hostDev.getMac().toUpperCase();
            devIp = hostDev.getIp();
        }else if(ipCfg != null){
            //编辑绑定规则的选择设备类型
            devName = ipCfg.getName();
            devMac = ipCfg.getMac().toUpperCase();
            devIp = ipCfg.getIp();
            int idx = -1;
            for (int i = 0; i < ipList.size(); i++) {
                if (ipList.get(i).equalsIgnoreCase(ipCfg.getIp())) {
                    idx = i;
                    break;
                }
            }
            if (idx != -1) {
                selfIP = ipList.get(idx);
                selfMac = macList.get(idx);
            }
        }else{
            //手动添加规则
            mDevTypeLayout.setVisibility(View.VISIBLE);
            mTypeLine.setVisibility(mDevTypeLayout.getVisibility());
            // Manual mode: refreshLayout then shows the name row and enables the name field, plus
            // the MAC field when adding.
            typeIdx = 1;
        }
    }

    /**
     * Sets the title and the delete menu from isAdd, attaches the click and focus listeners, and
     * builds mTipsMap before refreshLayout fills the fields.
     */
    private void initView() {
        mTvTitle.setText(isAdd ? R.string.em_static_ip_add_title : R.string.em_static_ip_modify_title);

        mTvMenu.setTextColor(createBarMenuState());
        mTvMenu.setText(R.string.em_delete);
        mIvBack.setOnClickListener(v -> {
            Utils.hideSofe(((Activity) mContext));
            finish();
        });
        mEtIp.setEnabled(true);
        mTvMenu.setOnClickListener(this::clickMenu);
        mDevTypeLayout.setOnClickListener(this::clickType);
        mBtnSave.setOnClickListener(this::clickSave);
        mTvMenu.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        mTipsMap = new HashMap<>();
        mTipsMap.put(mEtName.getId(), mTipName);
        mTipsMap.put(mEtMac.getId(), mTipMac);
        mTipsMap.put(mEtIp.getId(), mTipIp);
        mEtName.setFocusChangeListener(this::changeFocus);
        mEtMac.setFocusChangeListener(this::changeFocus);
        mEtIp.setFocusChangeListener(this::changeFocus);
        refreshLayout();
    }

    /**
     * Requests the DHCP server config to learn the LAN IP. On failure it falls back to the host
     * reported by SocketManagerLocal.
     */
    public void getIp() {
        mRequestService.GetDhcpsCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2306Parser parser = (Protocal2306Parser) result;
                gateway = parser.getDhcpCfg().getLanip();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(int errorcode) {
                hideLoadingDialog();
                gateway = SocketManagerLocal.getInstance().getSocketHost();
            }
        });
    }

    /**
     * Pushes devName, devMac and devIp into the fields and sets row visibility and editability
     * from typeIdx and isAdd. The !isAdd block runs last and overrides the type-based settings.
     */
    private void refreshLayout() {
        boolean isNewDev = typeIdx == 1;
        mDevNameLayout.setVisibility(isNewDev ? View.VISIBLE : View.GONE);
        mTipName.setVisibility(mDevNameLayout.getVisibility());
        if (isNewDev) {
            mTvDevType.setText(typeList.get(typeIdx));
        } else {
            mTvDevType.setText(devName);
        }
        mEtName.setText(devName);
        mEtMac.setText(devMac);
        mEtIp.setText(devIp);
        mEtName.setEnabled(isNewDev);
        // The MAC is editable only for a new manual rule. For example, typeIdx 1 with isAdd false
        // leaves it disabled, and a device picked through typeIdx 0 keeps its MAC fixed.
        mEtMac.setEnabled(isNewDev&&isAdd);
        if(!isAdd){
            mDevTypeLayout.setVisibility(View.GONE);
            mTypeLine.setVisibility(mDevTypeLayout.getVisibility());
            mDevNameLayout.setVisibility(View.VISIBLE);
            mTipName.setVisibility(mDevNameLayout.getVisibility());
            mEtName.setEnabled(true);

        }
    }

    //删除
    private void clickMenu(View view) {
        // Deletes the rule by resending its name and MAC with an empty IP and a fresh timestamp.
        // It reads ipCfg, so it depends on a rule being passed in; the menu is shown only when
        // isAdd is false.
        Advance.StaticIpCfg bean = Advance.StaticIpCfg.newBuilder().setName(ipCfg.getName())
                .setMac(ipCfg.getMac().toUpperCase())
                .setIp("")
                .setTimestamp(System.currentTimeMillis())
                .build();
        // Both buttons stay disabled until a callback runs, so the request cannot be sent twice.
        mTvMenu.setEnabled(false);
        mBtnSave.setEnabled(false);
        Utils.hideSofe((Activity) mContext);
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        mRequestService.em_SetStaticIP(bean, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Skips the UI updates once the activity is closing, since the callback can arrive
                // after finish.
                if(isFinishing()) return;
                mTvMenu.setEnabled(true);
                mBtnSave.setEnabled(true);
                PopUtils.hideSavePop(true,R.string.em_pop_save_success);
                // After the success popup, the jump back to the rule list is handed to
                // EMUtils.saveDelay with 1500.
                EMUtils.saveDelay(1500, () -> startActivity(new Intent(mContext, StaticIPListActivity.class)));
            }

            @Override
            public void onFailure(int errorcode) {
                if(isFinishing()) return;
                mTvMenu.setEnabled(true);
                mBtnSave.setEnabled(true);
                PopUtils.changeFailurePop(R.string.em_pop_save_failed);
            }
        });

    }

    //保存
    private void clickSave(View view) {
        // The checks run in order and stop at the first failure with a toast: name length, an
        // all-space name, MAC format, IP format, subnet, then MAC and IP clashes with other rules.
        String name = mEtName.getText().toString();
        String mac = mEtMac.getText().toString();
        String ip = mEtIp.getText().toString();
        //根据设备不同限制输入字节数
        int byteLength = EMUtils.isRtk11ax(NetWorkUtils.getInstence().getBaseInfo().model) ? 32 : 60;
        if (TextUtils.isEmpty(name) || !Utils.checkStringByte(name, byteLength)) {
            CustomToast.ShowCustomToast(getString(R.string.em_common_input_length_bytes_tips,1,byteLength));
            return;
        }
        if(InputUtils.isAllSpace(name.trim())){
            CustomToast.ShowCustomToast(R.string.em_common_device_name_tips_all_space);
            return;
        }
        if (!InputUtils.isMAC(mac)) {
            CustomToast.ShowCustomToast(R.string.em_common_mac_tips);
            return;
        }
        if (!InputUtils.isIp(ip)) {
            CustomToast.ShowCustomToast(R.string.em_common_ip_tips);
            return;
        }
        if (gateway.startsWith("192.168")) {
            if (!ip.startsWith(gateway.substring(0, gateway.lastIndexOf(".") + 1))) {
                CustomToast.ShowCustomToast(getString(R.string.em_static_ip_in_lan_tips, gateway));
                return;
            }
        } else {
            if (!InputUtils.isLanIp(ip)) {
                CustomToast.ShowCustomToast(getString(R.string.em_static_ip_in_lan_tips, gateway));
                return;
            }
        }
        // The input is lowercased before it is looked up in macList, while selfMac is compared
        // ignoring case, so an edited rule may keep its own MAC.
        if (macList != null && macList.contains(mac.toLowerCase()) && !mac.equalsIgnoreCase(selfMac)) {
            CustomToast.ShowCustomToast(R.string.em_static_mac_used_tips);
            return;
        }

        // IPs are compared exactly, and the rule's own selfIP is allowed.
        if (ipList != null && ipList.contains(ip) && !ip.equals(selfIP)) {
            CustomToast.ShowCustomToast(R.string.em_static_ip_used_tips);
            return;
        }

        mTvMenu.setEnabled(false);
        mBtnSave.setEnabled(false);
        Utils.hideSofe((Activity) mContext);
        // The MAC is sent uppercased, as in initValue and clickMenu.
        Advance.StaticIpCfg bean = Advance.StaticIpCfg.newBuilder().setName(name)
                .setMac(mac.toUpperCase())
                .setIp(ip)
                .setTimestamp(System.currentTimeMillis())
                .build();
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        mRequestService.em_SetStaticIP(bean, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if(isFinishing()) return;
                mTvMenu.setEnabled(true);
                mBtnSave.setEnabled(true);
                PopUtils.hideSavePop(true,R.string.em_pop_save_success);
                EMUtils.saveDelay(1500, () -> startActivity(new Intent(mContext, StaticIPListActivity.class)));
            }

            @Override
            public void onFailure(int errorcode) {
                if(isFinishing()) return;
                mTvMenu.setEnabled(true);
                mBtnSave.setEnabled(true);
                PopUtils.changeFailurePop(R.string.em_pop_save_failed);
            }
        });
    }

    /**
     * Shows the type popup at typeIdx. Picking 0 starts SelectDeviceActivity for a result, and any
     * other item switches the form in place; the popup is dismissed in both cases.
     */
    private void clickType(View view) {
        Utils.hideSofe((Activity) mContext);
        mPopType = DialogUtils.showSelectPop(mPopType, mContext, mVHData, 0, typeList, typeIdx, item -> {
            typeIdx = item;
            if (item == 0) {
                mTvDevType.setText(typeList.get(item));
                Intent intent = new Intent(mContext, SelectDeviceActivity.class);
                // Forwards this screen's launch extras, including the rule lists, with the add
                // flag forced to true.
                intent.putExtras(getIntent());
                intent.putExtra(KEY_IS_ADD_RULE, true);
                startActivityForResult(intent, REQ_CODE);
            } else {
                mTvDevType.setText(typeList.get(item));
                refreshLayout();
            }
            mPopType.dismiss();
        });
    }

    /**
     * Shows or collapses the tips under a field as its focus changes. Views not in mTipsMap are
     * ignored.
     */
    private void changeFocus(View v, boolean isFocus) {
        DividerLineTips tips = mTipsMap.get(v.getId());
        if (tips != null) {
            if (isFocus) {
                tips.showTips();
            } else {
                tips.lostFocus();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RES_CODE from the picker refills the form; any other result, such as a cancel,
        // leaves the current values.
        if (requestCode == REQ_CODE && resultCode == RES_CODE) {
            initValue(data);
            refreshLayout();
        }
    }
}
