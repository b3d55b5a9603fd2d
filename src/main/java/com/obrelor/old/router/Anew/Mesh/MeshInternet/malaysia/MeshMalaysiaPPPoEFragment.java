/*
 * Shows and edits a router WAN port's PPPoE account and Malaysian ISP profile, and turns the edits
 * back into a WanPortCfg with mode 2. initView reads the stored WanPortCfg and previous mode from
 * the arguments and picks which MTU field the UI language uses. It then fills the form through
 * setData and setIspTypeView. ISP type changes arrive through the NotifyFragment registered on the
 * host activity, and each watched text change reruns isBtnEnable to toggle the activity's save
 * button. getSubmitData validates the fields and stops at the first bad value with a toast and a
 * null result; otherwise it returns a copy of the stored config with new adsl and Malaysia
 * settings.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.FragmentCallBack;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetSettingNewActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Must be hosted by InternetSettingNewActivity, which onActivityCreated casts the host to and uses
 * both as FragmentCallBack and as the target for save-button state.
 */
public class MeshMalaysiaPPPoEFragment extends BaseFragment implements InternetSettingNewActivity.GetFragmentData {

    @BindView(R.id.et_pppoe_account) CleanableEditText etPppoeAccount;
    @BindView(R.id.et_pppoe_pass) DisplayPasswordEditText etPppoePass;
    /**
     * Two MTU inputs get the same stored value: etPppoeMtu sits in the advanced section used for
     * most languages, and etPppoeMtu2 in pppoeRussiaMtuLayout for zh, tw and ru. Submit and
     * isBtnEnable read only the one that matches mLan.
     */
    @BindView(R.id.et_pppoe_mtu) CleanableEditText etPppoeMtu;
    @BindView(R.id.et_pppoe_mtu2) CleanableEditText etPppoeMtu2;
    @BindView(R.id.wlan_label) TextView mTvWLAN;
    @BindView(R.id.vlan_label) TextView mTvVLAN;
    @BindView(R.id.isp_label) TextView mTvISP;

    @BindView(R.id.et_pppoe_server_name) CleanableEditText etServerName; //服务器名
    @BindView(R.id.et_pppoe_service_name) CleanableEditText etServiceName; //服务名

    @BindView(R.id.mesh_internet_pppoe_type_tv) TextView tvIspType;
    @BindView(R.id.mesh_internet_pppoe_wan_layout) RelativeLayout wanLayout;
    @BindView(R.id.mesh_internet_pppoe_wan_id_et) CleanableEditText etWanId;
    @BindView(R.id.mesh_internet_pppoe_lan_layout) RelativeLayout lanLayout;
    @BindView(R.id.mesh_internet_pppoe_lan_id_et) CleanableEditText etLanId;
    @BindView(R.id.mesh_internet_pppoe_isp_layout) RelativeLayout mISPLayout;
    @BindView(R.id.advance_layout) RelativeLayout advanceLayout;
    @BindView(R.id.advance_item_layout) LinearLayout advanceItem;
    @BindView(R.id.iv_advance) ImageView mIvAdvance;
    @BindView(R.id.pppoe_russia_mtu_layout) RelativeLayout pppoeRussiaMtuLayout;

    /**
     * Language codes compared with Utils.getLanguageForPlugin(); zh, tw and ru select the
     * standalone MTU layout.
     */
    private final String ZH="zh";
    private final String TW="tw";
    private final String EN="en";
    private final String RU="ru";
    private final String UK="uk";

