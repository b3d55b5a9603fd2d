/*
 * Shows a mesh node's LED on/off switch, using the MxpInfo passed in the intent, and sends a
 * NodeLedStatus request whenever the user toggles it. A save popup covers the request. A failed
 * save puts the switch back to its previous position, and the ledSwitch check keeps that reset
 * from sending a second request.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

public class LedInfoActivity extends EasyMeshBaseActivity{
    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.led_switch)
    ToggleButton mLedSwitch;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    private String sn = "";

    private Node.MxpInfo mInfo;
    /**
     * The last state shown or sent; changeSwitch compares against it to skip toggles made by code.
     */
    private boolean ledSwitch;

    private Node.NodeLedStatus ledStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_led_info);
        ButterKnife.bind(this);
        mIvGrayBack.setOnClickListener(view->onBackPressed());
        mTvTitle.setText(R.string.em_node_info_led);
        mTvMenu.setVisibility(View.GONE);
        // The listener is attached before setChecked below, but ledSwitch already matches by then,
        // so the first callback returns early.
        mLedSwitch.setOnCheckedChangeListener((compoundButton, b) -> changeSwitch(compoundButton,b));
        // The intent must carry an MxpInfo under "MxpInfo"; if it is absent, mInfo is null and
        // getLed throws.
        mInfo = (Node.MxpInfo) getIntent().getSerializableExtra("MxpInfo");
        int led = mInfo.getLed();
        //0-OFF,1-ON
        ledSwitch = (led == 1);
        mLedSwitch.setChecked(ledSwitch);
        sn = mInfo.getSerialNum();
        // The tips row stays visible only when Utils.IsModleCmdAlive reports true for 2901.
        if (!Utils.IsModleCmdAlive(2901)){
            llTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {

    }

    private void changeSwitch(CompoundButton compoundButton, boolean b){
        // Equal values mean the toggle was set by code, e.g. the revert after a failure, so no
        // request is sent.
        if(ledSwitch == b) return;
        // No request is sent while the activity is finishing.
        if(!isFinishing()){
            ledSwitch = b;
            upLoadData();
        }
    }

    private void upLoadData(){
        // The popup stays up until the success or failure callback replaces it.
        PopUtils.showSavePop(mContext,R.string.em_pop_saving);
        // 0-OFF,1-ON  + serial_num + 时间戳
        ledStatus = Node.NodeLedStatus.newBuilder()
                .setSerialNum(sn)
                .setLev(ledSwitch?1:0)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // The timestamp is taken when the request is built.
        mRequestService.em_SetLedStatus(ledStatus, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtils.hideSavePop(true,R.string.em_pop_save_success);
            }

            @Override
            public void onFailure(int responseCode) {
                // On failure ledSwitch and the toggle are switched back to the previous value.
                ledSwitch = !ledSwitch;
                mLedSwitch.setChecked(ledSwitch);
                PopUtils.changeFailurePop(R.string.em_pop_save_failed);
            }
        });
    }
}
