/*
 * Shows how to add a node by cable, with a picture and tip text chosen for the connected router's
 * model and an IPTV warning filled in from the router's IPTV settings. onCreate starts the
 * asynchronous IPTV request before initView, and the reply is applied later through
 * getIptvConfigSuccess. The binding already exists by then because it is inflated first. The back
 * buttons in the header and in the body both leave the screen.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityWirelessAddBinding;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2323Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

public class WirelessAddActivity extends EasyMeshBaseActivity<BasePresenter> {

    private EmActivityWirelessAddBinding mBinding;
    /**
     * Last IPTV settings received; null until the request succeeds.
     */
    private Advance.IptvConfig iptvConfig;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityWirelessAddBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        getIpTv();
        initView();
    }

    private void initView() {
        boolean RX27 = false;
        boolean isEnterprise = false;
        RX27 = EMUtils.getEasyMeshRes(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("router");
        isEnterprise = Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        String type = EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "");
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        // A null model becomes an empty string so the lower-case tests below can run; an empty
        // string then matches none of them.
        if(model == null){
            model = "";
        }
        if(model.toLowerCase().startsWith("mx6") || model.toLowerCase().contains("mesh6x")
                ||model.toLowerCase().startsWith("ax1pro")||model.toLowerCase().startsWith("rx1pro")){
            mBinding.ivAddNode4.setImageResource(R.mipmap.em_add_node_wired);
        }else {
            if(model.toLowerCase().startsWith("mx15")||model.toLowerCase().contains("mesh15xp")
                    ||model.toLowerCase().startsWith("mx21")||model.toLowerCase().contains("mesh21xep")
                    ||model.toLowerCase().startsWith("mx3") || model.toLowerCase().contains("mesh3x")
                    || model.toLowerCase().contains("mesh12x")){
                mBinding.ivAddNode4.setImageResource(R.mipmap.em_mx3_bg_wired);
            }else if (RX27||isEnterprise){
                mBinding.ivAddNode4.setImageResource(R.mipmap.em_bg_how_add_node_rx27_4);
                mBinding.tvAddNode4.setText(com.obrelor.resource.R.string.em_add_node_wired_any_port_tips);
            }
        }
        // This is checked after the picture block, so these types and series overwrite any tip set
        // above. The type string is compared exactly, case included.
        if (type.equals("Mesh3X")||type.equals("Mesh15XP")||type.equals("Mesh21XEP")){
            mBinding.tvAddNode4.setText(com.obrelor.resource.R.string.em_add_node_wired_any_port_tips);
        }else if (Utils.isAxRtkSeries(NetWorkUtils.getInstence().getBaseInfo().model)||
                Utils.isAxMtkSeries(NetWorkUtils.getInstence().getBaseInfo().model)){
            mBinding.tvAddNode4.setText(com.obrelor.resource.R.string.em_add_node_wired_tips);
        }
        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.add_node_by_wired);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.btnBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * 初始化IPTV视频专网
     */
    private void getIptvConfigSuccess(Protocal2323Parser parser) {
        iptvConfig = parser.getIptvConfig();
        // The IPTV value is turned into text by appending an empty string, then placed into the
        // warning string.
        mBinding.tvErrorTipIptv.setText(getString(com.obrelor.resource.R.string.em_add_node_wireless_content_iptv,iptvConfig.getIptv()+""));
        // The warning shows only when Utils.IsModleCmdAlive(2901) is true and stbEnable equals 1;
        // any other value hides it and frees its layout space.
        mBinding.tvErrorTipIptv.setVisibility(Utils.IsModleCmdAlive(2901)&& iptvConfig.getStbEnable() == 1?View.VISIBLE:View.GONE);
    }

    private void getIpTv() {
        mRequestService.GetIptvConfig(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult t) {
                Protocal2323Parser parser = (Protocal2323Parser) t;
                getIptvConfigSuccess(parser);
            }

            @Override
            public void onFailure(int error) {
                // A failed request is only logged, so the warning keeps the state given in the
                // layout.
                LogUtil.e(TAG,"get iptv failed:"+error);
            }
        });
    }
}
