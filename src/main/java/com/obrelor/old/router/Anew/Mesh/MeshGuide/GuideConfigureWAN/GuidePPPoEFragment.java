/*
 * Collects PPPoE dial-up settings on a setup-guide screen and turns them into a Wan.WanCfg, which
 * it hands to the hosting activity through FragmentCallBack. initView reads the fragment arguments
 * (Malaysia mode, manual choice, MTU support, incoming WAN port). It then sets which rows show for
 * the region and the UI language, installs the input filters and primes the advanced-arrow
 * animation. Text watchers enable the next button only while the required fields are filled, and
 * the ISP chooser sends a new ISP type back through onActivityResult. On submit,
 * getWANConfiguration checks the MTU and, for the custom ISP type, the VLAN IDs, then builds and
 * passes on the config; mCanClick blocks a second submit until that ends or a check fails.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.ISPTypeChoose;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.FragmentCallBack;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuidePPPoEFragment extends BaseFragment {

    @BindView(R.id.setting_guide_other_mode)
    TextView mOtherMode;

    @BindView(R.id.edit_guide_pppoe_account)
    CleanableEditText editAccount;
    @BindView(R.id.edit_guide_pppoe_pwd)
    DisplayPasswordEditText editPwd;
    @BindView(R.id.et_pppoe_service_name)
    CleanableEditText etServiceName;
    @BindView(R.id.et_pppoe_server_name)
    CleanableEditText etServerName;
    @BindView(R.id.edit_advance_mtu)
    CleanableEditText mAdvanceMTU;
    @BindView(R.id.edit_pppoe_mtu)
    CleanableEditText mPPPoEMTU;
    @BindView(R.id.advance_layout)
    RelativeLayout advanceLayout;
    @BindView(R.id.iv_advance)
    ImageView ivAdvance;
    @BindView(R.id.advance_item_layout)
    LinearLayout advanceItemLayout;
    @BindView(R.id.mtu_layout)
    RelativeLayout mtuLayout;

    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    @BindView(R.id.guide_pppoe_error_tip)
    RelativeLayout mErrorTip;

    @BindView(R.id.isp_layout)
    RelativeLayout ispLayout;

    @BindView(R.id.pppoe_wan_layout)
    RelativeLayout mWanLayout;

    @BindView(R.id.pppoe_lan_layout)
    RelativeLayout mLanLayout;

    @BindView(R.id.edit_wan_id)
    CleanableEditText editWanId;

    @BindView(R.id.edit_lan_id)
    CleanableEditText editLanId;

    @BindView(R.id.net_type_layout)
    RelativeLayout netTypeLayout;

    @BindView(R.id.tv_guide_pppoe_tip)
    TextView tvPppoeTip;

    @BindView(R.id.tv_isp_type)
    TextView tvIspType;

    private boolean isMalaysia;
    private boolean isAustralia;
    /**
     * Port mode written into WanPortCfg. The ISP type codes are also written as offsets from it,
     * so the custom ISP type with VLAN fields is ADLS + 2 = 4.
     */
    private final int ADLS = 2;
    /**
     * Starts at 3, the universal ISP type. initView moves it to 4, the custom type, when the
     * Malaysia config has isMalay equal to 0.
     */
    private int ispType = ADLS + 1;

    private FragmentCallBack mCallBack;

    private Wan.WanCfg mWanCfg;

    private Wan.WanPortCfg wanPortCfg;

    private Wan.AdslCfg adslCfg;

    private Wan.WanDnsCfg dns;

    /**
     * True means the next tap on the advanced header expands it; onClick flips it after each tap.
     */
    private boolean isExpand = true;
    private final String ZH = "zh";
    private final String TW = "tw";
    private final String EN = "en";
    private final String RU = "ru";
    /**
     * Keys for the fragment arguments and the extras that toNextActivity sends, so they must match
     * the activities on the other side.
     */
    private final String IS_MALAYSIA = "isMalaysia";
    private final String MALAYSIA_CFG = "malaysiacfg";
    private final String MANUAL_CHOOSE = "hand";
    private final String NET_MODE = "mode";
    private final String HAS_MTU = "hasmtu";
    private final String WAN_DATA = "data";

    /**
     * The Malaysia config's modeEnable, or 0 when absent. It goes to the ISP chooser, and a value
     * of 2 raises the WAN/LAN ID minimum to 3 in the Australia branch.
     */
    private int specialProduct;

    /**
     * Set only in initMalaysiaViews, when the custom type is shown and the config carries isMalay.
     * While true, the LAN ID may stay empty and IDs below 10 are accepted.
     */
    private boolean hasAustralia;

    /**
     * Submit guard: cleared when the next button starts a submit, and set again on each failed
     * check and after the callback runs.
     */
    private boolean mCanClick;

    /**
     * Blank value used for both DNS servers of the automatic DNS config and returned by
     * filterChinese for Chinese input.
     */
    private String mDefaultStr = "";
    /**
     * Language code from Utils.getLanguageForPlugin. It is compared with ZH, TW, EN and RU to
     * choose the MTU field, the visible rows and the ADSL fields sent.
     */
    private String mLan = "";

    private String name;
    private String mtu = "";
    private String password;
    private String mService = "";
    private String mServer = "";

    private Wan.MalaysiaCfg malaysiaCfg;

    private boolean isManualChoose;

    private boolean hasMtu;
    /**
     * WAN port config from the arguments; it is only forwarded unchanged by toNextActivity.
     */
    private Wan.WanPortCfg mWanPort;

    /**
     * Lets onActivityResult recognise the reply from the ISP chooser started in onClick.
     */
    private final int mIspRequestCode = 1201;
    private final int PASSWORD_MAX_LEN = 128;
    private final int SERV_MAX_LEN = 64;
    /**
     * VLAN ID range 10..4094 for the non-Australia custom type. The Australia branch lowers the
     * minimum to MIN_ID - 8 = 2, or to 3 when specialProduct is 2.
     */
    private final int MIN_ID = 10;
    private final int MAX_ID = 4094;

    /**
     * Inclusive MTU range checked on submit; an empty MTU field counts as 0 and so is rejected.
     */
    private final int MIN_MTU = 576;
    private final int MAX_MTU = 1492;

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_guide_pppoe_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // The host must be a GuideConfigureWANActivity; any other host throws ClassCastException
        // here.
        mCallBack = (GuideConfigureWANActivity) getActivity();
        // The bundle is dereferenced at once, so this fragment must be created with arguments.
        Bundle bundle = getArguments();
        isMalaysia = bundle.getBoolean(IS_MALAYSIA, false);
        isManualChoose = bundle.getBoolean(MANUAL_CHOOSE, false);
        hasMtu = bundle.getBoolean(HAS_MTU, false);
        mWanPort = (Wan.WanPortCfg) bundle.getSerializable(WAN_DATA);

        mLan = Utils.getLanguageForPlugin();
        mCanClick = true;
        ispLayout.setVisibility(isMalaysia ? View.VISIBLE : View.GONE);
        netTypeLayout.setVisibility(isMalaysia ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the row's space while hiding the other-mode link in the manual and
        // Malaysia flows.
        mOtherMode.setVisibility(isManualChoose || isMalaysia ? View.INVISIBLE : View.VISIBLE);
        tvPppoeTip.setText(isMalaysia ? R.string.mesh_malaysia_setting_guide_net_detail_tip :
                isManualChoose ? R.string.mesh_setting_guide_pppoe_russin_title : R.string.mesh_guide_pppoe_auto_tip_android);
        if (isMalaysia) {
            malaysiaCfg = (Wan.MalaysiaCfg) bundle.getSerializable(MALAYSIA_CFG);
            if (malaysiaCfg != null) {
                // A present isMalay of 0 selects the Australia case, so ispType goes from 3 to 4
                // and the VLAN rows appear in initMalaysiaViews.
                isAustralia = malaysiaCfg.hasIsMalay() && malaysiaCfg.getIsMalay() == 0;
                if (isAustralia) {
                    ispType = ADLS + 2;
                }
                specialProduct = malaysiaCfg.hasModeEnable() ? malaysiaCfg.getModeEnable() : 0;
            }
            // The Malaysia flow shows the ISP row instead of the other-mode link, so only the
            // non-Malaysia flow makes the link clickable.
            initMalaysiaViews();
        } else {
            initClickText();
        }
        setEditTextInputLimit();
        changeViewByLan();
        // Rotates the arrow from -180 to 0 degrees about its centre over 200 ms; fillAfter keeps
        // the final angle after it ends.
        RotateAnimation animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        ivAdvance.setAnimation(animation);
    }

    private void initClickText() {
        MyClickText myClickText = new MyClickText(mContext, mOtherMode, R.string.mesh_guide_other_type,
                R.string.mesh_guide_choose_internet_type_android);
        myClickText.setUnderline(false);
        myClickText.setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                toNextActivity(GuideChooseNetActivity.class);
            }
        });
    }

    /**
     * set default value for malaysia
     */
    private void initMalaysiaViews() {
        // Maps codes 1 to 13 (ADLS + 11) to ISP labels; any other value leaves the label
        // unchanged.
        switch (ispType) {
            case 1:
                tvIspType.setText(R.string.mesh_isp_type_unifi);
                break;
            case ADLS:
                tvIspType.setText(R.string.mesh_isp_type_maxis);
                break;
            case ADLS + 1:
                tvIspType.setText(R.string.mesh_setting_isp_type_universal);
                break;
            case ADLS + 2:
                tvIspType.setText(R.string.mesh_isp_type_custom);
                break;
            case ADLS + 3:
                tvIspType.setText(R.string.mesh_isp_type_special);
                break;
            case ADLS + 4:
                tvIspType.setText(R.string.mesh_isp_type_celcom_west_biz);
                break;
            case ADLS + 5:
                tvIspType.setText(R.string.mesh_isp_type_celcom_west_home);
                break;
            case ADLS + 6:
                tvIspType.setText(R.string.mesh_isp_type_celcom_east_biz);
                break;
            case ADLS + 7:
                tvIspType.setText(R.string.mesh_isp_type_celcom_east_home);
                break;
            case ADLS + 8:
                tvIspType.setText(R.string.mesh_isp_type_digi_tm);
                break;
            case ADLS + 9:
                tvIspType.setText(R.string.mesh_isp_type_digi_d);
                break;
            case ADLS + 10:
                tvIspType.setText(R.string.mesh_isp_type_digi_ct);
                break;
            case ADLS + 11:
                tvIspType.setText(R.string.mesh_isp_type_digi_tnb);
                break;
        }
        // Only the custom type (4) uses the WAN/LAN VLAN rows; every other type hides them.
        if (ispType == ADLS + 2) {
            mWanLayout.setVisibility(View.VISIBLE);
            mLanLayout.setVisibility(View.VISIBLE);
            if (malaysiaCfg != null) {
                // A config rebuilt on submit has no isMalay; the values read before are kept.
                if (malaysiaCfg.hasIsMalay()) {
                    hasAustralia = true;
                    isAustralia = malaysiaCfg.getIsMalay() == 0;
                }
                if (malaysiaCfg.hasWanvlan()) {
                    editWanId.setText(malaysiaCfg.getWanvlan() + "");
                }
                if (malaysiaCfg.hasLanvlan()) {
                    editLanId.setText(malaysiaCfg.getLanvlan() + "");
                }
                // With isMalay present, a stored 0 shows as an empty field instead of "0" and
                // overwrites the text set just above. For example, wanvlan 100 and lanvlan 0 show
                // 100 and an empty LAN field.
                if (hasAustralia) {
                    editLanId.setText(String.valueOf(malaysiaCfg.getLanvlan() == 0 ? "" : malaysiaCfg.getLanvlan()));
                    editWanId.setText(String.valueOf(malaysiaCfg.getWanvlan() == 0 ? "" : malaysiaCfg.getWanvlan()));
                }
            }
        } else {
            mWanLayout.setVisibility(View.GONE);
            mLanLayout.setVisibility(View.GONE);
        }
    }

    private void changeViewByLan() {
        // ZH and TW hide every advanced row. RU shows the MTU row directly, without the
        // collapsible header. Other languages show the collapsible header, with its items left as
        // the layout sets them, and hide the RU-only row.
        switch (mLan) {
            case ZH:
                advanceLayout.setVisibility(View.GONE);
                advanceItemLayout.setVisibility(View.GONE);
                mtuLayout.setVisibility(View.GONE);
                break;
            case TW:
                advanceLayout.setVisibility(View.GONE);
                advanceItemLayout.setVisibility(View.GONE);
                mtuLayout.setVisibility(View.GONE);
                break;
            case RU:
                advanceLayout.setVisibility(View.GONE);
                advanceItemLayout.setVisibility(View.GONE);
                mtuLayout.setVisibility(View.VISIBLE);
                break;
            default:
                advanceLayout.setVisibility(View.VISIBLE);
                mtuLayout.setVisibility(View.GONE);
                break;
        }
        if (!hasMtu) {
            //预留mtu 没有mtu则统一没有高级选择栏
            advanceLayout.setVisibility(View.GONE);
            advanceItemLayout.setVisibility(View.GONE);
            mtuLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 设置EditText限制条件
     */
    private void setEditTextInputLimit() {
        // Account and password are capped at 128 by the Utils listener and pass through the ASCII
        // filter; the typeface is reset to the default.
        editPwd.addTextChangedListener(new Utils.EditChangedListener(PASSWORD_MAX_LEN));
        editPwd.setFilters(new InputFilter[]{filterASCII});
        editPwd.setTypeface(Typeface.DEFAULT);
        editAccount.addTextChangedListener(new Utils.EditChangedListener(PASSWORD_MAX_LEN));
        editAccount.setTypeface(Typeface.DEFAULT);
        editAccount.setFilters(new InputFilter[]{filterASCII});
        etServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the text at the index Utils.editTextFilter gives for a 64 limit, then
                // removes spaces and blanks the whole field if Utils.isChinese reports Chinese.
                // setText runs only when the text changed, because it fires this watcher again;
                // the second pass finds no difference and stops.
                s.delete(Utils.editTextFilter(SERV_MAX_LEN, s.toString()), s.length());
                String strFilterInputString = etServiceName.getText().toString();
                String strEncodeString = filterChinese(strFilterInputString).replaceAll(" ", "");
                if (!strFilterInputString.equals(strEncodeString)) {
                    etServiceName.setText(strEncodeString);
                }
            }
        });
        etServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming as the service-name watcher, applied to the server name.
                s.delete(Utils.editTextFilter(SERV_MAX_LEN, s.toString()), s.length());
                String strFilterInputString = etServerName.getText().toString();
                String strEncodeString = filterChinese(strFilterInputString).replaceAll(" ", "");
                if (!strFilterInputString.equals(strEncodeString)) {
                    etServerName.setText(strEncodeString);
                }
            }
        });
    }

    /**
     * @param isAuthError 认证是否有错误
     */
    public void showAuthErrorView(boolean isAuthError) {
        // Called from outside to show or hide the authentication-error tip below the form.
        if (isAuthError) {
            mErrorTip.setVisibility(View.VISIBLE);
        } else
            mErrorTip.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the ISP chooser is handled, and data is read without a null
        // check, so that reply must carry an intent.
        if (requestCode == mIspRequestCode && resultCode == Activity.RESULT_OK) {
            int current = data.getIntExtra("ISP_TYPE", ispType);
            // Acts only when the type changed. It relabels the row and shows or hides the VLAN
            // rows, then rechecks the button, because the custom type makes the WAN ID required.
            if (current != ispType) {
                ispType = current;
                initMalaysiaViews();
                isBtnEnable();
            }
        }
    }

    @OnClick({R.id.advance_layout, R.id.btn_next_step, R.id.isp_layout, R.id.net_type_layout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.advance_layout:
                // On the first tap isExpand is true, so the arrow turns to 180, the items show and
                // the flag flips to false; the next tap reverses all three.
                ivAdvance.setRotation(isExpand ? 180 : 0);
                advanceItemLayout.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                isExpand = !isExpand;
                break;
            case R.id.btn_next_step:
                // Ignores taps while a submit is in progress.
                if (mCanClick) {
                    mCanClick = false;
                    getWANConfiguration();
                }
                break;
            case R.id.isp_layout:
                // Sends the current type and specialProduct; the choice comes back through
                // onActivityResult under mIspRequestCode.
                Intent intent = new Intent(mContext, ISPTypeChoose.class);
                intent.putExtra("ISP_TYPE", ispType);
                intent.putExtra("isp_special_product", specialProduct);
                startActivityForResult(intent, mIspRequestCode);
                mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.net_type_layout:
                toNextActivity(GuideChooseNetActivity.class);
                break;
        }

    }

    /**
     * 获取配置信息
     */
    private void getWANConfiguration() {
        name = editAccount.getText().toString();
        password = editPwd.getText().toString();
        mService = etServiceName.getText().toString();
        mServer = etServerName.getText().toString();
        // RU reads the inline MTU row and every other language reads the advanced row, including
        // ZH and TW, where that row is hidden.
        if (mLan.equals(RU)) {
            mtu = mPPPoEMTU.getText().toString();
        } else {
            mtu = mAdvanceMTU.getText().toString();
        }
        // Example: "" becomes 0 and fails, "1500" fails because it is over 1492, and "1492"
        // passes. Integer.valueOf throws on text that is not a number.
        int mtuCount = TextUtils.isEmpty(mtu) ? 0 : Integer.valueOf(mtu);
        if (!(mtuCount >= MIN_MTU && mtuCount <= MAX_MTU)) {
            CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
            mCanClick = true;
            return;
        }
        // Automatic DNS, with both server fields blank.
        dns = Wan.WanDnsCfg.newBuilder().setDns1(mDefaultStr).setDns2(mDefaultStr).setAutomic(true).build();
        Wan.AdslCfg.Builder adslBuilder = Wan.AdslCfg.newBuilder()
                .setUname(name)
                .setPasswd(password)
                .setDns(dns);
        // RU sends only the MTU; ZH and TW send neither MTU nor server or service name; every
        // other language sends all three.
        if (mLan.equals(RU)) {
            adslBuilder.setMtu(mtuCount);
        } else {
            if (mLan.equals(ZH) || mLan.equals(TW)) {
                //中国、中国台湾:接口不加默认值
            } else {
                adslBuilder.setMtu(mtuCount).setServerName(mServer).setServiceName(mService);
            }
        }
        adslCfg = adslBuilder.build();

        // A single WAN port at index 0 in PPPoE mode, carrying the ADSL credentials.
        Wan.WanPortCfg.Builder wanPortBuilder = Wan.WanPortCfg.newBuilder()
                .setMode(ADLS)
                .setIdx(0)
                .setAdsl(adslCfg);
        if (isMalaysia) {
            switch (ispType) {
                case ADLS + 2:
                    // The WAN ID has no empty fallback; isBtnEnable requires it for this type
                    // before the button can be pressed.
                    int wanId = Integer.valueOf(editWanId.getText().toString());
                    // an empty LAN ID is passed on as -1
                    int lanId = Integer.valueOf("".equals(editLanId.getText().toString()) ? "-1" : editLanId.getText().toString());

                    // Example: hasAustralia set, specialProduct 0, WAN 100, LAN empty (-1). 100
                    // lies within 2..4094, the LAN check is skipped for -1, and the IDs differ, so
                    // the config is built.
                    if (hasAustralia) {
                        if (specialProduct == 2) {
                            if (3 > wanId || wanId > MAX_ID) {
                                CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_wan_range));
                                mCanClick = true;
                                return;
                            }
                            if (-1 != lanId && (3 > lanId || lanId > MAX_ID)) {
                                CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_lan_range));
                                mCanClick = true;
                                return;
                            }
                        } else {
                            if (MIN_ID - 8 > wanId || wanId > MAX_ID) {
                                CustomToast.ShowCustomToast(getString(R.string.australia_wan_id_over_range));
                                mCanClick = true;
                                return;
                            }
                            if (-1 != lanId && (MIN_ID - 8 > lanId || lanId > MAX_ID)) {
                                CustomToast.ShowCustomToast(getString(R.string.australia_lan_id_over_range));
                                mCanClick = true;
                                return;
                            }
                        }
                    } else {
                        if (MIN_ID > wanId || wanId > MAX_ID) {
                            CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
                            mCanClick = true;
                            return;
                        }
                        // Without the Australia case the LAN ID is required: an empty field gives
                        // -1, which is below 10 and is rejected here.
                        if (MIN_ID > lanId || lanId > MAX_ID) {
                            CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
                            mCanClick = true;
                            return;
                        }
                    }
                    // Equal IDs are rejected. Once the checks above pass, wanId is at least 2, so
                    // an empty LAN (-1) never matches it.
                    if (lanId == wanId) {
                        CustomToast.ShowCustomToast(getString(R.string.australia_wan_lan_id_same_tip));
                        mCanClick = true;
                        return;
                    }
                    // An empty LAN ID is stored as 0, which initMalaysiaViews shows as an empty
                    // field again when isMalay is present.
                    malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                            .setMode(ispType)
                            .setWanvlan(wanId)
                            .setLanvlan(lanId == -1 ? 0 : lanId)
                            .build();
                    break;
                case 1:
                case ADLS:
                case ADLS + 1:
                case ADLS + 3:
                case ADLS + 4:
                case ADLS + 5:
                case ADLS + 6:
                case ADLS + 7:
                case ADLS + 8:
                case ADLS + 9:
                case ADLS + 10:
                case ADLS + 11:
                    // These types carry only their mode code and no VLAN IDs.
                    malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                            .setMode(ispType)
                            .build();
                    break;
                default:
                    // Any unknown type is sent as the universal type, 3.
                    malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ADLS + 1).build();
                    break;
            }
            wanPortBuilder.setCfg(malaysiaCfg);
        }
        wanPortCfg = wanPortBuilder.build();
        // The config wraps the single port and stamps it with the current time in milliseconds.
        mWanCfg = Wan.WanCfg.newBuilder()
                .addWan(wanPortCfg)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // The flag is set again after the host has the config, so the button can submit once more.
        if (mCallBack != null) {
            mCallBack.callBack(mWanCfg);
            mCanClick = true;
        }
    }

    /**
     * Starts the given activity with the Malaysia flag and the incoming port data. It is used by
     * both the other-mode link and the net-type row.
     */
    private void toNextActivity(Class activity) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(IS_MALAYSIA, isMalaysia);
        // ADLS is the PPPoE mode. The original WAN data goes back to the type chooser unchanged.
        intent.putExtra(NET_MODE, ADLS);
        intent.putExtra(WAN_DATA, mWanPort);
        startActivity(intent);

        mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Any edit to the account, password, service, server or either MTU field rechecks the next
     * button.
     */
    @OnTextChanged(value = {R.id.edit_guide_pppoe_account, R.id.edit_guide_pppoe_pwd, R.id.et_pppoe_service_name,
            R.id.et_pppoe_server_name, R.id.edit_advance_mtu, R.id.edit_pppoe_mtu}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    private void isBtnEnable() {
        // The account and password must be non-empty. With MTU support, EN also needs the advanced
        // MTU and RU the inline MTU. The custom type needs a WAN ID, and a LAN ID too unless
        // hasAustralia is set.
        boolean isEnable = !TextUtils.isEmpty(editAccount.getText()) && !TextUtils.isEmpty(editPwd.getText());
        if (isEnable && mLan.equals(EN) && hasMtu) {
            isEnable = !TextUtils.isEmpty(mAdvanceMTU.getText());
        }

        if (isEnable && mLan.equals(RU) && hasMtu) {
            isEnable = !TextUtils.isEmpty(mPPPoEMTU.getText());
        }
        if (isEnable && ispType == ADLS + 2) {
            isEnable = !TextUtils.isEmpty(editWanId.getText()) && (hasAustralia || !TextUtils.isEmpty(editLanId.getText()));
        }
        btnNextStep.setEnabled(isEnable);
    }

    /**
     * Replaces each inserted chunk with what Utils.filterASCII returns for it, so the field keeps
     * only that result.
     */
    InputFilter filterASCII = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return Utils.filterASCII(source.subSequence(start, end).toString());
        }
    };

    private String filterChinese(String strChinese) {
        // When Utils.isChinese is true the whole string becomes blank, not just the Chinese
        // characters.
        if (Utils.isChinese(strChinese))
            return mDefaultStr;
        else
            return strChinese;
    }

}
