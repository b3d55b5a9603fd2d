/*
 * Screen that switches a mesh node's LED on or off. It reads a Node.MxpInfo from the intent, sets
 * the toggle from that node's LED value, disables the toggle for offline nodes, and picks which
 * colour rows to show. A toggle change that differs from the stored state shows a saving popup and
 * sends a NodeLedStatus through mRequestService. On success the screen returns after a 1200 ms
 * timer. On failure the stored state and the toggle are reverted. onDestroy cancels any pending
 * timer.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MasterDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LEDSettingActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    private String sn = "";
    private String product = "";
    /**
     * Last known LED state: 1 on, 0 off, -1 until initValues runs. onCheckedChanged compares
     * against it so that a change matching the stored state sends no request.
     */
    private int flag = -1;
    /**
     * Level sent in the next request, taken from the latest toggle change; onFailure uses it to
     * work out the state to revert to.
     */
    private int status = -1;
    private Node.NodeLedStatus ledStatus;
    private boolean isOnline = true;
    private Node.MxpInfo mInfo;
    /**
     * Kept so that onDestroy can cancel a return that is still pending.
     */
    private Subscription mDelaySubscription;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tlb_led_set)
    ToggleButton tlbLedSet;
    @BindView(R.id.led_blue_layout)
    LinearLayout ledBlueLayout;
    @BindView(R.id.led_green_layout)
    LinearLayout ledGreenLayout;
    @BindView(R.id.led_magenta_layout)
    LinearLayout ledMagentaLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_led_setting);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, so a click on any other view does nothing.
        switch (v.getId()){
            case R.id.iv_gray_back:
                finish();
        }
    }

    private void initValues(){
        tvBarMenu.setVisibility(View.INVISIBLE);
        ivGrayBack.setOnClickListener(this);
        tvTitleName.setText(R.string.mesh_node_led);
        // The "MxpInfo" extra must be supplied, because the following lines dereference it without
        // a check.
        mInfo = (Node.MxpInfo) getIntent().getSerializableExtra("MxpInfo");
        flag = mInfo.getLed();
        sn = mInfo.getSerialNum();
        product = mInfo.getMode();
        isOnline = mInfo.getStatus()==1?true:false;
        // The listener is set before setChecked. If the toggle's state changes, onCheckedChanged
        // runs, but flag already equals the new value, so no request is sent. For example, with
        // led 1, setChecked(true) leads to status 1 and flag 1, and no submit happens.
        tlbLedSet.setOnCheckedChangeListener(this);
        tlbLedSet.setChecked(flag==1?true:false);
        // A node whose status is not 1 is treated as offline; its toggle is disabled and drawn at
        // half opacity.
        if(!isOnline){
            tlbLedSet.setEnabled(false);
            tlbLedSet.setAlpha(0.5f);
        }
        // For the "nova" colour type the blue and magenta rows are shown; for any other type only
        // the green row is shown.
        if("nova".equals(Utils.getLedColorType(product,sn))){
            ledBlueLayout.setVisibility(View.VISIBLE);
            ledGreenLayout.setVisibility(View.GONE);
            ledMagentaLayout.setVisibility(View.VISIBLE);
        }else{
            ledBlueLayout.setVisibility(View.GONE);
            ledGreenLayout.setVisibility(View.VISIBLE);
            ledMagentaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Waits 1200 ms, then calls onBackPressed on the main thread. The subscription is stored so
     * that onDestroy can cancel it.
     */
    private void delayBacke(){
        mDelaySubscription = Observable.timer(1200,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LEDSettingActivity.this.onBackPressed();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if(mDelaySubscription!=null){
            mDelaySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        status = isChecked?1:0;
        // flag is updated before the request is sent, so repeated callbacks with the same value do
        // not submit again.
        if(flag!=(isChecked?1:0)){
            flag = isChecked?1:0;
            PopUtil.showSavePop(mContext,R.string.common_saving);
            submitData();
        }
    }

    private void submitData(){
        ledStatus = Node.NodeLedStatus.newBuilder()
                .setSerialNum(sn)
                .setLev(status)
                .setTimestamp(System.currentTimeMillis())
                .build();
        mRequestService.SetLedStatus(ledStatus, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtil.hideSavePop(true,R.string.common_save_successfully);
                delayBacke();
            }

            @Override
            public void onFailure(int responseCode) {
                PopUtil.hideSavePop();
                // Reverts to the opposite of the level that failed. For example, if status is 1,
                // flag becomes 0, and setChecked(false) calls onCheckedChanged(false), which sets
                // status to 0. Because flag is already 0, no new request is sent.
                flag = status==1?0:1;
                tlbLedSet.setChecked(flag==1);
                CustomToast.ShowCustomToast(R.string.common_modify_failed);
            }
        });
    }
}
