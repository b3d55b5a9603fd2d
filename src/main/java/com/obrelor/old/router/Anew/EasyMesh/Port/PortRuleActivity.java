/*
 * Adds or edits one port forwarding rule by sending the whole rule list. initValue copies the
 * cached rules from NetWorkUtils, reads either the chosen device (add) or the rule and its index
 * (edit) from the intent, and fills either the single-port fields or the range-capable fields.
 * clickSave parses the ports, refuses external ranges that overlap another rule of a clashing
 * protocol, puts the new or changed rule into the copied list and sends it with SetPortFwdCfg.
 * clickDelete sends the list without the rule. Success reopens PortListActivity and finishes;
 * failure restores the copy from the cache.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Port.PortList.PortListActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.ArrayList;
import java.util.List;

public class PortRuleActivity extends EasyMeshBaseActivity {
    /**
     * Intent keys, in order: the device chosen for a new rule, the add-versus-edit flag, the rule
     * being edited, a display name that overrides the stored one, and the rule's index in the
     * cached list.
     */
    public static final String KEY_DEVICE_INFO = "key_device_info";
    public static final String KEY_IS_ADD = "key_is_add";
    public static final String KEY_PORT_RULE = "key_port_rule";
    public static final String KEY_SELECT_NAME = "key_select_name";
    public static final String KEY_RULE_POSITION = "key_rule_position";
    /**
     * Protocol codes as stored in PortFwdCfg. The radio buttons map onto them in
     * changePort(RadioGroup, int), and a stored rule's value maps back to a button when editing.
     */
    private static final int TCPUDP = 0;
    private static final int TCP = 1;
    private static final int UDP = 2;
    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_dev_alias)
    TextView mTvDevAlias;
    @BindView(R.id.tv_dev_ip)
    TextView mTvDevIp;
    @BindView(R.id.tv_dev_protocol)
    TextView mTvDevProtocol;
    @BindView(R.id.et_dev_internal_port)
    CleanableEditText mEtIntPort;
    @BindView(R.id.et_dev_external_port)
    CleanableEditText mEtExtPort;
    @BindView(R.id.et_mx12_internal_port)
    CleanableEditText mx12EtIntPort;
    @BindView(R.id.et_mx12_external_port)
    CleanableEditText mx12EtExtPort;
    @BindView(R.id.iv_dev_icon)
    ImageView mIvIcon;
    @BindView(R.id.dev_other_name)
    TextView mTvOtherName;
    @BindView(R.id.rg_dev_port)
    RadioGroup mRgPort;
    @BindView(R.id.protocol_layout)
    LinearLayout mProtocolLayout;
    @BindView(R.id.tips_int_port)
    DividerLineTips mTipsInt;
    @BindView(R.id.tips_ext_port)
    DividerLineTips mTipsExt;

    private List<Advance.PortFwdCfg> portList;//所有规则
    /**
     * Preset port values. Index i here pairs with the display name at index i of portDesArr, and
     * PortProtocolActivity returns such an index.
     */
    private String[] portArr;
    private String[] portDesArr;
    /**
     * The device the new rule is for; saving in add mode reads its MAC, IP and name.
     */
    private OlHostDev info;
    private Advance.PortFwdCfg mPort;
    /**
     * When non-empty, shown instead of the device or rule name.
     */
    private String hostName;
    /**
     * Protocol code of the checked radio button; it stays TCPUDP (0) if no button is ever checked.
     */
    private int mProtocol;
    /**
     * Index of the edited rule in portList. It is -1 when the extra is absent, and after an add it
     * points at the appended rule.
     */
    private int currentId = -1;

    private boolean isAdd;

    /**
     * Cleared while a save request is in flight and set again only when that request fails; after
     * a success the activity finishes.
     */
    private boolean isCanSave = true;
    private boolean isMulti = false;
    private boolean isMX3 = false;
    private Advance.PortFwdCfg newPort;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_port_rule);
        ButterKnife.bind(this);
        // The model type decides which input fields are used. Because "Mesh3X" is not "Mesh6X",
        // isMX3 implies isMulti, so isMulti||isMX3 is true for every type except Mesh6X, which
        // alone uses the single-port fields.
        isMulti = !EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh6X");
        isMX3=EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh3X");
        initValue();
        initView();
    }

    private void initValue() {
        portArr = getResources().getStringArray(R.array.em_protocal_list_val);
        portDesArr = getResources().getStringArray(R.array.em_protocal_list);
        portList = new ArrayList<>();
        // portList is a separate list filled from the cache, so adding or removing rules here
        // leaves the cached list unchanged; the failure path relies on this when it refills from
        // the cache.
        portList.addAll(NetWorkUtils.getInstence().getmRules());
        info = (OlHostDev) getIntent().getSerializableExtra(KEY_DEVICE_INFO);
        mPort = (Advance.PortFwdCfg) getIntent().getSerializableExtra(KEY_PORT_RULE);
        hostName = getIntent().getStringExtra(KEY_SELECT_NAME);
        // Defaults to add mode when the flag is missing; PortListActivity passes false for an
        // existing rule.
        isAdd = getIntent().getBooleanExtra(KEY_IS_ADD, true);
        currentId = getIntent().getIntExtra(KEY_RULE_POSITION, -1);
        // Registered before the check calls below, so that checking the initial button also sets
        // mProtocol.
        mRgPort.setOnCheckedChangeListener((group, checkedId) -> changePort(group, checkedId));
        if (isMulti||isMX3) {
            mEtIntPort.setVisibility(View.GONE);
            mEtExtPort.setVisibility(View.GONE);
            mx12EtExtPort.setVisibility(View.VISIBLE);
            mx12EtIntPort.setVisibility(View.VISIBLE);
        } else {
            mEtIntPort.setVisibility(View.VISIBLE);
            mEtExtPort.setVisibility(View.VISIBLE);
            mx12EtExtPort.setVisibility(View.GONE);
            mx12EtIntPort.setVisibility(View.GONE);
        }
        if (isAdd) {
            mTvMenu.setVisibility(View.GONE);
            mRgPort.check(R.id.rb_port_tcpudp);
            if (info != null) {
                // 0 means there is no specific icon for this MAC, so the generic one is used.
                int logRes = Utils.getDeviceLogNoShadowId(info.getMac(), "");
                if (logRes == 0) {
                    mIvIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
                } else {
                    mIvIcon.setImageResource(logRes);
                }
                // Name precedence: hostName first, then the device's own name, then the
                // unknown-product text.
                if (TextUtils.isEmpty(hostName) && TextUtils.isEmpty(info.getHostDeviceName())) {
                    mTvDevAlias.setText(R.string.router_devlist_unknown_product);
                } else {
                    mTvDevAlias.setText(TextUtils.isEmpty(hostName) ? info.getHostDeviceName() : hostName);
                }
                mTvDevIp.setText(info.getIp());
            }
        } else {
            mTvMenu.setVisibility(View.VISIBLE);
            if (mPort != null) {
                String mac = mPort.getEthaddr();
                int logRes = Utils.getDeviceLogNoShadowId(mac, "");
                if (logRes == 0) {
                    mIvIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
                    // The type name label is filled only when the generic icon is used.
                    mTvOtherName.setText(Utils.getFiveFormatName(Utils.getDevTypeNmae(mac)));
                } else {
                    mIvIcon.setImageResource(logRes);
                }
                if (TextUtils.isEmpty(hostName) && TextUtils.isEmpty(mPort.getName())) {
                    mTvDevAlias.setText(R.string.router_devlist_unknown_product);
                } else {
                    mTvDevAlias.setText(TextUtils.isEmpty(hostName) ? mPort.getName() : hostName);
                }
                mTvDevIp.setText(mPort.getIpadr());
                if (isMulti||isMX3) {
                    // An end that is not above the start is shown as a single port: external 80
                    // with end 0 shows "80", and with end 90 shows "80-90". The internal pair
                    // follows the same rule.
                    if (mPort.getExtPortEnd() <= mPort.getExtPort()) {
                        mx12EtExtPort.setText(String.valueOf(mPort.getExtPort()));
                    } else {
                        mx12EtExtPort.setText(mPort.getExtPort()+"-"+mPort.getExtPortEnd());
                    }
                    if (mPort.getInPort() >= mPort.getInPortEnd()) {
                        mx12EtIntPort.setText(String.valueOf(mPort.getInPort()));
                    } else {
                        mx12EtIntPort.setText(mPort.getInPort()+"-"+mPort.getInPortEnd());
                    }
                } else {
                    // The single-port fields show only the start ports; the ends are not
                    // displayed.
                    mEtIntPort.setText(String.valueOf(mPort.getInPort()));
                    mEtExtPort.setText(String.valueOf(mPort.getExtPort()));
                }
                // Any stored code other than UDP or TCP is shown as TCP+UDP.
                switch (mPort.getProtocol()) {
                    case UDP:
                        mRgPort.check(R.id.rb_port_udp);
                        break;
                    case TCP:
                        mRgPort.check(R.id.rb_port_tcp);
                        break;
                    case TCPUDP:
                    default:
                        mRgPort.check(R.id.rb_port_tcpudp);
                        break;
                }
            }
        }
        // The tip under a single-port field is shown while that field has focus and dismissed when
        // focus leaves.
        mEtIntPort.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mTipsInt != null) {
                    if (hasFocus) {
                        mTipsInt.showTips();
                    } else {
                        mTipsInt.lostFocus();
                    }
                }
            }
        });
        mEtExtPort.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mTipsExt != null) {
                    if (hasFocus) {
                        mTipsExt.showTips();
                    } else {
                        mTipsExt.lostFocus();
                    }
                }
            }
        });
        // Sets the protocol label once the fields hold the rule's ports.
        changePort();
    }

    private void changePort(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_port_tcp:
                mProtocol = TCP;
                break;
            case R.id.rb_port_udp:
                mProtocol = UDP;
                break;
            default:
                mProtocol = TCPUDP;
                break;
        }
    }

    /**
     * Labels the ports with a preset name only when both single-port texts equal the same preset
     * value. Both "80", with "80" present in portArr, give that preset's name, while "80" and
     * "8080" give the custom label. Only the single-port fields are read here.
     */
    private void changePort() {
        String eit = mEtIntPort.getText().toString();
        String eit2 = mEtExtPort.getText().toString();
        boolean isExcit = false;
        int position = -1;
        for (int i = 0; i < portArr.length; i++) {
            String s = portArr[i];
            if (s.equals(eit) && portArr[i].equals(eit2)) {
                isExcit = true;
                position = i;
                break;
            }
        }
        if (!isExcit) {
            mTvDevProtocol.setText(R.string.em_custom);
        } else {
            mTvDevProtocol.setText(portDesArr[position]);
        }
    }

    /**
     * Bound to the two single-port fields only, so typing in the range fields does not update the
     * protocol label.
     */
    @OnTextChanged(value = {R.id.et_dev_external_port, R.id.et_dev_internal_port}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        changePort();
    }

    private void initView() {
        mIvGrayBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.em_port_rule_title);
        mTvMenu.setText(R.string.em_delete);
        mTvMenu.setTextColor(getResources().getColor(R.color.em_color));
        mBtnSave.setOnClickListener(v -> clickSave(v));
        mTvMenu.setOnClickListener(v -> clickDelete(v));
        mProtocolLayout.setOnClickListener(v -> clickProtocol(v));
    }

    private void clickProtocol(View v) {
        // Request 2300 carries the current single-port texts; a result code of 2301 is applied in
        // onActivityResult.
        Intent it = new Intent(this, PortProtocolActivity.class);
        it.putExtra("inport", mEtIntPort.getText().toString());
        it.putExtra("outport", mEtExtPort.getText().toString());
        startActivityForResult(it, 2300);
    }

    private void clickSave(View v) {
        // ell and elh become the internal start and end, and wll and wlh the external ones; a
        // single port sets both bounds to the same value.
        int ell, elh, wll, wlh;
        if (isMulti||isMX3) {
            String eit = mx12EtIntPort.getText().toString();
            String eit2 = mx12EtExtPort.getText().toString();
            // Rejects empty text, more than one dash, and a dash at either end, so "80-90-100",
            // "-80" and "80-" all get the range error.
            if (countStr(eit, "-") > 1 || countStr(eit2, "-") > 1 || eit.endsWith("-") || eit2.endsWith("-") || eit.startsWith("-") || eit2.startsWith("-")||eit.isEmpty()||eit2.isEmpty()) {
                CustomToast.ShowCustomToast(R.string.em_port_port_mx12_range_err);
                return;
            } else if (countStr(eit, "-") == 1 && countStr(eit2, "-") == 0) {
                CustomToast.ShowCustomToast(R.string.em_port_port_mx12_ext_err);
                return;
            } else if (countStr(eit, "-") == 0 && countStr(eit2, "-") == 0) {
                try {
                    ell = Integer.parseInt(eit);
                    elh = ell;
                    wll = Integer.parseInt(eit2);
                    wlh = wll;
                }catch (Exception e){
                    e.printStackTrace();
                    CustomToast.ShowCustomToast(R.string.em_port_port_mx12_range_err);
                    return;
                }
            } else if (countStr(eit, "-") == 0 && countStr(eit2, "-") == 1) {
                try {
                    ell = Integer.parseInt(eit);
                    elh = ell;
                    String[] strings = eit2.split("-");
                    wll = Integer.parseInt(strings[0]);
                    wlh = Integer.parseInt(strings[1]);
                    if (wlh < wll) {
                        CustomToast.ShowCustomToast(R.string.em_port_port_mx12_range_err);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    CustomToast.ShowCustomToast(R.string.em_port_port_mx12_range_err);
                    return;
                }
            } else {
                String[] es = eit.split("-");
                String[] ws = eit2.split("-");
                try {
                    ell = Integer.parseInt(es[0]);
                    elh = Integer.parseInt(es[1]);
                    wll = Integer.parseInt(ws[0]);
                    wlh = Integer.parseInt(ws[1]);
                    if (wlh < wll || elh < ell) {
                        CustomToast.ShowCustomToast(R.string.em_port_port_mx12_range_err);
                        return;
                    }
                    if (wlh != elh || wll != ell) {
                        CustomToast.ShowCustomToast(R.string.em_port_port_mx12_sum_err);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    CustomToast.ShowCustomToast(R.string.em_port_port_mx12_range_err);
                    return;
                }
            }
        }else {
            // In single-port mode an empty field becomes 0, which the range check below rejects.
            String eit = mEtIntPort.getText().toString();
            String eit2 = mEtExtPort.getText().toString();
            ell = TextUtils.isEmpty(eit) ? 0 : Integer.parseInt(mEtIntPort.getText().toString());
            wll = TextUtils.isEmpty(eit2) ? 0 : Integer.parseInt(mEtExtPort.getText().toString());
            elh = ell;
            wlh = wll;
        }
        // All four bounds must lie in 1..65535; internal and external are checked separately so
        // that each gets its own message.
        if (ell < 1 || ell > 65535 || elh < 1 || elh > 65535) {
            CustomToast.ShowCustomToast(this.getString(R.string.em_port_inner_port_rule_range_tip, 1, 65535));
            return;
        }
        if (wll < 1 || wll > 65535 || wlh < 1 || wlh > 65535) {
            CustomToast.ShowCustomToast(this.getString(R.string.em_port_outer_port_rule_range_tip, 1, 65535));
            return;
        }
        // A conflict is when another rule's external range overlaps wll..wlh. For example, new
        // 80-90 conflicts with a rule of 70-85. TCP+UDP conflicts with any
        // protocol, while TCP or UDP only conflicts with the same protocol or TCP+UDP.
        if (isAdd) {
            // Each existing rule's external range runs from its start to the larger of its start
            // and end. A single-port rule stored with end 0 therefore covers only its start: a
            // rule at 8080 with end 0 blocks a new 8000-8090 but not 9000. Internal ports are
            // never compared.
            for (Advance.PortFwdCfg cfg : portList) {
                int protocol2 = cfg.getProtocol();
                switch (mProtocol) {
                    case TCPUDP:
                        if (wlh >= cfg.getExtPort() && wll <= Math.max(cfg.getExtPort(), cfg.getExtPortEnd())) {
                            CustomToast.ShowCustomToast(R.string.em_port_outer_port_rule_repeated_tip);
                            return;
                        }
                        break;
                    case TCP:
                        if (protocol2 == TCP || protocol2 == TCPUDP) {
                            if (wlh >= cfg.getExtPort() && wll <= Math.max(cfg.getExtPort(), cfg.getExtPortEnd())) {
                                CustomToast.ShowCustomToast(R.string.em_port_outer_port_rule_repeated_tip);
                                return;
                            }
                        }
                        break;
                    case UDP:
                        if (protocol2 == UDP || protocol2 == TCPUDP) {
                            if (wlh >= cfg.getExtPort() && wll <= Math.max(cfg.getExtPort(), cfg.getExtPortEnd())) {
                                CustomToast.ShowCustomToast(R.string.em_port_outer_port_rule_repeated_tip);
                                return;
                            }
                        }
                        break;
                }
            }
            // The stored name comes from the device, not from hostName.
            newPort=Advance.PortFwdCfg.newBuilder()
                    .setEthaddr(info.getMac())
                    .setProtocol(mProtocol)
                    .setInPort(ell).setExtPort(wll)
                    .setInPortEnd(elh)
                    .setExtPortEnd(wlh).setIpadr(info.getIp())
                    .setName(info.getHostDeviceName()).build();
            portList.add(newPort);
            // Points currentId at the appended rule.
            currentId = portList.size() - 1;
        } else {
            // The edited rule is taken out so that it is not compared with itself. On a conflict
            // it is put back at the same index, leaving portList in its original order.
            Advance.PortFwdCfg oldPort = portList.remove(currentId);
            for (Advance.PortFwdCfg cfg : portList) {
                int protocol2 = cfg.getProtocol();
                switch (mProtocol) {
                    case TCPUDP:
                        if (wlh >= cfg.getExtPort() && wll <= Math.max(cfg.getExtPort(), cfg.getExtPortEnd())) {
                            CustomToast.ShowCustomToast(R.string.em_port_outer_port_rule_repeated_tip);
                            portList.add(currentId, oldPort);
                            return;
                        }
                        break;
                    case TCP:
                        if (protocol2 == TCP || protocol2 == TCPUDP) {
                            if (wlh >= cfg.getExtPort() && wll <= Math.max(cfg.getExtPort(), cfg.getExtPortEnd())) {
                                CustomToast.ShowCustomToast(R.string.em_port_outer_port_rule_repeated_tip);
                                portList.add(currentId, oldPort);
                                return;
                            }
                        }
                        break;
                    case UDP:
                        if (protocol2 == UDP || protocol2 == TCPUDP) {
                            if (wlh >= cfg.getExtPort() && wll <= Math.max(cfg.getExtPort(), cfg.getExtPortEnd())) {
                                CustomToast.ShowCustomToast(R.string.em_port_outer_port_rule_repeated_tip);
                                portList.add(currentId, oldPort);
                                return;
                            }
                        }
                        break;
                }
            }
            // Keeps the old rule's other fields, such as IP, MAC and name, replaces only the ports
            // and protocol, and puts the rule back at the same index.
            Advance.PortFwdCfg newPort = oldPort.toBuilder().setInPort(ell).setInPortEnd(elh).setExtPort(wll).setExtPortEnd(wlh).setProtocol(mProtocol).build();
            portList.add(currentId, newPort);
        }
        // The full list is sent rather than a single change, stamped with the current time in
        // milliseconds.
        Advance.PortFwdList list = Advance.PortFwdList.newBuilder().addAllRule(portList).setTimestamp(System.currentTimeMillis()).build();
        saveRule(list);
    }

    /**
     * Counts non-overlapping occurrences of key by recursing on the text after each match: "80-90"
     * gives 1, "1-2-3" gives 2, and text without the key gives 0.
     */
    public static int countStr(String str,String key) {
        if (str.contains(key)){
            int index = str.indexOf(key) + key.length();
            return 1 + countStr(str.substring(index),key);
        }
        return 0;
    }

    private void clickDelete(View v) {
        // Ignored while a save is in flight.
        if (!isCanSave) {
            return;
        }
        // The delete menu is visible only in edit mode, where currentId is the index passed by the
        // list screen.
        portList.remove(currentId);
        Advance.PortFwdList list = Advance.PortFwdList.newBuilder().addAllRule(portList).setTimestamp(System.currentTimeMillis()).build();
        saveRule(list);
    }

    private void saveRule(Advance.PortFwdList list) {
        // Only one request runs at a time, so a second tap during a save does nothing.
        if (isCanSave) {
            isCanSave = false;
            PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            mRequestService.SetPortFwdCfg(list, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    // The flag stays cleared after a success, so no further save can start before
                    // the delayed restart of the list screen and the finish.
                    PopUtils.hideSavePop(true, R.string.em_pop_save_success);
                    EMUtils.saveDelay(1200, () -> {
                        startActivity(new Intent(mContext, PortListActivity.class));
                        finish();
                    });
                }

                @Override
                public void onFailure(int responseCode) {
                    // Re-enables saving for another attempt.
                    isCanSave = true;
                    // Restores the local list from the cached rules, which change only when a save
                    // succeeds.
                    portList.clear();
                    portList.addAll(NetWorkUtils.getInstence().getmRules());
                    PopUtils.changeFailurePop(R.string.em_pop_save_failed);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's result is handled. Its index falls back to 0 when absent and selects
        // both the port value and the label name. Setting the single-port fields also fires
        // afterTextChanged, after which the label is set to the preset name directly.
        if (requestCode == 2300 && resultCode == 2301) {
            int proPos = data.getIntExtra("port_position", 0);
            mEtIntPort.setText(portArr[proPos]);
            mEtExtPort.setText(portArr[proPos]);
            if (isMulti||isMX3) {
                mx12EtIntPort.setText(portArr[proPos]);
                mx12EtExtPort.setText(portArr[proPos]);

            }
            mTvDevProtocol.setText(portDesArr[proPos]);
        }
    }
}
