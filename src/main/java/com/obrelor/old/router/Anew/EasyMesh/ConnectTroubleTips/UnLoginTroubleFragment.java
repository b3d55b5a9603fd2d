package com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips;

import com.obrelor.router.network.net.NetWorkUtils;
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
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

/**
 * Shown when the app cannot log in to the router. The button hands off to the host activity's
 * no-login flow, which depends on the activity type.
 */
public class UnLoginTroubleFragment extends BaseFragment {
    @BindView(R.id.tv_device)
    TextView ssid;
    @BindView(R.id.btn_manager)
    Button btnOk;
    @BindView(R.id.iv_router_icon)
    ImageView ivRouterIcon;

    private String newSsid;
    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_unlogin_trouble;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The activity is captured when the view is created; clicks use that instance.
        Activity activity = getActivity();
        btnOk.setOnClickListener(v -> {
            LogUtil.d(TAG, "管理设备");
            if (activity instanceof MeshMainActivity){
             ((MeshMainActivity) activity).showNoLoginTips();
            }else if (activity instanceof G0MainActivity){
                ((G0MainActivity) activity).showNoLoginTips();
            }else if (activity instanceof EasyMeshMainActivity){
                RouterData rc = new RouterData();//路由器的对象
                rc.setSn(NetWorkUtils.getInstence().getBaseInfo().sn);
                rc.setRouterSoftVersion(NetWorkUtils.getInstence().getBaseInfo().soft_ver);
                rc.setFirm(NetWorkUtils.getInstence().getBaseInfo().model);
                // Prefers the SSID from getWifiBasic and falls back to the app's cached SSID until
                // that response arrives.
                rc.setSsid(TextUtils.isEmpty(newSsid)?NetWorkUtils.getInstence().getmSsid():newSsid);
                ((EasyMeshMainActivity)activity).showNoLoginActivity(rc);
            }
        });
        // getSsid answers asynchronously and may later overwrite the SSID shown by onResume.
        getSsid();
        initView();
        return view;
    }

    private void initView() {
        String model = NetWorkUtils.getInstence().getBaseInfo().sn;

        String type=EMUtils.getEasyMeshRes(NetWorkUtils.getInstence().getBaseInfo().model,"");
        // Any type other than "router", including an empty result, uses the nova icon.
        int iconRes  = type.equals("router") ? R.mipmap.em_ic_easy_mesh_rx27 : R.mipmap.em_ic_easy_mesh_nova;
        ivRouterIcon.setImageResource(iconRes);
    }

    @Override
    public void onResume() {
        //清空sn
        SharedPreferencesUtils.saveSharedPrefrences("login","sn","");
        SharedPreferencesUtils.saveSharedPrefrences("login","mesh_id","");
        EMUtils.clearManagerEasyMesh();
        showSsid(NetWorkUtils.getInstence().getmSsid());
        super.onResume();
    }

    public void showSsid(String Ssid) {
        if (!TextUtils.isEmpty(Ssid) && ssid != null) {
            ssid.setText(Ssid);
        }
    }

    public void getSsid(){
        mRequestService.getWifiBasic(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                try {
                    Protocal0501Parser parser = (Protocal0501Parser) baseResult;
                    // HAS_5G is true only for exactly two entries. An empty array sets it false,
                    // then throws at index 0 and is caught, leaving newSsid unchanged.
                    Constants.HAS_5G = parser.wifiDetail.length == 2;
                    newSsid = parser.wifiDetail[0].ssid;
                    ssid.setText(parser.wifiDetail[0].ssid);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }
}
