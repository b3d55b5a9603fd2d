/*
 * Shows the details of one connected device (access band, attached mesh node, online time, IP and
 * MAC) and keeps them current by polling the router while the screen is visible. The device
 * snapshot arrives as a serialized HostInfo extra. It is copied into fields, drawn by
 * refreshLayout, and handed back through setResult when the user leaves. From onResume until
 * onStop, refreshDeviceInfo waits for one node-status reply and one host-list reply, updates the
 * fields from the entries that match this device, redraws, and then arms the next round five
 * seconds later through delayGet. The isSend flag and the single mSubscription timer are the
 * shared state that start and stop this loop.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DetailsInfoActivity extends EasyMeshBaseActivity {


    /**
     * Extra key used in both directions: it carries the HostInfo into this screen and carries it
     * back in the result intent.
     */
    public static final String KEY_NODE_INFO = "key_node_info";
    public static int REQUEST_CODE_DEV = 0x456;

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack; //返回
    @BindView(R.id.tv_title_name)
    TextView mTvTitle; //标题
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.tv_connect_access)
    TextView mTvAccess;
    @BindView(R.id.tv_connect_node)
    TextView mTvNode;
    @BindView(R.id.tv_online_time)
    TextView mTvOnline;
    @BindView(R.id.tv_connect_ip)
    TextView mTvIP;
    @BindView(R.id.tv_connect_mac)
    TextView mTvMac;

    private String deviceMAC; //mac地址
    private String ip = "0.0.0.0";
    private int onlineTime;
    private boolean isOnline;
    /**
     * Holds -1 when the device is offline; otherwise it holds the router's access type code, which
     * refreshLayout maps to a label.
     */
    private int accessType; //接入类型
    private String accessSN; //接入sn
    private String accessNode; //接入节点
    /**
     * True from onResume until onStop; every path that would schedule or run another poll checks
     * it first.
     */
    private boolean isSend;
    /**
     * The pending five-second timer for the next poll; there is at most one, because delayGet
     * cancels any earlier one before arming a new one.
     */
    Subscription mSubscription;

    /**
     * The snapshot received from the caller; refreshDeviceInfo writes the refreshed online time
     * back into it so the result intent carries the new value.
     */
    EMUtils.HostList.HostInfo deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_device_details_info);
        ButterKnife.bind(this);

        // Views must be bound and set up before getInfo, because getInfo ends by drawing into them
        // through refreshLayout.
        initView();
        getInfo();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_device_info_details);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener((v) -> onBackPressed());
    }

    private void getInfo() {
        // The extra is required: a missing KEY_NODE_INFO leaves deviceInfo null, and the following
        // dereference fails.
        deviceInfo = (EMUtils.HostList.HostInfo) getIntent().getSerializableExtra(KEY_NODE_INFO);
        accessSN = deviceInfo.hostInfo.getAccess_sn();
        accessNode = deviceInfo.accessNode;
        deviceMAC = deviceInfo.hostInfo.getMac();
        ip = deviceInfo.hostInfo.getIp();
        // An OFFLINE state is folded into the -1 sentinel, so the access type reported for an
        // offline host is ignored.
        accessType = deviceInfo.hostInfo.getState() == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE ? -1 : deviceInfo.hostInfo.getAccess_type();
        onlineTime = deviceInfo.hostInfo.getOnline_time();

        refreshLayout();
    }

    @Override
    public void onBackPressed() {
        // Returns the possibly updated snapshot to the caller with RESULT_OK whenever the user
        // leaves, whether through the back key or the toolbar arrow.
        Intent intent = new Intent();
        LogUtil.d("aaaaaaaaaaaaaaaaaaaa", "" + deviceInfo.hostInfo.getOnline_time());
        intent.putExtra(DetailsInfoActivity.KEY_NODE_INFO, deviceInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Picks the shortest template that still shows the leading non-zero unit. For example, [1,1,1]
     * uses the days/hours/minutes string, [0,1,1] uses the hours/minutes string, and [0,0,0] uses
     * the minutes string with 0.
     */
    private String initOnlineTimeFormat(ArrayList<Integer> time) {
        String format = "";
        if (time.get(0) != 0) {
            format = String.format(getString(R.string.em_device_details_condition_dhm), time.get(0), time.get(1), time.get(2));
        } else if (time.get(1) != 0) {
            format = String.format(getString(R.string.em_device_details_condition_hm), time.get(1), time.get(2));
        } else {
            format = String.format(getString(R.string.em_device_details_condition_m), time.get(2));
        }
        return format;
    }

    // 时间格式化成天 小时 分钟
    private ArrayList<Integer> formatTime(int time) {
        ArrayList<Integer> list = null;
        // The input is treated as seconds. For example, 90061 gives days 90061/86400 = 1, hours
        // (90061%86400)/3600 = 3661/3600 = 1, and minutes (90061%3600)/60 = 61/60 = 1, so the
        // result is [1,1,1]. Leftover seconds are dropped.
        int days = time / (3600 * 24); //天
        int hours = time % (3600 * 24) / 3600; //小时
        int minutes = time % (3600) / 60; //分钟

        list = new ArrayList<>(Arrays.asList(days, hours, minutes));
        return list;
    }


    /**
     * Redraws every detail row from the fields; it is safe to call from network callbacks, because
     * it returns early once the activity is finishing.
     */
    private void refreshLayout() {
        if (isFinishing()) {
            return;
        }
        // Closes the loading dialog that onResume opens before each first refresh.
        hideLoadingDialog();
        // Online status is derived only from the -1 sentinel, so it follows the last accessType
        // written by getInfo or a poll.
        isOnline = accessType != -1;

        // 接入状态
        String access = "";
        if (isOnline) {
            mTvOnline.setText(R.string.mesh_dev_info_online_time);
            // Codes 1 and 10 share the 2.4G label, 2 and 11 share the 5G label, 3 and 12 share the
            // guest 2.4G label, and 4 and 13 share the guest 5G label. A code with no case leaves
            // the access text empty.
            switch (accessType) {
                case -1:
                    access = getString(R.string.em_connect_device_offline);
                    break;
                case 0: //无线
                    access = getString(R.string.em_connect_device_access_wireless);
                    break;
                case 1:
                case 10:
                    access = getString(R.string.em_connect_device_access_24g);
                    break;
                case 2: //5G
                case 11:
                    access = getString(R.string.em_connect_device_access_5g);
                    break;
                case 3:
                case 12:
                    access = getString(R.string.em_connect_device_access_guest_24g);
                    break;
                case 4:
                case 13:
                    access = getString(R.string.em_connect_device_access_guest_5g);
                    break;
                case 5:
                    access = mContext.getString(R.string.em_connect_device_access_6g);
                    break;
                case 6:
                    access = mContext.getString(R.string.em_connect_device_access_guest_6g);
                    break;
            }
        } else {
            // 离线设备
            access = getString(R.string.em_connect_device_offline);
        }
        mTvAccess.setText(access);
        mTvIP.setText(ip);
        // The MAC is shown upper-cased whatever case the router used.
        mTvMac.setText(deviceMAC.toUpperCase());
        mTvOnline.setText(initOnlineTimeFormat(formatTime(onlineTime)));
        // The attached node name is shown only for online devices; offline devices show the "none"
        // string instead.
        if (isOnline) {
            mTvNode.setText(accessNode);
        } else {
            mTvNode.setText(R.string.em_none);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Polling is re-enabled on every return to the foreground, and one refresh starts at once
        // instead of waiting for the timer.
        isSend = true;
        showLoadingDialog();
        refreshDeviceInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag stops the loop: a timer that is already armed fires but does not
        // refresh, and replies that arrive later do not reschedule.
        isSend = false;
    }

    /**
     * Arms the next poll. Any earlier timer is unsubscribed first, so repeated calls never leave
     * two polls pending.
     */
    private void delayGet() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mSubscription = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((loop) -> {
                    if (isSend) {
                        refreshDeviceInfo();
                    }
                }, (err) -> {
                    // If the timer stream itself errors, the timer is simply re-armed.
                    delayGet();
                });
    }

    // 获取设备列表以及节点连接情况
    private void refreshDeviceInfo() {
        LogUtil.d(TAG, "refresh device info");
        // combineLatest calls the combiner only after both sources have emitted once. Each source
        // emits a single reply, so one combined value arrives per round. The combiner runs before
        // observeOn, so it runs on whatever thread delivered the later reply and mutates the
        // fields there.
        Observable.combineLatest(getConnectNode(), getDevices(), (status, devices) -> {
            //获取所有节点信息
            List<Node.MxpInfo> meshNodeList = status.getMeshNodeList().getNodeList();
            if (meshNodeList != null && meshNodeList.size() > 0) {
                //循环获取到对应的设备
                for (Node.MxpInfo info : meshNodeList) {
                    // Finds the mesh node whose serial number matches the device's access serial.
                    // Role 1 gets the primary-node label and any other role gets the
                    // secondary-node label, but a non-empty location string takes precedence over
                    // both.
                    if (accessSN.equals(info.getSerialNum())) {
                        //获取节点角色
                        String node = info.getRole() == 1 ? NetWorkUtils.getInstence().getMain().getString(R.string.master_device_node_primary) : NetWorkUtils.getInstence().getMain().getString(R.string.master_device_node_secondary);
                        String location = info.getLocation();
                        node = TextUtils.isEmpty(location) ? node : location;
                        accessNode = node;
                        break;
                    }
                }
            }

            // The MAC match ignores case. Only the first matching host is used, and if no host
            // matches, accessType, onlineTime and ip keep their previous values.
            for (OlHostDev dev : devices) {
                if (dev.getMac().equalsIgnoreCase(deviceMAC)) {
                    //更新接入类型
                    accessType = dev.getState() == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE ? -1 : dev.getAccess_type();
                    onlineTime = dev.getOnline_time();
                    ip = dev.getIp();
                    // Only the online time is written back into the snapshot; ip and accessType
                    // stay local to this screen.
                    deviceInfo.hostInfo.setOnline_time(onlineTime);
                    LogUtil.d(TAG, "find device online:" + onlineTime);
                    break;
                }
            }
            // The combined value is not used; its arrival alone drives onNext.
            return null;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Besides redrawing, this drops any still-pending timer, so the caller
                        // decides afresh whether to re-arm it.
                        refreshLayout();
                        // 如果还在发送
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                            mSubscription = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "获取失败" + EMUtils.getErrCode(e));
                        refreshLayout();
                        // 如果还在发送
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                            mSubscription = null;
                        }
                        // A failed round still redraws with the last known values and keeps
                        // polling while the screen is in the foreground.
                        if (isSend) {
                            delayGet();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each round ends here, because neither source completes. It reuses
                        // onCompleted to redraw and clear the timer, then arms the next poll only
                        // while isSend is set.
                        onCompleted();
                        if (isSend) {
                            delayGet();
                        }
                    }
                });
    }

    /**
     * Wraps the node-status request as an Observable that emits one Protocal2900Parser on success,
     * or an error whose message is the failure code.
     */
    private Observable<Protocal2900Parser> getConnectNode() {
        return Observable.create((subscriber) -> {
            mRequestService.em_GetNodeStatus(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal2900Parser result = (Protocal2900Parser) baseResult;
                    subscriber.onNext(result);
                }

                @Override
                public void onFailure(int i) {
                    subscriber.onError(new Throwable("" + i));
                }
            });
        });
    }

    /**
     * Wraps the host-list request as an Observable that emits the list once or fails with the code
     * as its message. Which request is sent depends on Utils.IsModleCmdAlive(1005).
     */
    private Observable<ArrayList<OlHostDev>> getDevices() {
        return Observable.create((subscriber) -> {
            if (Utils.IsModleCmdAlive(1005)) {
                mRequestService.getOlHostsNew(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        ArrayList<OlHostDev> allBaseInfoHosts;
                        if (baseResult instanceof Protocal1005Parser) {
                            allBaseInfoHosts = ((Protocal1005Parser) baseResult).olHostDevArray;
                        } else if(baseResult instanceof Protocal1000Parser){
                            allBaseInfoHosts = ((Protocal1000Parser) baseResult).olHostDevArray;
                        } else {
                            // Any result type that is neither Protocal1005Parser nor
                            // Protocal1000Parser is cast to Protocal1001Parser.
                            allBaseInfoHosts = ((Protocal1001Parser) baseResult).allBaseInfoHosts;
                        }
                        subscriber.onNext(allBaseInfoHosts);
                    }

                    @Override
                    public void onFailure(int i) {
                        LogUtil.e(TAG, "获取设备失败");
                        subscriber.onError(new Throwable("" + i));
                    }
                });
            } else {
                mRequestService.getOlHosts(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        ArrayList<OlHostDev> allBaseInfoHosts;
                        // The older request handles only two result shapes: Protocal1000Parser, or
                        // otherwise a cast to Protocal1001Parser.
                        if(baseResult instanceof Protocal1000Parser){
                            allBaseInfoHosts = ((Protocal1000Parser) baseResult).olHostDevArray;
                        } else {
                            allBaseInfoHosts = ((Protocal1001Parser) baseResult).allBaseInfoHosts;
                        }
                        subscriber.onNext(allBaseInfoHosts);
                    }

                    @Override
                    public void onFailure(int i) {
                        LogUtil.e(TAG, "获取设备失败");
                        subscriber.onError(new Throwable("" + i));
                    }
                });
            }
        });
    }

    @Override
    protected void initPresenter() {

    }
}
