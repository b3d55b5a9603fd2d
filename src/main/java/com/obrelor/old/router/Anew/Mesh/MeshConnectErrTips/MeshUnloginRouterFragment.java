/*
 * Shows a screen for a router the app is not logged into, with the router's name and device icon,
 * and an OK button that asks the host activity to show its no-login tips. Each time the screen
 * resumes it empties the saved sn and mesh_id login values and shows the SSID cached in
 * NetWorkUtils. Two asynchronous requests then refresh the label: the basic-info reply marks a G0
 * device and shows its model, and the WLAN reply shows and caches the first SSID.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

public class MeshUnloginRouterFragment extends BaseFragment {


    /**
     * Set only by the basic-info reply for a G0 device; once true, the WLAN reply stops
     * overwriting the label, so the model name stays shown.
     */
    private boolean isG0 = false;

    @BindView(R.id.id_bind_router_ssid)
    TextView ssid;
    @BindView(R.id.id_dialogplus_ok)
    Button btnOk;
    @BindView(R.id.iv_router_icon)
    ImageView ivRouterIcon;

    @Override
    public int getLayoutID() {
        return R.layout.mesh_fragment_un_login_router;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        Activity activity = getActivity();

        // The lambda captures the activity as it was when the view was created; a host of any type
        // other than the three checked makes the button do nothing.
        btnOk.setOnClickListener(v -> {
            if (activity instanceof MeshMainActivity) {
                ((MeshMainActivity) activity).showNoLoginTips();
            } else if (activity instanceof G0MainActivity) {
                ((G0MainActivity) activity).showNoLoginTips();
            } else if (activity instanceof EasyMeshMainActivity) {
                ((EasyMeshMainActivity) activity).showNoLoginTips();
            }
        });

        // Both requests are only sent here; their replies update the label later, after the icon
        // below is already set.
        getSsid();
        initView();
        return view;
    }

    private void initView() {
        // Looks up the locally stored router record by the serial number from the base info; with
        // no record the firmware string is empty and the default icon branch is taken.
        String sn = NetWorkUtils.getInstence().getBaseInfo().sn;
        RouterData routerData = NetWorkUtils.getInstence().getLocalRouter(sn);
        String firm = routerData != null ? routerData.getFirm() : "";
        int res;
        if (routerData != null && routerData.deviceType == 2) {
            String type = Utils.getProductType(firm, sn);
            // Builds a mipmap name such as ic_cloud_node_ followed by the product type;
            // getIdentifier returns 0 when no such resource exists, which selects the fallback
            // icon below.
            res = mContext.getResources().getIdentifier("ic_cloud_node_" + type, "mipmap", mContext.getPackageName());
            if (res == 0) {
                res = R.mipmap.ic_cloud_node_m20_poe;
            }
        } else {
            Utils.getProductType(firm, sn);
            res = R.mipmap.ic_found_node_nova;
        }
        ivRouterIcon.setImageResource(res);
    }


    @Override
    public void onResume() {
        // Empties the saved sn and mesh_id under "login" and clears the EasyMesh manager state
        // every time the screen comes back, so no earlier router stays selected.
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
        EMUtils.clearManagerEasyMesh();
        // Shows the SSID cached by the last successful WLAN reply before any new reply arrives.
        showSsid(NetWorkUtils.getInstence().getmSsid());
        super.onResume();
    }

    public void showSsid(String ssidStr) {
        // Empty strings are ignored, so a blank result never wipes a shown name; the view check
        // covers calls before binding or after unbinding, when the field is null.
        if (!TextUtils.isEmpty(ssidStr) && ssid != null) {
            ssid.setText(ssidStr);
        }
    }

    public void getSsid() {
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseData) {
                Protocal0100Parser result = (Protocal0100Parser) baseData;
                // For a G0 device the model string is shown in place of the SSID.
                if (Utils.isGoDevice(result)) {
                    isG0 = true;
                    showSsid(result.model);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseData) {
                Protocal1901Parser result = (Protocal1901Parser) baseData;
                Wlan.WlanCfgAll wlanCfgAll = result.getWlanCfgAll();
                // Only the first WLAN entry is used; a missing or empty config leaves both the
                // label and the cache unchanged.
                if (wlanCfgAll != null && wlanCfgAll.getWlanCount() > 0) {
                    String ssid = wlanCfgAll.getWlan(0).getSsid();
                    // isG0 is read when this reply arrives, so the model keeps the label only if
                    // the basic-info reply came first.
                    if (!isG0) {
                        showSsid(ssid);
                    }
                    // Cached even for G0 devices, so onResume can show it on the next visit.
                    NetWorkUtils.getInstence().setmSsid(ssid);
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

}
