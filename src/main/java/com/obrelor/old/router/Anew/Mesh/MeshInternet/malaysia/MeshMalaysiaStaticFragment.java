/*
 * Shows and collects the static IP form of the internet setup screen, together with an ISP type.
 * It reads a Wan.WanPortCfg from the fragment arguments, fills the IP, mask, gateway and DNS boxes
 * and the ISP label, and shows the WAN and LAN VLAN id rows only for ISP type 4. The hosting
 * InternetSettingNewActivity drives the flow: the ISP row asks it to pick a type, it reports the
 * choice back through a NotifyFragment, and every edit recomputes whether its save button is
 * enabled. When the activity calls getSubmitData, the form is validated and turned into a new
 * WanPortCfg with mode 1, or null if any check fails.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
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
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class MeshMalaysiaStaticFragment extends BaseFragment implements InternetSettingNewActivity.GetFragmentData {
    @BindView(R.id.et_static_dns2)
    CleanableEditText etStaticDns2;
    @BindView(R.id.et_static_dns1)
    CleanableEditText etStaticDns1;
    @BindView(R.id.et_static_gateway)
    CleanableEditText etStaticGateway;
    @BindView(R.id.et_static_mask)
    CleanableEditText etStaticMask;
    @BindView(R.id.et_static_ip)
    CleanableEditText etStaticIp;
    /**
     * ISP type code. Codes 1 to 13 have labels, 4 is the only one with editable VLAN ids, and any
     * other code is saved as 3.
     */
    private int ispType;
    private Wan.MalaysiaCfg malaysiaCfg;
    private Wan.WanPortCfg mWanPortCfg;
    private Wan.StaticCfg staticCfg;
    private Wan.WanDnsCfg dnsCfg;
    @BindView(R.id.mesh_internet_static_type_tv)
    TextView tvIspType;
    @BindView(R.id.mesh_internet_static_wan_layout)
    RelativeLayout wanLayout;
    @BindView(R.id.mesh_internet_static_isp_layout)
    RelativeLayout ispLayout;
    @BindView(R.id.mesh_internet_static_lan_layout)
    RelativeLayout lanLayout;
    @BindView(R.id.mesh_internet_static_wan_id_et)
    CleanableEditText etWanId;
    @BindView(R.id.mesh_internet_static_lan_id_et)
    CleanableEditText etLanId;
    private InternetSettingNewActivity activity;
    private FragmentCallBack mCallBack;
    private boolean isAustralia;
    /**
     * True when the loaded config carries the isMalay field. It changes which VLAN check is used,
     * allows a blank LAN id, and makes stored zero ids show as empty boxes.
     */
    private boolean hasAustralia;
    /**
     * The modeEnable value from the loaded config, or 0 when it is absent; the value 2 selects the
     * IPTV range check for type 4 VLAN ids.
     */
    private int specialProduct;
    private final int mode = 1;
    /**
     * These start as empty strings, so the DNS boxes receive empty text when the static section
     * has no DNS part.
     */
    private String ip="";
    private String mask="";
    private String gateway="";
    private String dns1="";
    private String dns2="";


    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_malaysia_static_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity must be set before initView, because initView registers a notifier on it and
        // isBtnEnable reports to it. The cast throws if the host is a different activity class.
        activity = (InternetSettingNewActivity) getActivity();
        mCallBack = activity;
        initView();
    }

    private void initView() {
        // DATA is expected to hold a serialized Wan.WanPortCfg; if it is absent, setData does
        // nothing and the form stays empty.
        mWanPortCfg = (Wan.WanPortCfg) getArguments().getSerializable("DATA");
        setData(mWanPortCfg);
        // The activity calls refreshIspType after the user picks a type in the chooser opened from
        // onClick. The new type updates the label, the VLAN rows and the save button state.
        activity.setmNotify(new InternetSettingNewActivity.NotifyFragment() {
            @Override
            public void refreshIspType(int type) {
                ispType=type;
                setIspTypeView();
                isBtnEnable();
            }
        });
    }

    @OnClick({R.id.mesh_internet_static_isp_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mesh_internet_static_isp_layout:
                // Sends the current type to the activity's chooser; the chosen type comes back
                // through the notifier registered in initView.
                mCallBack.ispTypeChoose(ispType);
                break;
            default:
                break;
        }

    }

    private void setData(Wan.WanPortCfg mWanPortCfg) {
        if (mWanPortCfg != null) {
            Wan.StaticCfg staticInfo = mWanPortCfg.getStaticInfo();
            // The boxes are filled only when a static section exists; otherwise they keep whatever
            // text they already had.
            if (staticInfo!=null){
                ip = staticInfo.getIpaddr();
                mask = staticInfo.getMask();
                gateway = staticInfo.getGateway();
                Wan.WanDnsCfg dnsCfg = staticInfo.getDns();
                if (dnsCfg!=null){
                    dns1=dnsCfg.getDns1();
                    dns2=dnsCfg.getDns2();
                }
                etStaticIp.setText(ip);
                etStaticMask.setText(mask);
                etStaticGateway.setText(gateway);
                etStaticDns1.setText(dns1);
                etStaticDns2.setText(dns2);
            }
            // malaysiaCfg is read whether or not a static section exists. setIspTypeView reads its
            // VLAN ids, so it must be assigned before that call.
            malaysiaCfg = mWanPortCfg.getCfg();
            ispType=malaysiaCfg.getMode();
            hasAustralia = malaysiaCfg.hasIsMalay();
            isAustralia = malaysiaCfg.hasIsMalay()&&malaysiaCfg.getIsMalay() == 0;
            // Example: a config with modeEnable 2 gives specialProduct 2, and a config without the
            // field gives 0.
            specialProduct = mWanPortCfg.getCfg().hasModeEnable()?mWanPortCfg.getCfg().getModeEnable():0;
            setIspTypeView();

        }
    }

    private void setIspTypeView() {
        // Codes outside 1 to 13 leave the label text unchanged.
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
        if (ispType == 4) {
            // When hasAustralia is true, the two lines below overwrite these values and show a
            // stored 0 as an empty box, e.g. lanvlan 0 becomes "" rather than "0".
            if (malaysiaCfg.hasLanvlan()) {
                etLanId.setText(malaysiaCfg.getLanvlan() + "");
            }
            if (malaysiaCfg.hasWanvlan()) {
                etWanId.setText(malaysiaCfg.getWanvlan() + "");
            }
            if (hasAustralia) {
                etLanId.setText(malaysiaCfg.getLanvlan() == 0 ? "" : malaysiaCfg.getLanvlan() + "");
                etWanId.setText(malaysiaCfg.getWanvlan() == 0 ? "" : malaysiaCfg.getWanvlan() + "");
            }
            wanLayout.setVisibility(View.VISIBLE);
            lanLayout.setVisibility(View.VISIBLE);
        } else {
            // For every type except 4 the VLAN rows are hidden; getSubmitData then ignores them
            // and saves only the mode.
            wanLayout.setVisibility(View.GONE);
            lanLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public Wan.WanPortCfg getSubmitData() {
        // Reads the current box text back into the fields, so the values that are validated and
        // saved match what is on screen now.
        ip = etStaticIp.getText().toString();
        mask = etStaticMask.getText().toString();
        gateway = etStaticGateway.getText().toString();
        dns1=etStaticDns1.getText().toString();
        dns2=etStaticDns2.getText().toString();
        switch (ispType) {
            case 1:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 2:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 3:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 4:
                if (hasAustralia) {
                    // specialProduct 2 uses the IPTV range check, and any other value uses the
                    // Australia check. In both branches the WAN id must pass, while a blank LAN id
                    // is allowed.
                    if (specialProduct==2){
                        if (!DetectedDataValidation.VerifyIptvWanIdOrLanIdLength(etWanId.getText().toString())) {
                        CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_wan_range));
                        return null;
                        }
                        if (!"".equals(etLanId.getText().toString())&&!DetectedDataValidation.VerifyIptvWanIdOrLanIdLength(etLanId.getText().toString())) {
                            CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_lan_range));
                        return null;
                        }
                    }else  {
                        if (!DetectedDataValidation.VerifyAustraliaWanIdOrLanIdLength(etWanId.getText().toString())) {
                            CustomToast.ShowCustomToast(getString(R.string.australia_wan_id_over_range));
                            return null;
                        }
                        if (!"".equals(etLanId.getText().toString())&&!DetectedDataValidation.VerifyAustraliaWanIdOrLanIdLength(etLanId.getText().toString())) {
                            CustomToast.ShowCustomToast(getString(R.string.australia_lan_id_over_range));
                            return null;
                        }
                    }

                } else {
                    // Without hasAustralia both ids go through the Malaysia check. This matches
                    // isBtnEnable, which requires both boxes to be filled in this case.
                    if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(etWanId.getText().toString())) {
                        CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
                        return null;
                    }
                    if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(etLanId.getText().toString())) {
                        CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
                        return null;
                    }
                }
                int wanId = Integer.valueOf(etWanId.getText().toString());
                // A blank LAN id is stored as 0. Example: WAN 100 with a blank LAN gives wanvlan
                // 100 and lanvlan 0; WAN 100 with LAN 100 is rejected just below.
                int lanId = Integer.valueOf("".equals(etLanId.getText().toString()) ? "0" : etLanId.getText().toString());
                if (lanId == wanId) {
                    CustomToast.ShowCustomToast(getString(R.string.australia_wan_lan_id_same_tip));
                    return null;
                }
                // The new config holds only the mode and the two ids; other fields of the loaded
                // MalaysiaCfg are not carried over.
                malaysiaCfg= Wan.MalaysiaCfg.newBuilder()
                        .setMode(ispType)
                        .setWanvlan(wanId)
                        .setLanvlan(lanId)
                        .build();
                break;
            case 5:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 6:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 7:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 8:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 9:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 10:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 11:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 12:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            case 13:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                break;
            default:
                // Any code outside 1 to 13 is saved as type 3.
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(3).build();
                break;
        }
        // DNS 2 is not in the required list, so it may be blank. Each resId labels the value at
        // the same index in values.
        int[] resId = new int[]{R.string.internet_ip_address_android, R.string.internet_mask, R.string.internet_gateway, R.string.internet_dns1_server};
        String[] values = new String[]{ip, mask, gateway, dns1};
        // This runs after the VLAN checks, so a bad VLAN id is reported before an empty address
        // field.
        if (!DetectedDataValidation.VerifyEmptyField(mContext, resId, values)) {
            return null;
        }
        // DNS 2 is passed to this check even though it was not required to be filled.
        if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1, dns2)) {
            return null;
        }
        // setAutomic is false because the DNS servers here come from the form.
        dnsCfg=Wan.WanDnsCfg.newBuilder()
                .setAutomic(false)
                .setDns1(dns1)
                .setDns2(dns2)
                .build();

        staticCfg = Wan.StaticCfg.newBuilder()
                .setIpaddr(ip)
                .setMask(mask)
                .setGateway(gateway)
                .setDns(dnsCfg)
                .build();

        // Starts from the loaded config so its other fields are kept. The mode is set to 1, the
        // same value as this fragment's mode field.
        return mWanPortCfg.toBuilder()
                .setMode(1)
                .setStaticInfo(staticCfg)
                .setCfg(malaysiaCfg)
                .build();
    }

    /**
     * DNS 2 is not in this list, so editing it does not recompute the save button, which fits its
     * optional status.
     */
    @OnTextChanged(value = {R.id.et_static_ip,R.id.et_static_mask,R.id.et_static_gateway,R.id.et_static_dns1,
            R.id.mesh_internet_static_wan_id_et,R.id.mesh_internet_static_lan_id_et},callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable){
       isBtnEnable();
    }

    /**
     * Enables save only when IP, mask, gateway and DNS 1 are filled. For type 4 the WAN id is also
     * required, and without hasAustralia the LAN id is required too. Example: type 4 with
     * hasAustralia true, WAN 100 and a blank LAN gives enabled.
     */
    private void isBtnEnable() {
        boolean btnEnable=true;
        if (TextUtils.isEmpty(etStaticIp.getText())||TextUtils.isEmpty(etStaticMask.getText())||TextUtils.isEmpty(etStaticGateway.getText())
        ||TextUtils.isEmpty(etStaticDns1.getText())){
            btnEnable=false;
        }
        if (btnEnable&&ispType==4){
            if (TextUtils.isEmpty(etWanId.getText().toString())||(!hasAustralia&&TextUtils.isEmpty(etLanId.getText().toString()))){
                btnEnable=false;
            }
        }
        // The null check keeps this from failing if it runs before onActivityCreated has set
        // activity.
        if (activity!=null){
            activity.isSaveBtnEnable(btnEnable,0);
        }

    }
}
