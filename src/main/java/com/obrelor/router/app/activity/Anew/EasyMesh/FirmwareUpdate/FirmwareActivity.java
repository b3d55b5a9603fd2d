/*
 * Screen that lists the mesh nodes' firmware and runs a check-then-upgrade flow through
 * FirmwarePresenter. onCreate records whether the phone is on the local link and, if so, keeps the
 * current SSID and network id for later. It then asks the presenter for the node list. One action
 * button serves both stages: while isUpgrade is false it asks the presenter for update info, and
 * showUpdateInfo sets isUpgrade when new versions exist, so the next press starts the upgrade. The
 * presenter then drives a popup shared by showDownloadInfo, prepareDownload and showUpgrade.
 * showUpgrade polls once a second until the device should be back, which is 120 ticks followed by
 * a Wi-Fi reconnect on the local link and 180 ticks on a remote link. After that it returns the
 * button to check mode. onDestroy cancels both timers.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FirmwareActivity extends EasyMeshBaseActivity<FirmwarePresenter> implements FirmwareConstract.IView {


    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.rv_firmware)
    RecyclerView mRvFirmware;
    FirmwareAdapter mAdapter;
    @BindView(R.id.btn_action)
    Button mBtnAction;

    /**
     * Null until getNodeSuccess, so the adapter is first built with a null list.
     */
    private ArrayList<Node.MxpInfo> nodeList;


    /**
     * False means the button checks for updates; true, set by showUpdateInfo when new versions
     * exist, means the button starts the upgrade; the end of showUpgrade sets it back to false.
     */
    boolean isUpgrade = false;

    private boolean isLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_firmware_list);
        ButterKnife.bind(this);
        // Runs before any presenter call so that mAdapter and the button exist when callbacks
        // arrive.
        initView();
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        // On the local link, the SSID and network id are saved because showUpgrade reconnects to
        // them after its 120 waiting ticks.
        if(isLocal){
            wiFiUtil = new WiFiUtil(mContext);
            requestLocationPermissions();
            ssid = mApp.getmSsid();
            netId = wiFiUtil.getNetworkId();
        }
        showLoadingDialog();
        presenter.getNodeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the Wi-Fi dialog that the reconnect-failure path in showUpgrade opens, once the
        // user comes back to this screen.
        if(wifiDialog != null && wifiDialog.isShowing()){
            wifiDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so that no tick or delayed popup runs against a destroyed
        // activity.
        if(mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
        super.onDestroy();
        if(mPrepareSubscription != null && !mPrepareSubscription.isUnsubscribed())
            mPrepareSubscription.unsubscribe();
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // 升级过程中屏蔽手机返回
        if(popupWindow == null || !popupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new FirmwarePresenter(this);
    }


    /**
     * The same button either checks for updates or starts the upgrade, depending on isUpgrade.
     */
    private void clickAction(View view) {
        if(isUpgrade){
            presenter.getNodeVersion();
        }else {
            presenter.requestUpdateInfo();
        }
    }

    @Override
    public void getNodeSuccess(List<Node.MxpInfo> nodeList) {
        if(isFinishing()) return;
        hideLoadingDialog();
        // The cast requires the presenter to pass an ArrayList; any other List implementation
        // throws ClassCastException here.
        this.nodeList = (ArrayList<Node.MxpInfo>) nodeList;
        mAdapter.update(this.nodeList);
    }

    private void initView(){
        mTvTitle.setText(R.string.em_setting_box_firmware);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mBtnAction.setOnClickListener(this::clickAction);

        mAdapter = new FirmwareAdapter(nodeList, mContext);
        mRvFirmware.setAdapter(mAdapter);
        mRvFirmware.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp);
        itemDecoration.setDrawable(drawable);
        mRvFirmware.addItemDecoration(itemDecoration);

        // Rows whose item is null are ignored; any other row opens UpdateInfoActivity with the
        // node under "key_update_info".
        mAdapter.setClickItem(mxpInfo -> {
            if(mxpInfo == null)return;
            Intent intent = new Intent(mContext, UpdateInfoActivity.class);
            intent.putExtra("key_update_info", mxpInfo);
            startActivity(intent);
        });
    }

    @Override
    public void showDownloadInfo(int curProgress, int leftTime) {
        // Reuses the popup if it is already showing, otherwise opens one, and then replaces its
        // text with the progress value.
        if(popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = PopUtils.showSavePop(mContext, R.string.em_firmware_update_prepared);
        }
        TextView pop_info = popupWindow.getContentView().findViewById(R.id.pop_info);
        TextView pop_info_tips = popupWindow.getContentView().findViewById(R.id.pop_info_tips);
        pop_info.setText(getString(R.string.em_firmware_update_downing, curProgress));
        pop_info_tips.setVisibility(View.GONE);
        LogUtil.d(TAG,"popupWindow"+popupWindow.isShowing());
    }

    @Override
    public void dismissDialog() {
        if(isFinishing())return;
        // Hides the shared save popup only when this screen's popup is visible.
        if(popupWindow != null&&popupWindow.isShowing()){
            PopUtils.hideSavePop();
        }
    }

    @Override
    public void prepareDownload() {
        if(isFinishing()) return;
        // Opens the "prepared" popup 600 ms later on the main thread. The timer is kept so that
        // onDestroy can cancel it.
        mPrepareSubscription = Observable.timer(600l, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Action1<Long>() {
                      @Override
                      public void call(Long aLong) {
                          // Skipped if showDownloadInfo already opened a popup during the 600 ms
                          // wait, so two popups are never stacked.
                          if(isFinishing() || (popupWindow != null && popupWindow.isShowing())) return;
                          popupWindow = PopUtils.showSavePop(mContext, R.string.em_firmware_update_prepared);
                      }
                  });
    }
    /**
     * Polling subscription of showUpgrade; each new call cancels the previous one.
     */
    private Subscription mSubscription;
    private Subscription mPrepareSubscription;
    /**
     * Popup shared by the download, prepare and upgrade stages; it is checked for null or
     * visibility before reuse.
     */
    PopupWindow popupWindow;
    String ssid;
    private int netId;
    private WiFiUtil wiFiUtil;
    /**
     * Counts one-second ticks in showUpgrade and is reset on each call.
     */
    int cnt = 0;
    DialogPlus wifiDialog;

    @Override
    public void showUpgrade() {
        if(popupWindow == null) {
            popupWindow = PopUtils.showSavePop(mContext, R.string.em_firmware_update_prepared);
        }
        // 升级提示
        if(popupWindow != null) {
            TextView pop_info = popupWindow.getContentView().findViewById(R.id.pop_info);
            TextView pop_info_tips = popupWindow.getContentView().findViewById(R.id.pop_info_tips);
            pop_info.setText(R.string.em_firmware_update_upgrade_tip1);
            pop_info_tips.setText(R.string.em_firmware_update_upgrade_tip2);
            pop_info_tips.setVisibility(View.VISIBLE);
            // Cancels any earlier polling so that only one interval drives cnt.
            if(mSubscription != null && !mSubscription.isUnsubscribed())
                mSubscription.unsubscribe();
            cnt = 0;
            if(isLocal){
                // Ticks 1 to 120 only count; tick 121 (cnt == 120), about 121 s in, stops polling
                // and tries the Wi-Fi reconnect.
                mSubscription = Observable.interval(1000l, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            LogUtil.d(TAG, "尝试重连wifi：" + cnt);
                            if(cnt < 120){
                                cnt ++;
                            }else {
                                if(mSubscription != null && !mSubscription.isUnsubscribed())
                                    mSubscription.unsubscribe();
                                // The interval is cancelled first, so the reconnect is started
                                // only once.
                                wiFiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
                                    @Override
                                    public void success() {
                                        // Shows the success popup, then the action passed to
                                        // EMUtils.saveDelay with 1200 clears the version info and
                                        // returns the button to check mode.
                                        PopUtils.hideSavePop(true, R.string.em_firmware_update_success);
                                        EMUtils.saveDelay(1200, ()->{
                                            if(isFinishing()) return;
                                            isUpgrade = false;
                                            mAdapter.setVersionInfos(null);
                                            mAdapter.setHasNewVersion(false);
                                            if (mBtnAction != null) {
                                                mBtnAction.setText(R.string.em_firmware_update_check);
                                            }
                                        });
                                    }

                                    @Override
                                    public void failure(int code) {
                                        if(isFinishing()) return;

                                        PopUtils.hideSavePop();
                                        isUpgrade = false;
                                        mAdapter.setVersionInfos(null);
                                        mAdapter.setHasNewVersion(false);
                                        if (mBtnAction != null) {
                                            mBtnAction.setText(R.string.em_firmware_update_check);
                                        }
                                        // Even when the reconnect fails, the screen goes back to
                                        // check mode; a Wi-Fi dialog built with the saved SSID is
                                        // then shown, and onResume closes it.
                                        wifiDialog = EMUtils.showDialogWiFi(mContext,  true,getString(R.string.em_firmware_update_success), ssid, null);
                                        wifiDialog.show();
                                    }
                                });
                            }
                        }, throwable -> {
                            // An error from the timer stream stops polling and turns the popup
                            // into a failure message.
                            if(mSubscription != null && !mSubscription.isUnsubscribed())
                                mSubscription.unsubscribe();
                            if(isFinishing()) return;
                            PopUtils.changeFailurePop(R.string.em_firmware_update_filed);
                        });
            }else {
                // On a remote link, ticks 1 to 180 only count, and tick 181 reports success
                // without checking the device.
                mSubscription = Observable.interval(1000l, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            LogUtil.d(TAG, "正在重启：" + cnt);
                            if(cnt < 180){
                                cnt ++;
                            }else {
                                if(mSubscription != null && !mSubscription.isUnsubscribed())
                                    mSubscription.unsubscribe();
                                PopUtils.hideSavePop(true, R.string.em_firmware_update_success);
                                EMUtils.saveDelay(1200, ()->{
                                    if(isFinishing())return;
                                    isUpgrade = false;
                                    mAdapter.setVersionInfos(null);
                                    mAdapter.setHasNewVersion(false);
                                    if (mBtnAction != null) {
                                        mBtnAction.setText(R.string.em_firmware_update_check);
                                    }
                                });
                            }
                        }, throwable -> {
                            if(mSubscription != null && !mSubscription.isUnsubscribed())
                                mSubscription.unsubscribe();
                            if(isFinishing()) return;
                            PopUtils.changeFailurePop(R.string.em_firmware_update_filed);
                        });
            }
        }

    }

    @Override
    public void showCheckingPop() {
        if(isFinishing())return;
        PopUtils.showSavePop(mContext, R.string.em_firmware_update_checking);
    }

    @Override
    public void hideCheckingPop() {
        if(isFinishing())return;
        PopUtils.hideSavePop();
    }

    @Override
    public void showUpdateInfo(List<UcMOlUpgrade.version_info_t> newVerList) {
        if(isFinishing())return;
        // Closes the "checking" popup whether or not any new versions came back.
        hideCheckingPop();
        // 固件更新信息展示
        if(isFinishing())return;
        // With an empty list, the button stays in check mode and isUpgrade stays false.
        if(!newVerList.isEmpty()){
            mAdapter.setVersionInfos(newVerList);
            isUpgrade = true;
            mBtnAction.setText(R.string.em_firmware_update_upgrade);
        }
    }

    @Override
    public void getNodeError(int code) {

    }

    @Override
    public void ErrorHandle(int code) {

    }

    @Override
    public void setPresenter(FirmwareConstract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
