/*
 * Shows a static help screen telling the user where to find a device identifier on the hardware.
 * onCreate inflates the layout, binds the views, then initView chooses MAC-scan or serial-number
 * text and picture by whether the current model passes Utils.isAX12V2. The only actions offered
 * are the two back controls.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode;

import com.obrelor.router.network.net.NetWorkUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.util.Utils;

public class CheckSNActivity extends EasyMeshBaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.iv_info_dev)
    ImageView mIvInfoDev;
    @BindView(R.id.tv_info_tip)
    TextView mTvInfoTip;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before binding, and binding must finish before
        // initView reads the fields, which stay null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_check_sn);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The model is read from the base info held by the NetWorkUtils instance. This one flag
        // drives all three choices below, so the title, picture and tip always come from the same
        // set.
        boolean ax12V2 = Utils.isAX12V2(NetWorkUtils.getInstence().getBaseInfo().model);
        mTvTitle.setText(ax12V2 ? R.string.em_add_scan_mac_title : R.string.em_add_node_found_new_find_sn);
        mIvInfoDev.setImageResource(ax12V2 ? R.mipmap.em_mx3_bg_check_mac:R.mipmap.em_mx3_bg_check_sn);
        mTvInfoTip.setText(ax12V2 ? R.string.em_add_scan_mac_tips:R.string.em_add_node_check_sn_content);
        // INVISIBLE rather than GONE keeps the menu's space in the title bar layout.
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        // The title-bar arrow and the bottom button both leave through the same onBackPressed
        // path.
        mBtnBack.setOnClickListener(v ->onBackPressed());
    }
}
