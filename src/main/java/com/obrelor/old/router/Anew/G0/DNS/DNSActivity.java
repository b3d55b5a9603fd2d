/*
 * Lets the user view and change the DNS servers of one WAN port. The full WanCfg and the chosen
 * WanPortCfg arrive as intent extras. showDnsConfig reads the DNS fields from whichever sub-config
 * the port's mode selects, and in auto mode it asks the presenter for live status to fill the
 * fields. Saving checks manual input, rebuilds the port config through protobuf builders, swaps it
 * into the WAN list at the entry with the same idx, and sends the whole WanCfg. showSaved,
 * showSaveFailed and showDnsCfg are the presenter's replies.
 */
package com.obrelor.old.router.Anew.G0.DNS;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.List;

public class DNSActivity extends BaseActivity<DNSContract.IDNSPresenter> implements DNSContract.IView {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.text_wan_name)
    TextView textWanName;
    @BindView(R.id.text_wan_type)
    TextView textWanType;
    @BindView(R.id.edit_dns1)
    EditText editDns1;
    @BindView(R.id.edit_dns2)
    EditText editDns2;

    private DialogPlus mDialog;

    /**
     * Keys of the intent extras read in initValues; the two config extras are cast to Wan.WanCfg
     * and Wan.WanPortCfg.
     */
    private final String KEY_WAN = "wan_config";
    private final String KEY_NAME = "wan_name";
    private final String KEY_TYPE = "wan_type";
    private final String KEY_PORTCFG = "wan_port";

    /**
     * Port index taken from mPortCfg; it matches status entries in getWanStatus and finds the port
     * in the WAN list when saving.
     */
    private int idx;
    /**
     * Port mode, compared with the constants below; any value outside 1 to 5 is handled as DHCP.
     */
    private int mode;
    private boolean isAuto;
    /**
     * True when the config holds exactly one WAN; the header then shows a generic internet DNS
     * label instead of the port name.
     */
    private boolean isSingal;
    private String mDns1;
    private String mDns2;
    private String mDnsType;
    private String mWanName;
    private Wan.WanCfg mWanCfg;
    private Wan.WanPortCfg mPortCfg;

    private final int STATIC = 1;
    private final int PPPOE = 2;
    private final int RUSSIA_PPPOE = 3;
    private final int RUSSIA_PPTP = 4;
    private final int RUSSIA_L2TP = 5;
    /**
     * List position of the port inside mWanCfg. It stays -1 until commitDnsCfg finds a matching
     * idx, and showDnsCfg reuses it to pick the port out of a refreshed config.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_dns);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        tvBarMenu.setText(R.string.common_save);
        tvTitleName.setText(R.string.dns);
        Bundle bundle = getIntent().getExtras();
        // Without extras no config is loaded and the fields stay empty. With extras, both
        // serialized configs must be present, because they are dereferenced at once.
        if (bundle != null) {
            mWanName = bundle.getString(KEY_NAME);
            mDnsType = bundle.getString(KEY_TYPE);
            mWanCfg = (Wan.WanCfg) bundle.getSerializable(KEY_WAN);
            mPortCfg = (Wan.WanPortCfg) bundle.getSerializable(KEY_PORTCFG);
            idx = mPortCfg.getIdx();
            mode = mPortCfg.getMode();
            isSingal = mWanCfg.getWanCount() == 1;
            showDnsConfig(mode);
        }
        // A single-WAN setup gets the generic label; otherwise the port name is shown, or empty
        // text when none was passed.
        textWanName.setText(isSingal ? getString(R.string.g0_internet_dns) : TextUtils.isEmpty(mWanName) ? "" : mWanName);
        textWanType.setText(!TextUtils.isEmpty(mDnsType) ? mDnsType : "");
        // The edit fields are enabled or disabled from the type label passed in, not from the
        // automic flag read from the config; setEditStatus also replaces the label set just above.
        setEditStatus(getString(R.string.mesh_dns_auto_type).equals(mDnsType));
    }


    /**
     * Each mode keeps its DNS in a different nested message: static, PPPoE and DHCP use WanDnsCfg,
     * while the three Russian modes use IpnetCfg with the same automic, dns1 and dns2 fields. The
     * values are copied into isAuto, mDns1 and mDns2 so that commitDnsCfg can write them back.
     */
    private void showDnsConfig(int mode){
        switch (mode) {
            case STATIC:
                Wan.StaticCfg staticInfo = mPortCfg.getStaticInfo();
                if (staticInfo != null) {
                    Wan.WanDnsCfg dns = staticInfo.getDns();
                    if (dns != null) {
                        isAuto = dns.getAutomic();
                        mDns1 = dns.getDns1();
                        mDns2 = dns.getDns2();
                    }
                }
                break;
            case PPPOE:
                Wan.AdslCfg adsl = mPortCfg.getAdsl();
                if (adsl != null) {
                    Wan.WanDnsCfg dns = adsl.getDns();
                    if (dns != null) {
                        isAuto = dns.getAutomic();
                        mDns1 = dns.getDns1();
                        mDns2 = dns.getDns2();
                    }
                }
                break;
            case RUSSIA_PPPOE:
                Wan.RussiaAdslCfg rsadsl = mPortCfg.getRsadsl();
                if (rsadsl != null) {
                    Wan.IpnetCfg netcfg = rsadsl.getNetcfg();
                    if (netcfg != null) {
                        isAuto = netcfg.getAutomic();
                        mDns1 = netcfg.getDns1();
                        mDns2 = netcfg.getDns2();
                    }
                }
                break;
            case RUSSIA_PPTP:
                Wan.RussiaPPTPCfg rsapptp = mPortCfg.getRsapptp();
                if (rsapptp != null) {
                    Wan.IpnetCfg netcfg = rsapptp.getNetcfg();
                    if (netcfg != null) {
                        isAuto = netcfg.getAutomic();
                        mDns1 = netcfg.getDns1();
                        mDns2 = netcfg.getDns2();
                    }
                }
                break;
            case RUSSIA_L2TP:
                Wan.RussiaL2tpCfg rsal2Tp = mPortCfg.getRsal2Tp();
                if (rsal2Tp != null) {
                    Wan.IpnetCfg netcfg = rsal2Tp.getNetcfg();
                    if (netcfg != null) {
                        isAuto = netcfg.getAutomic();
                        mDns1 = netcfg.getDns1();
                        mDns2 = netcfg.getDns2();
                    }
                }
                break;
            // Example: mode 0, or any unlisted value such as 7, reads the DHCP sub-config.
            default:
                Wan.DynamicCfg dhcp = mPortCfg.getDhcp();
                if (dhcp != null) {
                    Wan.WanDnsCfg dns = dhcp.getDns();
                    if (dns != null) {
                        isAuto = dns.getAutomic();
                        mDns1 = dns.getDns1();
                        mDns2 = dns.getDns2();
                    }
                }
                break;
        }
        // In auto mode the stored servers are only a first display; the presenter's reply arrives
        // in getWanStatus, which overwrites both fields with the servers the port is actually
        // using.
        if (isAuto) {
            presenter.getWanStatus();
        }
        editDns1.setText(mDns1);
        editDns2.setText(mDns2);
    }

    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu, R.id.rl_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                // The checks run only in manual mode; auto mode sends empty servers and needs
                // none.
                mDns1 = editDns1.getText().toString().trim();
                mDns2 = editDns2.getText().toString().trim();
                if (isAuto) {
                    commitDnsCfg();
                    break;
                }

                // DNS1 is required and must pass the IP check. DNS2 may be left empty, but if
                // given it must also be a valid IP and differ from DNS1.
                if (TextUtils.isEmpty(mDns1) || !DetectedDataValidation.VerifyIP(mDns1)) {
                    CustomToast.ShowCustomToast(R.string.em_dns_dns1_tips);
                    return;
                }
                if (!TextUtils.isEmpty(mDns2) && !DetectedDataValidation.VerifyIP(mDns2)) {
                    CustomToast.ShowCustomToast(R.string.em_dns_dns2_tips);
                    return;
                }
                if (!TextUtils.isEmpty(mDns2) && mDns2.equals(mDns1)) {
                    CustomToast.ShowCustomToast(R.string.em_dns_dns1_same_dns2_tips);
                    return;
                }
                if (mDns1.equals(mDns2)) {
                    return;
                }
                commitDnsCfg();
                break;
            case R.id.rl_type:
                showDnsTypeChoose();
                break;
        }
    }

    private void commitDnsCfg() {
        // Built once for the modes whose sub-config holds a WanDnsCfg; in auto mode both servers
        // are sent as empty strings.
        Wan.WanDnsCfg dns = Wan.WanDnsCfg.newBuilder()
                .setAutomic(isAuto)
                .setDns1(isAuto ? "" : mDns1)
                .setDns2(isAuto ? "" : mDns2)
                .build();
        // Protobuf messages are immutable, so each branch rebuilds the nested message and then the
        // port config, replacing mPortCfg. This switch must use the same mode mapping as
        // showDnsConfig.
        switch (mode) {
            case STATIC:
                Wan.StaticCfg staticInfo = mPortCfg.getStaticInfo().toBuilder().setDns(dns).build();
                mPortCfg = mPortCfg.toBuilder().setStaticInfo(staticInfo).build();
                break;
            case PPPOE:
                Wan.AdslCfg adsl = mPortCfg.getAdsl().toBuilder().setDns(dns).build();
                mPortCfg = mPortCfg.toBuilder().setAdsl(adsl).build();
                break;
            case RUSSIA_PPPOE:
                // The Russian modes copy the existing IpnetCfg through toBuilder, so its other
                // fields are kept and only the DNS fields change.
                Wan.IpnetCfg ppoeIp = mPortCfg.getRsadsl().getNetcfg().toBuilder()
                        .setAutomic(isAuto)
                        .setDns1(isAuto ? "" : mDns1)
                        .setDns2(isAuto ? "" : mDns2)
                        .build();
                Wan.RussiaAdslCfg pppoe = mPortCfg.getRsadsl().toBuilder().setNetcfg(ppoeIp).build();
                mPortCfg = mPortCfg.toBuilder().setRsadsl(pppoe).build();
                break;
            case RUSSIA_PPTP:
                Wan.IpnetCfg pptpIp = mPortCfg.getRsapptp().getNetcfg().toBuilder()
                        .setAutomic(isAuto)
                        .setDns1(isAuto ? "" : mDns1)
                        .setDns2(isAuto ? "" : mDns2)
                        .build();
                Wan.RussiaPPTPCfg pptp = mPortCfg.getRsapptp().toBuilder().setNetcfg(pptpIp).build();
                mPortCfg = mPortCfg.toBuilder().setRsapptp(pptp).build();
                break;
            case RUSSIA_L2TP:
                Wan.IpnetCfg l2tpIp = mPortCfg.getRsal2Tp().getNetcfg().toBuilder()
                        .setAutomic(isAuto)
                        .setDns1(isAuto ? "" : mDns1)
                        .setDns2(isAuto ? "" : mDns2)
                        .build();
                Wan.RussiaL2tpCfg l2tp = mPortCfg.getRsal2Tp().toBuilder().setNetcfg(l2tpIp).build();
                mPortCfg = mPortCfg.toBuilder().setRsal2Tp(l2tp).build();
                break;
            default:
                Wan.DynamicCfg dhcp = mPortCfg.getDhcp().toBuilder().setDns(dns).build();
                mPortCfg = mPortCfg.toBuilder().setDhcp(dhcp).build();
                break;
        }
        // The port is found by its idx, not by list order. Example: with ports of idx 1 and 2 and
        // an idx of 2, position becomes 1, so setWan replaces the second entry.
        List<Wan.WanPortCfg> wanList = mWanCfg.getWanList();
        for (int i = 0, size = wanList.size(); i < size; i++) {
            if (wanList.get(i).getIdx() == idx) {
                position = i;
                break;
            }
        }
        // When no entry matches, nothing is sent and no saving popup appears.
        if (position > -1) {
            Wan.WanCfg.Builder wanCfg = mWanCfg.toBuilder().setWan(position, mPortCfg);
            presenter.setDnsCfg(wanCfg.build());
            // The popup stays until showSaved or showSaveFailed hides it.
            PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
        }
    }

    /**
     * The dialog is built on first use and reused afterwards. Choosing auto or manual only changes
     * isAuto and the field state; nothing is sent until the save button is pressed.
     */
    private void showDnsTypeChoose() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.g0_dialog_dns_layout, null);
        if (mDialog == null) {
            // Not cancelable, so it closes only through one of its three buttons.
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(false)
                    .setContentBackgroundResource(R.drawable.g0_picker_background)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_close:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_auto:
                                    dialog.dismiss();
                                    isAuto = true;
                                    setEditStatus(isAuto);
                                    break;
                                case R.id.btn_manual:
                                    dialog.dismiss();
                                    isAuto = false;
                                    setEditStatus(isAuto);
                                    break;
                            }
                        }
                    })
                    .create();
        }
        // Keeps repeated taps from showing the same dialog twice.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    @Override
    protected void initPresenter() {
        presenter = new DNSControl(this);
    }

    @Override
    public void setPresenter(DNSContract.IDNSPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @OnTextChanged(value = R.id.edit_dns1, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Save is enabled while DNS1 has text or auto mode is on. This runs only when the DNS1
        // text changes, including the setText calls in showDnsConfig and getWanStatus.
        boolean bEnable = (!TextUtils.isEmpty(editDns1.getText())) || isAuto ? true : false;
        tvBarMenu.setEnabled(bEnable);
    }

    /**
     * The parameter shadows the field. Auto mode locks both fields and shows the auto label;
     * manual mode unlocks them.
     */
    private void setEditStatus(boolean isAuto) {
        textWanType.setText(isAuto ? R.string.mesh_dns_auto_type : R.string.mesh_dns_manual_type);
        editDns1.setEnabled(!isAuto);
        editDns2.setEnabled(!isAuto);
    }

    @Override
    public void showDnsCfg(Wan.WanCfg wanCfg) {
        // Replies can arrive while the screen is finishing; each presenter callback below returns
        // early then, so no views are touched.
        if (isFinishing()) return;
        this.mWanCfg = wanCfg;
        // Rereads the port at the position found by the last save and redisplays it, which in auto
        // mode requests live status again.
        mPortCfg = wanCfg.getWan(position);
        showDnsConfig(mode);
    }

    @Override
    public void getWanStatus(Protocal1800Parser mWanStatus) {
        if (isFinishing()) return;
        List<Wan.WanPortStatus> statusList = mWanStatus.getWanStatus().getWanList();
        for (Wan.WanPortStatus status : statusList) {
            // Only the status entry for this port counts, and the loop stops at the first match.
            if (idx != status.getIdx()) continue;

            String dns1 = status.getDns1();
            String dns2 = status.getDns2();
            // Live servers are shown only in auto mode, so manual entries are left alone; an empty
            // or null value clears the field.
            if (isAuto) {
                editDns1.setText(TextUtils.isEmpty(dns1) ? "" : dns1);
                editDns2.setText(TextUtils.isEmpty(dns2) ? "" : dns2);
            }
            break;
        }

    }

    @Override
    public void showSaved() {
        if (isFinishing()) return;
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void showSaveFailed(int code) {
        if (isFinishing()) return;
        PopUtil.hideSavePop(false, R.string.common_save_failed);
    }
}
