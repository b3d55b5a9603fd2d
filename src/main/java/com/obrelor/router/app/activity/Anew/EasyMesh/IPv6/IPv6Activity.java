/*
 * Shows and edits the router's IPv6 settings. onCreate asks the presenter for the current config.
 * getIPv6Success or getIPv6Failed then fill the WAN type, LAN type, prefix and address views and
 * hand the per-mode WAN fields to IPv6Fragment. Saving checks the fragment's WAN input and then
 * the LAN prefix, and getTPv6Cfg builds one IPv6Cfg from wanIdx, lanIdx, the switch and the views.
 * Turning IPv6 off while the router has it enabled saves at once. On a non-local link the switch
 * is forced off and remote tips replace the settings.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.IPv6;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.InputUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.RightEditText;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class IPv6Activity extends EasyMeshBaseActivity<IPv6Presenter> implements IPv6Contract.IView {


    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_internet_type)
    TextView mTvWanType;
    @BindView(R.id.et_lan_prefix)
    RightEditText mEtLan;
    @BindView(R.id.tv_lan_type)
    TextView mTvLanType;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.ipv6_addr)
    TextView  mTvIpv6Addr;
    @BindView(R.id.ipv6_switch)
    ToggleButton mIpv6Switch;
    @BindView(R.id.ll_lan)
    LinearLayout llLan;
    //ipv6开关是否打开
    private boolean mIpv6Status;
    //为true时隐藏LAN前缀输入且不校验LAN前缀
    private boolean mPrefixStatus;
    private DialogPlus mPopWan;
    private DialogPlus mPopLan;
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    /**
     * Both lists are loaded from string arrays in onCreate; wanIdx and lanIdx index them directly.
     */
    private List<String> wanList;
    private List<String> lanList;
    /**
     * Holds the enabled state last read from or saved to the router. It lets the switch handler
     * tell a user turning off a live IPv6 setup apart from a switch that was already off.
     */
    private boolean lastStatus;
    private boolean hideLan = false;
    IPv6Fragment mIPv6Fragment;

    @BindView(R.id.remote_tips_layout)
    LinearLayout mRemoteLayout;
    @BindView(R.id.ipv6_layout)
    LinearLayout mIpv6Layout;
    @BindView(R.id.lan_prefix_layout)
    LinearLayout mLanPrefixLayout;
    @BindView(R.id.lan_prefix_line)
    View mPrefixLine;
    @BindView(R.id.ipv6_wan_type_layout)
    LinearLayout mWanTypeLayout;
    @BindView(R.id.ipv6_lan_type_layout)
    LinearLayout mLanTypeLayout;


    private boolean isLocal;
    /**
     * wanIdx selects the WAN mode (0 DHCP, 1 ADSL, 2 static, as getTPv6Cfg maps them). lanIdx is
     * sent as the LAN display type.
     */
    private int wanIdx,lanIdx,curMode;
    private Advance.Ipv6AdslCfg adslCfg;
    private Advance.Ipv6DhcpCfg dhcpCfg;
    private Advance.Ipv6StaticCfg staticCfg;
    private Advance.IPv6Cfg ipv6Cfg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_ipv6);
        ButterKnife.bind(this);
        initView();
        // LAN settings show only when the model resolves to the Mesh6X type. Every other model
        // hides them and also skips checkPrefix.
        hideLan = EMUtils.getEasyMeshType(mApp.getBasicInfo().model,"").equals("Mesh6X") == false? true: false;
        showLoadingDialog();
        wanList = Arrays.asList(getResources().getStringArray(R.array.em_ipv6_wan));
        lanList = Arrays.asList(getResources().getStringArray(R.array.em_ipv6_lan));
        NetWorkUtils.getInstence();
        // On a non-local link the result handlers force the switch off, and refreshLayout shows
        // the remote tips instead of the settings.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK ? true:false;
        presenter.getIPv6();
        llLan.setVisibility(hideLan? View.GONE:View.VISIBLE);
    }


    private void initView(){
        mTvTitle.setText(R.string.em_setting_box_ipv6);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v ->onBackPressed());
        mWanTypeLayout.setOnClickListener(v -> clickWanType(v));
        mLanTypeLayout.setOnClickListener(v -> clickLanType(v));
        mBtnSave.setOnClickListener(v -> clickSave(v));
        mIPv6Fragment = new IPv6Fragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.ipv6_wan_fragment,mIPv6Fragment).commitAllowingStateLoss();
    }

    /**
     * Saves only when both the fragment's WAN fields and the LAN prefix pass. The save pop is
     * later closed by setIPv6Success or switched to a failure by setIPv6Failed.
     */
    private void clickSave(View v) {
        if (mIPv6Fragment.checkIpv6() == true) {
            if (checkPrefix() == true) {
                Utils.hideSofe((Activity) mContext);
                PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                presenter.setIPv6(getTPv6Cfg());
            }
        }
    }

    /**
     * Example: "2001:db8::" ends with "::" and splits into ["2001:db8"]. Its groups "2001" and
     * "db8" give first = "2001", which is four characters and starts with 2. Both groups match the
     * hex regex, so the check passes, and the only step left is the WAN comparison for type 2.
     */
    private boolean checkPrefix() {
        //手动配置LAN前缀，要检验LAN前缀
        if (!mPrefixStatus && !hideLan) {
            String lan = mEtLan.getText().toString();
            if (lan.endsWith("::") && !lan.equals("::")) {

                String[] addrs = lan.split("::");
                // split drops trailing empty strings, so input made only of colons can leave no
                // parts at all.
                if (addrs.length == 0) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_lan_prefix_tips);
                    return false;
                }
                String[] split = addrs[0].split(":");
                String first = "";
                if (split.length != 0) {
                    first = split[0];
                }

                // The part before "::" needs at least two groups. Its first group must be exactly
                // four characters, not FEC0, FD00 or FC00, and must start with 2 (but not be
                // 2002), start with 3, or be fe80. "2001::" fails here because it has a single
                // group.
                if (!(addrs[0].contains(":")
                        && (TextUtils.isEmpty(first) || first.length() == 4 && !"FEC0".equalsIgnoreCase(first)
                        && !"FD00".equalsIgnoreCase(first) && !"FC00".equalsIgnoreCase(first))
                        && (first.startsWith("2") && !"2002".equals(first) || first.startsWith("3")
                        || first.toLowerCase().startsWith("fe80")))) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_lan_prefix_tips);
                    return false;
                }
                // A second "::" yields another part: "2001:db8::1::" splits into ["2001:db8", "1"]
                // and is refused.
                if (addrs.length > 1) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_lan_prefix_tips);
                    return false;
                }
                // At most four groups before "::" are allowed, which keeps the prefix within the
                // 64 bits used in the comparison below.
                if (split.length > 4) {
                    CustomToast.ShowCustomToast(R.string.em_ipv6_lan_prefix_tips);
                    return false;
                }
                String regex = "^[0-9a-fA-F]{1,4}$";
                for (String temp1 : split) {
                    boolean matches = Pattern.matches(regex, temp1);
                    if (!matches) {
                        CustomToast.ShowCustomToast(R.string.em_ipv6_lan_prefix_tips);
                        return false;
                    }
                }
                // Appending 1 turns the prefix into a host address such as "2001:db8::1", so it
                // can be tested against the WAN address on a /64.
                String templan = lan + "1";
                //类型为2时，LAN前缀不能与WAN地址处于同一网段
                if (mIPv6Fragment.getType() == 2) {
                    if (InputUtils.verifyIPv6AndGateway(templan, mIPv6Fragment.wanIp, 64)) {
                        CustomToast.ShowCustomToast(R.string.em_ipv6_lan_same_wan_tips);
                        return false;
                    }
                }

            } else {
                CustomToast.ShowCustomToast(R.string.em_ipv6_lan_prefix_tips);
                return false;
            }
        }
        return true;
    }

    @OnCheckedChanged({R.id.ipv6_switch})
    public void onCheckedChange(CompoundButton button, boolean isCheck) {
        if (button.getId() == R.id.ipv6_switch) {
            // A state change made by setChecked from code also arrives here, so this test skips
            // calls that leave mIpv6Status unchanged.
            if (mIpv6Status != isCheck) {
                mIpv6Status = isCheck;
                // Turning off a switch the router reports as enabled saves at once. mIpv6Status
                // and wanIdx are forced to true and 0 just for the build, so the config sent
                // carries DHCP mode and the fragment's DHCP fields, with enable overridden to
                // false. Both fields are restored afterwards.
                if (lastStatus == true && !isCheck) {
                    Utils.hideSofe((Activity) mContext);
                    PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                    mIpv6Status = true;
                    int temp = wanIdx;
                    wanIdx = 0;
                    Advance.IPv6Cfg iPv6Cfg = getTPv6Cfg().toBuilder().setIpv6Enable(false).build();
                    presenter.setIPv6(iPv6Cfg);
                    mIpv6Status = false;
                    wanIdx = temp;
                }
                refreshLayout();
            }
        }
    }

    /**
     * The mode and its sub-config are set only while enabled, so a disabled config carries just
     * the flag and the LAN fields. Any wanIdx other than 1 or 2 falls to DHCP.
     */
    private Advance.IPv6Cfg getTPv6Cfg() {
        Advance.IPv6Cfg.Builder builder = Advance.IPv6Cfg.newBuilder().setIpv6Enable(mIpv6Status);

        if (mIpv6Status) {
            switch (wanIdx) {
                case 1:
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_ADSL);
                    builder.setIpv6Adsl(mIPv6Fragment.getAdsl());
                    break;
                case 2:
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_STATIC);
                    builder.setIpv6Static(mIPv6Fragment.getStatic());
                    break;
                case 0:
                default:
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_DHCP);
                    builder.setIpv6Dhcp(mIPv6Fragment.getDhcp());
                    break;
            }

        }
        builder.setDispType(lanIdx)
                .setLanPrefix(mEtLan.getText().toString())
                .setLanAddr(mTvIpv6Addr.getText().toString());

        return builder.build();
    }


    private void clickWanType(View view) {
        // The previous dialog and the current index go in, and the returned dialog is kept for
        // reuse. Picking a row updates the index, the label and the fragment's layout for that
        // mode.
        mPopWan = DialogUtils.showSelectPop(mPopWan, mContext, mVHData, 0, wanList, wanIdx,
                position -> {
                    wanIdx = position;
                    mTvWanType.setText(wanList.get(wanIdx));
                    mIPv6Fragment.refreshLayout(wanIdx);
                    mPopWan.dismiss();
                });
    }

    private void clickLanType(View view) {
        mPopLan = DialogUtils.showSelectPop(mPopLan, mContext, mVHData, 0, lanList,lanIdx,
                position -> {
                    lanIdx = position;
                    mTvLanType.setText(lanList.get(lanIdx));
                    mPopLan.dismiss();
                });
    }

    @Override
    protected void initPresenter() {
        presenter = new IPv6Presenter(this);
    }

    @Override
    public void setPresenter(IPv6Contract.IPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int errCode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    /**
     * On a local link the settings block follows the switch, and the prefix row hides when
     * mPrefixStatus is true. In the else branch isLocal is false, so the remote tips always show.
     */
    public void refreshLayout() {
        if (isLocal) {
            mIpv6Layout.setVisibility(mIpv6Status ? View.VISIBLE : View.GONE);
            mRemoteLayout.setVisibility(View.GONE);
            mLanPrefixLayout.setVisibility(mPrefixStatus ? View.GONE : View.VISIBLE);
            mPrefixLine.setVisibility(mPrefixStatus ? View.GONE : View.VISIBLE);
        }else {
            mIpv6Layout.setVisibility(View.GONE);
            mRemoteLayout.setVisibility(isLocal?View.GONE:View.VISIBLE);
        }
    }

    /**
     * Storing true here hides the prefix row and also turns off the check in checkPrefix.
     */
    public void refreshLayout(boolean status) {
        mPrefixStatus = status;
        refreshLayout();
    }

    @Override
    public void getIPv6Success(Advance.IPv6Cfg cfg) {
        // Replies that arrive while the screen is finishing are dropped.
        if (isFinishing()) return;
        hideLoadingDialog();
        if (isLocal == false) {
            mIpv6Status = false;
            mIpv6Switch.setChecked(false);
            mIpv6Switch.setEnabled(false);
        }
        ipv6Cfg = cfg;
        //拨号上网
        if(ipv6Cfg.hasIpv6Adsl()) {
            adslCfg = ipv6Cfg.getIpv6Adsl();
            mIPv6Fragment.setAdsl(adslCfg);
        }
        if(ipv6Cfg.hasIpv6Dhcp()) {
            dhcpCfg = ipv6Cfg.getIpv6Dhcp();
            mIPv6Fragment.setDhcp(dhcpCfg);
        }
        if(ipv6Cfg.hasIpv6Static()) {
            staticCfg = ipv6Cfg.getIpv6Static();
            mIPv6Fragment.setStatic(staticCfg);
        }

        // An unknown mode keeps the current wanIdx, which is 0 on the first load.
        switch (ipv6Cfg.getMode()) {
            case MESH_IPV6_STATIC:
                curMode = 4;
                wanIdx = 2;
                break;
            case MESH_IPV6_DHCP:
                curMode = 3;
                wanIdx = 0;
                break;
            case MESH_IPV6_ADSL:
                curMode = 5;
                wanIdx = 1;
                break;
            default:
                break;
        }
        // dispType is used directly as the index into lanList.
        lanIdx = ipv6Cfg.getDispType();
        lastStatus = ipv6Cfg.getIpv6Enable();
        // This can fire onCheckedChange. lastStatus is already set, and a change to true never
        // triggers the immediate save.
        mIpv6Switch.setChecked(isLocal && ipv6Cfg.getIpv6Enable());
        mTvWanType.setText(wanList.get(wanIdx));
        mIPv6Fragment.setType(wanIdx);
        mEtLan.setText(cfg.getLanPrefix());
        mTvIpv6Addr.setText(cfg.getLanAddr());
        mTvLanType.setText(lanList.get(lanIdx));
        refreshLayout();
    }

    @Override
    public void getIPv6Failed(int errCode) {
        if (isFinishing()) return;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
        if (isLocal == false) {
            mIpv6Status = false;
            mIpv6Switch.setChecked(false);
        }
        // A failed read falls back to DHCP and the first LAN type, with an empty prefix and
        // address.
        wanIdx = 0;
        lanIdx = 0;
        mTvWanType.setText(wanList.get(0));
        mIPv6Fragment.setType(wanIdx);
        mEtLan.setText("");
        mTvIpv6Addr.setText("");
        mTvLanType.setText(lanList.get(lanIdx));
        refreshLayout();
    }

    @Override
    public void setIPv6Success() {
        if (isFinishing()) return;
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // A later switch-off is compared against this saved state. On failure lastStatus stays as
        // it was.
        lastStatus = mIpv6Status;
    }

    @Override
    public void setIPv6Failed(int errCode) {
        if (isFinishing()) return;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }


}
