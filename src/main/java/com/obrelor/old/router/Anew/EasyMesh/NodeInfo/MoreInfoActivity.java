/*
 * Shows the details of one mesh node received as a Node.MxpInfo under KEY_MORE_INFO. ButterKnife
 * binds the views in onCreate after setContentView, and initView then copies the node's fields
 * into string fields and writes them to the text views. Every empty value is shown as "N/A" and
 * MAC values are uppercased. Rows are hidden for the model when EMUtils.getEasyMeshRes gives
 * "router", for the WAN MAC when it is empty, and for the 6G MAC when the message carries an empty
 * one.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

public class MoreInfoActivity extends EasyMeshBaseActivity {

    /**
     * Intent extra key; its value must be a serializable Node.MxpInfo.
     */
    public static final String KEY_MORE_INFO = "key_more_info";


    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_node_type)
    TextView mTvNodeType;
    @BindView(R.id.tv_node_soft_ver)
    TextView mTvSofrVer;
    @BindView(R.id.tv_node_ipv4)
    TextView mTvIpv4;
    @BindView(R.id.tv_node_wan_mac)
    TextView mTvWanMac;
    @BindView(R.id.tv_node_lan_mac)
    TextView mTvLanMac;
    @BindView(R.id.tv_node_24g_mac)
    TextView mTv24GMac;
    @BindView(R.id.tv_node_5g_mac)
    TextView mTv5GMac;
    @BindView(R.id.ll_6g_mac)
    LinearLayout mLl6GMac;
    @BindView(R.id.tv_node_6g_mac)
    TextView mTv6GMac;
    @BindView(R.id.ll_wan_mac)
    LinearLayout mLlWanMac;
    @BindView(R.id.ll_model)
    LinearLayout mLlModel;


    private String sn = "";
    private String location = "";
    private Node.MxpInfo node;
    private String fwversion = "";
    private String ipaddr = "";
    private String ethaddrL = "";
    private String ethaddrR = "";
    private String bssidNband = "";
    private String bssidAband = "";
    private String bssidSband = "";
    private String mode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_more_info);
        // Must follow setContentView, because the binding looks the views up under the window's
        // decor view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIvGrayBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.em_node_info_more);
        mTvMenu.setVisibility(View.GONE);
        node = (Node.MxpInfo) getIntent().getSerializableExtra(KEY_MORE_INFO);
        // EMUtils.getEasyMeshRes maps the node's mode to a resource name, and the model row stays
        // visible unless that name is "router".
        boolean isRouter = EMUtils.getEasyMeshRes(node.getMode(), "").equals("router");
        mLlModel.setVisibility(isRouter ? View.GONE : View.VISIBLE);
        if (node != null) {
            sn = node.getSerialNum();
            location = node.getLocation();
            LogUtil.d(TAG,"product = "+node.getMode());
            fwversion = node.getFwversion();
            ipaddr = node.getIpaddr();
            ethaddrL = node.getEthaddrL();
            ethaddrR = node.getEthaddrR();
            bssidNband = node.getBssidNband();
            bssidAband = node.getBssidAband();
            // The 6G row is touched only when the field is present in the message; otherwise its
            // visibility and text stay as the layout defines them.
            if (node.hasBssidSband()) {
                bssidSband = node.getBssidSband();
                mLl6GMac.setVisibility(TextUtils.isEmpty(bssidSband) ? View.GONE : View.VISIBLE);
                mTv6GMac.setText(TextUtils.isEmpty(bssidSband) ? "N/A" : bssidSband.toUpperCase());
            }
        }
        // The string fields start empty, so any value not copied above is displayed as "N/A".
        mTvSofrVer.setText(TextUtils.isEmpty(fwversion) ? "N/A" : fwversion);
        mTvIpv4.setText(TextUtils.isEmpty(ipaddr) ? "N/A" : ipaddr);
        // The type text is EMUtils.getEasyMeshType of the mode, not the raw mode string.
        mTvNodeType.setText(TextUtils.isEmpty(node.getMode())?"N/A":EMUtils.getEasyMeshType(node.getMode(), ""));
        mTvLanMac.setText(TextUtils.isEmpty(ethaddrL) ? "N/A" : ethaddrL.toUpperCase());
        mTvWanMac.setText(TextUtils.isEmpty(ethaddrR) ? "N/A" : ethaddrR.toUpperCase());
        // The WAN MAC text is set to "N/A" first, and then the whole row is hidden when there is
        // no value.
        if (TextUtils.isEmpty(ethaddrR)){
            mLlWanMac.setVisibility(View.GONE);
        }
        mTv24GMac.setText(TextUtils.isEmpty(bssidNband) ? "N/A" : bssidNband.toUpperCase());
        mTv5GMac.setText(TextUtils.isEmpty(bssidAband) ? "N/A" : bssidAband.toUpperCase());
    }

    @Override
    protected void initPresenter() {

    }

}
