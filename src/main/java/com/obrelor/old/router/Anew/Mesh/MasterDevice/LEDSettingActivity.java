/*
 * Shows and toggles the LED of one mesh node described by the MxpInfo extra. The switch starts
 * from the node's led value and is disabled and dimmed when the node's status is not 1. Each user
 * change sends a NodeLedStatus request with the serial number and the new level; success shows a
 * saved message and goes back after 1.2 seconds, failure flips the switch back. flag holds the
 * level the screen treats as applied, status the level last chosen.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.MsActivityLedSettingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LEDSettingActivity extends BaseActivity<BasePresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private String sn = "";
    private String product = "";
    /**
     * Starts at -1 and is replaced by the node's led value; onCheckedChanged compares against it
     * to skip changes that need no request.
     */
    private int flag = -1;
    private int status = -1;
    private boolean isOnline = true;
    private Node.NodeLedStatus ledStatus;
    private Node.MxpInfo mInfo;
    private Subscription timerSubscription;
    private MsActivityLedSettingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MsActivityLedSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    @Override
    protected void initPresenter() {

    }

    private void initValues() {
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.header.tvTitleName.setText(R.string.mesh_node_led);
        // The screen needs this extra, since mInfo is read straight away without a check.
        mInfo = (Node.MxpInfo) getIntent().getSerializableExtra("MxpInfo");
        flag = mInfo.getLed();
        sn = mInfo.getSerialNum();
        product = mInfo.getMode();
        isOnline = (mInfo.getStatus() == 1) ? true : false;
        // The listener is attached before setChecked, so the initial setChecked may fire
        // onCheckedChanged; for a led of 0 or 1 flag already matches the new state, so it returns
        // early and sends nothing.
        mBinding.tlbLedSet.setOnCheckedChangeListener(this);
        mBinding.tlbLedSet.setChecked((flag == 1 ? true : false));
        if (!isOnline) {
            mBinding.tlbLedSet.setEnabled(false);
            mBinding.tlbLedSet.setAlpha(0.5f);
        }
        // The helper's result picks the colour rows: "nova" shows the blue and magenta rows,
        // anything else only the green row.
        if ("nova".equals(Utils.getLedColorType(product, sn))) {
            mBinding.ledBlueLayout.setVisibility(View.VISIBLE);
            mBinding.ledGreenLayout.setVisibility(View.GONE);
            mBinding.ledMagentaLayout.setVisibility(View.VISIBLE);
        }else{
            mBinding.ledBlueLayout.setVisibility(View.GONE);
            mBinding.ledGreenLayout.setVisibility(View.VISIBLE);
            mBinding.ledMagentaLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.iv_gray_back) finish();
    }

    private void delayBacke() {
        // Kept in timerSubscription so onDestroy can unsubscribe it; the check inside also skips
        // onBackPressed once the activity is going away.
        timerSubscription = Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (!isDestroyed() && !isFinishing()) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // status is set before the early return, so it always follows the switch's latest state
        // even when no request goes out.
        status = isChecked ? 1 : 0;
        // Example: led was 0, the user turns it on, flag becomes 1 and a request is sent; turning
        // it off again before the answer sends a second request with 0.
        if (flag == (isChecked ? 1 : 0)) return;
        flag = isChecked ? 1 : 0;
        PopUtil.showSavePop(mContext, R.string.common_saving);
        submitData();
    }

    private void submitData() {
        ledStatus = Node.NodeLedStatus.newBuilder().setSerialNum(sn).setLev(status).setTimestamp(System.currentTimeMillis()).build();
        mRequestService.SetLedStatus(ledStatus, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                PopUtil.hideSavePop(true, R.string.common_save_success);
                delayBacke();
            }

            @Override
            public void onFailure(int error) {
                PopUtil.hideSavePop();
                // Sets flag to the opposite of the requested level and resets the switch; that
                // setChecked re-enters onCheckedChanged, which sets status to the same value,
                // finds it equal to flag and returns, so no second request is sent. Example: a
                // request for 1 fails, flag becomes 0 and the switch is unchecked.
                flag = status == 1 ? 0 : 1;
                mBinding.tlbLedSet.setChecked(flag == 1);
                CustomToast.ShowCustomToast(R.string.router_usb_operation_failed_tip);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timerSubscription && !timerSubscription.isUnsubscribed())
            timerSubscription.unsubscribe();
    }
}
