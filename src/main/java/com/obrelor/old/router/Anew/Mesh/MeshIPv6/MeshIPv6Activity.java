/*
 * Edits the router's IPv6 settings: a master switch and, when the device reports a mode, a choice
 * of DHCP, PPPoE or static addressing with matching input fields. showIPv6Status fills the screen
 * from the loaded IPv6Cfg and sets hasIpv6Cfg. That flag decides what Save sends: either a full
 * config built by getTPv6Cfg after checkIpv6 passes, or only the on/off status. wanIdx ties
 * together the selection dialog, the visible input section, validation and the mode that is
 * written back.
 */
package com.obrelor.old.router.Anew.Mesh.MeshIPv6;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.Arrays;
import java.util.List;

public class MeshIPv6Activity extends BaseActivity<MeshIPv6Contract.meshIPv6Presenter> implements MeshIPv6Contract.meshIPv6View {

    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.btn_ipv6_switch)
    ToggleButton btnIPv6;
    @BindView(R.id.ipv6_set)
    LinearLayout ipv6Set;
    @BindView(R.id.tv_connect_type)
    TextView tvConnectType;
    @BindView(R.id.net_type_pppoe)
    LinearLayout llPppoe;
    @BindView(R.id.net_type_static)
    LinearLayout llStatic;
    @BindView(R.id.et_pppoe_account)
    CleanableEditText mEtAccount;//账号
    @BindView(R.id.et_pppoe_password)
    DisplayPasswordEditText mEtPassword;//输入密码
    @BindView(R.id.et_static_ipv6)
    EditText mEtIpv6;
    @BindView(R.id.et_static_ipv6_prefix)
    EditText mEtPrefix;
    @BindView(R.id.et_static_gateway)
    CleanableEditText mEtGateway;
    @BindView(R.id.et_static_dns1)
    CleanableEditText mEtDns1;
    @BindView(R.id.et_static_dns2)
    CleanableEditText mEtDns2;

    /**
     * Labels from R.array.em_ipv6_wan, indexed by wanIdx. refreshType, checkIpv6 and getTPv6Cfg
     * read index 0 as DHCP, 1 as PPPoE and 2 as static.
     */
    private List<String> wanList; // 上网方式
    private int wanIdx; //上网方式列表的下标
    private DialogPlus mPopWan;
    private boolean status;
    public String wanIp;//用户输入的静态IPv6

    /**
     * True only after a loaded config carries a mode. While it is false, for example after
     * getIPv6StatusFailed, the detail section stays hidden and Save sends only the switch state.
     */
    private boolean hasIpv6Cfg = false;
    private Advance.IPv6Cfg iPv6Cfg; //默认的IPv6设置的参数
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesh_ipv6);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        tvTitleName.setText(R.string.mesh_ipv6_title);
        tvBarMenu.setText(R.string.common_save);
        showLoadingDialog();
        // Arrays.asList returns a fixed-size list over the resource array; this class only reads
        // from it.
        wanList = Arrays.asList(getResources().getStringArray(R.array.em_ipv6_wan));
    }

    @OnCheckedChanged(R.id.btn_ipv6_switch)
    public void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_ipv6_switch:
                // Until a mode has been loaded, the detail section stays hidden whatever the
                // switch state.
                if (hasIpv6Cfg) { //存在IPv6 设置字段
                    ipv6Set.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_gray_back, R.id.net_type_Layout, R.id.tv_bar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.net_type_Layout:
                clickWanType();
                break;
            case R.id.tv_bar_menu://设置
                // On the full-config path nothing is sent and no popup appears unless checkIpv6
                // passes. The soft keyboard is hidden before the saving popup shows.
                if (hasIpv6Cfg) {
                    if (checkIpv6()) {
                        presenter.setIPv6(getTPv6Cfg());
                        Utils.hideSofe((Activity) mContext);
                        PopUtil.showSavePop(mContext, R.string.common_saving);
                    }
                } else { //保存IPv6的开启关闭状态
                    // The switch is read at save time, so the current on/off state is what gets
                    // sent.
                    status = btnIPv6.isChecked();
                    presenter.setIPv6Status(status);
                    PopUtil.showSavePop(mContext, R.string.common_saving);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示IPv6的普通开关状态
     */
    @Override
    public void showIPv6Status(Advance.IPv6Cfg iPv6Cfg) {
        if (!isFinishing()) {
            this.iPv6Cfg = iPv6Cfg;
            status = iPv6Cfg.getIpv6Enable();
            // setChecked can fire onCheckedChange here while hasIpv6Cfg is still false, so the
            // detail visibility is set again below once the mode is known.
            btnIPv6.setChecked(status);
            hideLoadingDialog();

            // A config without a mode field is handled as switch-only.
            if (iPv6Cfg.hasMode()) {
                hasIpv6Cfg = true;
                ipv6Set.setVisibility(status ? View.VISIBLE : View.GONE);
                initIpv6();
            }
        }

    }

    /**
     * 获取IPv6状态失败
     */
    @Override
    public void getIPv6StatusFailed() {
        hideLoadingDialog();
    }

    /**
     * 设置IPv6状态成功
     */
    @Override
    public void setStatusSuccess() {
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    /**
     * 设置IPv6状态失败
     */
    @Override
    public void setStatusFailed() {
        PopUtil.hideSavePop();
    }


    private void clickWanType() {
        // The dialog preselects wanIdx. A pick updates the label and the visible input section,
        // then dismisses the dialog. Text in the hidden sections is kept.
        mPopWan = DialogUtils.showSelectPop(mPopWan, mContext, mVHData, 0, wanList, wanIdx, position -> {
            wanIdx = position;
            tvConnectType.setText(wanList.get(wanIdx));
            refreshType();
            mPopWan.dismiss();
        });
    }

    private void refreshType() {
        switch (wanIdx) {
            case 0: // DHCP
                llStatic.setVisibility(View.GONE);
                llPppoe.setVisibility(View.GONE);
                break;
            case 1: // PPPOE
                llStatic.setVisibility(View.GONE);
                llPppoe.setVisibility(View.VISIBLE);
                break;
            case 2: // 静态IP
                llStatic.setVisibility(View.VISIBLE);
                llPppoe.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initIpv6() {
        // The mode's enum number is used directly as the wanList index, so it must fall within the
        // array's size or get throws. It must also match the 0/1/2 order used by refreshType and
        // getTPv6Cfg; for example, a loaded PPPoE mode has to land on index 1 to be saved back as
        // PPPoE.
        wanIdx = iPv6Cfg.getMode().getNumber();//序号
        tvConnectType.setText(wanList.get(wanIdx));//显示内容

        switch (iPv6Cfg.getMode()) {
            case MESH_IPV6_ADSL:
                llStatic.setVisibility(View.GONE);
                llPppoe.setVisibility(View.VISIBLE);
                break;
            case MESH_IPV6_STATIC:
                llStatic.setVisibility(View.VISIBLE);
                llPppoe.setVisibility(View.GONE);
                break;
            case MESH_IPV6_DHCP:
                llStatic.setVisibility(View.GONE);
                llPppoe.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Stored PPPoE and static values are filled in whatever the active mode is, so switching
        // the selection shows the saved fields.
        if (iPv6Cfg.hasIpv6Adsl()) {
            mEtAccount.setText(iPv6Cfg.getIpv6Adsl().getAccount());//获取用户输入的pppoe 账号
            mEtPassword.setText(iPv6Cfg.getIpv6Adsl().getPasswd());//获取用户输入的pppoe密码
        }

        if (iPv6Cfg.hasIpv6Static()) {
            mEtIpv6.setText(iPv6Cfg.getIpv6Static().getIpv6Addr());
            mEtPrefix.setText(iPv6Cfg.getIpv6Static().getIpv6AddrPre());
            mEtGateway.setText(iPv6Cfg.getIpv6Static().getIpv6Gateway());
            mEtDns1.setText(iPv6Cfg.getIpv6Static().getIpv6Dns1());
            mEtDns2.setText(iPv6Cfg.getIpv6Static().getIpv6Dns2());
        }

    }

    private Advance.IPv6Cfg getTPv6Cfg() {
        // With the switch off, only ipv6Enable=false is sent, with no mode or sub-config.
        Advance.IPv6Cfg.Builder builder = Advance.IPv6Cfg.newBuilder().setIpv6Enable(btnIPv6.isChecked());

        if (btnIPv6.isChecked()) {
            switch (wanIdx) {
                case 1:
                    //pppoe宽带账号上网，分配IPv6地址, 设置用户输入的 ADSL账号 和 密码
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_ADSL);
                    builder.setIpv6Adsl(Advance.Ipv6AdslCfg.newBuilder()
                            .setAccount(mEtAccount.getText().toString())
                            .setPasswd(mEtPassword.getText().toString())
                            .setIpv6PreAgency(0)
                            .build());
                    break;
                case 2:
                    //静态IP上网，分配IPv6地址 ，用户输入的设置值
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_STATIC);
                    // Address, gateway and DNS values are sent trimmed, and the prefix is sent as
                    // typed; checkIpv6 has already parsed the prefix as an integer.
                    builder.setIpv6Static(Advance.Ipv6StaticCfg.newBuilder()
                            .setIpv6Addr(mEtIpv6.getText().toString().trim())
                            .setIpv6AddrPre(mEtPrefix.getText().toString())
                            .setIpv6Gateway(mEtGateway.getText().toString().trim())
                            .setIpv6Dns1(mEtDns1.getText().toString().trim())
                            .setIpv6Dns2(mEtDns2.getText().toString().trim())
                            .setIpv6PreAgency(0)
                            .build());
                    break;
                //外置IPv6模块连接路由器，分配IPv6地址
                case 0:
                // Index 0 and any unexpected index both send DHCP, which has no user fields.
                default:
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_DHCP);
                    builder.setIpv6Dhcp(Advance.Ipv6DhcpCfg.newBuilder()
                            .setIpv6PreAgency(0)
                            .build());
                    break;
            }

        }
        return builder.build();
    }

    /**
     * Checks only the fields of the selected mode. It shows a toast for the first rule that fails
     * and returns false. DHCP (index 0) has no fields and passes.
     */
    public boolean checkIpv6() { //检测是否可以设置 IPv6
        switch (wanIdx) {
            case 1:
                String account = mEtAccount.getText().toString();
                String password = mEtPassword.getText().toString();
                // Account and password must both be non-empty and pass VerifyPPPOE. The account is
                // checked first, so only one message shows.
                if (TextUtils.isEmpty(account) || !DetectedDataValidation.VerifyPPPOE(account)) {
                    CustomToast.ShowCustomToast(R.string.em_internet_pppoe_account_hint);
                    return false;
                } else if (TextUtils.isEmpty(password) || !DetectedDataValidation.VerifyPPPOE(password)) {
                    CustomToast.ShowCustomToast(R.string.em_internet_pppoe_password_hint);
                    return false;
                }
                break;
            case 2:
                // Address, gateway and DNS checks use the trimmed text, which getTPv6Cfg also sends.
                String mIpv6 = mEtIpv6.getText().toString().trim();
                if (!InputUtils.verifyIPv6(mIpv6) || !InputUtils.isValidIPv6Head(mIpv6)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_addr_tips);
                    return false;
                }

                int prefix;
                try {
                    // The prefix must be an integer from 16 to 64 inclusive: 64 passes, while 15
                    // or 65 fail. Empty or non-numeric text throws NumberFormatException, which is
                    // caught below with the same message.
                    prefix = Integer.parseInt(mEtPrefix.getText().toString());
                    if (prefix < 16 || prefix > 64) {
                        CustomToast.ShowCustomToast(getString(R.string.em_ipv6_prefix_tips, 16, 64));
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.ShowCustomToast(getString(R.string.em_ipv6_prefix_tips, 16, 64));
                    return false;
                }

                String mGateway = mEtGateway.getText().toString().trim();
                if (!InputUtils.verifyIPv6(mGateway) || !InputUtils.isValidIPv6Head(mGateway)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_gateway_tips);
                    return false;
                }

                // Once each value is valid on its own, the address and gateway are checked
                // together against the prefix, and then rejected if they are the same address.
                if (!InputUtils.verifyIPv6AndGateway(mIpv6, mGateway, prefix)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_addr_and_gateway_tips);
                    return false;
                }

                if (InputUtils.verifyIPv6Same(mIpv6, mGateway)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_addr_and_gateway_same_tips);
                    return false;
                }

                String mDns1 = mEtDns1.getText().toString().trim();
                // DNS1 is required. DNS2 may be left empty, but if given it must be a valid
                // address that differs from DNS1.
                if (mDns1.equals("") || !InputUtils.verifyIPv6(mDns1) || !InputUtils.isValidIPv6Head(mDns1)) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_dns1_tips);
                    return false;
                }

                String mDns2 = mEtDns2.getText().toString().trim();
                if (!mDns2.equals("") && (!InputUtils.verifyIPv6(mDns2) || !InputUtils.isValidIPv6Head(mDns2))) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_dns2_tips);
                    return false;
                }

                if (!mDns2.equals("") && InputUtils.verifyIPv6Same(mDns1, mDns2)) {
                    CustomToast.ShowCustomToast(R.string.em_dns_dns1_same_dns2_tips);
                    return false;
                }
                //设置内容无误
                wanIp = mEtIpv6.getText().toString();
                break;
            default:
                return true;
        }
        return true;
    }

    @Override
    protected void initPresenter() {
        presenter = new MeshIPv6Presenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(MeshIPv6Contract.meshIPv6Presenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
