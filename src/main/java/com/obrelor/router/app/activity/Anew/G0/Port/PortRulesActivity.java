/*
 * Edits one router port-forwarding rule and saves the whole rule list back through the request
 * service. initView reads the target device, the existing rules, the operation and the WAN count
 * from the launching Intent, then fills the form. The WAN, common-port and protocol pickers store
 * their chosen indexes in wan, port and protocol. Save and delete both go through isSameInList,
 * which checks the typed ports and their conflicts with other rules on the same WAN, builds a copy
 * of the list and sends it. Only after a successful send does the copy replace mPortList and the
 * port list screen open.
 */
package com.obrelor.router.app.activity.Anew.G0.Port;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.router.app.activity.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PortRulesActivity  extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_api)
    TextView tvApi;
    @BindView(R.id.tv_common_port)
    TextView tvComPort;
    /**
     * Both port fields accept one port, a ';' separated list such as "80;81", or a single range
     * such as "1000-2000"; isSameInList enforces these forms when saving.
     */
    @BindView(R.id.tv_internal_port)
    EditText tvInterPort;
    @BindView(R.id.tv_external_port)
    EditText tvExterPort;
    @BindView(R.id.tv_protocol)
    TextView tvProto;

    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.rl_api)
    RelativeLayout rlApi;
    @BindView(R.id.rl_common_port)
    RelativeLayout rlComPort;
    @BindView(R.id.rl_protocol)
    RelativeLayout rlProto;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;

    @BindView(R.id.port_device_type)
    ImageView deviceType;
    @BindView(R.id.port_device_name)
    TextView deviceName;
    @BindView(R.id.port_device_ip)
    TextView deviceIP;

    /**
     * Device the new rule targets; in add mode its MAC, IP and name are copied into the created
     * rule.
     */
    private G0.USR_INFO mInfo;
    /**
     * Rules as received from the caller; this stays unchanged until a save succeeds.
     */
    private List<G0.PORT_FWD_INFO> mPortList;
    private G0.PORT_FWD_INFO mPort;

    private int mOP = 0; // operation type; 0=add ; 1=modify. 2=delete
    private final static int ADD = 0;
    private final static int MODIFY = 1;
    private final static int DELETE = 2;
    /**
     * Index of the rule being edited; it stays -1 in add mode, so the conflict check in
     * isSameInList compares against every stored rule.
     */
    private int mPosition = -1;
    private String mIn;
    private String mOut;
    /**
     * Port number written into both port fields when a common port is picked.
     */
    private int interPort = 0;
    /**
     * Index into comPorts of the common port shown in the form.
     */
    private int port = 0;
    /**
     * Index into mTypeArr, sent as the rule's WAN interface and used to limit conflict checks to
     * rules on the same WAN.
     */
    private int wan = 0;
    /**
     * Index into protocols; the TCPUDP, TCP and UDP constants below follow the same 0, 1, 2 order.
     */
    private int protocol = 0;

    private static final int TCPUDP = 0;
    private static final int TCP = 1;
    private static final int UDP = 2;

    /**
     * First wanNum entries of mAllType, e.g. wanNum 2 gives {"WAN1", "WAN2"}.
     */
    private String[] mTypeArr ;
    private String[] mAllType = new String[]{"WAN1", "WAN2", "WAN3", "WAN4"};
    private String[] protocols = new String[]{"TCP&UDP", "TCP", "UDP"};
    private G0.PORT_FWD_INFO newPort;
    private G0.PORT_FWD_LIST portFwdList;
    private String[] comPorts;
    /**
     * Each picker dialog is built on first use and reused after that.
     */
    private DialogPlus wanDialog,comPortDialog,protocDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_port_rules);
        // Binding has to happen before initView, which writes into the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {
    }


    private void initView() {
        comPorts = new String[] {
                getString(R.string.g0_port_ftp),
                getString(R.string.g0_port_telnet),
                getString(R.string.g0_port_smtp),
                getString(R.string.g0_port_dns),
                getString(R.string.g0_port_http),
                getString(R.string.g0_port_pop3),
                getString(R.string.g0_port_pptp),
                getString(R.string.g0_port_remote),
        };
        // Extras read here are "INFO" for the device, "rule" for the full rule list, "op" for the
        // operation (default add) and "wanNum" for the number of WAN choices; "POSITION" is read
        // only in edit mode.
        mInfo = (G0.USR_INFO) getIntent().getSerializableExtra("INFO");
        mPortList = (List) getIntent().getSerializableExtra("rule");
        mOP = getIntent().getIntExtra("op", 0);
        int wanNum = getIntent().getIntExtra("wanNum",0);
        // Add mode needs wanNum of at least 1, since mTypeArr[0] is read below.
        mTypeArr = Arrays.copyOfRange(mAllType, 0, wanNum);
        tvBarMenu.setVisibility(View.VISIBLE);
        tvBarMenu.setText(R.string.common_save);
        tvTitleName.setText(R.string.mesh_setting_port_forwarding_edit_rule);


        int logRes;

        // Any op other than 0, delete included, takes the edit branch and shows the delete button.
        if (mOP == ADD) {
            tvDelete.setVisibility(View.GONE);
            if (mInfo != null) {
                logRes = Utils.getDeviceLogId(mInfo.getMac());
                deviceName.setVisibility(View.VISIBLE);
                deviceType.setImageResource(logRes == 0 ? R.mipmap.device_logo_other_no_shadow : logRes);
                deviceName.setText(!TextUtils.isEmpty(mInfo.getDevName()) ? mInfo.getDevName() : getString(R.string.router_devlist_unknown_product));
                deviceIP.setText(mInfo.getIp());
                // Add mode starts the form at comPorts entry 4 with both ports "80", the first
                // protocol and the first WAN.
                tvComPort.setText(comPorts[4]);
                tvInterPort.setText("80");
                tvExterPort.setText("80");
                tvProto.setText(protocols[0]);
                tvApi.setText(mTypeArr[0]);
            }
        } else {
            tvDelete.setVisibility(View.VISIBLE);
            // mPosition must be a valid index into mPortList, and the stored WAN and protocol
            // values are used directly as array indexes, so they must be below wanNum and 3.
            mPosition = getIntent().getIntExtra("POSITION", -1);
            if (mPortList != null)
                mPort = mPortList.get(mPosition);
            if (mPort != null) {
                wan = mPort.getWanInterface();
                protocol = mPort.getProtocol();
                logRes = Utils.getDeviceLogId(mPort.getEthaddr());
                deviceType.setImageResource(logRes == 0 ? R.mipmap.device_logo_other_no_shadow : logRes);
                deviceName.setText(!TextUtils.isEmpty(mPort.getName()) ? mPort.getName() : getString(R.string.router_devlist_unknown_product));
                deviceIP.setText(mPort.getIpadr());
                tvProto.setText(protocols[protocol]);
                tvApi.setText(mTypeArr[wan]);
                tvInterPort.setText("" + mPort.getInPort());
                tvExterPort.setText("" + mPort.getExtPort());
                // Sets port from the stored internal port so the label and picker start at the
                // matching entry; a port outside the table, a list or a range shows entry 0.
                getCom(mPort.getInPort());
                tvComPort.setText(comPorts[port]);
            }

        }
    }


    /**
     * Fires for both port fields, including when showComChoose writes into them.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = {R.id.tv_internal_port, R.id.tv_external_port})
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    private void isBtnEnable() {
        // Save is enabled only while both fields hold non-blank text; the format itself is checked
        // later, on save.
        boolean enabled = (!TextUtils.isEmpty(tvInterPort.getText().toString().trim()) &&
                !TextUtils.isEmpty(tvExterPort.getText().toString().trim()));

        tvBarMenu.setEnabled(enabled);
    }


    @Override
    @OnClick({R.id.iv_gray_back,R.id.rl_api, R.id.rl_common_port, R.id.rl_protocol, R.id.tv_delete, R.id.tv_bar_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.rl_api:
                // The current index is passed as the picker's initial choice.
                showWanTypeChoose(wan);
                break;
            case R.id.rl_common_port:
                showComChoose(port);
                break;
            case R.id.rl_protocol:
                showProtoChoose(protocol);
                break;
            case R.id.tv_delete:
                isSameInList(DELETE);
                break;
            // Save sends ADD or MODIFY depending on mOP, while the delete button always sends
            // DELETE.
            case R.id.tv_bar_menu:
                if (mOP == ADD) {
                    isSameInList(ADD);
                } else {
                    isSameInList(MODIFY);
                }
                break;
            default:
                break;
        }
    }

    private void toNextActivity(Class activity) {
        Intent intent = new Intent(mContext, activity);
        startActivity(intent);
    }

    /**
     * 判断是否有重复的外部端口号
     */
    private void isSameInList(int state) {
        // Works on a copy so mPortList keeps the old rules if the request fails; mPortList must be
        // non-null here, as new ArrayList rejects null.
        final List<G0.PORT_FWD_INFO> rules = new ArrayList<>(mPortList);

        if (state == DELETE) {
            // Delete skips every check and sends the list without the rule at mPosition.
            rules.remove(mPosition);
        } else {

            mIn = tvInterPort.getText().toString();
            mOut = tvExterPort.getText().toString();

            // inC and outC count ';' separators, in and out count '-' separators; e.g. "80;81;82"
            // gives inC 2 and in 0.
            int inC = countStr(mIn, ";");
            int outC = countStr(mOut, ";");
            int in = countStr(mIn, "-");
            int out = countStr(mOut, "-");
            // 不同的端口号分离出来
            String[] inArr = mIn.split(";");
            String[] inArr1 = mIn.split("-");
            String[] outArr = mOut.split(";");
            String[] outArr1 = mOut.split("-");
            LogUtil.d("porttest1", inArr1.length + mIn);
            LogUtil.d("porttest2", outArr1.length + mOut);
            LogUtil.d("porttest3", inArr.length + mIn);
            LogUtil.d("porttest4", outArr.length + mOut);
            // Needed because String.split drops trailing empty strings: without this check "80;"
            // would split to {"80"} and pass as a single port.
            if(mIn.endsWith(";")||mIn.endsWith("-")||mOut.endsWith(";")||mOut.endsWith("-")){
                CustomToast.ShowCustomToast(R.string.g0_port_tip8);
                return;
            }
            if (in > 0 || out > 0) {
                // More than one '-' in a field, such as "1-2-3", is rejected.
                if (in > 1 || out > 1) {
                    CustomToast.ShowCustomToast(R.string.g0_port_tip1);
                    return;
                }
                // A range mixed with a list in the internal field, such as "1-5;8", is rejected.
                if (in == 1) {
                    if (inC != 0) {
                        CustomToast.ShowCustomToast(R.string.g0_port_tip1);
                        return;
                    }
                }
                // Rejects a range that is given in only one of the two fields.
                if (in != out) {
                    CustomToast.ShowCustomToast(R.string.g0_port_tip6);
                    return;
                }
                // For example "2000-1000" fails with tip2, "0-80" or "1-70000" with tip3, and
                // "a-b" with tip1 through the catch.
                try {
                    if (Integer.parseInt(inArr1[1]) < Integer.parseInt(inArr1[0])
                            || Integer.parseInt(outArr1[1]) < Integer.parseInt(outArr1[0])) {
                        CustomToast.ShowCustomToast(R.string.g0_port_tip2);
                        return;
                    } else if (Integer.parseInt(inArr1[0]) < 1 || Integer.parseInt(inArr1[0]) > 65535
                            || Integer.parseInt(inArr1[1]) < 1 || Integer.parseInt(inArr1[1]) > 65535) {
                        CustomToast.ShowCustomToast(R.string.g0_port_tip3);
                        return;
                    } else if (Integer.parseInt(outArr1[0]) < 1 || Integer.parseInt(outArr1[0]) > 65535
                            || Integer.parseInt(outArr1[1]) < 1 || Integer.parseInt(outArr1[1]) > 65535) {
                        CustomToast.ShowCustomToast(R.string.g0_port_tip3);
                        return;
                    }
                } catch (NumberFormatException e) {
                    CustomToast.ShowCustomToast(R.string.g0_port_tip1);
                    return;
                }
                // The two ranges must be identical, so "1000-2000" mapped to "1000-2001" is
                // rejected.
                if (!mIn.equals(mOut)) {
                    CustomToast.ShowCustomToast(R.string.g0_port_tip4);
                    return;
                }
            } else {
                // Equal separator counts give both lists the same number of entries, so "80;81"
                // against "80" is rejected.
                if (inC != outC) {
                    CustomToast.ShowCustomToast(R.string.g0_port_tip6);
                    return;
                }
                for (int i = 0; i < inArr.length; i++) {
                    // Empty entries come from doubled separators such as "80;;81", where split
                    // yields "" in the middle.
                    if (inArr[i].equals("") || Integer.parseInt(inArr[i]) < 1 || Integer.parseInt(inArr[i]) > 65535) {
                        CustomToast.ShowCustomToast(R.string.g0_port_tip3);
                        return;
                    }
                }
                for (int i = 0; i < outArr.length; i++) {
                    if (outArr[i].equals("") || Integer.parseInt(outArr[i]) < 1 || Integer.parseInt(outArr[i]) > 65535) {
                        CustomToast.ShowCustomToast(R.string.g0_port_tip3);
                        return;
                    }

                }
                // check finds repeated entries such as "80;80" in either list.
                if (check(inArr)) {
                    CustomToast.ShowCustomToast(R.string.g0_port_tip7);
                    return;
                }
                if(check(outArr)){
                    CustomToast.ShowCustomToast(R.string.g0_port_tip7);
                    return;
                }

            }

            // Only external ports are compared, and only against rules on the same WAN; in modify
            // mode the edited rule is skipped so its old value cannot conflict with itself.
            for (int i = 0; i < mPortList.size(); i++) {
                if (mPosition != i) {
                    if (wan == mPortList.get(i).getWanInterface()) {
                        // 判断是否有相同的端口号
                        String outPort = mPortList.get(i).getExtPort();
                        // A stored single port or list gives one element here, while a stored
                        // range gives its start and end.
                        String[] singleOut = outPort.split("-");
                        // If the existing rule holds a range, a new value or range overlapping it is
                        // rejected. With an existing "1000-2000", 1500 is rejected and 500 is not.
                        if(singleOut.length>1 && out == 0){
                            for (String s : outArr) {
                                if (Integer.parseInt(s) >= Integer.parseInt(singleOut[0]) && Integer.parseInt(s) <= Integer.parseInt(singleOut[1])) {
                                    CustomToast.ShowCustomToast(R.string.g0_port_tip5);
                                    return;
                                }
                            }
                        }else if(singleOut.length>1){
                            // Two ranges overlap when the new start is at most the stored end and
                            // the new end at least the stored start: stored "1000-2000" rejects
                            // "1500-2500" but accepts "2001-3000".
                            if(Integer.parseInt(outArr1[0])<=Integer.parseInt(singleOut[1]) && Integer.parseInt(outArr1[outArr1.length-1])>=Integer.parseInt(singleOut[0])){
                                CustomToast.ShowCustomToast(R.string.g0_port_tip5);
                                return;
                            }
                        }else if (out > 0) {
                            // A new range conflicts with any existing ';' entry inside it.
                            for (String s : outPort.split(";")) {
                                if (!s.equals("") && Integer.parseInt(s) >= Integer.parseInt(outArr1[0]) && Integer.parseInt(s) <= Integer.parseInt(outArr1[1])) {
                                    CustomToast.ShowCustomToast(R.string.g0_port_tip5);
                                    return;
                                }
                            }
                        }else {
                            // Each new entry is compared with the stored ';' entries, so an
                            // existing "8080" does not reject a new external port 80.
                            for (String s : outArr) {
                                if (Arrays.asList(outPort.split(";")).contains(s)) {
                                    CustomToast.ShowCustomToast(R.string.g0_port_tip5);
                                    return;
                                }
                            }
                        }

                    }
                }
            }

            // A new rule takes its device fields from mInfo and is appended at the end of the
            // list.
            if (state == ADD) {
                newPort = G0.PORT_FWD_INFO.newBuilder()
                        .setEthaddr(mInfo.getMac())
                        .setProtocol(protocol)
                        .setInPort(mIn)
                        .setExtPort(mOut)
                        .setIpadr(mInfo.getIp())
                        .setName(mInfo.getDevName())
                        .setWanInterface(wan)
                        .build();
                rules.add(newPort);
            } else if (state == MODIFY) {
                // toBuilder keeps the stored device fields and replaces only ports, protocol and
                // WAN; reinserting at mPosition keeps the rule order.
                G0.PORT_FWD_INFO port = rules.remove(mPosition).toBuilder()
                        .setExtPort(mOut)
                        .setInPort(mIn)
                        .setProtocol(protocol)
                        .setWanInterface(wan)
                        .build();
                rules.add(mPosition, port);
            }
        }

        // All three operations send the complete list, stamped with the current time, rather than
        // a single change.
        portFwdList = G0.PORT_FWD_LIST.newBuilder()
                .addAllRule(rules)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // The saving popup stays up until one of the callbacks hides it.
        PopUtil.showSavePop(mContext,getWindow().getDecorView(),R.string.common_saving);
        mRequestService.setPort(portFwdList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only a successful save commits the copy to mPortList before the list screen
                // opens.
                mPortList = rules;
                PopUtil.hideSavePop(true,R.string.common_save_successfully);
                toNextActivity(PortListActivity.class);
            }

            @Override
            public void onFailure(int code) {
                // On failure mPortList is unchanged, so another save starts again from the same
                // stored rules.
                CustomToast.ShowCustomToast(R.string.common_save_failed);
                PopUtil.hideSavePop();
            }
        });
    }

    /**
     * Maps an internal port string to its index in comPorts, in the same order as the switch in
     * showComChoose; unknown values, lists and ranges map to 0.
     */
    private void getCom(String comPort) {
        switch (comPort) {
            case "21":
                port = 0;
                break;
            case "23":
                port = 1;
                break;
            case "25":
                port = 2;
                break;
            case "53":
                port = 3;
                break;
            case "80":
                port = 4;
                break;
            case "110":
                port = 5;
                break;
            case "1723":
                port = 6;
                break;
            case "3389":
                port = 7;
                break;
            default:
                port = 0;
                break;
        }
    }

    /**
     * @param string 输入的字符串
     * @param str    计算的字符串
     * @return str 在 string 中出现的次数
     */
    public static int countStr(String string, String str) {
        // Counts non-overlapping occurrences by recursing on the text after each match, e.g.
        // countStr("1;2;3", ";") is 1 + countStr("2;3", ";"), which gives 2.
        if (string.indexOf(str) == -1) {
            return 0;

        } else if (string.indexOf(str) != -1) {
            return 1 + countStr(string.substring(string.indexOf(str)
                    + str.length()), str);
        }
        return 0;
    }

    /**
     * Returns true when the array repeats a value, detected by the set holding fewer items than
     * the array: {"80","81","80"} gives set size 2 against length 3. Values are compared as text,
     * so "80" and "080" count as different.
     */
    public boolean check(String[] str) {
        Set set = new HashSet();
        boolean a = false;
        for (int i = 0; i < str.length; i++) {

            set.add(str[i]);
        }

        if (str.length != set.size()) {
            a = true; //存在重复
        } else {
            a = false; //不存在重复
        }
        return a;
    }

    private void showWanTypeChoose(int choose) {
        // choose reaches createDialogPlus only when the dialog is first built, so later opens
        // reuse the dialog as it was created.
        if (wanDialog == null) {
            List<String> dataList = Arrays.asList(mTypeArr);
            wanDialog = createDialogPlus(getString(R.string.g0_port_api_choose), choose, dataList, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // wan keeps only the index; the label text comes from mTypeArr.
                    wan = position;
                    wanDialog.dismiss();
                    tvApi.setText(mTypeArr[position]);
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                }
            });
        }
        // The isShowing guard avoids calling show on a dialog that is already on screen.
        if (!wanDialog.isShowing()) {
            wanDialog.show();
        }
    }

    private void showComChoose(int choose) {
        if (comPortDialog == null) {
            List<String> dataList = Arrays.asList(comPorts);
            comPortDialog = createDialogPlus(getString(R.string.g0_port_choose_port), choose, dataList, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The index order matches getCom, so reopening a rule with this internal port
                    // selects the same entry.
                    port = position;
                    switch (port) {
                        case 0:
                            interPort = 21;
                            break;
                        case 1:
                            interPort = 23;
                            break;
                        case 2:
                            interPort = 25;
                            break;
                        case 3:
                            interPort = 53;
                            break;
                        case 4:
                            interPort = 80;
                            break;
                        case 5:
                            interPort = 110;
                            break;
                        case 6:
                            interPort = 1723;
                            break;
                        case 7:
                            interPort = 3389;
                            break;
                        default:
                            interPort = 80;
                            break;
                    }
                    // Writing both fields fires afterTextChanged, which enables save again.
                    tvExterPort.setText("" + interPort);
                    tvInterPort.setText("" + interPort);
                    comPortDialog.dismiss();
                    tvComPort.setText(comPorts[position]);
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                }
            });
        }
        if (!comPortDialog.isShowing()) {
            comPortDialog.show();
        }
    }

    private void showProtoChoose(int choose) {
        if (protocDialog == null) {
            List<String> dataList = Arrays.asList(protocols);
            protocDialog = createDialogPlus(getString(R.string.g0_port_choose_protocol), choose, dataList, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // protocol is sent as the rule's protocol value when saving.
                    protocol = position;
                    protocDialog.dismiss();
                    tvProto.setText(protocols[position]);
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                }
            });
        }
        if (!protocDialog.isShowing()) {
            protocDialog.show();
        }
    }

}
