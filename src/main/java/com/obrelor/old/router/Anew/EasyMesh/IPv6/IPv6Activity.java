/*
 * Android screen for reading and saving a mesh router's IPv6 settings. On start it installs
 * IPv6Fragment for the per-WAN-type fields and asks IPv6Presenter for the IPv6 config and, on some
 * flows, the WAN info; the presenter answers through the IView callbacks below, which fill the
 * form. Saving runs the fragment's check and checkPrefix, builds an Advance.IPv6Cfg in getTPv6Cfg
 * and hands it to presenter.setIPv6; setIPv6Success then records the saved enable state. wanIdx,
 * lanIdx, mIpv6Status and lastStatus are shared by the click handlers, the switch listener and
 * these callbacks, and each rereads them.
 */
package com.obrelor.old.router.Anew.EasyMesh.IPv6;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityIpv6Binding;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view and as the listener of the IPv6 on/off switch.
 */
public class IPv6Activity extends EasyMeshBaseActivity<IPv6Presenter> implements IPv6Contract.IView, CompoundButton.OnCheckedChangeListener {
    public EmActivityIpv6Binding mBinding;

    /**
     * Positions are treated as WAN index: 0 DHCP (also any unlisted value), 1 ADSL, 2 static.
     */
    private List<String> wanList;
    /**
     * Rebuilt by initLanList; when isLanEnable is true an automatic entry is put at index 0,
     * shifting the resource entries up by one.
     */
    private final ArrayList<String> lanList = new ArrayList<>();

    /**
     * Same numbering as wanList, used by getTPv6Cfg to choose the mode and WAN block.
     */
    private int wanIdx;
    /**
     * Position in lanList; getTPv6Cfg and getIPv6Success convert it to and from the router's
     * disp-type.
     */
    private int lanIdx;

    private DialogPlus mPopWan;
    private DialogPlus mPopLan;

    /**
     * WAN index as loaded or reset by the get callbacks; choosing another type in the pop-up does
     * not change it.
     */
    public int netWanIdx;
    //非Mesh6X机型时为true
    private boolean hideLan = false;
    //固件是否支持lan口配置
    private boolean isLanEnable = false;
    /**
     * Last loaded WAN blocks; getIPv6Success sets each one only when the router sends it.
     */
    private Advance.Ipv6DhcpCfg dhcpCfg;
    private Advance.Ipv6StaticCfg staticCfg;
    private Advance.Ipv6AdslCfg adslCfg;

    /**
     * Read from the "ipv6_wan_info" extra and stays null when the intent has no extras.
     */
    public Protocal0601Parser protocal0601Parser;
    /**
     * Set true before loading; when false, refreshLayout shows the remote tips and getIPv6Success
     * forces the switch off.
     */
    private boolean isLocal;
    /**
     * Set by getWanSuccess and never cleared; refreshLayout then disables the switch.
     */
    private boolean isRussia = false;
    IPv6Fragment mIPv6Fragment;
    /**
     * Enable state used to build the saved config; it follows the switch, while lastStatus holds
     * the router's state.
     */
    private boolean mIpv6Status;
    /**
     * Set to 5, 3 or 4 for ADSL, DHCP or static when the config loads.
     */
    private int curMode;
    /**
     * True unless the WAN type is static; checkPrefix recomputes it before use.
     */
    private boolean mPrefixStatus;
    public boolean isDnsAutoSupport = false;
    /**
     * 1 means automatic DNS, 0 means manual fields; only sent when isDnsAutoSupport is true.
     */
    public int dnsAuto = 0;
    /**
     * Null until a load succeeds; getTPv6Cfg then sends disp-type -1.
     */
    private Advance.IPv6Cfg ipv6Cfg;
    private DialogPlus selectDNSPop;
    /**
     * Shared by the WAN, LAN and DNS select pop-ups.
     */
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();

    public String getPrimaryDns() {
        return mBinding.etDnsPrimary.getText().toString();
    }

