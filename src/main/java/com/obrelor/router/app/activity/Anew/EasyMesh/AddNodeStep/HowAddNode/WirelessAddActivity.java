/*
 * Shows the wireless add-node instructions and, once the device's IPTV settings arrive, an IPTV
 * tip. onCreate binds the views first, then requests the IPTV config, then picks the illustration
 * and text for the current mesh model. The request's success callback parses the response and
 * fills the tip. A failure only logs, so the tip keeps whatever the layout defines.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2323Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

public class WirelessAddActivity extends EasyMeshBaseActivity{

    @BindView(R.id.iv_gray_back) ImageView mIvBack;
    @BindView(R.id.tv_title_name) TextView mTvTitle;
    @BindView(R.id.tv_bar_menu) TextView mTvMenu;
    @BindView(R.id.btn_back) Button mBtnBack;
    @BindView(R.id.iv_add_node4) ImageView mIvNode;
    @BindView(R.id.tv_add_node4) TextView mTvAddNode;
    @BindView(R.id.tv_error_tip_iptv) TextView mTvErrorTipIptv;

    /**
     * Holds the last IPTV config received; it stays null until the request succeeds.
     */
    private Advance.IptvConfig iptvConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_wireless_add);
        // Binding must come before getIpTv and initView, since both end up writing to the bound
        // views.
        ButterKnife.bind(this);
        getIpTv();
        initView();
    }

    private void initView() {
         boolean isRouter  = EMUtils.getEasyMeshRes(TenApplication.getApplication().getBasicInfo().model, "").equals("router");
         String emType= EMUtils.getEasyMeshType(TenApplication.getApplication().getBasicInfo().model,"");
        // Router models get their own illustration and text.
        if (isRouter) {
            mIvNode.setImageResource(R.mipmap.em_bg_how_add_node_rx27_4);
            mTvAddNode.setText(R.string.em_add_node_wireless_content_router);
        }
        // This check runs after the router branch, so these models always end with the generic
        // text, even when they are also routers.
        if (emType.equals("Mesh3X") || emType.equals("Mesh15XP") || emType.equals("Mesh21XEP")
                || Utils.isAX12V2(mApp.getBasicInfo().model)){
            mTvAddNode.setText(R.string.em_add_node_wireless_content_any);
        }
        mTvTitle.setText(R.string.em_add_node_wireless_title);
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(view -> onBackPressed());
        mBtnBack.setOnClickListener(view -> onBackPressed());
    }

    private void getIptvConfigSuccess(Protocal2323Parser response){
        iptvConfig = response.getIptvConfig();
        // The IPTV value is turned into a string by concatenation and inserted into the formatted
        // tip text.
        mTvErrorTipIptv.setText(getString(R.string.em_add_node_wireless_content_iptv, ""+iptvConfig.getIptv()));
        // The IPTV tip is only shown when the device supports command 2901 and the STB port is enabled
        mTvErrorTipIptv.setVisibility(Utils.IsModleCmdAlive(2901) && iptvConfig.getStbEnable() == 1  ? View.VISIBLE : View.GONE);
    }

    private void getIpTv(){
        mRequestService.GetIptvConfig(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                // Assumes the response for this request is a Protocal2323Parser; any other type
                // would throw ClassCastException here.
                Protocal2323Parser parser = (Protocal2323Parser)response;
                getIptvConfigSuccess(parser);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.e(TAG, "get iptv failed:" + errorCode);
            }
        });
    }

    @Override
    protected void initPresenter() {

    }
}
