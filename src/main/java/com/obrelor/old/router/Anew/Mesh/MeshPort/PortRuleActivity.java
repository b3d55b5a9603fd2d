/*
 * Edits one port-forwarding rule and writes the full rule list back to the router. The 'op' extra
 * picks add mode, filled from an 'INFO' host, or modify mode, filled from a 'rule' and its
 * 'POSITION'; in modify mode the delete popup removes that entry. isSameInList checks that both
 * ports lie in 1..65535 and rejects an external port already used by a rule whose protocol
 * overlaps. It then edits a copy of the shared rule list and sends it with SetPortFwdCfg. Success
 * opens PortListActivity; failure restores the copy and allows another try.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PortRuleActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    // 0表示tcpudp，1表示tcp，2表示udp
    private static final int TCPUDP = 0;
    private static final int TCP = 1;
    private static final int UDP = 2;
    /**
     * Operation codes: ADD and MODIFY arrive in the 'op' extra, while DELETE is passed to
     * isSameInList by the popup's delete button.
     */
    private static final int ADD = 0;
    private static final int MODIFY = 1;
    private static final int DELETE = 2;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.dev_other_name)
    TextView mOtherName;
    @BindView(R.id.port_device_type)
    ImageView deviceType;
    @BindView(R.id.port_device_name)
    TextView deviceName;
    @BindView(R.id.port_device_ip)
    TextView deviceIP;
    @BindView(R.id.mesh_port_inner)
    CleanableEditText innerPort;
    @BindView(R.id.mesh_port_outer)
    CleanableEditText outerPort;
    @BindView(R.id.mesh_port_protocal_group)
    RadioGroup protocalGroup;
    @BindView(R.id.mesh_port_protocal_select)
    TextView protocalSelect;
    @BindView(R.id.port_rule_modify)
    Button btnModify;
    @BindView(R.id.port_rule_add_desc)
    TextView portAddDesc;
    /**
     * Created anew on each tap of the more button; the delete branch of onClick dismisses it.
     */
    private PopupWindow mPopWindow;

    /**
     * Host chosen for a new rule. Add mode reads its MAC, IP and name, and building the new rule
     * needs it to be non-null.
     */
    private Onhosts.hostInfo mInfo;
    private int currentOp = ADD; //默认是添加
    /**
     * Index of the edited rule in mPortList, from the 'POSITION' extra, or -1 when absent. MODIFY
     * and DELETE remove and re-insert at this index.
     */
    private int currentId = -1;
    /**
     * Protocol code of the checked radio button, set only by onCheckedChanged. It starts at 0, the
     * TCP+UDP code.
     */
    private int mProtocol;
    private List<Onhosts.DevicMarks> marks;
    /**
     * Working copy of the rules shared through NetWorkUtils; edits happen here and the whole list
     * is sent.
     */
    private List<Advance.PortFwdCfg> mPortList;
    private List<Onhosts.DevicMarks> remarks; // 在外层获取
    private ArrayList<HashMap<String, Object>> ruleData;
    private Advance.PortFwdCfg newPort;
    private int mIn;
    private int mOut;
    private Advance.PortFwdCfg mPort;
    /**
     * Becomes false once a save request is sent and turns true again only on failure. So a second
     * save cannot start while one is pending or after a success.
     */
    private boolean isCanSave = true;
    private Advance.PortFwdList portFwdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_port_rule);

        ButterKnife.bind(this);

        initView();
        btnBack.setVisibility(View.VISIBLE);

    }

    private void initView() {
        mPortList = new ArrayList<>();
        // Filling a new list keeps the edits made here from changing the list held by
        // NetWorkUtils.
        mPortList.addAll(NetWorkUtils.getInstence().getmRules());
        remarks = NetWorkUtils.getInstence().getMarksList();

        // Extras missing from the intent give null for INFO and rule, ADD for op and -1 for
        // POSITION.
        mInfo = (Onhosts.hostInfo) getIntent().getSerializableExtra("INFO");
        mPort = (Advance.PortFwdCfg) getIntent().getSerializableExtra("rule");
        currentOp = getIntent().getIntExtra("op", ADD);
        currentId = getIntent().getIntExtra("POSITION", -1);

        // The listener is registered before any check call below, so the preselected radio button
        // also sets mProtocol.
        protocalGroup.setOnCheckedChangeListener(this);
        if (currentOp == ADD) {//添加
            tvSave.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.GONE);
            btnModify.setVisibility(View.GONE);
            portAddDesc.setVisibility(View.VISIBLE);
            mHeaderTitle.setText(R.string.mesh_setting_port_forwarding_rule);
            protocalGroup.check(R.id.port_protocal_tcpudp);
            //传递过来的info有 ethaddr，ipaddr, name
            if (mInfo != null) {
                String mac = mInfo.getEthaddr();
                int logoId = Utils.getDeviceLogId(mac); //通过mac获取产品型号
                String devType = Utils.getDevTypeNmae(mac); //通过mac获取产品type
                if (logoId == 0) {
                    mOtherName.setVisibility(View.VISIBLE);
                    mOtherName.setText(Utils.getFiveFormatName(devType));
                    deviceType.setImageResource(R.mipmap.device_logo_other_no_shadow);
                } else {
                    mOtherName.setVisibility(View.GONE);
                    deviceType.setImageResource(logoId);
                }

                String remark = getMarks(mac);

                // getMarks returns an empty string when no remark exists. E.g. no remark and no
                // name show the unknown-product text; no remark with name 'PC' shows 'PC'; remark
                // 'Den' shows 'Den' whatever the name.
                if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(mInfo.getName())) {
                    deviceName.setText(R.string.router_devlist_unknown_product);
                } else {
                    deviceName.setText(remark.equals("") ? mInfo.getName() : remark);
                }

                deviceIP.setText(mInfo.getIpaddr());
            }
        } else {//编辑
            tvSave.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);
            btnModify.setVisibility(View.VISIBLE);
            portAddDesc.setVisibility(View.GONE);
            mHeaderTitle.setText(R.string.mesh_setting_port_forwarding_edit_rule);
            if (mPort != null) {
                String mac = mPort.getEthaddr();
                int logoId = Utils.getDeviceLogId(mac); //通过mac获取产品型号
                String devType = Utils.getDevTypeNmae(mac); //通过mac获取产品type
                if (logoId == 0) {
                    mOtherName.setVisibility(View.VISIBLE);
                    mOtherName.setText(Utils.getFiveFormatName(devType));
                    deviceType.setImageResource(R.mipmap.device_logo_other_no_shadow);
                } else {
                    mOtherName.setVisibility(View.GONE);
                    deviceType.setImageResource(logoId);
                }

                String remark = getMarks(mac);

                if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(mPort.getName())) {
                    deviceName.setText(R.string.router_devlist_unknown_product);
                } else {
                    deviceName.setText(remark.equals("") ? mPort.getName() : remark);
                }

                deviceIP.setText(mPort.getIpadr());
                // Setting these texts fires afterTextChanged, which re-evaluates the save and
                // modify buttons.
                innerPort.setText(mPort.getInPort() + "");
                outerPort.setText(mPort.getExtPort() + "");

                int protocol = mPort.getProtocol();
                // A protocol outside 0..2 checks no button, so mProtocol stays at its starting
                // value, TCP+UDP.
                switch (protocol) {
                    case TCPUDP:
                        protocalGroup.check(R.id.port_protocal_tcpudp);
                        break;
                    case TCP:
                        protocalGroup.check(R.id.port_protocal_tcp);
                        break;
                    case UDP:
                        protocalGroup.check(R.id.port_protocal_udp);
                        break;
                }
            }
        }
        // Sets the starting button state; e.g. with both port fields empty, saving starts
        // disabled.
        isBtnEnable();
    }

    /**
     * Returns the first remark whose MAC matches, or an empty string. mac must not be null, since
     * equals is called on it.
     */
    private String getMarks(String mac) {
        //设备备注信息来自接口2002
        if (remarks != null) {
            for (Onhosts.DevicMarks marks : remarks) {
                if (mac.equals(marks.getEthaddr())) {
                    return marks.getRemark();
                }
            }
        }
        return "";
    }

    /**
     * Both port fields share this callback, so editing either one re-checks the buttons.
     */
    @OnTextChanged(value = {R.id.mesh_port_inner, R.id.mesh_port_outer},callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    private void isBtnEnable() {
        // Both fields must be non-blank after trimming. The number and range checks wait until
        // isSameInList.
        Boolean isEnabled = !TextUtils.isEmpty(innerPort.getText().toString().trim()) &&
                !TextUtils.isEmpty(outerPort.getText().toString().trim());
        if (isEnabled){
            tvSave.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
            tvSave.setEnabled(true);
            btnModify.setEnabled(true);
        } else {
            tvSave.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
            tvSave.setEnabled(false);
            btnModify.setEnabled(false);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.btn_back, R.id.btn_more, R.id.tv_save, R.id.port_normal_protocal_wrap, R.id.port_rule_modify})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_more:
                showPopupWindow();
                break;

            case R.id.tv_save:
                isSameInList(ADD);
                break;

            // header_delete is not in the annotation's id list. It reaches here because
            // showPopupWindow sets this activity as the delete button's listener.
            case R.id.header_delete:
                mPopWindow.dismiss();
                isSameInList(DELETE);
                break;
            case R.id.port_normal_protocal_wrap:
                // Both current port texts go to the protocol picker; request code 1000 is matched
                // in onActivityResult.
                Intent intent = new Intent(this, PortProtocalActivity.class);
                intent.putExtra("inport", innerPort.getText().toString());
                intent.putExtra("outport", outerPort.getText().toString());
                startActivityForResult(intent, 1000);
                break;
            case R.id.port_rule_modify:
                isSameInList(MODIFY);
                break;
        }
    }

    private void toNextActivity(Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        switch(requestCode){
            case 1000:
                // Result code 1001 marks a chosen entry, and a missing position defaults to the
                // first one. The same position indexes protocal_list_val for the port number and
                // protocal_list for the label, so the two arrays must stay in the same order. The
                // port number goes into both fields.
                if (resultCode == 1001){
                    int position = data.getIntExtra("port_position",0);
                    String portProtocal = getResources().getStringArray(R.array.protocal_list_val)[position].toString();
                    String portProtocalDesc = getResources().getStringArray(R.array.protocal_list)[position].toString();
                    innerPort.setText(portProtocal);
                    outerPort.setText(portProtocal);
                    protocalSelect.setText(portProtocalDesc);
                }
                break;
            default: break;
        }
    }

    private void showPopupWindow() {

        /*** 解析想要显示的区域 */
        View back = LayoutInflater.from(mContext).inflate(R.layout.mesh_popup_header_delete, null);
        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        mPopWindow = new PopupWindow(back, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(back);

        /*** 获得控件添加监听器 */

        Button deleteBtn = (Button) back.findViewById(R.id.header_delete);

        deleteBtn.setOnClickListener(this);


        // 点击其他地方消失
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击外面关闭
        mPopWindow.setOutsideTouchable(true);
        // 获得焦点
        mPopWindow.setFocusable(true);

        View parent = getWindow().getDecorView();

        // 弹窗显示在状态栏下方的右上角
        int yOffset = 0;
        // Looks up the platform's status bar height so the popup sits just below the status bar.
        // If the resource is absent, the offset stays 0 and the popup touches the top edge.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            yOffset = getResources().getDimensionPixelSize(resourceId);
        }
        mPopWindow.showAtLocation(parent, Gravity.TOP | Gravity.RIGHT, 0, yOffset);

    }

    /**
     * Validates the requested change, applies it to mPortList, then sends the whole list. A
     * validation failure shows a toast and returns with the list unchanged; DELETE skips
     * validation entirely.
     */
    private void isSameInList(int pattern) {

        // Stops a new attempt while a request is pending or after a successful save.
        if (!isCanSave)
            return;
        // Snapshot taken before any change, restored if the save fails.
        final List<Advance.PortFwdCfg> backup = new ArrayList<>(mPortList);

        if (pattern == DELETE) {
            // Removes by index, so currentId must point at the rule that was opened from the list.
            mPortList.remove(currentId);
        } else {

            // Non-numeric text, including an empty field, leaves with a toast before any change is
            // made to mPortList.
            try {
                mIn = Integer.valueOf(innerPort.getText().toString());
            } catch (NumberFormatException e) {
                CustomToast.ShowCustomToast(R.string.mesh_inner_port_rule_range_tip);
                return;
            }
            try {
                mOut = Integer.valueOf(outerPort.getText().toString());
            } catch (NumberFormatException e) {
                CustomToast.ShowCustomToast(R.string.mesh_outer_port_range_tip);
                return;
            }

            // Range check, e.g. '0' and '70000' are rejected and '8080' is accepted.
            if (mIn < 1 || mIn > 65535) {
                CustomToast.ShowCustomToast(R.string.mesh_inner_port_rule_range_tip);
                return;
            }

            if (mOut < 1 || mOut > 65535) {
               CustomToast.ShowCustomToast(R.string.mesh_outer_port_range_tip);
               return;
            }

            // Conflicts are judged by external port and protocol overlap only. TCP+UDP clashes
            // with any rule on that port, TCP with TCP or TCP+UDP rules, and UDP with UDP or
            // TCP+UDP rules. E.g. an existing UDP rule on 8080 lets a new TCP rule use 8080, but
            // not a new TCP+UDP one.
            if (pattern == ADD) {
                for (Advance.PortFwdCfg port : mPortList) {
                    int itemProtocol = port.getProtocol();
                    switch (mProtocol) {
                        case TCPUDP:
                            if (mOut == port.getExtPort()) {
                                CustomToast.ShowCustomToast(R.string.mesh_outer_port_rule_repeate_tip);
                                return;
                            }
                            break;
                        case TCP:
                            if ((itemProtocol == TCP || itemProtocol == TCPUDP) &&
                                    mOut == port.getExtPort()) {
                                CustomToast.ShowCustomToast(R.string.mesh_outer_port_rule_repeate_tip);
                                return;
                            }
                            break;
                        case UDP:
                            if ((itemProtocol == UDP || itemProtocol == TCPUDP) &&
                                    mOut == port.getExtPort()) {
                                CustomToast.ShowCustomToast(R.string.mesh_outer_port_rule_repeate_tip);
                                return;
                            }
                            break;
                    }
                }
                // Start and end ports are set equal, so each rule covers a single port; the device
                // details come from mInfo.
                newPort = Advance.PortFwdCfg.newBuilder()
                        .setEthaddr(mInfo.getEthaddr())
                        .setProtocol(mProtocol)
                        .setInPort(mIn)
                        .setExtPort(mOut)
                        .setInPortEnd(mIn)
                        .setExtPortEnd(mOut)
                        .setIpadr(mInfo.getIpaddr())
                        .setName(mInfo.getName())
                        .build();
                mPortList.add(newPort);

            } else if (pattern == MODIFY) {

                // The edited rule is removed before the conflict scan so that it cannot clash with
                // itself. Each conflict branch puts it back at the same index before returning.
                Advance.PortFwdCfg oldElement = mPortList.remove(currentId);
                for (Advance.PortFwdCfg port : mPortList) {
                    int itemProtocol = port.getProtocol();
                    switch (mProtocol) {
                        case TCPUDP:
                            if (mOut == port.getExtPort()) {
                                CustomToast.ShowCustomToast(R.string.mesh_outer_port_rule_repeate_tip);
                                mPortList.add(currentId,oldElement);
                                return;
                            }
                            break;
                        case TCP:
                            if ((itemProtocol == TCP || itemProtocol == TCPUDP) &&
                                    mOut == port.getExtPort()) {
                                CustomToast.ShowCustomToast(R.string.mesh_outer_port_rule_repeate_tip);
                                mPortList.add(currentId,oldElement);
                                return;
                            }
                            break;
                        case UDP:
                            if ((itemProtocol == UDP || itemProtocol == TCPUDP) &&
                                    mOut == port.getExtPort()) {
                                CustomToast.ShowCustomToast(R.string.mesh_outer_port_rule_repeate_tip);
                                mPortList.add(currentId,oldElement);
                                return;
                            }
                            break;
                    }
                }

                // toBuilder keeps the rule's other fields, such as MAC, IP and name, and replaces
                // only the ports and the protocol.
                Advance.PortFwdCfg newRule = oldElement.toBuilder().setExtPort(mOut)
                        .setInPort(mIn)
                        .setInPortEnd(mIn)
                        .setExtPortEnd(mOut)
                        .setProtocol(mProtocol).build();
                mPortList.add(currentId, newRule);
            }
        }
        // The whole list is rebuilt and stamped with the current time in milliseconds.
        portFwdList = Advance.PortFwdList.newBuilder().addAllRule(mPortList).setTimestamp(System.currentTimeMillis()).build();
        if (isCanSave) {
            isCanSave = false;
            mRequestService.SetPortFwdCfg(portFwdList, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // After success isCanSave stays false, so this screen cannot send again.
                    toNextActivity(PortListActivity.class);
                }

                @Override
                public void onFailure(int responseCode) {
                    // Restores the list as it was before this attempt and re-enables saving.
                    mPortList.clear();
                    mPortList.addAll(backup);
                    isCanSave = true;
                    CustomToast.ShowCustomToast(R.string.common_modify_failed);
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to its protocol code. Any other id, such as -1 after the group is
        // cleared, falls back to TCP+UDP.
        switch (checkedId) {
            case R.id.port_protocal_tcpudp:
                mProtocol = TCPUDP;
                break;
            case R.id.port_protocal_tcp:
                mProtocol = TCP;
                break;
            case R.id.port_protocal_udp:
                mProtocol = UDP;
                break;
            default:
                mProtocol = TCPUDP;
                break;
        }
    }
}