    public String getSecondaryDns() {
        return mBinding.etDnsSecondary.getText().toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates the fragment and wanList is loaded before
        // presenter.getIPv6, because the callbacks use both.
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            protocal0601Parser = (Protocal0601Parser) getIntent().getExtras().getSerializable("ipv6_wan_info");
            LogUtils.d("----->" + "protocal0601Parser:" + protocal0601Parser);
        }
        mBinding = EmActivityIpv6Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // LAN row is hidden for every model type except Mesh6X.
        hideLan = !EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh6X");
        // Closed by getIPv6Success or getIPv6Failed.
        showLoadingDialog();
        wanList = Arrays.asList(getResources().getStringArray(R.array.em_ipv6_wan));
        // isLanEnable is still false here, so this first list comes from the plain LAN array.
        initLanList();
        isLocal = true;
        presenter.getIPv6();
        // getIPv6Success later sets this row again from isLanEnable.
        mBinding.llLan.setVisibility(hideLan ? View.GONE : View.VISIBLE);
        if (!EMUtils.goToEMMain()) {
            presenter.getWan();
        }
    }


    private void initView() {
        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.mesh_setting_ipv6);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.ipv6WanTypeLayout.setOnClickListener(this::clickWanType);
        mBinding.ipv6LanTypeLayout.setOnClickListener(this::clickLanType);
        mBinding.btnSave.setOnClickListener(this::clickSave);
        mBinding.ipv6Switch.setOnCheckedChangeListener(this);
        mBinding.ipv6DnsLayout.setOnClickListener(this::selectDns);
        mIPv6Fragment = new IPv6Fragment();
        // The fragment holds the fields for the chosen WAN type; getTPv6Cfg and checkPrefix read
        // them back.
        getSupportFragmentManager().beginTransaction().replace(R.id.ipv6_wan_fragment, mIPv6Fragment).commitAllowingStateLoss();
    }

    private void clickSave(View v) {
        // checkPrefix only runs after the fragment's fields pass, so one failed save shows no
        // prefix toasts on top; the save pop-up is closed by setIPv6Success or setIPv6Failed.
        if (mIPv6Fragment.checkIpv6() && checkPrefix()) {
            Utils.hideSofe((Activity) mContext);
            PopUtils.showSavePop(mContext, com.obrelor.resource.R.string.em_common_saving);
            presenter.setIPv6(getTPv6Cfg());
        }
    }

    private void selectDns(View v) {
        Utils.hideSofe((Activity) mContext);
        showSelectDNSDialog();
    }

    /**
     * Checks the LAN prefix only for static WAN with the LAN section relevant (not hidden, or
     * firmware LAN support); otherwise returns true. Example "2409:8a00::": split gives
     * ["2409:8a00"], first group "2409" has 4 digits, starts with 2 and is not 2002, both groups
     * are 1-4 hex digits and there are at most 4, so it is accepted.
     */
    private boolean checkPrefix() {
        mPrefixStatus = wanIdx != 2;
        //ipv6 静态需要校验前缀
        String lan = mBinding.etLanPrefix.getText().toString();
        boolean validation = true;
        LogUtil.d(TAG, "----->" + "lan:" + lan + " mPrefixStatus:" + mPrefixStatus + " hideLan:" + hideLan + " wanIdx:" + wanIdx + " isLanEnable:" + isLanEnable);
        if ((!mPrefixStatus && (!hideLan || isLanEnable))) {
            //以双冒号结尾
            if (lan.endsWith("::") && !lan.equals("::") && !InputUtils.verifyIPv6AndGateway(lan, "2001::", 32) &&
                    !InputUtils.verifyIPv6AndGateway(lan, "3ffe::", 16)) {
                // Java drops trailing empty parts, so "a:b::" gives one part, while "::::" gives
                // none and takes the else branch.
                String[] split = lan.split("::");
                if (split.length != 0) {
                    //前缀各段
                    String[] lans = split[0].split(":");
                    String lanPre = "";
                    if (lans.length != 0) {
                        lanPre = lans[0];
                    }
                    // Reads as (non-empty and (not 4 digits or FEC0/FD00/FC00)) or (not starting
                    // with 2, or 2002, and not 3 and not fe80). Example "fd12::": the second half
                    // is true, so it is rejected.
                    if (!TextUtils.isEmpty(lanPre) && (lanPre.length() != 4 || "FEC0".equalsIgnoreCase(lanPre)
                            || "FD00".equalsIgnoreCase(lanPre) || "FC00".equalsIgnoreCase(lanPre))
                            || ((!lanPre.startsWith("2") || "2002".equals(lanPre)) && !lanPre.startsWith("3") && !lanPre.toLowerCase().startsWith("fe80"))) {
                        validation = false;
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_ipv6_lan_pre_tips);
                    }
                    // A second "::" part, as in "a::b::", is rejected. Several toasts can show for
                    // one input, all with the same message.
                    if (split.length > 1) {
                        validation = false;
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_ipv6_lan_pre_tips);
                    }
                    String regex = "^[0-9a-fA-F]{1,4}$";
                    // More than four groups before "::" is rejected.
                    if (lans.length <= 4) {
                        for (String s : lans) {
                            if (!Pattern.matches(regex, s)) {
                                validation = false;
                                CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_ipv6_lan_pre_tips);
                            }
                        }
                    } else {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_ipv6_lan_pre_tips);
                        validation = false;
                    }
                } else {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_ipv6_lan_pre_tips);
                    validation = false;
                }
            } else {
                CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_ipv6_lan_pre_tips);
                validation = false;
            }
            if (validation) {
                //wan口为静态时 lan口地址不能落在WAN口前缀内
                if (mIPv6Fragment.getType() == 2) {
                    String lanPreFix = lan + "1";
                    String lanIp = mBinding.ipv6Addr.getText().toString();
                    if (InputUtils.verifyIPv6AndGateway(lanPreFix, mIPv6Fragment.wanIp, mIPv6Fragment.wanPreFixLen)
                            || InputUtils.verifyIPv6AndGateway(lanIp, mIPv6Fragment.wanIp, mIPv6Fragment.wanPreFixLen)) {
                        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_ipv6_wan_lan_stage);
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        // False after any failed rule; true when the checks above were skipped.
        return validation;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.ipv6_switch) {
            // The guard ignores setChecked calls that do not change the state, e.g. refreshes
            // after a load.
            if (mIpv6Status != isChecked) {
                mIpv6Status = isChecked;
                // Turning off a router that is on saves at once. mIpv6Status and wanIdx are set to
                // true and 0 for the build, so getTPv6Cfg writes a DHCP block from the fragment;
                // then the enable flag is forced false and both values are restored. Turning on
                // saves nothing until Save is pressed.
                if (lastStatus && !isChecked) {
                    Utils.hideSofe((Activity) mContext);
                    PopUtils.showSavePop(mContext, com.obrelor.resource.R.string.em_common_saving);
                    mIpv6Status = true;
                    int tmp = wanIdx;
                    wanIdx = 0;
                    Advance.IPv6Cfg cfg = getTPv6Cfg().toBuilder().setIpv6Enable(false).build();
                    presenter.setIPv6(cfg);
                    mIpv6Status = false;
                    wanIdx = tmp;
                }
                refreshLayout();
            }

        }
    }

    /**
     * When mIpv6Status is false only the enable flag and LAN fields are set, with no mode or WAN
     * block.
     */
    private Advance.IPv6Cfg getTPv6Cfg() {
        Advance.IPv6Cfg.Builder builder = Advance.IPv6Cfg.newBuilder().setIpv6Enable(mIpv6Status);
        if (mIpv6Status) {
            switch (wanIdx) {
                case 1:
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_ADSL);
                    // The manual DNS fields go into the ADSL block only when the router reports
                    // automatic-DNS support.
                    if (isDnsAutoSupport) {
                        builder.setWanDnsAuto(dnsAuto);
                        builder.setIpv6Adsl(mIPv6Fragment.getAdslWithManualDns(mBinding.etDnsPrimary.getText().toString(), mBinding.etDnsSecondary.getText().toString()));
                    } else {
                        builder.setIpv6Adsl(mIPv6Fragment.getAdsl());
                    }
                    break;
                case 2:
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_STATIC);
                    builder.setIpv6Static(mIPv6Fragment.getStatic());
                    break;
                default:
                    builder.setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_DHCP);
                    if (isDnsAutoSupport) {
                        builder.setWanDnsAuto(dnsAuto);
                        builder.setIpv6Dhcp(mIPv6Fragment.getDhcpWithManualDns(mBinding.etDnsPrimary.getText().toString(), mBinding.etDnsSecondary.getText().toString()));
                    } else {
                        builder.setIpv6Dhcp(mIPv6Fragment.getDhcp());
                    }
                    break;
            }
        }
        int lan = lanIdx;
        if (isLanEnable) {
            //app列表第0项对应固件disp-type 3，其余为disp-type+1
            if (lan == 0) {
                lan = 3;
            } else {
                lan--;
            }
        }
        //无配置或固件不支持lan口配置时disp-type为-1
        builder.setDispType(ipv6Cfg != null && (!ipv6Cfg.hasLanCfgSupport() || ipv6Cfg.getLanCfgSupport()) ? lan : -1)
                .setLanPrefix(mBinding.etLanPrefix.getText().toString())
                .setLanAddr(mBinding.ipv6Addr.getText().toString());
        return builder.build();
    }


    private void clickWanType(View v) {
        // Picking a type rebuilds the LAN list and keeps lanIdx. The prefix rows then show only
        // for static. Static hides both DNS rows; other types follow setDnsLayout.
        mPopWan = DialogUtils.showSelectPop(mPopWan, mContext, mVHData, 0, wanList, wanIdx,
                idx -> {
                    wanIdx = idx;
                    initLanList();
                    mBinding.tvLanType.setText(lanList.get(lanIdx));
                    mBinding.tvInternetType.setText(wanList.get(wanIdx));
                    mIPv6Fragment.refreshLayout(wanIdx);
                    refreshLayout(wanIdx != 2);
                    mPopWan.dismiss();
                    if (wanIdx == 2) {
                        mBinding.ipv6DnsLayout.setVisibility(View.GONE);
                        mBinding.ipv6DnsLayoutManual.setVisibility(View.GONE);
                    } else {
                        setDnsLayout();
                    }
                });
    }

    private void initLanList() {
        lanList.clear();
        // Cleared so the LAN pop-up passed to showSelectPop is not the one built for the previous
        // list.
        mPopLan = null;
        if (isLanEnable) {
            lanList.add(getString(com.obrelor.resource.R.string.internet_advance_dns_automi));
        }
        lanList.addAll(Arrays.asList(getResources().getStringArray(isLanEnable ? R.array.em_ipv6_lan_new : R.array.em_ipv6_lan)));
    }

    private void clickLanType(View v) {
        // The list is rebuilt on every click so it follows the current isLanEnable.
        initLanList();
        mPopLan = DialogUtils.showSelectPop(mPopLan, mContext, mVHData, 0, lanList, lanIdx,
                idx -> {
                    lanIdx = idx;
                    mBinding.tvLanType.setText(lanList.get(lanIdx));
                    mPopLan.dismiss();
                });
    }

    @Override
    protected void initPresenter() {
        presenter = new IPv6Presenter(this);
    }

    /**
     * Local mode shows the settings body only when switched on, and the prefix rows only for
     * static WAN. The alpha reset comes before the check for the Russian access modes, which then
     * greys the switch out and disables it.
     */
    public void refreshLayout() {
        if (isLocal) {
            mBinding.ipv6Layout.setVisibility(mIpv6Status ? View.VISIBLE : View.GONE);
            mBinding.remoteTipsLayout.setVisibility(View.GONE);
            mBinding.lanPrefixLayout.setVisibility(wanIdx == 2 ? View.VISIBLE : View.GONE);
            mBinding.lanPrefixLine.setVisibility(wanIdx == 2 ? View.VISIBLE : View.GONE);
        } else {
            mBinding.ipv6Layout.setVisibility(View.GONE);
            mBinding.remoteTipsLayout.setVisibility(isLocal ? View.GONE : View.VISIBLE);
        }
        mBinding.ipv6Switch.setAlpha(1);
        if (isRussia) {
            // This setChecked goes through onCheckedChanged, so if the router was on, a disable
            // save is sent.
            mBinding.ipv6Switch.setChecked(false);
            mBinding.ipv6Switch.setEnabled(false);
            mBinding.ipv6Switch.setAlpha(0.4f);
            mBinding.ipv6Layout.setVisibility(View.GONE);
            mBinding.russiaTipsLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets mPrefixStatus to flag or non-static, then refreshes the views.
     */
    public void refreshLayout(boolean flag) {
        mPrefixStatus = flag || wanIdx != 2;
        refreshLayout();
    }

    private void setDnsLayout() {
        if (isDnsAutoSupport) {
            mBinding.ipv6DnsLayout.setVisibility(View.VISIBLE);
            // 0 shows the manual DNS fields; any other value counts as automatic.
            if (dnsAuto == 0) {
                mBinding.ipv6DnsLayoutManual.setVisibility(View.VISIBLE);
                mBinding.tvDnsType.setText(getString(com.obrelor.resource.R.string.internet_advance_dns_manual));
            } else {
                mBinding.ipv6DnsLayoutManual.setVisibility(View.GONE);
                mBinding.tvDnsType.setText(getString(com.obrelor.resource.R.string.internet_advance_dns_automi));
            }
        } else {
            mBinding.ipv6DnsLayout.setVisibility(View.GONE);
            mBinding.ipv6DnsLayoutManual.setVisibility(View.GONE);
        }
    }

    @Override
    public void getIPv6Success(Advance.IPv6Cfg cfg) {
        // Callbacks can arrive after the screen is closing; the view is not touched then.
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        ipv6Cfg = cfg;
        isDnsAutoSupport = ipv6Cfg.hasWanDnsAuto();
        if (isDnsAutoSupport) {
            dnsAuto = ipv6Cfg.getWanDnsAuto();
        }
        setDnsLayout();
        // If both ADSL and DHCP blocks arrive, the DHCP value overwrites preFix, and the static
        // block built below uses it.
        int preFix = 0;
        if (ipv6Cfg.hasIpv6Adsl()) {
            adslCfg = ipv6Cfg.getIpv6Adsl();
            preFix = adslCfg.getIpv6PreAgency();
            mIPv6Fragment.setAdsl(adslCfg);
            if (isDnsAutoSupport && dnsAuto == 0) {
                mBinding.etDnsPrimary.setText(ipv6Cfg.getIpv6Adsl().getIpv6Dns1());
                mBinding.etDnsSecondary.setText(ipv6Cfg.getIpv6Adsl().getIpv6Dns2());
            }
        }
        if (ipv6Cfg.hasIpv6Dhcp()) {
            dhcpCfg = ipv6Cfg.getIpv6Dhcp();
            preFix = dhcpCfg.getIpv6PreAgency();
            mIPv6Fragment.setDhcp(dhcpCfg);
            if (isDnsAutoSupport && dnsAuto == 0) {
                mBinding.etDnsPrimary.setText(ipv6Cfg.getIpv6Dhcp().getIpv6Dns1());
                mBinding.etDnsSecondary.setText(ipv6Cfg.getIpv6Dhcp().getIpv6Dns2());
            }
        }
        if (ipv6Cfg.hasIpv6Static()) {
            staticCfg = ipv6Cfg.getIpv6Static();
            mIPv6Fragment.setStatic(staticCfg);
        } else if (ipv6Cfg.hasWanLinkIp()) {
            Advance.Ipv6StaticCfg.Builder builder = Advance.Ipv6StaticCfg.newBuilder();
            //默认不能是全0
            mIPv6Fragment.setStatic(builder.setIpv6Addr(ipv6Cfg.getWanLinkIp().equals("::") ? "" : ipv6Cfg.getWanLinkIp())
                    .setIpv6AddrPre(String.valueOf(ipv6Cfg.getWanPrefixLen()))
                    .setIpv6Gateway(ipv6Cfg.getWanGateway())
                    .setIpv6Dns1(ipv6Cfg.getWanDns1())
                    .setIpv6Dns2(ipv6Cfg.getWanDns2())
                    .setIpv6PreAgency(preFix)
                    .build());
        }
        // An unknown mode leaves wanIdx unchanged, which is 0 on first load.
        switch (ipv6Cfg.getMode()) {
            case MESH_IPV6_ADSL:
                curMode = 5;
                wanIdx = 1;
                break;
            case MESH_IPV6_DHCP:
                curMode = 3;
                wanIdx = 0;
                break;
            case MESH_IPV6_STATIC:
                curMode = 4;
                wanIdx = 2;
                break;
            default:
                break;
        }
        // Marking LAN configuration unsupported here also makes getTPv6Cfg send disp-type -1.
        if (Utils.isTempHideIpv6Lan(NetWorkUtils.getInstence().getBaseInfo().model)) {
            ipv6Cfg = ipv6Cfg.toBuilder().setLanCfgSupport(false).build();
        }
        isLanEnable = ipv6Cfg.getLanCfgSupport();
        initLanList();
        //支持lan口配置时，disp-type为3显示index为0，其余disp-type+1；不支持时disp-type为3按0处理
        int idx = ipv6Cfg.getDispType();
        if (isLanEnable) {
            if (idx != 3) {
                idx++;
            } else {
                idx = 0;
            }
        } else {
            if (idx == 3) {
                idx = 0;
            }
        }
        lanIdx = idx;
        mBinding.llLan.setVisibility(isLanEnable ? View.VISIBLE : View.GONE);
        // Set before setChecked so onCheckedChanged, fired by it, compares against the loaded
        // state and does not save.
        lastStatus = ipv6Cfg.getIpv6Enable();
        mBinding.ipv6Switch.setChecked(ipv6Cfg.getIpv6Enable());
        mBinding.tvInternetType.setText(wanList.get(wanIdx));
        mIPv6Fragment.setType(wanIdx);
        netWanIdx = wanIdx;
        mBinding.etLanPrefix.setText(ipv6Cfg.getLanPrefix());
        mBinding.ipv6Addr.setText(ipv6Cfg.getLanAddr());
        if (mBinding.llLan.getVisibility() == View.VISIBLE) {
            // The index is clamped to 0 if the router's disp-type points past the list.
            mBinding.tvLanType.setText(lanList.get(lanIdx >= lanList.size() ? 0 : lanIdx));
        }
        if (!isLocal) {
            mIpv6Status = false;
            mBinding.ipv6Switch.setChecked(false);
            mBinding.ipv6Switch.setEnabled(false);
        }
        refreshLayout();
    }

    /**
     * Router enable state as loaded, updated to the saved state on each successful save; onCheckedChanged reads it
     * to decide whether switching off must save immediately.
     */
    private boolean lastStatus;
    @Override
    public void getIPv6Failed(int errorCode) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        if (!isLocal) {
            mIpv6Status = false;
            mBinding.ipv6Switch.setChecked(false);
        }
        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.em_common_get_fail);
        wanIdx = 0;
        lanIdx = 0;
        mBinding.tvInternetType.setText(wanList.get(wanIdx));
        mIPv6Fragment.setType(wanIdx);
        netWanIdx = wanIdx;
        mBinding.etLanPrefix.setText("");
        mBinding.ipv6Addr.setText("");
        // lanList here is the one built in onCreate, as isLanEnable was never set true.
        mBinding.tvLanType.setText(lanList.get(lanIdx));
        refreshLayout();
    }

    @Override
    public void setIPv6Success() {
        if (isFinishing()) {
            return;
        }
        PopUtils.hideSavePop(true, com.obrelor.resource.R.string.common_save_success);
        // The immediate disable save also ends here with mIpv6Status false, so lastStatus becomes
        // false.
        lastStatus = mIpv6Status;
    }

    @Override
    public void setIPv6Failed(int errorCode) {
        if (isFinishing()) {
            return;
        }
        // lastStatus is unchanged, so turning the switch off again sends another disable save.
        PopUtils.changeFailurePop(com.obrelor.resource.R.string.common_save_failed);
    }

    @Override
    public void getWanSuccess(Protocal0601Parser protocal0601Parser) {
        // Only the first WAN entry's type is checked.
        int wanType = protocal0601Parser.mWanBasicInfos[0].type.getNumber();
        //俄罗斯接入方式下禁用IPv6
        if (wanType == 7 || wanType == 9 || wanType == 8) {
            isRussia = true;
            refreshLayout();
        }
    }

    @Override
    public void getWanFailed(int errorCode) {
        // Only logged; isRussia stays false, so IPv6 stays available.
        LogUtils.e("getWanFailed:" + errorCode);
    }

    /**
     * Required by the contract; the presenter is created in initPresenter.
     */
    @Override
    public void setPresenter(IPv6Contract.IPresenter presenter) {

    }

    @Override
    public void toNextActivity(Class c) {

    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    /**
     * Entry 0 is automatic and entry 1 manual; the preselection matches the current label text and
     * is -1 when it matches neither.
     */
    private void showSelectDNSDialog() {

        List<String> list = new ArrayList<>();
        list.add(getString(com.obrelor.resource.R.string.internet_advance_dns_automi));
        list.add(getString(com.obrelor.resource.R.string.internet_advance_dns_manual));
        int select = list.indexOf(mBinding.tvDnsType.getText().toString());

        selectDNSPop = DialogUtils.showSelectPop(selectDNSPop, IPv6Activity.this, mVHData, 0,
                list, select,
                idx -> {
                    // Automatic maps to dnsAuto 1 and manual to 0; the value is sent on the next
                    // DHCP or ADSL save.
                    if (idx == 0) {
                        dnsAuto = 1;
                    } else {
                        dnsAuto = 0;
                    }
                    setDnsLayout();
                    selectDNSPop.dismiss();
                });
    }


}
