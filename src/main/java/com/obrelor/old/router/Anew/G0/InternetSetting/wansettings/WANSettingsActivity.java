/*
 * Lets the user edit one WAN port's connection mode and settings, then returns the updated overall
 * WAN config to the screen that opened it. The incoming WanCfg and WanPortCfg arrive as intent
 * extras. initView picks the mode and calls showLayoutByType to show the matching input blocks,
 * then showPortCfgValue to fill them. Choosing a type in the bottom dialog, flipping the auto-IP
 * toggle and editing text all lead to setMenuEnable, which enables Save only when the mode's
 * required fields have text. On Save, checkDataByMode copies every field into member strings and
 * validates them, and commitWanCfg builds the port config from those members, merges it into the
 * WanCfg and finishes with RESULT_OK.
 */
package com.obrelor.old.router.Anew.G0.InternetSetting.wansettings;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class WANSettingsActivity extends BaseActivity<WanSettingsContract.IWanSettingsPresenter> implements WanSettingsContract.IView {

    //上一个页面传来的WAN的总的信息配置和WAN的端口信息配置以及wan的名称
    private final String KEY_WAN = "wan_config";
    /**
     * KEY_NAME and KEY_PORTCFG are only read in initView, while KEY_WAN is read there and is also
     * the key under which breakPreviousPage returns the edited config, so the caller gets its
     * result back under the key it sent.
     */
    private final String KEY_NAME = "wan_name";
    private final String KEY_PORTCFG = "wan_port";
    /**
     * Language codes are compared with the value from Utils.getLanguageForPlugin(). zh, tw and ru
     * hide the PPPoE server and service rows, and ru alone offers the Russian connection types.
     */
    private final String LAN_ZH = "zh";
    private final String LAN_TW = "tw";
    private final String LAN_RU = "ru";

    //ADSL上网类型名
    private final String TYPE_PPPOE = "rsadsl";
    //PPTP上网类型名
    private final String TYPE_PPTP = "rsapptp";
    //L2TP上网类型名
    private final String TYPE_L2TP = "rsal2tp";

    //上网类型
    private final int DHCP = 0;
    //静态ip上网
    private final int STATIC = 1;
    //ADSL上网
    private final int PPPOE = 2;

    //俄罗斯上网类型
    private final int RUSSIA_PPPOE = 3;
    /**
     * These mode numbers are compared with WanPortCfg.getMode() and written back through setMode,
     * so each must equal the value the WAN config uses for that connection type. 0 (DHCP) is also
     * what mWanType holds when no port config arrives.
     */
    private final int RUSSIA_PPTP = 4;
    private final int RUSSIA_L2TP = 5;

    //标题
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    //返回按钮
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    //保存按钮
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    //wan口类型文字
    @BindView(R.id.text_type_wan)
    TextView textTypeWan;
    //动态ip上网提示
    @BindView(R.id.text_dhcp_tip)
    TextView textDhcpTip;
    //ip输入框
    @BindView(R.id.text_ip)
    EditText textIp;
    //子网掩码输入框
    @BindView(R.id.text_mask)
    EditText textMask;
    //网关输入框
    @BindView(R.id.text_gateway)
    EditText textGateway;
    //主用dns输入框
    @BindView(R.id.text_primary_dns)
    EditText textPrimaryDns;
    //备用dns输入框
    @BindView(R.id.text_second_dns)
    EditText textSecondDns;
    //ADSL上网账号
    @BindView(R.id.edit_account)
    CleanableEditText editAccount;
    //ADSL上网密码
    @BindView(R.id.edit_password)
    DisplayPasswordEditText editPassword;
    //wan口类型
    @BindView(R.id.ll_wan_type)
    LinearLayout llWanType;
    //静态ip配置信息布局
    @BindView(R.id.ll_static)
    LinearLayout llStatic;
    //PPPoE上网布局
    @BindView(R.id.ll_pppoe)
    LinearLayout llPppoe;
    //MTU配置
    @BindView(R.id.ll_mtu)
    LinearLayout llMtu;
    //ADSL上网服务器名称布局
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    //ADSL上网服务名称布局
    @BindView(R.id.ll_service)
    LinearLayout llService;
    /**
     * PPTP server address row, shown only in the Russian PPTP mode and only when the language is
     * Russian.
     */
    @BindView(R.id.ll_pptp)
    LinearLayout llPptp;
    @BindView(R.id.ll_l2tp)
    LinearLayout llL2tp;
    /**
     * Block for the Russian modes, shown only when both the mode is Russian and the language is
     * Russian; llRussiaStatic holds the manual IP fields used while auto IP is off.
     */
    @BindView(R.id.ll_russia)
    LinearLayout llRussia;
    @BindView(R.id.ll_russia_static)
    LinearLayout llRussiaStatic;
    @BindView(R.id.all_wan_layout)
    ConstraintLayout allWanLayout;
    //WAN口设置的配置信息的类
    private Wan.WanCfg mWanCfg;
    /**
     * Config of the port being edited. When it is null, commitWanCfg starts from an empty port
     * builder and mWanType and mWanIndex stay 0.
     */
    private Wan.WanPortCfg mPortCfg;
    //wan口名称
    private String mWanName;
    //wan口索引
    private int mWanIndex;
    //wan口类型
    private int mWanType;
    //自动获取ip开关
    @BindView(R.id.btn_auto_ip)
    ImageView btnAutoIp;
    //本地内存配置信息
    private int mtu;
    /**
     * Working copies of the form values. showPortCfgValue loads them from the config,
     * checkDataByMode overwrites them from the text fields, and commitWanCfg builds the new config
     * only from these members, never from the views.
     */
    private String mServer;
    private String mService;
    private String mPPTPAddr;
    private String mL2TPAddr;
    private String mAccount;
    private String mPassword;
    private String mIpAddr;
    private String mMask;
    private String mGateway;
    private String mPriDNS;
    private String mScoDNS;
    /**
     * The mRS values are the manual IP settings of the Russian modes; commitWanCfg sends them only
     * when isAutoIp is false.
     */
    private String mRSIpAddr;
    private String mRSMask;
    private String mRSGateway;
    private String mRSPriDNS;
    private String mRSScoDNS;
    //表示动静态交替的值
    private boolean isAutoIp = true;
    /**
     * Language code read once in onCreate before initView, because layout choices and the PPPoE
     * commit both compare it.
     */
    private String mLan;
    /**
     * Built on the first open of the type chooser and reused on later opens.
     */
    private DialogPlus mTypeDialog;
    //wan口类型选择
    private String[] mTypeArr;
    private List<String> mWanTypeList;
    /**
     * Label of the connection type last picked in the dialog, or the label on screen when the
     * dialog is first built.
     */
    String wanType;
    /**
     * True when the app language is Russian; decides which type list is offered and whether the
     * Russian blocks can become visible.
     */
    private boolean isRussal;

    @BindView(R.id.text_russia_ip)
    CleanableEditText textRussiaIp;
    @BindView(R.id.text_russia_mask)
    CleanableEditText textRussiaMask;
    @BindView(R.id.text_russia_gateway)
    CleanableEditText textRussiaGateway;
    @BindView(R.id.text_russia_primary_dns)
    CleanableEditText textRussiaPrimaryDns;
    @BindView(R.id.text_russia_second_dns)
    CleanableEditText textRussiaSecondDns;

    @BindView(R.id.text_service)
    CleanableEditText textService;
    @BindView(R.id.text_server)
    CleanableEditText textServer;
    @BindView(R.id.text_l2tp)
    CleanableEditText textL2tp;
    @BindView(R.id.text_mtu)
    CleanableEditText textMtu;
    @BindView(R.id.text_pptp)
    CleanableEditText textPptp;
    /**
     * List position of the port whose idx equals mWanIndex, or -1 when none matched, in which case
     * commitWanCfg appends the port instead of replacing one.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_wan_settings);
        // Views must be bound before initView touches any of them.
        ButterKnife.bind(this);
        // mLan must be set before initView, which uses it for isRussal and in showLayoutByType.
        mLan = Utils.getLanguageForPlugin();
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mWanCfg = (Wan.WanCfg) bundle.getSerializable(KEY_WAN);
            mPortCfg = (Wan.WanPortCfg) bundle.getSerializable(KEY_PORTCFG);
            mWanName = bundle.getString(KEY_NAME);
        }
        // Comma-separated type list from the shared base info; when it is non-empty it is split
        // into mWanTypeList.
        String stringWanType = NetWorkUtils.getInstence().getBaseInfo().wanType;
        if (!stringWanType.isEmpty()) {
            mWanTypeList = Arrays.asList(stringWanType.split(","));
        }
        isRussal = mLan.equals(LAN_RU);
        tvBarMenu.setText(R.string.common_save);
        tvTitleName.setText(mWanName);
        // Input limiters are attached before showPortCfgValue writes the stored values into the
        // fields.
        setInputLimit();

        // Without a port config the mode stays DHCP and neither the layout nor the stored values
        // are applied here.
        if (mPortCfg != null) {
            mWanType = mPortCfg.getMode();
            mWanIndex = mPortCfg.getIdx();
            // Layout first, then values: for the Russian modes showLayoutByType writes a default
            // MTU, and showPortCfgValue then replaces it with the stored MTU. Reversing the two
            // calls would leave the default instead of the saved value.
            showLayoutByType(mWanType);
            showPortCfgValue(mPortCfg);
        }

        // Entry order does not follow the mode numbers; getModeByName maps a picked label back to
        // a mode by its text, so a position in this array is never used as a mode.
        if (isRussal) {
            mTypeArr = new String[]{
                    getString(R.string.internet_type_dynamic_ip),
                    getString(R.string.internet_type_adsl),
                    getString(R.string.internet_net_type_pppoe_russia),
                    getString(R.string.internet_net_type_pptp_russia),
                    getString(R.string.internet_type_l2tp),
                    getString(R.string.mesh_internet_staticip_desc)
            };
        } else {
            // Outside Russian only the ADSL, dynamic IP and static IP types can be picked.
            mTypeArr = new String[]{
                    getString(R.string.internet_type_adsl),
                    getString(R.string.internet_type_dynamic_ip),
                    getString(R.string.mesh_internet_staticip_desc),
            };
        }
    }

    /**
     * Attaches Utils.EditChangedListener with 128 for account and password and 64 for the server,
     * service, PPTP and L2TP fields.
     */
    private void setInputLimit() {
        editAccount.addTextChangedListener(new Utils.EditChangedListener(128));
        editPassword.addTextChangedListener(new Utils.EditChangedListener(128));
        textServer.addTextChangedListener(new Utils.EditChangedListener(64));
        textService.addTextChangedListener(new Utils.EditChangedListener(64));
        textPptp.addTextChangedListener(new Utils.EditChangedListener(64));
        textL2tp.addTextChangedListener(new Utils.EditChangedListener(64));
    }

    @OnClick({R.id.btn_auto_ip, R.id.tv_bar_menu, R.id.ll_wan_type, R.id.iv_gray_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auto_ip:
                // The icon is picked from the value before the flip, so it ends up checked while
                // auto IP is on, the same mapping showPortCfgValue uses when loading.
                btnAutoIp.setImageResource(isAutoIp ? R.mipmap.ic_g0_unchecked : R.mipmap.ic_g0_checked);
                isAutoIp = !isAutoIp;
                // Manual IP fields are visible only while auto IP is off.
                llRussiaStatic.setVisibility(isAutoIp ? View.GONE : View.VISIBLE);
                // In a Russian mode, turning auto IP off adds four required fields, so the Save
                // state must be rechecked.
                setMenuEnable();
                break;
            case R.id.tv_bar_menu:
                // setMenuEnable only checks that fields are non-empty; checkDataByMode checks
                // formats and ranges, and the config is committed only when it returns true.
                if (checkDataByMode()) {
                    commitWanCfg();
                }
                break;
            case R.id.ll_wan_type:
                showWanTypeChoose();
                break;
            case R.id.iv_gray_back:
                onBackPressed();
                break;

        }
    }

    @OnTextChanged(value = {R.id.edit_account, R.id.edit_password, R.id.text_ip, R.id.text_mask,
            R.id.text_gateway, R.id.text_primary_dns, R.id.text_second_dns, R.id.text_mtu,
            R.id.text_pptp, R.id.text_l2tp,
            R.id.text_russia_ip, R.id.text_russia_mask, R.id.text_russia_gateway, R.id.text_russia_primary_dns, R.id.text_russia_second_dns},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Server and service fields are not bound here and setMenuEnable never reads them, so they
        // don't affect whether Save is enabled.
        setMenuEnable();
    }

    private void setMenuEnable() {
        // Starts true, so DHCP, which has no case below, always leaves Save enabled.
        boolean enablle = true;
        switch (mWanType) {
            case STATIC:
                // Secondary DNS is optional; the other four static fields must all have text.
                enablle = !TextUtils.isEmpty(textIp.getText())
                        && !TextUtils.isEmpty(textMask.getText())
                        && !TextUtils.isEmpty(textGateway.getText())
                        && !TextUtils.isEmpty(textPrimaryDns.getText());
                break;
            case PPPOE:
                enablle = !TextUtils.isEmpty(editAccount.getText())
                        && !TextUtils.isEmpty(editPassword.getText())
                        && !TextUtils.isEmpty(textMtu.getText());
                break;
            case RUSSIA_PPPOE:
            case RUSSIA_PPTP:
            case RUSSIA_L2TP:
                // Example: Russian PPTP with account, password and MTU filled but an empty server
                // address keeps Save disabled until textPptp gets text.
                enablle = !TextUtils.isEmpty(editAccount.getText())
                        && !TextUtils.isEmpty(editPassword.getText())
                        && !TextUtils.isEmpty(textMtu.getText());
                if (mWanType == RUSSIA_PPTP) {
                    enablle = enablle && !TextUtils.isEmpty(textPptp.getText());
                }
                if (mWanType == RUSSIA_L2TP) {
                    enablle = enablle && !TextUtils.isEmpty(textL2tp.getText());
                }
                // With auto IP off, the Russian manual IP, mask, gateway and primary DNS become
                // required as well; secondary DNS stays optional.
                if (!isAutoIp) {
                    enablle = enablle && !TextUtils.isEmpty(textRussiaIp.getText())
                            && !TextUtils.isEmpty(textRussiaMask.getText())
                            && !TextUtils.isEmpty(textRussiaGateway.getText())
                            && !TextUtils.isEmpty(textRussiaPrimaryDns.getText());
                }
                break;
        }
        tvBarMenu.setEnabled(enablle);
    }

    /**
     * 显示wan口上网类型选择弹窗
     */
    private void showWanTypeChoose() {
        if (mTypeDialog == null) {
            final List<String> typeArr = Arrays.asList(mTypeArr);
            int selectedIndex = 0;
            wanType = textTypeWan.getText().toString();
            // selectedIndex is computed only while the dialog is first built, from the label shown
            // on screen at that moment.
            if (!TextUtils.isEmpty(wanType))
                selectedIndex = typeArr.indexOf(wanType);

            mTypeDialog = createDialogPlus(getString(R.string.ipcom_choosing_net_title), selectedIndex,
                    typeArr, new BottomChoiceDialogAdapter.ItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // The label is taken from mTypeArr by the clicked position, the same
                            // array the dialog lists.
                            wanType = mTypeArr[position];
                            mTypeDialog.dismiss();
                            textTypeWan.setText(wanType);
                            // Mode comes from the label text, then the layout and Save state are
                            // refreshed. Picking a Russian mode also resets the MTU field to that
                            // mode's default.
                            mWanType = getModeByName(wanType);
                            showLayoutByType(mWanType);
                            setMenuEnable();
                        }
                    }, new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialogPlus) {
                        }
                    });

        }
        // Guards against showing the cached dialog a second time while it is open.
        if (!mTypeDialog.isShowing()) {
            mTypeDialog.show();
        }

    }

    /**
     * Maps a type label back to a mode by comparing it with the localized strings. Any label not
     * matched, including the dynamic IP one, gives DHCP, and the L2TP label gives RUSSIA_L2TP.
     */
    private int getModeByName(String name) {

        if (name.equals(getString(R.string.internet_type_adsl))) {
            return PPPOE;
        } else if (name.equals(getString(R.string.mesh_internet_staticip_desc))) {
            return STATIC;
        } else if (name.equals(getString(R.string.internet_net_type_pppoe_russia))) {
            return RUSSIA_PPPOE;
        } else if (name.equals(getString(R.string.internet_net_type_pptp_russia))) {
            return RUSSIA_PPTP;
        } else if (name.equals(getString(R.string.internet_type_l2tp))) {
            return RUSSIA_L2TP;
        }

        return DHCP;
    }

    /**
     * Each case sets the type label and shows only the blocks that mode needs. DHCP, STATIC and
     * PPPOE hide the Russian block, while the Russian cases also set llPptp and llL2tp.
     */
    private void showLayoutByType(int type) {
        switch (type) {
            case DHCP: {
                textTypeWan.setText(R.string.internet_type_dynamic_ip);
                textDhcpTip.setVisibility(View.VISIBLE);
                llPppoe.setVisibility(View.GONE);
                llStatic.setVisibility(View.GONE);
                llMtu.setVisibility(View.GONE);
                //俄语布局
                llRussia.setVisibility(View.GONE);

            }
            break;
            case STATIC: {
                textTypeWan.setText(R.string.mesh_internet_staticip_desc);
                textDhcpTip.setVisibility(View.GONE);
                llPppoe.setVisibility(View.GONE);
                llStatic.setVisibility(View.VISIBLE);
                llMtu.setVisibility(View.GONE);

                //俄语布局
                llRussia.setVisibility(View.GONE);
            }
            break;
            case PPPOE: {
                textTypeWan.setText(R.string.internet_type_adsl);
                textDhcpTip.setVisibility(View.GONE);
                llPppoe.setVisibility(View.VISIBLE);
                llStatic.setVisibility(View.GONE);
                llMtu.setVisibility(View.VISIBLE);
                // Server and service rows appear only outside zh, tw and ru, matching the rule
                // commitWanCfg uses when it adds those values for PPPOE.
                if (!mLan.equals(LAN_ZH) && !mLan.equals(LAN_TW) && !mLan.equals(LAN_RU)) {
                    llService.setVisibility(View.VISIBLE);
                    llServer.setVisibility(View.VISIBLE);
                } else {
                    llService.setVisibility(View.GONE);
                    llServer.setVisibility(View.GONE);
                }

                //俄语布局
                llRussia.setVisibility(View.GONE);
            }
            break;
            case RUSSIA_PPPOE: {

                textTypeWan.setText(R.string.internet_net_type_pppoe_russia);
                textDhcpTip.setVisibility(View.GONE);
                // The Russian blocks appear only when the language is Russian; with a Russian mode
                // in any other language they all stay hidden.
                llPppoe.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llStatic.setVisibility(View.GONE);
                llMtu.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llServer.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llService.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llPptp.setVisibility(View.GONE);
                llL2tp.setVisibility(View.GONE);
                //俄语布局
                llRussia.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                // Default MTU written each time this mode is shown. 1480 lies inside the 576 to
                // 1492 range checkDataByMode applies to Russian PPPoE.
                mtu = 1480;
                textMtu.setText(String.valueOf(mtu));

            }
            break;
            case RUSSIA_PPTP: {

                textTypeWan.setText(R.string.internet_net_type_pptp_russia);
                textDhcpTip.setVisibility(View.GONE);
                llPppoe.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llStatic.setVisibility(View.GONE);
                llMtu.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llServer.setVisibility(View.GONE);
                llService.setVisibility(View.GONE);
                llPptp.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llL2tp.setVisibility(View.GONE);
                //俄语布局
                llRussia.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                // PPTP default MTU 1452, inside the 576 to 1460 range checked for PPTP and L2TP.
                mtu = 1452;
                textMtu.setText(String.valueOf(mtu));

            }
            break;
            case RUSSIA_L2TP: {

                textTypeWan.setText(R.string.internet_type_l2tp);
                textDhcpTip.setVisibility(View.GONE);
                llPppoe.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llStatic.setVisibility(View.GONE);
                llMtu.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                llServer.setVisibility(View.GONE);
                llService.setVisibility(View.GONE);
                llPptp.setVisibility(View.GONE);
                llL2tp.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                //俄语布局
                llRussia.setVisibility(isRussal ? View.VISIBLE : View.GONE);
                // L2TP default MTU 1460 sits exactly on the 1460 upper bound, so it still passes
                // checkDataByMode.
                mtu = 1460;
                textMtu.setText(String.valueOf(mtu));

            }
            break;

        }
    }

    /**
     * 根据不同接入方式显示相对应的参数值
     */
    private void showPortCfgValue(Wan.WanPortCfg mPortCfg) {
        // Without a port config the form keeps its defaults.
        if (mPortCfg == null) return;

        switch (mWanType) {
            // STATIC and PPPOE share a branch that loads both the static IP block and the ADSL
            // block, so the fields of both layouts are filled whichever mode is active.
            case STATIC:
            case PPPOE: {
                Wan.StaticCfg staticCfg = mPortCfg.getStaticInfo();
                if (staticCfg != null) {
                    mIpAddr = staticCfg.getIpaddr();
                    mMask = staticCfg.getMask();
                    mGateway = staticCfg.getGateway();
                    mPriDNS = staticCfg.getDns().getDns1();
                    mScoDNS = staticCfg.getDns().getDns2();
                }
                // Null or empty values are written as empty text.
                textIp.setText(TextUtils.isEmpty(mIpAddr) ? "" : mIpAddr);
                textMask.setText(TextUtils.isEmpty(mMask) ? "" : mMask);
                textGateway.setText(TextUtils.isEmpty(mGateway) ? "" : mGateway);
                textPrimaryDns.setText(TextUtils.isEmpty(mPriDNS) ? "" : mPriDNS);
                textSecondDns.setText(TextUtils.isEmpty(mScoDNS) ? "" : mScoDNS);

                Wan.AdslCfg adslCfg = mPortCfg.getAdsl();
                if (adslCfg != null) {
                    mAccount = adslCfg.getUname();
                    mPassword = adslCfg.getPasswd();
                    // The ADSL MTU fills textMtu even in STATIC mode, where the MTU row is hidden.
                    mtu = adslCfg.getMtu();
                    textMtu.setText(String.valueOf(mtu));
                }
                editAccount.setText(TextUtils.isEmpty(mAccount) ? "" : mAccount);
                editPassword.setText(TextUtils.isEmpty(mPassword) ? "" : mPassword);
            }
            break;
            case RUSSIA_PPPOE:
                Wan.RussiaAdslCfg rsaCfg = mPortCfg.getRsadsl();
                if (rsaCfg != null) {
                    mAccount = rsaCfg.getUname();
                    mPassword = rsaCfg.getPasswd();
                    mServer = rsaCfg.getSrvName();
                    mService = rsaCfg.getService();
                    mtu = rsaCfg.getMtu();
                    // Auto-IP state comes from the stored config, so the toggle icon and the
                    // manual IP block are set to match before the fields are filled.
                    isAutoIp = rsaCfg.getAutoIp();
                    btnAutoIp.setImageResource(isAutoIp ? R.mipmap.ic_g0_checked : R.mipmap.ic_g0_unchecked);
                    llRussiaStatic.setVisibility(isAutoIp ? View.GONE : View.VISIBLE);
                    editAccount.setText(TextUtils.isEmpty(mAccount) ? "" : mAccount);
                    editPassword.setText(TextUtils.isEmpty(mPassword) ? "" : mPassword);
                    textMtu.setText(String.valueOf(mtu));
                    textServer.setText(TextUtils.isEmpty(mServer) ? "" : mServer);
                    textService.setText(TextUtils.isEmpty(mService) ? "" : mService);

                    // Manual IP values are loaded even when auto IP is on; the block holding them
                    // is just hidden.
                    showRussiaNetCfg(rsaCfg.getNetcfg());
                }
                break;
            case RUSSIA_PPTP: {
                Wan.RussiaPPTPCfg rsPPTPCfg = mPortCfg.getRsapptp();
                if (rsPPTPCfg != null) {
                    mAccount = rsPPTPCfg.getUname();
                    mPassword = rsPPTPCfg.getPasswd();
                    mPPTPAddr = rsPPTPCfg.getPptpSrv();
                    mtu = rsPPTPCfg.getMtu();
                    isAutoIp = rsPPTPCfg.getAutoIp();
                    btnAutoIp.setImageResource(isAutoIp ? R.mipmap.ic_g0_checked : R.mipmap.ic_g0_unchecked);
                    llRussiaStatic.setVisibility(isAutoIp ? View.GONE : View.VISIBLE);
                    editAccount.setText(TextUtils.isEmpty(mAccount) ? "" : mAccount);
                    editPassword.setText(TextUtils.isEmpty(mPassword) ? "" : mPassword);
                    textMtu.setText(String.valueOf(mtu));
                    textPptp.setText(TextUtils.isEmpty(mPPTPAddr) ? "" : mPPTPAddr);
                    //俄语中特有的配置文件布局
                    showRussiaNetCfg(rsPPTPCfg.getNetcfg());
                }

            }
            break;
            case RUSSIA_L2TP: {
                Wan.RussiaL2tpCfg rsL2TPCfg = mPortCfg.getRsal2Tp();
                if (rsL2TPCfg != null) {
                    mAccount = rsL2TPCfg.getUname();
                    mPassword = rsL2TPCfg.getPasswd();
                    mL2TPAddr = rsL2TPCfg.getL2TpSrv();
                    mtu = rsL2TPCfg.getMtu();
                    isAutoIp = rsL2TPCfg.getAutoIp();
                    btnAutoIp.setImageResource(isAutoIp ? R.mipmap.ic_g0_checked : R.mipmap.ic_g0_unchecked);
                    llRussiaStatic.setVisibility(isAutoIp ? View.GONE : View.VISIBLE);
                    editAccount.setText(TextUtils.isEmpty(mAccount) ? "" : mAccount);
                    editPassword.setText(TextUtils.isEmpty(mPassword) ? "" : mPassword);
                    textMtu.setText(String.valueOf(mtu));
                    textL2tp.setText(TextUtils.isEmpty(mL2TPAddr) ? "" : mL2TPAddr);
                    //俄语中特有的配置文件布局
                    showRussiaNetCfg(rsL2TPCfg.getNetcfg());
                }

            }
            break;
        }
    }

    /**
     * Fills the Russian manual IP fields. When netcfg is null the fields show what the mRS members
     * already hold, or empty text while they are still null.
     */
    private void showRussiaNetCfg(Wan.IpnetCfg netcfg) {
        if (netcfg != null) {
            mRSIpAddr = netcfg.getIpaddr();
            mRSMask = netcfg.getMask();
            mRSGateway = netcfg.getGateway();
            mRSPriDNS = netcfg.getDns1();
            mRSScoDNS = netcfg.getDns2();
        }
        textRussiaIp.setText(TextUtils.isEmpty(mRSIpAddr) ? "" : mRSIpAddr);
        textRussiaMask.setText(TextUtils.isEmpty(mRSMask) ? "" : mRSMask);
        textRussiaGateway.setText(TextUtils.isEmpty(mRSGateway) ? "" : mRSGateway);
        textRussiaPrimaryDns.setText(TextUtils.isEmpty(mRSPriDNS) ? "" : mRSPriDNS);
        textRussiaSecondDns.setText(TextUtils.isEmpty(mRSScoDNS) ? "" : mRSScoDNS);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(WanSettingsContract.IWanSettingsPresenter persenter) {

    }

    /**
     * 检查不同模式配置的数据是否合法和完整
     */
    private boolean checkDataByMode() {
        // Every field is copied whatever the mode, because commitWanCfg reads these members and
        // not the views.
        mIpAddr = textIp.getText().toString();
        mMask = textMask.getText().toString();
        mGateway = textGateway.getText().toString();
        mPriDNS = textPrimaryDns.getText().toString();
        mScoDNS = textSecondDns.getText().toString();
        mAccount = editAccount.getText().toString();
        mPassword = editPassword.getText().toString();
        // An empty MTU field becomes 0, which fails every MTU range check below, e.g. PPPoE with
        // no MTU shows the MTU tip.
        mtu = TextUtils.isEmpty(textMtu.getText().toString()) ? 0 : Integer.valueOf(textMtu.getText().toString());
        mService = textService.getText().toString();
        mServer = textServer.getText().toString();
        mPPTPAddr = textPptp.getText().toString();
        mL2TPAddr = textL2tp.getText().toString();

        mRSIpAddr = textRussiaIp.getText().toString();
        mRSMask = textRussiaMask.getText().toString();
        mRSGateway = textRussiaGateway.getText().toString();
        mRSPriDNS = textRussiaPrimaryDns.getText().toString();
        mRSScoDNS = textRussiaSecondDns.getText().toString();

        switch (mWanType) {
            // DHCP has no user input to check.
            case DHCP:
                break;
            case STATIC:
                return Utils.msVerifyWanIP(mContext, mIpAddr, mMask, mGateway, mPriDNS, mScoDNS);
            case PPPOE:
                // PPPoE MTU must lie in 576 to 1492, e.g. 1500 is rejected with the MTU tip.
                if (mtu < 576 || mtu > 1492) {
                    CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
                    return false;
                }
                break;
            case RUSSIA_PPTP:
            case RUSSIA_PPPOE:
            case RUSSIA_L2TP:
                if (mWanType == RUSSIA_PPPOE) {
                    if (mtu < 576 || mtu > 1492) {
                        CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
                        return false;
                    }
                } else {
                    // PPTP and L2TP allow at most 1460 and show a different tip, e.g. 1480 passes
                    // for Russian PPPoE but is rejected here.
                    if (mtu < 576 || mtu > 1460) {
                        CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip2);
                        return false;
                    } else {
                        String pptpl2tpAdr = "";
                        if (mWanType == RUSSIA_PPTP)
                            pptpl2tpAdr = mPPTPAddr;
                        else
                            pptpl2tpAdr = mL2TPAddr;
                        // 只由数字和点组成的服务器地址需是合法的ip
                        if (pptpl2tpAdr.contains(".") && Pattern.matches(
                                "[0-9]\\d*", pptpl2tpAdr.replace(".", "")) &&
                                !DetectedDataValidation.VerifyIP(pptpl2tpAdr)) {
                            // Reached when the address has a dot and is only digits and dots, e.g.
                            // "1.2.3" reduces to "123" and must then pass VerifyIP. An address
                            // with letters, or with no dot, skips this check.
                            CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
                            return false;
                        }
                    }
                }
                // With auto IP off the Russian manual IP set goes through the same
                // Utils.msVerifyWanIP check as STATIC. PPPoE returns through here too.
                if (!isAutoIp)
                    return Utils.msVerifyWanIP(mContext, mRSIpAddr, mRSMask, mRSGateway, mRSPriDNS, mRSScoDNS);
                break;
        }
        // Reached for DHCP and for PPPoE modes whose checks passed.
        return true;
    }

    private void commitWanCfg() {
        // Starts from the received WanCfg, so the other ports and the remaining settings carry
        // over; mWanCfg must be non-null here.
        Wan.WanCfg.Builder wanCfgBuilder = mWanCfg.toBuilder();
        List<Wan.WanPortCfg> listWan = mWanCfg.getWanList();
        // Finds the list position of the first port whose idx equals mWanIndex; position stays
        // unchanged when no port matches.
        for (Wan.WanPortCfg wanPortCfg : listWan) {
            if (wanPortCfg.getIdx() == mWanIndex) {
                position = listWan.indexOf(wanPortCfg);
                break;
            }
        }
        // Building on the existing port config keeps its other sub-configs; each case below sets
        // only the mode and that mode's own sub-config.
        Wan.WanPortCfg.Builder portCfgBuilder = mPortCfg == null ? Wan.WanPortCfg.newBuilder() : mPortCfg.toBuilder();
        portCfgBuilder.setIdx(mWanIndex);
        switch (mWanType) {
            case DHCP:
                // DHCP sends automatic DNS with both DNS strings empty.
                portCfgBuilder.setMode(DHCP)
                        .setDhcp(Wan.DynamicCfg.newBuilder()
                                .setDns(Wan.WanDnsCfg.newBuilder()
                                        .setAutomic(true)
                                        .setDns1("")
                                        .setDns2("")
                                        .build())
                                .build());
                break;
            case STATIC:
                // Static mode sends the checked address set with manual DNS; the secondary DNS may
                // be empty.
                portCfgBuilder.setMode(STATIC)
                        .setStaticInfo(Wan.StaticCfg.newBuilder()
                                .setIpaddr(mIpAddr)
                                .setMask(mMask)
                                .setGateway(mGateway)
                                .setDns(Wan.WanDnsCfg.newBuilder()
                                        .setAutomic(false)
                                        .setDns1(mPriDNS)
                                        .setDns2(mScoDNS)
                                        .build())
                                .build());
                break;
            case RUSSIA_L2TP:
                // With auto IP on only the automatic flag and empty DNS strings go out, otherwise
                // the full manual IP set from the mRS members.
                Wan.IpnetCfg rsalNetCfg = isAutoIp ?
                        Wan.IpnetCfg.newBuilder().setAutomic(isAutoIp).setDns1("").setDns2("").build() :
                        Wan.IpnetCfg.newBuilder().setAutomic(isAutoIp).setIpaddr(mRSIpAddr)
                                .setMask(mRSMask).setGateway(mRSGateway).setDns1(mRSPriDNS)
                                .setDns2(mRSScoDNS).build();
                Wan.RussiaL2tpCfg l2tpcfg = Wan.RussiaL2tpCfg.newBuilder()
                        .setAutoIp(isAutoIp).setMtu(mtu).setUname(mAccount).setPasswd(mPassword)
                        .setL2TpSrv(mL2TPAddr).setNetcfg(rsalNetCfg).build();
                portCfgBuilder.setMode(RUSSIA_L2TP)
                        .setRsal2Tp(l2tpcfg);
                break;
            case RUSSIA_PPTP:
                Wan.IpnetCfg rspptpcfg = isAutoIp ?
                        Wan.IpnetCfg.newBuilder().setAutomic(isAutoIp).setDns1("").setDns2("").build() :
                        Wan.IpnetCfg.newBuilder().setAutomic(isAutoIp).setIpaddr(mRSIpAddr)
                                .setMask(mRSMask).setGateway(mRSGateway).setDns1(mRSPriDNS)
                                .setDns2(mRSScoDNS).build();
                Wan.RussiaPPTPCfg rspptp = Wan.RussiaPPTPCfg.newBuilder()
                        .setAutoIp(isAutoIp).setMtu(mtu).setUname(mAccount).setPasswd(mPassword)
                        .setPptpSrv(mPPTPAddr).setNetcfg(rspptpcfg).build();
                portCfgBuilder.setMode(RUSSIA_PPTP)
                        .setRsapptp(rspptp);
                break;

            case PPPOE:
                Wan.AdslCfg.Builder adslBuilder = Wan.AdslCfg.newBuilder()
                        .setUname(mAccount)
                        .setPasswd(mPassword)
                        .setMtu(mtu);
                // Server and service names go out only when their rows were visible, i.e. outside
                // zh, tw and ru.
                if (!mLan.equals(LAN_ZH) && !mLan.equals(LAN_TW) && !mLan.equals(LAN_RU)) {
                    adslBuilder.setServerName(mServer).setServiceName(mService);
                }

                portCfgBuilder.setMode(PPPOE)
                        .setAdsl(adslBuilder.build());
                break;
            case RUSSIA_PPPOE:
                Wan.IpnetCfg ipnet = isAutoIp ?
                        Wan.IpnetCfg.newBuilder().setAutomic(isAutoIp).setDns1("").setDns2("").build() :
                        Wan.IpnetCfg.newBuilder().setAutomic(isAutoIp).setIpaddr(mRSIpAddr)
                                .setMask(mRSMask).setGateway(mRSGateway).setDns1(mRSPriDNS)
                                .setDns2(mRSScoDNS).build();
                // Unlike PPPOE, the Russian PPPoE config always carries the server and service
                // values.
                Wan.RussiaAdslCfg adslcfg = Wan.RussiaAdslCfg.newBuilder()
                        .setAutoIp(isAutoIp).setMtu(mtu).setUname(mAccount).setPasswd(mPassword)
                        .setSrvName(mServer).setService(mService).setNetcfg(ipnet).build();
                portCfgBuilder.setMode(RUSSIA_PPPOE)
                        .setRsadsl(adslcfg);
                break;
        }
        Wan.WanPortCfg cfgs = portCfgBuilder.build();
        // Replaces the matching port in place, or appends the new port when no port had this
        // index.
        if (position >= 0) {
            wanCfgBuilder.setWan(position, cfgs);
        } else {
            wanCfgBuilder.addWan(cfgs);
        }
        // Double-WAN flag is 1 when the merged list holds more than one port, e.g. appending a
        // second port to a one-port list gives 1. The current time is also stored as the
        // timestamp.
        breakPreviousPage(wanCfgBuilder.setDoubleWan(wanCfgBuilder.getWanList().size() > 1 ?
                1 : 0).setTimestamp(System.currentTimeMillis()).build());
    }

    /**
     * Returns the merged config under KEY_WAN with RESULT_OK and closes the screen, so the caller
     * gets it back as the result of its request.
     */
    private void breakPreviousPage(Wan.WanCfg wanCfgs) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_WAN, wanCfgs);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    protected void initPresenter() {
        presenter = new WanSettingsControl(this);
    }
}
