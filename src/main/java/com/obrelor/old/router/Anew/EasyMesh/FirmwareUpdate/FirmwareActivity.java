/*
 * Hosts a two-page pager for mesh node firmware: page 0 lists the nodes with update badges, and
 * page 1 shows one node's upgrade details. On creation it loads the node list through the
 * presenter. The presenter's callbacks then move one shared popup through checking, download
 * progress, an upgrade countdown, and success or failure. The shared flags isUpgrade and
 * mPageIndex decide what clickAction asks the presenter for, and which page's fragment is cleared
 * after an upgrade. On a local link, the SSID and network id captured at creation are used to
 * reconnect to Wi-Fi when the upgrade countdown ends.
 */
package com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.common.FirmwareFailedHelpActivity;
import com.obrelor.old.router.databinding.EmActivityFirmwareListBinding;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FirmwareActivity extends EasyMeshBaseActivity<FirmwarePresenter> implements FirmwareConstract.IView {
    /**
     * Popup returned by PopUtils.showSavePop and reused by the download, upgrade and failure
     * callbacks; while it is showing, onBackPressed ignores the back key.
     */
    PopupWindow popupWindow;
    /**
     * Set true only when showUpdateInfo receives a non-empty list, which switches clickAction from
     * requestUpdateInfo to getNodeVersion; it is reset to false after the upgrade countdown ends.
     */
    private boolean isUpgrade = false;
    private EmActivityFirmwareListBinding mBinding;
    /**
     * 0 for the node list and 1 for the detail page; it is set only in backLastPage and
     * showUpgradeDetail, and it picks which fragment gets clearUpdateInfo after an upgrade.
     */
    private int mPageIndex = 0;
    /**
     * Both fragment references are filled in MyPagerAdapter.instantiateItem and stay null until
     * the pager has created that page.
     */
    private FragmentFirmwareList mFirmwareList;
    private FragmentUpgradeInfo mUpgradeInfo;
    private UcMOlUpgrade.version_info_t mSingleInfo;
    /**
     * Last non-empty list passed to showUpdateInfo; backLastPage removes entries from it, so it
     * must already be set before a non-empty serial number arrives there.
     */
    private List<UcMOlUpgrade.version_info_t> mAllInfoList;
    /**
     * ssid and netId are read in onCreate, and only on a local link, for the reconnect after the
     * upgrade countdown.
     */
    private String ssid;
    private WiFiUtil wiFiUtil;
    private int netId;
    private boolean isLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityFirmwareListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // The link type is read once here; it decides whether showUpgrade reconnects Wi-Fi or only
        // waits out the countdown.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            wiFiUtil = new WiFiUtil(mContext);
            requestLocationPermissions();
            ssid = NetWorkUtils.getInstence().getmSsid();
            netId = wiFiUtil.getNetworkId();
        }

        // The loading dialog stays up until getNodeSuccess hides it.
        showLoadingDialog();
        presenter.getNodeList();
    }

    @Override
    protected void onDestroy() {
        // Stops the upgrade countdown so that no further ticks run against a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        if (popupWindow!=null && popupWindow.isShowing()) return;
        super.onBackPressed();
    }

    @Override
    protected void initPresenter() {
        presenter = new FirmwarePresenter(this);
    }

    @Override
    public void ErrorHandle(int error) {

    }

    /**
     * Before any update info has arrived, this asks for update info; afterwards it asks for node
     * versions instead.
     */
    public void clickAction(View view) {
        if (isUpgrade) {
            presenter.getNodeVersion();
        } else {
            presenter.requestUpdateInfo();
        }
    }

    /**
     * Returns to the list page. A non-empty sn marks a node whose upgrade finished, so every entry
     * with that serial number is dropped, the list fragment is refreshed, and the nodes are
     * reloaded.
     */
    public void backLastPage(String sn) {
        mPageIndex = 0;
        if (!TextUtils.isEmpty(sn)) {
            // 移除本地升级完的列表中数据
            Iterator iterator = mAllInfoList.iterator();
            while (iterator.hasNext()) {
                UcMOlUpgrade.version_info_t tem = (UcMOlUpgrade.version_info_t) iterator.next();
                // Duplicate entries for the same serial number are all removed, because the loop
                // checks every element.
                if (tem.getSn().equals(sn)) {
                    iterator.remove();
                }
            }
            if (mFirmwareList != null) {
                mFirmwareList.setUpdateInfo(mAllInfoList);
            }
            presenter.getNodeList();
        }
        // The false argument switches the page without a scroll animation.
        mBinding.contentPager.setCurrentItem(0, false);
    }

    /**
     * Stores the chosen info first, so that FragmentUpgradeInfo can read it through getVersionInfo
     * once page 1 is shown.
     */
    public void showUpgradeDetail(UcMOlUpgrade.version_info_t info) {
        mPageIndex = 1;
        mSingleInfo = info;
        mBinding.contentPager.setCurrentItem(1, false);
    }

    public UcMOlUpgrade.version_info_t getVersionInfo() {
        return mSingleInfo;
    }

    public void doSingleUpdate(String sn) {
        presenter.doSingleUpgrade(sn);
    }

    @Override
    public void getNodeSuccess(List<Node.MxpInfo> nodes) {
        // Presenter callbacks can arrive after finish(), so they are dropped then.
        if (isFinishing()) return;
        hideLoadingDialog();
        if (null != mFirmwareList) {
            mFirmwareList.updateNodeList(nodes);
        }
    }

    @Override
    public void getNodeError(int error) {

    }

    @Override
    public void toNextActivity(Class activity) {

    }

    @Override
    public void setPresenter(FirmwareConstract.IPresenter presenter) {

    }

    @Override
    public void prepareDownload() {
        if (isFinishing()) return;
        // Shows the preparing popup after a 600 ms delay on the main thread, and skips it if a
        // popup is already showing by then, for example one opened by showDownloadInfo in the
        // meantime.
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isFinishing() || (popupWindow != null && popupWindow.isShowing())) return;
                        popupWindow = PopUtils.showSavePop(mContext, R.string.em_upgrade_prepare_down);

                    }
                });

    }

    private void initView() {
        mBinding.contentPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Fixed two-page adapter. instantiateItem records whichever fragment the FragmentManager
     * returns, so a fragment restored from saved state is tracked the same way as one built by
     * getItem.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Positions other than 0 and 1 would yield null; getCount keeps the pager to those
            // two.
            Fragment fragment = null;
            switch (i) {
                case 0:
                    fragment = new FragmentFirmwareList();
                    break;
                case 1:
                    fragment = new FragmentUpgradeInfo();
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    mFirmwareList = (FragmentFirmwareList) fragment;
                    break;
                case 1:
                    mUpgradeInfo = (FragmentUpgradeInfo) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void showDownloadInfo(int percent, int size) {
        // Reopens the popup if it is missing or was dismissed. A percent of -1 keeps the preparing
        // text; otherwise, say for percent 45, the info line shows the downloading string
        // formatted with 45 and the tip line is hidden.
        if (popupWindow == null || !popupWindow.isShowing())
            popupWindow = PopUtils.showSavePop(mContext,R.string.em_upgrade_prepare_down);
        if (percent != -1) {
            // View ids come from the router module's R, while the strings come from
            // com.obrelor.resource.R.
            TextView tvInfo = popupWindow.getContentView().findViewById(com.obrelor.old.router.R.id.pop_info);
            TextView tvTitle = popupWindow.getContentView().findViewById(com.obrelor.old.router.R.id.pop_info_tips);
            tvInfo.setText(Utils.getStringWithArabicNumbers(this , R.string.em_upgrade_downloading, percent));
            tvTitle.setVisibility(View.GONE);
        }
        LogUtil.d(TAG,"popupWindow"+popupWindow.isShowing());
        LogUtil.d("Kami","------------> show download .....");
    }


    /**
     * Subscription for the one-second upgrade countdown; each showUpgrade call replaces it, and
     * onDestroy cancels it.
     */
    private Subscription mSubscription;
    /**
     * Countdown ticks counted so far; showUpgrade resets it to 0.
     */
    int cnt = 0;
    /**
     * Wi-Fi dialog shown when the reconnect fails; onResume closes it once the device is back on
     * ssid.
     */
    DialogPlus wifiDialog;
    @Override
    public void showUpgrade(int timerCount) {
        if (popupWindow == null)
            popupWindow = PopUtils.showSavePop(mContext, R.string.em_upgrade_prepare_down);
        if (popupWindow != null) {
            // Here pop_info receives the upgrading title and pop_info_tips the tip text, made
            // visible again after showDownloadInfo hid it.
            TextView tvTitle = popupWindow.getContentView().findViewById(com.obrelor.old.router.R.id.pop_info);
            TextView tvInfo = popupWindow.getContentView().findViewById(com.obrelor.old.router.R.id.pop_info_tips);
            tvTitle.setText(R.string.em_upgrade_upgrading_title);
            tvInfo.setText(R.string.device_upgrade_ing_tip);
            tvInfo.setVisibility(View.VISIBLE);
            // Cancels any earlier countdown so that two intervals never increment cnt together.
            if (mSubscription != null && !mSubscription.isUnsubscribed())
                mSubscription.unsubscribe();
            cnt = 0;
            int countDown;
            // With timerCount -1 the countdown is 180 ticks; otherwise it is 240 minus timerCount,
            // floored at 0, so 60 gives 180 and 300 gives 0. The finish branch runs on tick
            // countDown + 1, so 180 finishes after about 181 seconds, and 0 after about 1 second.
            if (timerCount == -1) {
                countDown = 180;
            } else {
                countDown = Math.max(240 - timerCount, 0);
            }
            if (isLocal) {
                int finalCountDown = countDown;
                mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(delay -> {
                            LogUtil.d(TAG,"尝试重连wifi："+cnt);
                            if (cnt < finalCountDown) cnt++;
                            else {
                                // Stops the interval before the asynchronous reconnect, so the
                                // reconnect starts only once.
                                if (mSubscription != null && !mSubscription.isUnsubscribed())
                                    mSubscription.unsubscribe();
                                wiFiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
                                    @Override
                                    public void success() {
                                        PopUtils.hideSavePop(true, R.string.device_upgrade_success);
                                        // The state reset, the clearing of the current page's info
                                        // and the node reload run 1200 ms after the success popup,
                                        // and only if the activity is still alive.
                                        EMUtils.saveDelay(1200, () -> {
                                            if (!isFinishing()) {
                                                isUpgrade = false;
                                                if (mPageIndex == 0 && mFirmwareList != null) mFirmwareList.clearUpdateInfo();
                                                else if (mPageIndex ==1 && mUpgradeInfo !=null) mUpgradeInfo.clearUpdateInfo();
                                                presenter.getNodeList();
                                            }
                                        });
                                    }

                                    @Override
                                    public void failure(int times) {
                                        if (isFinishing()) return;
                                        PopUtils.hideSavePop();
                                        isUpgrade = false;
                                        if (mPageIndex == 0 && mFirmwareList != null) mFirmwareList.clearUpdateInfo();
                                        else if (mPageIndex ==1 && mUpgradeInfo !=null) mUpgradeInfo.clearUpdateInfo();
                                        wifiDialog = EMUtils.showDialogWiFi(mContext,true ,getString(R.string.device_upgrade_success) , ssid,null);
                                        wifiDialog.show();
                                    }

                                });
                            }

                        }, throwable -> {
                            // If the interval errors, it is stopped and the popup switches to a
                            // failure message. The first handler also opens
                            // FirmwareFailedHelpActivity, and both handlers dismiss the popup.
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            if (!isFinishing()) {
                                PopUtils.changeFailurePopWithClose(R.string.device_upgrade_faild,
                                        v -> {
                                            startActivity(new Intent(FirmwareActivity.this, FirmwareFailedHelpActivity.class));
                                            if (popupWindow != null && popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                                PopUtils.hideSavePop();
                                            }
                                        },
                                        (V2) -> {
                                            if (popupWindow != null && popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                                PopUtils.hideSavePop();
                                            }
                                        });
                            }

                        });
                // Returning here keeps the local path from also starting the non-local countdown
                // below.
                return;
            }
            // Without a local link there is no reconnect. When the countdown ends, the current
            // page's info is cleared and the nodes are reloaded at once, the success popup is
            // shown, and isUpgrade is reset 1200 ms later.
            int finalCountDown1 = countDown;
            mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(delay -> {
                        LogUtil.d(TAG,"正在重启："+cnt);
                        if (cnt < finalCountDown1) cnt++;
                        else {
                            if (mSubscription != null && !mSubscription.isUnsubscribed())
                                mSubscription.unsubscribe();
                            if (mPageIndex == 0 && mFirmwareList != null) mFirmwareList.clearUpdateInfo();
                            else if (mPageIndex ==1 && mUpgradeInfo !=null) mUpgradeInfo.clearUpdateInfo();
                            presenter.getNodeList();

                            PopUtils.hideSavePop(true, R.string.device_upgrade_success);
                            EMUtils.saveDelay(1200, () -> {
                                if (!isFinishing()) {
                                    isUpgrade = false;
                                }
                            });
                        }
                    }, throwable -> {
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                        if (!isFinishing()) {
                            PopUtils.changeFailurePopWithClose(R.string.device_upgrade_faild,
                                    v -> {
                                        startActivity(new Intent(FirmwareActivity.this, FirmwareFailedHelpActivity.class));
                                        if (popupWindow != null && popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                            PopUtils.hideSavePop();
                                        }
                                    },
                                    (V2) -> {
                                        if (popupWindow != null && popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                            PopUtils.hideSavePop();
                                        }
                                    });
                        }
                    });
        }

    }

    @Override
    public void showUpgradeFail(int errorCode) {
        // Opens the popup first if it is not showing, then switches it to a failure message. Codes
        // 9 and 2001 get fixed messages without the help link, and every other code gets the
        // generic failure with a help link.
        if (popupWindow == null || !popupWindow.isShowing())
            popupWindow = PopUtils.showSavePop(mContext,R.string.em_upgrade_prepare_down);
        switch (errorCode) {
            case 9://内存不足
                PopUtils.changeFailurePop(R.string.router_upgrade_no_enough_mem_tip);
                break;
            case 2001://帐号停用
                PopUtils.changeFailurePop(R.string.firmware_update_ucloud_disable);
                break;
            default:
                PopUtils.changeFailurePopWithClose(R.string.device_upgrade_faild, v -> {
                    startActivity(new Intent(FirmwareActivity.this, FirmwareFailedHelpActivity.class));
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        PopUtils.hideSavePop();
                    }
                }, (V2) -> {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        PopUtils.hideSavePop();
                    }
                });
                break;
        }
    }

    @Override
    public void showCheckingPop() {
        // This popup is not stored in popupWindow; hideCheckingPop and showUpdateInfo close it
        // through PopUtils.
        if (!isFinishing())
            PopUtils.showSavePop(mContext, R.string.em_upgrade_detecting);
    }

    @Override
    public void hideCheckingPop() {
        if (!isFinishing())
            PopUtils.hideSavePop();
    }

    @Override
    public void showUpdateInfo(List<UcMOlUpgrade.version_info_t> datas) {
        if (isFinishing()) return;
        // The checking popup is closed before the empty check, so an empty result closes it but
        // leaves isUpgrade and mAllInfoList as they were.
        hideCheckingPop();
        if (datas.isEmpty()) return;
        isUpgrade = true;
        mAllInfoList = datas;
        // The list fragment is only updated while page 0 is current; the detail page reads its
        // single entry through getVersionInfo instead.
        if (mPageIndex == 0 && mFirmwareList != null)
            mFirmwareList.setUpdateInfo(datas);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The nodes are reloaded and the reconnect dialog is closed only when that dialog is still
        // showing and the device is now connected to ssid.
        if (wifiDialog !=null && wifiDialog.isShowing() && WiFiUtil.isWifiConnected(this,ssid)) {
            presenter.getNodeList();
            wifiDialog.dismiss();
        }
    }

    @Override
    public void dismissDialog() {
        if (isFinishing()) return;
        // Closes the current save popup, but only while the activity is alive and popupWindow is
        // showing.
        if (popupWindow != null && popupWindow.isShowing()) PopUtils.hideSavePop();
    }
}
