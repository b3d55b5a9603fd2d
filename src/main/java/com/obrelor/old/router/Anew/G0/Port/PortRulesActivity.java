/*
 * Edits a single port-forwarding rule inside a router's rule list. The screen can add a rule,
 * change one or delete one. The launching Intent supplies the device info, the current rules, the
 * operation and the WAN count, and initView fills the form from them. Three bottom-sheet dialogs
 * store the chosen common service, protocol and WAN interface as indexes in the fields port,
 * protocol and wan, which the form and the save path also read. On save or delete, isSameInList
 * checks the typed ports and builds a changed copy of the rules. It sends the whole list through
 * mRequestService.setPort and opens PortListActivity on success.
 */
package com.obrelor.old.router.Anew.G0.Port;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.G0ActivityPortRulesBinding;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PortRulesActivity extends BaseActivity<BasePresenter> implements View.OnClickListener, TextWatcher {
    /**
     * Operation codes. The "op" extra selects ADD or edit mode. DELETE is only passed to
     * isSameInList, by the delete button.
     */
    private static final int ADD = 0;
    private static final int MODIFY = 1;
    private static final int DELETE = 2;
    private G0ActivityPortRulesBinding mBinding;
    /**
     * Built only on the ADD path of isSameInList.
     */
    private G0.PORT_FWD_INFO newPort;
    /**
     * Raw text of the internal and external port fields, read when the user saves.
     */
    private String mIn, mOut;
    /**
     * Labels from a string-array resource. getCom and showComChoose map indexes 0 to 7 of this
     * array to fixed port numbers.
     */
    private String[] comPorts;
    private G0.USR_INFO mInfo;

    /**
     * The full rule list from the "rule" extra. It is replaced by the saved copy only after the
     * server reports success.
     */
    private List<G0.PORT_FWD_INFO> mPortList;

    private int mOP = ADD;
    /**
     * Index of the rule being edited. It stays -1 in ADD mode, so the mPosition != i test in the
     * conflict loop then skips no rule.
     */
    private int mPosition = -1;
    private G0.PORT_FWD_INFO mPort;
    /**
     * Port number of the common service last picked in the dialog.
     */
    private int interPort = 0;
    /**
     * Index into comPorts of the selected common service.
     */
    private int port = 0;
    /**
     * Index into mTypeArr. It is also the value written as the rule's wanInterface.
     */
    private int wan = 0;
    /**
     * Index into protocols. It is also the value written as the rule's protocol.
     */
    private int protocol = 0;

    /**
     * The first wanNum entries of mAllType. For example, wanNum 2 gives {"WAN1","WAN2"}, and
     * wanNum 0 gives an empty array.
     */
    private String[] mTypeArr;
    private String[] mAllType = {"WAN1","WAN2","WAN3","WAN4"};

    private String[] protocols = {"TCP&UDP", "TCP", "UDP"};
    private DialogPlus wanDialog;
    private DialogPlus protocDialog;
    private DialogPlus comPortDialog;
    private G0.PORT_FWD_LIST portFwdList;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView, which reads and wires its views.
        mBinding = G0ActivityPortRulesBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        comPorts = getResources().getStringArray(R.array.protocal_list);

        // The device, the rule list and the mode all come from Intent extras that the caller
        // serializes.
        mInfo = (G0.USR_INFO) getIntent().getSerializableExtra("INFO");
        mPortList = (List<G0.PORT_FWD_INFO>) getIntent().getSerializableExtra("rule");

        mOP = getIntent().getIntExtra("op", ADD);
        int wanNum = getIntent().getIntExtra("wanNum",0);
        // The default of 0 yields an empty array, which is why the ADD branch checks its length
        // before reading it.
        mTypeArr = Arrays.copyOfRange(mAllType,0,wanNum);
        mBinding.header.tvBarMenu.setVisibility(View.VISIBLE);
        mBinding.header.tvBarMenu.setText(com.obrelor.resource.R.string.common_save);

        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.mesh_setting_port_forwarding_edit_rule);
        mBinding.tvExternalPort.addTextChangedListener(this);
        mBinding.tvInternalPort.addTextChangedListener(this);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.header.tvBarMenu.setOnClickListener(this);
        mBinding.rlCommonPort.setOnClickListener(this);
        mBinding.rlProtocol.setOnClickListener(this);
        mBinding.rlApi.setOnClickListener(this);

        mBinding.tvDelete.setOnClickListener(this);

        // In ADD mode the form is only prefilled when device info was passed. It gets service
        // index 4 with port 80 on both sides, plus the first protocol and WAN, which match the
        // field defaults of 0.
        if (mOP == ADD) {
            mBinding.tvDelete.setVisibility(View.GONE);
            if (mInfo != null) {
                // A logo id of 0 means no match, so the generic device icon is used instead.
                int iconLogo = Utils.getDeviceLogId(mInfo.getMac());
                mBinding.portDeviceName.setVisibility(View.VISIBLE);
                mBinding.portDeviceType.setImageResource(iconLogo == 0 ? R.mipmap.device_logo_other_no_shadow : iconLogo);
                mBinding.portDeviceName.setText(!TextUtils.isEmpty(mInfo.getDevName()) ? mInfo.getDevName() : getString(com.obrelor.resource.R.string.net_terminal_unknown));
                mBinding.portDeviceIp.setText(mInfo.getIp());
                mBinding.tvCommonPort.setText(comPorts[4]);

                mBinding.tvInternalPort.setText("80");
                mBinding.tvExternalPort.setText("80");
                mBinding.tvProtocol.setText(protocols.length == 0 ? "" : protocols[0]);
                mBinding.tvApi.setText(mTypeArr.length == 0 ? "" : mTypeArr[0]);
            }
        } else {
            mBinding.tvDelete.setVisibility(View.VISIBLE);
            // The rule at this position is the one modified or deleted later.
            mPosition = getIntent().getIntExtra("POSITION", -1);
            if (mPortList != null) mPort = mPortList.get(mPosition);
            if (mPort != null) {
                // The stored wanInterface and protocol are loaded into the shared fields, so the
                // dialogs and the save path start from the rule's values. They are also used
                // directly as array indexes here.
                wan = mPort.getWanInterface();
                protocol = mPort.getProtocol();
                int iconLogo = Utils.getDeviceLogId(mPort.getEthaddr());
                mBinding.portDeviceType.setImageResource(iconLogo == 0 ? R.mipmap.device_logo_other_no_shadow : iconLogo);
                mBinding.portDeviceName.setText(!TextUtils.isEmpty(mPort.getName()) ? mPort.getName() : getString(com.obrelor.resource.R.string.net_terminal_unknown));
                mBinding.portDeviceIp.setText(mPort.getIpadr());
                mBinding.tvProtocol.setText(protocols[protocol]);
                mBinding.tvApi.setText(mTypeArr[wan]);
                mBinding.tvInternalPort.setText("" + mPort.getInPort());
                mBinding.tvExternalPort.setText(mPort.getExtPort() + "");

                // A list or range such as "80;443" falls to getCom's default, so the row shows
                // index 0.
                getCom(mPort.getInPort());
                mBinding.tvCommonPort.setText(comPorts[port]);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit to either port field re-evaluates the save button.
        isBtnEnable();
    }

    /**
     * Save is enabled only when both port fields are non-blank after trimming. Their format is
     * checked later, in isSameInList.
     */
    private void isBtnEnable() {
        boolean enable = true;
        if (TextUtils.isEmpty(mBinding.tvInternalPort.getText().toString().trim())
                || TextUtils.isEmpty(mBinding.tvExternalPort.getText().toString().trim())
        ) enable = false;
        mBinding.header.tvBarMenu.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_gray_back) {
            finish();
        } else if (id == R.id.tv_bar_menu) {
            // Any mode other than ADD saves as a modification.
            if (mOP == ADD) {
                isSameInList(ADD);
            } else {
                isSameInList(MODIFY);
            }
        } else if (id == R.id.rl_common_port) {
            // Each chooser gets the current index of its own field.
            showComChoose(port);
        } else if (id == R.id.rl_protocol) {
            showProtoChoose(protocol);
        } else if (id == R.id.rl_api) {
            showWanTypeChoose(wan);
        } else if (id == R.id.tv_delete) {
            isSameInList(DELETE);
        }
    }

    private void toNextActivity(Class aClass) {
        startActivity(new Intent(mContext, aClass));
    }

    /**
     * The edit is applied to a copy of the rules, so mPortList keeps the old list until setPort
     * succeeds. DELETE skips all validation and sends the list without the rule at mPosition. ADD
     * and MODIFY return early with a toast on the first rule that the port text breaks.
     */
    private void isSameInList(final int option) {
        final List<G0.PORT_FWD_INFO> rules = new ArrayList<>(mPortList);
        if (option == DELETE) {
            rules.remove(mPosition);
        } else {
            mIn = mBinding.tvInternalPort.getText().toString();
            mOut = mBinding.tvExternalPort.getText().toString();
            // in and out count ";" separators. in2 and out2 count range marks, where "~" is
            // counted only when the text has no "-".
            final int in = countStr(mIn, ";");
            final int out = countStr(mOut, ";");
            int in2 = countStr(mIn, "-");
            int out2 = countStr(mOut, "-");
            if(in2 == 0){
                in2 = countStr(mIn, "~");
            }
            if(out2 == 0){
                out2 = countStr(mOut, "~");
            }
            // The "-" split is replaced by a "~" split whenever the text contains "~".
            String[] inport = mIn.split(";");
            String[] inport2 = mIn.split("-");
            if (mIn.contains("~")){
                inport2 = mIn.split("~");
            }
            String[] outport = mOut.split(";");
            String[] outport2 = mOut.split("-");
            if (mOut.contains("~")){
                outport2 = mOut.split("~");
            }
            LogUtil.d("porttest1",inport2.length + mIn);
            LogUtil.d("porttest2",outport2.length + mOut);
            LogUtil.d("porttest3",inport.length + mIn);
            LogUtil.d("porttest4",outport.length + mOut);
            // Text ending in a separator is refused. For example, "80;" or "100-" shows tip8.
            boolean endMark = mIn.endsWith(";") || mIn.endsWith("-") || mOut.endsWith(";") || mOut.endsWith("-")
                    || mIn.endsWith("~") || mOut.endsWith("~");

            if (endMark) {
                CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip8);
                return;
            }
            // Range form. Each side may hold one range mark, the internal side may not also hold
            // ";", and both sides must be ranges. For example, "100-200;300" as internal text is
            // refused with tip1.
            if (in2 > 0 || out2 > 0) {
                if (in2 > 1 || out2 > 1) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip1);
                    return;
                } else if (in2 == 1 && in != 0) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip1);
                    return;
                }
                if (in2 != out2) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip6);
                    return;
                }
                try {
                    // Each range must run low to high, and each bound must lie in 1..65535. A
                    // non-numeric bound such as "a-5" lands in the catch and shows tip1.
                    if (Integer.parseInt(inport2[1]) < Integer.parseInt(inport2[0]) || Integer.parseInt(outport2[1])  < Integer.parseInt(outport2[0]) ) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip2);
                        return;
                    }
                    if (Integer.parseInt(inport2[0]) < 1 || Integer.parseInt(inport2[0]) > 65535 ||  Integer.parseInt(inport2[1]) < 1 || Integer.parseInt(inport2[1]) > 65535) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip3);
                        return;
                    }
                    if (Integer.parseInt(outport2[0]) < 1 || Integer.parseInt(outport2[0]) > 65535 || Integer.parseInt(outport2[1]) < 1 || Integer.parseInt(outport2[1]) > 65535) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip3);
                        return;
                    }
                } catch (NumberFormatException e) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip1);
                    return;
                }
                // The two range texts must match exactly. For example, "100-200" against "100~200"
                // is refused with tip4.
                if(!mIn.equals(mOut)) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip4);
                    return;
                }
            } else {
                // List form. Both sides need the same number of ";" entries, and each entry must
                // lie in 1..65535 with no duplicates. For example, "80;443" against "8080;8443"
                // passes.
                if (in != out) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip6);
                    return;
                } else {
                    for (int i = 0; i < inport.length; i++) {
                        if (inport[i].equals("") || Integer.parseInt(inport[i]) < 1 || Integer.parseInt(inport[i]) > 65535) {
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip3);
                            return;
                        }
                    }
                    for (int i = 0; i < outport.length; i++) {
                        if (outport[i].equals("") || Integer.parseInt(outport[i]) < 1 || Integer.parseInt(outport[i]) > 65535) {
                            CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip3);
                            return;
                        }
                    }
                    if (check(inport)) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip7);
                        return;
                    }
                    if (check(outport)) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip7);
                        return;
                    }
                }
            }
            // Only external ports are compared, and only against other rules on the same WAN. When
            // modifying, the rule at mPosition is skipped so it cannot clash with its own old
            // values.
            for (int i = 0; i < mPortList.size(); i++) {
                if (mPosition != i && wan == mPortList.get(i).getWanInterface()) {
                    String[] outportOld = mPortList.get(i).getExtPort().split("-");
                    if (mPortList.get(i).getExtPort().contains("~")){
                        outportOld = mPortList.get(i).getExtPort().split("~");
                    }
                    // If the existing external port is a range, the new rule conflicts when any of
                    // its external values falls inside that range. For example, a new 150 against
                    // an existing 100-200 is refused.
                    if (outportOld.length > 1) {
                        int oldStart = Integer.parseInt(outportOld[0]);
                        int oldEnd = Integer.parseInt(outportOld[1]);
                        // Two inclusive ranges overlap when each start is at or below the other's
                        // end. For example, a new 150-250 against an old 100-200 gives 150 <= 200
                        // and 250 >= 100, so it is refused.
                        if (outport2.length > 1) {
                            if (Integer.parseInt(outport2[0]) <= oldEnd && Integer.parseInt(outport2[1]) >= oldStart) {
                                CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip5);
                                return;
                            }
                        } else {
                            // Each new single or ";" entry is tested against the old range.
                            for (String s : outport) {
                                int p = Integer.parseInt(s);
                                if (p >= oldStart && p <= oldEnd) {
                                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip5);
                                    return;
                                }
                            }
                        }
                    } else if (outport2.length > 1) {
                        // A new range conflicts with any existing ";" entry inside it.
                        if (!StringUtils.isTrimEmpty(mPortList.get(i).getExtPort())) {
                            for (String s : mPortList.get(i).getExtPort().split(";")) {
                                int p = Integer.parseInt(s);
                                if (p >= Integer.parseInt(outport2[0]) && p <= Integer.parseInt(outport2[1])) {
                                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip5);
                                    return;
                                }
                            }
                        }
                    } else {
                        // Entries are compared as text, so "080" and "80" do not count as the same
                        // port.
                        for (String s : outport) {
                            if (!StringUtils.isTrimEmpty(mPortList.get(i).getExtPort()) && Arrays.asList(mPortList.get(i).getExtPort().split(";")).contains(s)) {
                                CustomToast.ShowCustomToast(com.obrelor.resource.R.string.g0_port_tip5);
                                return;
                            }
                        }
                    }
                }
            }

            switch (option) {
                case ADD:
                    // A new rule takes the MAC, IP and name from the passed device, plus the typed
                    // port text and the chosen protocol and WAN indexes.
                    newPort = G0.PORT_FWD_INFO.newBuilder().setEthaddr(mInfo.getMac()).setProtocol(protocol).setInPort(mIn).setExtPort(mOut).setIpadr(mInfo.getIp()).setName(mInfo.getDevName()).setWanInterface(wan).build();
                    rules.add(newPort);
                    break;
                case MODIFY:
                    // The rule is replaced at the same index. Fields not set here, such as MAC, IP
                    // and name, are kept from the old rule.
                    G0.PORT_FWD_INFO info = rules.remove(mPosition).toBuilder().setExtPort(mOut).setInPort(mIn).setProtocol(protocol).setWanInterface(wan).build();
                    rules.add(mPosition, info);
                    break;
            }


        }

        // The whole list is sent, stamped with the current time in milliseconds, whatever the
        // operation.
        portFwdList = G0.PORT_FWD_LIST.newBuilder().addAllRule(rules).setTimestamp(System.currentTimeMillis()).build();
        PopUtil.showSavePop(mContext,getWindow().getDecorView(), com.obrelor.resource.R.string.common_saving);
        mRequestService.setPort(portFwdList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only a confirmed save makes the edited copy the activity's list.
                mPortList = rules;
                PopUtil.hideSavePop(true, com.obrelor.resource.R.string.common_save_success);
                toNextActivity(PortListActivity.class);
            }

            @Override
            public void onFailure(int e) {
                // On failure the list and form stay as they were, so the user can retry.
                CustomToast.ShowCustomToast(com.obrelor.resource.R.string.common_save_failed);
                PopUtil.hideSavePop();
            }
        });
    }

    /**
     * Maps a port string to its comPorts index, the reverse of the mapping in showComChoose. Any
     * other text, including ranges and lists, gives 0, the same as "21".
     */
    private void getCom(String str) {
        switch (str) {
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

    // Counts the occurrences of str2 in str1
    public static int countStr(String str1, String str2) {
        // Counts non-overlapping matches by recursing on the text after each match. For example,
        // countStr("1;2;3", ";") counts one match, then one in "2;3", then none in "3", giving 2.
        if (str1.indexOf(str2) == -1) {
            return 0;
        } else if (str1.indexOf(str2) != -1) {
            return 1 + countStr(str1.substring(str1.indexOf(str2) + str2.length()), str2);
        }
        return 0;
    }

    /**
     * Returns true when arr has a repeated entry. For example, {"80","80"} gives a set of size 1
     * against a length of 2.
     */
    public boolean check(String[] arr) {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < arr.length; i++) {
            set.add(arr[i]);
        }
        if (arr.length != set.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The dialog is built once and reused, so wanType only matters on the first call.
     */
    private void showWanTypeChoose(int wanType) {
        if (wanDialog == null) {
            List<String> list = Arrays.asList(mTypeArr);
            wanDialog = createDialogPlus(getString(com.obrelor.resource.R.string.staticrouter_interface),wanType, list, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The tapped position becomes the wan value saved with the rule.
                    wan = position;
                    wanDialog.dismiss();
                    mBinding.tvApi.setText(mTypeArr[position]);
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {

                }
            });
        }
        // Showing is skipped while the dialog is already open.
        if (!wanDialog.isShowing()) wanDialog.show();
    }

    /**
     * Built once, like the WAN chooser, so portType only matters on the first call.
     */
    private void showComChoose(int portType) {
        if (comPortDialog == null) {
            List<String> list = Arrays.asList(comPorts);
            comPortDialog = createDialogPlus(getString(com.obrelor.resource.R.string.g0_port_common),portType, list, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Picking a service overwrites both port fields with its port. For example,
                    // position 6 writes "1723" to each. Those writes also trigger
                    // afterTextChanged.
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
                    mBinding.tvExternalPort.setText("" + interPort);
                    mBinding.tvInternalPort.setText("" + interPort);
                    comPortDialog.dismiss();
                    mBinding.tvCommonPort.setText(comPorts[position]);
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {

                }
            });
        }
        if (!comPortDialog.isShowing()) comPortDialog.show();
    }

    /**
     * Built once, like the other choosers, so protocType only matters on the first call.
     */
    private void showProtoChoose(int protocType) {
        if (protocDialog == null) {
            List<String> list = Arrays.asList(protocols);
            protocDialog = createDialogPlus(getString(com.obrelor.resource.R.string.em_port_protocol),protocType, list, new BottomChoiceDialogAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The position is stored as the protocol value that is sent with the rule.
                    protocol = position;
                    protocDialog.dismiss();
                    mBinding.tvProtocol.setText(protocols[position]);
                }
            }, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {

                }
            });
        }
        if (!protocDialog.isShowing()) protocDialog.show();
    }
}
