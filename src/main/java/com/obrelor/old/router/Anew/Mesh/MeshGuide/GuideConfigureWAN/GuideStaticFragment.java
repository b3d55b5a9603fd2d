/*
 * Collects static-IP WAN settings in a setup guide: address, mask, gateway and DNS, plus an ISP
 * type and optional VLAN IDs in the Malaysia flow. It turns them into a Wan.WanCfg message and
 * hands it to the host activity through FragmentCallBack. initView reads the flags and the current
 * WAN port from the arguments bundle once the activity exists. Text watchers on every field call
 * isBtnEnable to switch the next button on or off. The ISP type comes back from the ISPTypeChoose
 * screen via onActivityResult, which redraws the Malaysia views. mCanClick stops a second submit
 * while one is being processed.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obrelor.old.router.Anew.Mesh.ISPTypeChoose;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.FragmentCallBack;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.databinding.MsFragmentGuideStaticLayoutBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.Utils;

public class GuideStaticFragment extends BaseFragment<MsFragmentGuideStaticLayoutBinding> implements View.OnClickListener, TextWatcher {

    /**
     * STATIC is the WAN mode written into the port config and passed on as the net mode extra.
     * MIN_ID and MAX_ID bound both VLAN IDs for ISP type 4 when the config carried no isMalay
     * field. mIspRequestCode matches the ISP chooser's result.
     */
    private final int STATIC = 1, MIN_ID = 10, MAX_ID = 4094,mIspRequestCode = 1201;

    private Wan.StaticCfg staticCfg;  //静态ip参数
    private Wan.WanPortCfg wanPortCfg, mWanPort;  //WAN口配置参数
    private Wan.WanCfg mWanCfg; //发送设置请求wan配置参数
    private Wan.WanDnsCfg dnsCfg;  //静态dns配置参数
    private FragmentCallBack mCallBack;
    /**
     * hasAustralia is set only in initMalaysiaViews, when the incoming config has isMalay. It
     * relaxes the VLAN rules: lower minimums and an optional LAN ID.
     */
    private boolean isMalaysia, isManualChoose, hasAustralia;
    /**
     * Defaults to 3, the universal label. It becomes 4 when the config has isMalay equal to 0.
     * Type 4 is the only one that shows and checks the VLAN fields.
     */
    private int ispType = 3;
    /**
     * Holds modeEnable from the config, or 0 when the field is absent. It is forwarded to the ISP
     * chooser, and the value 2 raises the VLAN minimum from 2 to 3.
     */
    private int specialProduct;
    /**
     * Bundle and intent keys shared with the activities that start this fragment and with the ones
     * it starts.
     */
    private final String IS_MALAYSIA = "isMalaysia", MALAYSIA_CFG = "malaysiacfg", MANUAL_CHOOSE = "hand", NET_MODE = "mode", WAN_DATA = "data";
    /**
     * mCanClick is cleared when a submit starts and set again on each validation failure or after
     * the callback, so repeated taps run getWANConfiguration once.
     */
    private boolean mCanClick,isAustralia;
    private Wan.MalaysiaCfg malaysiaCfg;

    public GuideStaticFragment() {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the view binding and the arguments, so it runs here rather than in the
        // constructor.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()!=null){
            if(getActivity() instanceof GuideConfigureWANActivity){
                GuideConfigureWANActivity activity = (GuideConfigureWANActivity) getActivity();
                // Starts page timing, paired with the end event in onPause. The event name follows
                // the activity's own isMalaysia flag, not this fragment's argument.
                StatisticUtil.statisticEventStart("page_statistics", activity.isMalaysia? "malay_net_type_static" : "net_type_static",getClass().getName());
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(getActivity()!=null){
            if(getActivity() instanceof GuideConfigureWANActivity){
                GuideConfigureWANActivity activity = (GuideConfigureWANActivity) getActivity();
                StatisticUtil.statisticEventEnd("page_statistics", activity.isMalaysia? "malay_net_type_static" : "net_type_static",getClass().getName());
            }
        }
    }
    private void initView() {
        // The cast requires the host to be GuideConfigureWANActivity; any other host throws
        // ClassCastException. getArguments() must also be non-null for the reads below.
        mCallBack = (GuideConfigureWANActivity) getActivity();
        isMalaysia = getArguments().getBoolean(IS_MALAYSIA, false);
        isManualChoose = getArguments().getBoolean(MANUAL_CHOOSE, false);
        mWanPort = (Wan.WanPortCfg) getArguments().getSerializable(WAN_DATA);
        mCanClick = true;
        mBinding.ispLayout.setVisibility(isMalaysia ? View.VISIBLE : View.GONE);
        mBinding.netTypeLayout.setVisibility(isMalaysia ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the link's space in the layout while hiding it for manual choice or the
        // Malaysia flow.
        mBinding.settingGuideOtherMode.setVisibility(isManualChoose || isMalaysia ? View.INVISIBLE : View.VISIBLE);
        // Tip priority: the Malaysia text wins, then the manual-choice text, otherwise the text
        // for a detected static connection.
        mBinding.tvStaticTip.setText( isMalaysia ? R.string.mesh_guide_pppoe_hand_tip_ios: isManualChoose ? R.string.mesh_guide_staticip_hand_tip_ios : R.string.router_guide_staticip_detected_tip_ios);
        mBinding.btnNextStep.setOnClickListener(this);
        mBinding.netTypeLayout.setOnClickListener(this);
        mBinding.ispLayout.setOnClickListener(this);
        mBinding.editStaticIp.addTextChangedListener(this);
        mBinding.editStaticMask.addTextChangedListener(this);
        mBinding.editStaticGateway.addTextChangedListener(this);
        mBinding.editStaticDns1.addTextChangedListener(this);
        mBinding.editWanId.addTextChangedListener(this);
        mBinding.editLanId.addTextChangedListener(this);
        if (isMalaysia) {
            malaysiaCfg = (Wan.MalaysiaCfg) getArguments().getSerializable(MALAYSIA_CFG);
            if(malaysiaCfg!=null){
                // isAustralia is true only when isMalay is present and equals 0, and only that
                // case switches the ISP type to 4.
                isAustralia = malaysiaCfg.hasIsMalay() && malaysiaCfg.getIsMalay()==0;
                if(isAustralia){
                    ispType = 4;
                }
                // specialProduct falls back to 0 when modeEnable is absent, which selects the
                // looser minimum of 2 in the VLAN checks.
                specialProduct = malaysiaCfg.hasModeEnable()?malaysiaCfg.getModeEnable():0;
            }
            initMalaysiaViews();
        } else {
            // Outside the Malaysia flow there is no ISP row, so the only way to change connection
            // type is the clickable text.
            initClickText();
        }
    }

    // 初始化马来西亚相关配置
    private void initMalaysiaViews() {
        // Maps the numeric ISP type to its label. A value outside 1 to 13 leaves the current label
        // as it was.
        switch (ispType) {
            case 1:
                mBinding.tvIspType.setText(R.string.mesh_isp_type_unifi);
                break;
            case 2:
                mBinding.tvIspType.setText(R.string.mesh_isp_type_maxis);
                break;
            case 3:
                mBinding.tvIspType.setText(R.string.mesh_setting_isp_type_universal);
                break;
            case 4:
                mBinding.tvIspType.setText(R.string.internet_advance_custom);
                break;
            case 5:
                mBinding.tvIspType.setText(R.string.mesh_isp_type_special);
                break;
            case 6:
                mBinding.tvIspType.setText(R.string.mesh_isp_type_celcom_west_biz);
                break;
            case 7:
                mBinding.tvIspType.setText(R.string.mesh_isp_type_celcom_west_home);
                break;
            case 8:
                mBinding.tvIspType.setText(R.string.mesh_isp_type_celcom_east_biz);
                break;
            case 9:
                mBinding.tvIspType.setText(R.string.mesh_isp_type_celcom_east_home);
                break;
            case 10:
                mBinding.tvIspType.setText(R.string.mesh_isp2_digi_tm);
                break;
            case 11:
                mBinding.tvIspType.setText(R.string.mesh_isp2_digi);
                break;
            case 12:
                mBinding.tvIspType.setText(R.string.router_isp_two_digi_ct);
                break;
            case 13:
                mBinding.tvIspType.setText(R.string.mesh_isp2_digi_tnb);
                break;
            default:
        }
        // Only the custom type 4 uses VLAN IDs, so every other type hides both VLAN rows.
        if (ispType == 4) {
            mBinding.staticWanLayout.setVisibility(View.VISIBLE);
            mBinding.staticLanLayout.setVisibility(View.VISIBLE);
            if (malaysiaCfg != null) {
                // A config rebuilt on submit has no isMalay; the values read before are kept.
                if (malaysiaCfg.hasIsMalay()) {
                    hasAustralia = true;
                    isAustralia = malaysiaCfg.getIsMalay() == 0;
                }
                // Without isMalay the stored IDs are shown as they are, including 0.
                if (malaysiaCfg.hasWanvlan())
                    mBinding.editWanId.setText(malaysiaCfg.getWanvlan() + "");

                if (malaysiaCfg.hasLanvlan())
                    mBinding.editLanId.setText(malaysiaCfg.getLanvlan() + "");

                // With isMalay a stored 0 means no VLAN and is shown empty. For example, lanvlan 0
                // with isMalay gives "", but without isMalay it gives "0".
                if (hasAustralia) {
                    mBinding.editLanId.setText(malaysiaCfg.getLanvlan() == 0 ? "" : malaysiaCfg.getLanvlan() + "");
                    mBinding.editWanId.setText(malaysiaCfg.getWanvlan() == 0 ? "" : malaysiaCfg.getWanvlan() + "");
                }
            }
        } else {
            mBinding.staticWanLayout.setVisibility(View.GONE);
            mBinding.staticLanLayout.setVisibility(View.GONE);
        }
    }

    private void initClickText() {
        // Shows the select-type sentence with only the choose-internet-type part clickable. A tap
        // opens the network type chooser.
        new MyClickText(mContext,
                mBinding.settingGuideOtherMode,
                getString(R.string.novaNetType_selectType) +
                        getString(R.string.mesh_guide_choose_internet_type_ios),
                getString(R.string.mesh_guide_choose_internet_type_ios))
                .setUnderline(false)
                .setItextClick(new MyClickText.ItextClick() {
                    @Override
                    public void myClick() {
                        toNextActivity(GuideChooseNetActivity.class);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The next button submits only when no submit is already in progress.
        if (view.getId() == com.obrelor.old.router.R.id.btn_next_step) {
            if (mCanClick) {
                mCanClick = false;
                getWANConfiguration();
            }
        } else if (view.getId() == com.obrelor.old.router.R.id.net_type_layout) {
            toNextActivity(GuideChooseNetActivity.class);
        } else if (view.getId() == com.obrelor.old.router.R.id.isp_layout) {
            // Passes the current type and specialProduct so the chooser can mark the selection and
            // limit its options.
            Intent intent = new Intent(mContext, ISPTypeChoose.class);
            intent.putExtra("ISP_TYPE", ispType);
            intent.putExtra("isp_special_product", specialProduct);
            startActivityForResult(intent, mIspRequestCode);
            mContext.overridePendingTransition(com.obrelor.old.router.R.anim.slide_in_right, com.obrelor.old.router.R.anim.slide_out_left);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mIspRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Falls back to the current type when the extra is missing. The views are redrawn
                // only on a real change, and isBtnEnable runs again because type 4 adds the VLAN
                // requirements.
                int type = data.getIntExtra("ISP_TYPE", ispType);
                if (type != ispType) {
                    ispType = type;
                    initMalaysiaViews();
                    isBtnEnable();
                }
            }
        }
    }

    /**
     * Validates the fields, builds the DNS, static and port messages in nested order, attaches the
     * Malaysia config when needed, then wraps everything in a WanCfg. Each failure path sets
     * mCanClick back to true before returning.
     */
    private void getWANConfiguration() {
        String ip = mBinding.editStaticIp.getText().toString();
        String mask = mBinding.editStaticMask.getText().toString();
        String gateway = mBinding.editStaticGateway.getText().toString();
        String dns1 = mBinding.editStaticDns1.getText().toString();
        String dns2 = mBinding.editStaticDns2.getText().toString();
        // Labels for the empty-field messages, in the same order as the values array passed next.
        int[] viewID = { R.string.internet_ip, R.string.internet_mask, R.string.internet_gateway, R.string.internet_dns1};
        if (!DetectedDataValidation.VerifyEmptyField(mContext, viewID, new String[]{ip, mask, gateway, dns1})) {
            mCanClick = true;
            return;
        } else if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1, dns2)) {
            mCanClick = true;
            return;
        } else {
            //dns
            dnsCfg = Wan.WanDnsCfg.newBuilder()
                    .setAutomic(false)
                    .setDns1(dns1)
                    .setDns2(dns2)
                    .build();

            //静态
            staticCfg = Wan.StaticCfg.newBuilder()
                    .setIpaddr(ip)
                    .setMask(mask)
                    .setGateway(gateway)
                    .setDns(dnsCfg)
                    .build();
            // Index 0: the message describes a single WAN port.
            Wan.WanPortCfg.Builder builder = Wan.WanPortCfg.newBuilder()
                    .setStaticInfo(staticCfg)
                    .setMode(STATIC)
                    .setIdx(0);
            // Only the Malaysia flow attaches a MalaysiaCfg to the port.
            if (isMalaysia) {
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
                        // Preset ISP types carry only their mode and no VLAN IDs.
                        malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                                .setMode(ispType)
                                .build();
                        break;
                    case 4:
                        // isBtnEnable keeps the button disabled for type 4 until the WAN ID has
                        // text, so a value is expected here.
                        int wanid = Integer.valueOf(mBinding.editWanId.getText().toString());
                        // An empty LAN ID becomes -1, meaning no LAN VLAN. That is accepted only
                        // in the hasAustralia branches; in the other branch -1 fails the minimum
                        // of 10.
                        int lanid = Integer.valueOf("".equals(mBinding.editLanId.getText().toString())?"-1":mBinding.editLanId.getText().toString());
                        if(hasAustralia){
                            if(specialProduct==2){
                                //3 <= wanid <= 4094
                                if (3 > wanid || wanid > 4094) {
                                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,R.string.wanError_malausia_wanid_error,3,4094));
                                    mCanClick = true;
                                    return;
                                }
                                //3 <= lanid <= 4094
                                if (-1 != lanid && (3 > lanid || lanid > 4094)) {
                                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,R.string.wanError_malausia_lanid_error,4,4094));
                                    mCanClick = true;
                                    return;
                                }
                            }else {
                                //2 <= wanid <= 4094
                                if (2 > wanid || wanid > 4094) {
                                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,R.string.wanError_malausia_wanid_error,2,4094));
                                    mCanClick = true;
                                    return;
                                }
                                //2 <= lanid <= 4094
                                if (-1 != lanid && (2 > lanid || lanid > 4094)) {
                                    CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,R.string.wanError_malausia_lanid_error,2,4094));
                                    mCanClick = true;
                                    return;
                                }
                            }
                        }else {
                            // 10 <= wanid <= 4094
                            if (MIN_ID > wanid || wanid > MAX_ID) {
                                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,R.string.wanError_malausia_wanid_error,MIN_ID,MAX_ID));
                                mCanClick = true;
                                return;
                            }
                            // 10 <= lanid <= 4094
                            if (MIN_ID > lanid || lanid > MAX_ID) {
                                CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,R.string.wanError_malausia_lanid_error,MIN_ID,MAX_ID));
                                mCanClick = true;
                                return;
                            }
                        }
                        // WAN and LAN must differ. Both cannot be -1, because the WAN ID has
                        // already passed a minimum of at least 2.
                        if(lanid==wanid){
                            CustomToast.ShowCustomToast(getString(R.string.router_wan_lan_id_same));
                            mCanClick = true;
                            return;
                        }
                        // -1 is stored as LAN VLAN 0, which initMalaysiaViews shows as empty when
                        // isMalay is present.
                        malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                                .setMode(ispType)
                                .setWanvlan(wanid)
                                .setLanvlan(lanid==-1?0:lanid)
                                .build();
                        break;
                    default:
                        // Any unrecognised type is sent as mode 3, the universal setting.
                        malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                                .setMode(3)
                                .build();
                }
                builder.setCfg(malaysiaCfg);
            }
            wanPortCfg = builder.build();
            // The timestamp is taken when the message is built, once per successful submit.
            mWanCfg = Wan.WanCfg.newBuilder()
                    .addWan(wanPortCfg)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // The finished config goes to the host activity, and the button is re-armed after the
            // callback returns.
            if (mCallBack != null) {
                mCallBack.callBack(mWanCfg);
                mCanClick = true;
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
        // Each edit in any watched field re-evaluates the next button.
        isBtnEnable();
    }

    /**
     * The four address fields must be non-empty. For type 4 the WAN ID is also required, and the
     * LAN ID too unless hasAustralia is set. For example, a type 4 config without isMalay and an
     * empty LAN ID keeps the button disabled.
     */
    private void isBtnEnable() {
        boolean isEnable = !TextUtils.isEmpty(mBinding.editStaticIp.getText()) &&
                !TextUtils.isEmpty(mBinding.editStaticMask.getText()) &&
                !TextUtils.isEmpty(mBinding.editStaticGateway.getText()) &&
                !TextUtils.isEmpty(mBinding.editStaticDns1.getText());
        if (isEnable) {
            if (ispType == 4) {
                isEnable = !TextUtils.isEmpty(mBinding.editWanId.getText()) && (hasAustralia || !TextUtils.isEmpty(mBinding.editLanId.getText()));
            }
        }
        mBinding.btnNextStep.setEnabled(isEnable);
    }
    /**
     * Forwards the Malaysia flag, the static mode and the WAN port received in the arguments, not
     * the values typed here.
     */
    private void toNextActivity(Class mClass){
        Intent intent = new Intent(mContext, mClass);
        intent.putExtra(IS_MALAYSIA, isMalaysia);
        intent.putExtra(NET_MODE, STATIC);
        intent.putExtra(WAN_DATA, mWanPort);
        startActivity(intent);
        mContext.overridePendingTransition(com.obrelor.old.router.R.anim.slide_in_right,com.obrelor.old.router.R.anim.slide_out_left);
    }
}