    private FragmentCallBack mCallBack;
    /**
     * Config passed in under the "DATA" argument; getSubmitData builds its result from this
     * config's builder, so fields this screen doesn't touch keep their stored values.
     */
    private Wan.WanPortCfg mWanPortCfg;
    private Wan.WanDnsCfg dnsCfg;
    private Wan.AdslCfg adslCfg;
    private final String MODE="mode";
    private String mName="",mPass="",mLan="",mtu="", mServer="", mService="";
    /**
     * WAN mode number for PPPoE, the same 2 that getSubmitData writes and compares mLastMode
     * against.
     */
    private final int mode=2;
    /**
     * Mode the port had before this screen, read from the "mode" argument; Bundle.getInt yields 0
     * when the key is absent, and initView always overwrites this -1.
     */
    private int mLastMode=-1;
    /**
     * ISP profile code, 1 to 13 as labelled in setIspTypeView, with 4 the custom type that has its
     * own VLAN IDs; it is 3 (universal) until setData or refreshIspType sets it.
     */
    private int ispType = 3;
    /**
     * True while the advanced section is collapsed, so the next tap on advance_layout expands it.
     */
    private boolean isExpand = true;
    /**
     * Set when the stored adsl has no MTU; then the MTU and advanced sections are hidden, and the
     * MTU is neither required, range-checked nor written on submit.
     */
    private boolean isOld = false;
    /**
     * Whether the Malaysia config carries isMalay; when true, the custom type accepts an empty LAN
     * ID, shows 0 as empty, and checks IDs with the Australia or IPTV rules instead of the
     * Malaysia ones.
     */
    private boolean hasAustralia;
    private boolean isAustralia;
    /**
     * The config's modeEnable, or 0 when absent; the value 2 switches custom VLAN checking to the
     * IPTV rules.
     */
    private int specialProduct;
    private InternetSettingNewActivity activity;
    private Wan.MalaysiaCfg malaysiaCfg;

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_malaysia_pppoe_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any host other than InternetSettingNewActivity makes this cast throw ClassCastException.
        activity = (InternetSettingNewActivity) getActivity();
        mCallBack = activity;
        initView();
    }

    private void initView() {
        Bundle data = getArguments();
        // Needs non-null arguments holding the stored WanPortCfg under "DATA".
        mWanPortCfg = (Wan.WanPortCfg) data.getSerializable("DATA");
        mLastMode = data.getInt(MODE);
        mLan= Utils.getLanguageForPlugin();
        // zh, tw and ru get the always-visible pppoeRussiaMtuLayout and no advanced section, and
        // every other language gets the collapsible advanced section; setData may hide both again
        // for an old config.
        switch (mLan){
            case ZH:
            case TW:
            case RU:
                advanceLayout.setVisibility(View.GONE);
                advanceItem.setVisibility(View.GONE);
                pppoeRussiaMtuLayout.setVisibility(View.VISIBLE);
                break;
            default:
                advanceLayout.setVisibility(View.VISIBLE);
                pppoeRussiaMtuLayout.setVisibility(View.GONE);
                break;
        }

        // Account and password edits go through Utils.EditChangedListener with 128; the password
        // also passes filterASCII.
        etPppoeAccount.addTextChangedListener(new Utils.EditChangedListener(128));
        etPppoePass.setTypeface(Typeface.DEFAULT);
        etPppoePass.addTextChangedListener(new Utils.EditChangedListener(128));
        etPppoePass.setFilters(new InputFilter[] {filterASCII});
        // A newly chosen ISP type reaches this fragment here: the code is stored, the label and
        // VLAN fields are refreshed, then the save button is rechecked.
        activity.setmNotify(new InternetSettingNewActivity.NotifyFragment() {
            @Override
            public void refreshIspType(int isp_type) {
                ispType = isp_type;
                setIspTypeView();
                isBtnEnable();
            }
        });
        // Sets the arrow to its collapsed angle by rotating from -180 to 0 over 200 ms, and
        // fillAfter keeps that end state.
        if(Build.VERSION.SDK_INT>=11){
            RotateAnimation animation = new RotateAnimation(-180,0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            mIvAdvance.setAnimation(animation);
        }
        // Runs before the server and service watchers below are attached, so stored names appear
        // without their 64-length, Chinese and space filtering.
        setData(mWanPortCfg);

        etServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts everything from the index Utils.editTextFilter returns for a limit of 64 to
                // the end. The whole text is then cleared if Utils.isChinese matches, and every
                // space is stripped. setText runs only when the result differs, because it fires
                // this watcher again; the second pass finds nothing to change and stops.
                s.delete(Utils.editTextFilter(64,s.toString()),s.length());

                String svcstr = etServerName.getText().toString();
                svcstr = filterChinese(svcstr);
                svcstr = svcstr.replaceAll(" ", "");
                if (!svcstr.equals(etServerName.getText().toString()))
                    etServerName.setText(svcstr);
            }
        });

        etServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same filtering as the server name: cut at the 64 limit, cleared by
                // filterChinese, spaces removed, and reset only on change to end the re-entry.
                s.delete(Utils.editTextFilter(64,s.toString()),s.length());

                String svcstr = etServiceName.getText().toString();
                svcstr = filterChinese(svcstr);
                svcstr = svcstr.replaceAll(" ", "");
                if (!svcstr.equals(etServiceName.getText().toString()))
                    etServiceName.setText(svcstr);
            }
        });
    }

    /**
     * Drops the whole input, not only the matching characters, when Utils.isChinese reports it;
     * otherwise returns the text unchanged.
     */
    private String filterChinese(String svcstr) {
        if(Utils.isChinese(svcstr))
            svcstr = "";
        return svcstr;
    }

    /**
     * Fills the form from the stored config; a null config leaves every field, malaysiaCfg and
     * ispType at their defaults.
     */
    private void setData(Wan.WanPortCfg wanPortCfg) {
        if(wanPortCfg!=null){
            Wan.AdslCfg adslCfg = wanPortCfg.getAdsl();
            if(adslCfg!=null){
                mName = adslCfg.getUname();
                mPass = adslCfg.getPasswd();
                etPppoeAccount.setText(mName);
                etPppoePass.setText(mPass);

                // MTU, service and server name are read only when the MTU is present. A config
                // without it counts as old, and the hiding here overrides the language choice made
                // in initView.
                if (adslCfg.hasMtu()){
                    mtu = adslCfg.getMtu()+"";
                    mService = adslCfg.getServiceName();
                    mServer = adslCfg.getServerName();

                    etPppoeMtu.setText(mtu);
                    etPppoeMtu2.setText(mtu);
                    etServiceName.setText(mService);
                    etServerName.setText(mServer);
                } else {
                    isOld = true;
                    pppoeRussiaMtuLayout.setVisibility(View.GONE);
                    advanceLayout.setVisibility(View.GONE);
                    advanceItem.setVisibility(View.GONE);
                }

            }
            malaysiaCfg = mWanPortCfg.getCfg();
            // ISP type comes from the stored Malaysia config's mode; for example, mode 4 later
            // shows the VLAN inputs.
            ispType = malaysiaCfg.getMode();

            hasAustralia = malaysiaCfg.hasIsMalay();
            // True only when isMalay is present and equals 0; an absent field or any other value
            // gives false.
            isAustralia = malaysiaCfg.hasIsMalay() && malaysiaCfg.getIsMalay() == 0 ? true : false;

            specialProduct = mWanPortCfg.getCfg().hasModeEnable() ?  mWanPortCfg.getCfg().getModeEnable() : 0;

            setIspTypeView();
        }
    }

    private void setIspTypeView() {
        // Codes outside 1 to 13 leave the label as it was.
        switch (ispType) {
            case 1:
                tvIspType.setText(R.string.mesh_isp_type_unifi);
                break;
            case 2:
                tvIspType.setText(R.string.mesh_isp_type_maxis);
                break;
            case 3:
                tvIspType.setText(R.string.mesh_setting_isp_type_universal);
                break;
            case 4:
                tvIspType.setText(R.string.mesh_isp_type_custom);
                break;
            case 5:
                tvIspType.setText(R.string.mesh_isp_type_special);
                break;
            case 6:
                tvIspType.setText(R.string.mesh_isp_type_celcom_west_biz);
                break;
            case 7:
                tvIspType.setText(R.string.mesh_isp_type_celcom_west_home);
                break;
            case 8:
                tvIspType.setText(R.string.mesh_isp_type_celcom_east_biz);
                break;
            case 9:
                tvIspType.setText(R.string.mesh_isp_type_celcom_east_home);
                break;
            case 10:
                tvIspType.setText(R.string.mesh_isp_type_digi_tm);
                break;
            case 11:
                tvIspType.setText(R.string.mesh_isp_type_digi_d);
                break;
            case 12:
                tvIspType.setText(R.string.mesh_isp_type_digi_ct);
                break;
            case 13:
                tvIspType.setText(R.string.mesh_isp_type_digi_tnb);
                break;
        }

        // Custom ISP type: show the WAN/LAN VLAN ID inputs
        if (ispType == 4) {
            wanLayout.setVisibility(View.VISIBLE);
            lanLayout.setVisibility(View.VISIBLE);
            // Present VLAN IDs are shown as numbers. When isMalay is present they are rewritten so
            // that 0 shows as empty; for example, lanvlan 0 appears as a blank LAN field.
            if (malaysiaCfg.hasLanvlan()) {
                etLanId.setText(malaysiaCfg.getLanvlan() + "");
            }
            if (malaysiaCfg.hasWanvlan()) {
                etWanId.setText(malaysiaCfg.getWanvlan() + "");
            }

            if(hasAustralia){
                etLanId.setText(malaysiaCfg.getLanvlan() == 0 ? "" : malaysiaCfg.getLanvlan() + "");
                etWanId.setText(malaysiaCfg.getWanvlan() == 0 ? "" : malaysiaCfg.getWanvlan() + "");
            }
        } else {
            wanLayout.setVisibility(View.GONE);
            lanLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public Wan.WanPortCfg getSubmitData() {
        // Reads every field fresh from the views, so the submitted values are what is on screen,
        // not what setData loaded.
        mName=etPppoeAccount.getText().toString();
        mPass=etPppoePass.getText().toString();
        mServer=etServerName.getText().toString();
        mService=etServiceName.getText().toString();

        // Reads the MTU field visible for the current language, the same choice isBtnEnable makes.
        if(mLan.equals(ZH) || mLan.equals(RU) || mLan.equals(TW)){
            mtu=etPppoeMtu2.getText().toString();
        }else{
            mtu=etPppoeMtu.getText().toString();
        }

        // Accepts 576 to 1492 inclusive; for example, 1500 shows the MTU tip and returns null. For
        // an old config the short-circuit skips parsing, so an empty MTU passes; otherwise the
        // text must parse with Integer.valueOf.
        if(!isOld && (Integer.valueOf(mtu)<576 || Integer.valueOf(mtu)>1492)){
            CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
            return null;
        }

        // Each branch replaces the malaysiaCfg field, which later setIspTypeView calls read, so
        // VLAN IDs shown afterwards come from the last submit rather than the stored config.
        switch (ispType) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                // Preset profiles send only the mode, so VLAN IDs typed earlier are dropped.
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType)
                        .build();
                break;

            case 4:
                int wanId, lanId;

                // With isMalay present, the LAN ID may be empty; specialProduct 2 uses the IPTV
                // check, and any other value uses the Australia check. Without isMalay, both IDs
                // must pass the Malaysia check. The first failure shows its own toast and returns
                // null.
                if(hasAustralia){
                    if(specialProduct == 2){
                        if (!DetectedDataValidation.VerifyIptvWanIdOrLanIdLength(etWanId.getText().toString())) {
                            CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_wan_range));
                            return null;
                        } else if (!"".equals(etLanId.getText().toString()) && !DetectedDataValidation.VerifyIptvWanIdOrLanIdLength(etLanId.getText().toString())) {
                            CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_lan_range));
                            return null;
                        }
                    }else{
                        if (!DetectedDataValidation.VerifyAustraliaWanIdOrLanIdLength(etWanId.getText().toString())) {
                            CustomToast.ShowCustomToast(getString(R.string.australia_wan_id_over_range));
                            return null;
                        } else if (!"".equals(etLanId.getText().toString()) && !DetectedDataValidation.VerifyAustraliaWanIdOrLanIdLength(etLanId.getText().toString())) {
                            CustomToast.ShowCustomToast(getString(R.string.australia_lan_id_over_range));
                            return null;
                        }
                    }
                }else{
                    if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(etWanId.getText().toString())) {
                        CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
                        return null;
                    } else if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(etLanId.getText().toString())) {
                        CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
                        return null;
                    }
                }

                // An empty LAN ID becomes 0. Equal IDs are rejected; for example, WAN 100 with LAN
                // 100 shows the same-ID tip and returns null.
                wanId = Integer.valueOf(etWanId.getText().toString());
                lanId = Integer.valueOf("".equals(etLanId.getText().toString()) ?
                        "0" : etLanId.getText().toString());
                if (lanId == wanId) {
                    CustomToast.ShowCustomToast(getString(R.string.australia_wan_lan_id_same_tip));
                    return null;
                }

                malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                        .setMode(ispType)
                        .setWanvlan(wanId)
                        .setLanvlan(lanId)
                        .build();
                break;
            // Unknown type codes fall back to mode 3 with no VLAN IDs.
            default:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                        .setMode(3)
                        .build();
                break;
        }

        // When coming from a mode other than 2, DNS is set to automatic with empty servers. When
        // already in mode 2, the new AdslCfg keeps the stored adsl's DNS, if it has one.
        if (mLastMode!=2){
            dnsCfg = Wan.WanDnsCfg.newBuilder()
                    .setAutomic(true)
                    .setDns1("")
                    .setDns2("").build();
            // For an old config the new AdslCfg has no MTU; otherwise it gets the validated value.
            // Both branches start from a fresh builder, so adsl fields not set here are not
            // carried over from the stored adsl.
            adslCfg = (isOld ? Wan.AdslCfg.newBuilder() : Wan.AdslCfg.newBuilder().setMtu(Integer.valueOf(mtu)))
                    .setUname(mName)
                    .setPasswd(mPass)
                    .setDns(dnsCfg)
                    .setServerName(mServer)
                    .setServiceName(mService)
                    .build();
        } else {
            adslCfg = (isOld ? Wan.AdslCfg.newBuilder() : Wan.AdslCfg.newBuilder().setMtu(Integer.valueOf(mtu)))
                    .setUname(mName)
                    .setPasswd(mPass)
                    .setServerName(mServer)
                    .setServiceName(mService)
                    .build();
            if (mWanPortCfg.getAdsl().hasDns()) {
                adslCfg = adslCfg.toBuilder().setDns(mWanPortCfg.getAdsl().getDns()).build();
            }
        }

        // Starts from the stored port config, forces mode 2 and replaces adsl and the Malaysia
        // config; other fields keep their stored values.
        return mWanPortCfg.toBuilder()
                .setMode(2)
                .setAdsl(adslCfg)
                .setCfg(malaysiaCfg).build();
    }

    /**
     * With isExpand true, a tap turns the arrow to 180 and shows the items; the flag then flips
     * for the next tap. A tap on the ISP row hands the current type to the activity's
     * ispTypeChoose.
     */
    @OnClick({R.id.advance_layout, R.id.mesh_internet_pppoe_isp_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advance_layout:
                mIvAdvance.setRotation(isExpand ? 180 : 0);
                advanceItem.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                isExpand = !isExpand;
                break;
            case R.id.mesh_internet_pppoe_isp_layout:
                mCallBack.ispTypeChoose(ispType);
                break;
        }
    }

    /**
     * ButterKnife calls this after text changes in the account, password, both MTU and both VLAN
     * fields; server and service names are not watched, and isBtnEnable does not check them.
     */
    @OnTextChanged(value = {R.id.et_pppoe_account, R.id.et_pppoe_pass, R.id.et_pppoe_mtu, R.id.et_pppoe_mtu2,R.id.mesh_internet_pppoe_wan_id_et,R.id.mesh_internet_pppoe_lan_id_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * Enables save only when required fields are non-empty: account and password always, the
     * language's MTU field unless the config is old, and for type 4 the WAN ID plus the LAN ID
     * unless isMalay is present. Values are only checked for emptiness here; getSubmitData checks
     * ranges.
     */
    private void isBtnEnable() {
        boolean isDisable;
        if(isOld){
            isDisable=TextUtils.isEmpty(etPppoeAccount.getText()) || TextUtils.isEmpty(etPppoePass.getText());
        }else{
            if (mLan.equals(ZH) || mLan.equals(RU) || mLan.equals(TW)){
                isDisable = TextUtils.isEmpty(etPppoeAccount.getText()) ||
                        TextUtils.isEmpty(etPppoePass.getText())||TextUtils.isEmpty(etPppoeMtu2.getText());
            }else{
                isDisable = TextUtils.isEmpty(etPppoeAccount.getText()) ||
                        TextUtils.isEmpty(etPppoePass.getText())
                        || TextUtils.isEmpty(etPppoeMtu.getText());
            }
        }

        if (!isDisable && ispType == 4) {
            isDisable = TextUtils.isEmpty(etWanId.getText().toString());
            isDisable = hasAustralia ? isDisable : isDisable || TextUtils.isEmpty(etLanId.getText().toString());
        }
        // activity is set in onActivityCreated, so calls made before it skip the update.
        if(activity!=null){
            activity.isSaveBtnEnable(!isDisable,0);
        }
    }

    /**
     * Delegates to Utils.editTextFilter with a limit of 128, the same limit the account and
     * password listeners get.
     */
    InputFilter filterPPPoE = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return Utils.editTextFilter(128, source, start, end, dest);
        }
    };

    /**
     * Replaces each inserted text with what Utils.filterASCII returns for it; dest and the
     * positions are not consulted.
     */
    InputFilter filterASCII = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String str = source.toString();
            return Utils.filterASCII(str);
        }
    };

}
