/*
 * Page shown for a router the app is not logged into: it shows an icon for the router model, the
 * router's Wi-Fi name and a button that opens the login flow in MainActivity. onCreateView reads
 * model, serial and version from NetWorkUtils' base info. It requests the Wi-Fi settings to fill
 * the name and Constants.HAS_5G, and binds a click that packs these values into a RouterData.
 * showSsid lets the activity change the name later. onResume clears stored login and EasyMesh
 * state every time the page returns.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;
import com.obrelor.router.network.net.NetWorkUtils;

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
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

public class UnloginRouterFragment extends BaseFragment {
    @BindView(R.id.iv_router_icon)
    ImageView ivRouterIcon;
    @BindView(R.id.id_bind_router_ssid)
    TextView ssid;
    @BindView(R.id.id_dialogplus_ok)
    Button btnOk;
    @BindView(R.id.tv_title)
    TextView mTitle;
    private int resId;
    private String newSsid;

    @Override
    public int getLayoutID() {
        return R.layout.mesh_fragment_un_login_router;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        mTitle.setText(R.string.found_new_router_dev_title);
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        // 4G models use a small icon named ic_icon_small_4g09 or ic_icon_small_4g03, resolved by
        // name at runtime, with 4g03 as the default.
        if (Utils.is4GDevices(model)) {
            String type4G = "4g03";
            if (Utils.isShow4G09Icon(model)) {
                type4G = "4g09";
            } else if (Utils.isShow4G03Icon(model)) {
                type4G = "4g03";
            }
            resId = getResources().getIdentifier("ic_icon_small_" + type4G.toLowerCase(), "mipmap", getActivity().getPackageName());
        } else {
            String type = Utils.getG0ProductType(model,"");
            // Other models map to ic_cloud_node_<type>; getIdentifier returns 0 when no such
            // mipmap exists, and the unknown icon is used instead.
            resId = mContext.getResources().getIdentifier("ic_cloud_node_" + type, "mipmap", mContext.getPackageName());
            if (resId == 0) {
                resId = R.mipmap.ic_icon_small_unknow;
            }
        }
        ivRouterIcon.setImageResource(resId);
        // The activity is cast once here; the click handler reuses this reference.
        MainActivity activity = (MainActivity) getActivity();
        btnOk.setOnClickListener(view1 -> {
            RouterData data = new RouterData();
            data.setSn(NetWorkUtils.getInstence().getBaseInfo().sn);
            data.setSoftVersion(NetWorkUtils.getInstence().getBaseInfo().soft_ver);
            data.setFirm(NetWorkUtils.getInstence().getBaseInfo().model);
            // A name from the Wi-Fi request or from showSsid takes precedence over the ssid
            // NetWorkUtils holds.
            data.setSsid(TextUtils.isEmpty(newSsid) ? NetWorkUtils.getInstence().getmSsid() : newSsid);
            activity.showNoLoginActivity(data);
        });
        mRequestService.getWifiBasic(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                try {
                    Protocal0501Parser parser = (Protocal0501Parser) result;
                    // Two wifiDetail entries set HAS_5G, which SetGuideErrorFragment reads; the
                    // first entry's name is shown. A result of another type or an empty array ends
                    // in the catch, leaving the name unchanged.
                    Constants.HAS_5G = parser.wifiDetail.length == 2;
                    newSsid = parser.wifiDetail[0].ssid;
                    ssid.setText(parser.wifiDetail[0].ssid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
        return view;
    }

    /**
     * Does nothing before the view is bound or after it is cleared, so newSsid changes only while
     * the label exists.
     */
    public void showSsid(String newSsid) {
        if (ssid != null) {
            ssid.setText(newSsid);
            this.newSsid = newSsid;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the saved login sn and mesh_id, then resets EasyMesh management.
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
        //还原easymesh设置
        EMUtils.clearManagerEasyMesh();
    }
}
