/*
 * Shows the router's connected devices in a list with a sticky header that carries online and
 * offline counts, WAN speed, and SIM or LTE data. A presenter pushes data in through the contract
 * view methods. The presenter built in onActivityCreated registers itself into newPresenter;
 * onResume copies that into presenter and starts it, and onPause pauses it. Pull-to-refresh asks
 * the presenter to reload and hides the spinner after a fixed delay. wanErrHandle shows a top
 * snackbar per WAN error code. Tapping a device row opens ConnectedOneDeviceActivity with extras
 * keyed by the static tag constants.
 */
package com.obrelor.old.router.Anew.ConnectDevicesList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrelor.old.router.Anew.ConnectDevices.ConnectDevicesFragment;
import com.obrelor.old.router.Anew.ConnectHelpActivity;
import com.obrelor.old.router.Anew.ConnectSim.MobileLteData;
import com.obrelor.old.router.Anew.ConnectedOneDevice.ConnectedOneDeviceActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.FragmentConnectedDevicesListBinding;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.old.router.view.TopSnackBar.TSnackbar;
import com.obrelor.old.router.view.recycleviewUtils.New.DevicesListRecyclerViewAdapter;
import com.obrelor.old.router.view.recycleviewUtils.New.MyItemTouchListener;
import com.obrelor.old.router.view.recycleviewUtils.New.StickyItemDecoration;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectDevicesListFragment extends BaseFragment<FragmentConnectedDevicesListBinding>
        implements ConnectDevicesListContract.ContractView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Active presenter, set from newPresenter on every onResume. onRefresh and canFreshList check
     * it for null; onPause and stopGetHosts use it directly.
     */
    ConnectDevicesListContract.ContractPrenter presenter;
    /**
     * 设备在线列表
     */
    ArrayList<OlHostDev> renderHosts;
    private DevicesListRecyclerViewAdapter mAdapter;
    /**
     * One decoration instance for the fragment's lifetime. Each list refresh removes it before
     * adding it again, so it is attached at most once.
     */
    private StickyItemDecoration mStickyItemDecoration=new StickyItemDecoration();
    /**
     * Rebuilt on each list refresh so that it holds the current decoration and headerData.
     */
    private MyItemTouchListener onItemTouchListener;
    /**
     * Shared header model. setDeviceCount, setWanSpeed and showSpeedLayout each change fields on
     * it and pass the same object to the adapter.
     */
    private DevicesListRecyclerViewAdapter.HeaderData headerData;
    /**
     * Filled only by setPresenter and only takes effect at the next onResume.
     */
    ConnectDevicesListContract.ContractPrenter newPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The list and the swipe layout are set up before super.onActivityCreated.
        mBinding.idConnectHostList.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.idDevicesRefresh.setOnRefreshListener(this);
        mBinding.idDevicesRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mBinding.idDevicesRefresh.setDistanceToTriggerSync(300);//设置手指在屏幕下拉多少距离会触发下拉刷新
        super.onActivityCreated(savedInstanceState);
        // The constructor calls back into setPresenter, so the new instance lands in newPresenter,
        // not in presenter.
        if (presenter == null) {
            // the presenter registers itself through setPresenter
            new ConnectDevicesListListNewPresent(this);
        }
        SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "sn", "");
        // A fresh header object on each call, so header values set earlier are dropped until the
        // presenter sends them again.
        headerData = new DevicesListRecyclerViewAdapter.HeaderData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Replaced on every resume, so a presenter registered while paused becomes active here.
        presenter = newPresenter;

        if (presenter != null)
            presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
        // The snackbar is dismissed when the fragment pauses; its dismiss listener then clears the
        // field.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void refreshRecycleListView(boolean isUpdate, ArrayList<OlHostDev> arrowList, ArrayList<OlHostDev> datas) {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).hideLoadingDialog();
        renderHosts = datas;
        mBinding.idConnectDeivicesNodeviceTip.setVisibility(arrowList.size() == 0 ? View.VISIBLE : View.GONE);
        mBinding.idConnectHostList.setVisibility(arrowList.size() == 0 ? View.GONE : View.VISIBLE);
        if (arrowList.size() > 0 && datas.size() == 0){
            mBinding.tvEmpty.setVisibility(View.VISIBLE);
        }else {
            mBinding.tvEmpty.setVisibility(View.GONE);
        }
        // The adapter is rebuilt when none exists or when isUpdate is true (a tab switch).
        // Otherwise the existing adapter gets the new data through update.
        if (mAdapter == null || isUpdate){
            mAdapter = new DevicesListRecyclerViewAdapter(datas,  mContext);
            mBinding.idConnectHostList.setItemViewCacheSize(7);
            mBinding.idConnectHostList.setAdapter(mAdapter);
            // 添加列表的吸顶效果
            mBinding.idConnectHostList.removeItemDecoration(mStickyItemDecoration);
            mBinding.idConnectHostList.addItemDecoration(mStickyItemDecoration,0);
            mBinding.idConnectHostList.removeOnItemTouchListener(onItemTouchListener);
            onItemTouchListener=new MyItemTouchListener(mStickyItemDecoration,headerData,1);
            mBinding.idConnectHostList.addOnItemTouchListener(onItemTouchListener);

            // Header rows come before the devices: two rows when is4G07 is true, one row
            // otherwise. For example, with is4G07 true, position 2 maps to index 0, the first
            // device.
            mAdapter.setDeviceItemOnClickListener((view, position) -> {
                int index;
                if (mAdapter.is4G07()){
                    index = position - 2;
                }else {
                    index = position - 1;
                }

                // Taps on header rows (negative index) or past the data are ignored.
                if (index < 0 ||mAdapter.getData() == null||index >= mAdapter.getData().size()){

                }else {
                    OlHostDev data = mAdapter.getData().get(index);
                    Intent intent = new Intent(mContext, ConnectedOneDeviceActivity.class);
                    intent.putExtra(ConnectDevicesListFragment.ipTag, data.getIp());
                    intent.putExtra(ConnectDevicesListFragment.macTag, data.getMac());
                    intent.putExtra(ConnectDevicesListFragment.imageKeyTag, Utils.getDeviceLogoKey(data));
                    intent.putExtra(ConnectDevicesListFragment.intentTitleTag, data.getHostDeviceName());
                    intent.putExtra(ConnectDevicesListFragment.bgIdTag, Utils.getDeviceBg(data));
                    intent.putExtra(ConnectDevicesListFragment.accessTag,data.access_type);
                    startActivity(intent);
                    mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
            // The adapter's refresh request is forwarded to the externally set listener, if there
            // is one.
            mAdapter.setRefreshListener(new DevicesListRecyclerViewAdapter.IRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }

                @Override
                public void setHeader(int topOffset) {
                    // Moves the start of the pull spinner to the header's top offset and keeps its
                    // current end offset.
                    mBinding.idDevicesRefresh.setProgressViewOffset(false,topOffset,mBinding.idDevicesRefresh.getProgressViewEndOffset());
                }
            });
        } else {
            // Reattaches the existing adapter if the list has lost it, before the decorations and
            // touch listener are reset.
            if (mBinding.idConnectHostList.getAdapter() == null){
                mBinding.idConnectHostList.setAdapter(mAdapter);
            }
            mBinding.idConnectHostList.removeItemDecoration(mStickyItemDecoration);
            mBinding.idConnectHostList.addItemDecoration(mStickyItemDecoration,0);
            mBinding.idConnectHostList.removeOnItemTouchListener(onItemTouchListener);
            onItemTouchListener=new MyItemTouchListener(mStickyItemDecoration,headerData,1);
            mBinding.idConnectHostList.addOnItemTouchListener(onItemTouchListener);
            mAdapter.update(datas);
        }
    }

    @Override
    public void setDeviceCount(String onLineDevs, String offLineDevs) {
        // Called by the presenter right after refreshRecycleListView, which creates mAdapter on
        // first use.
        headerData.onlineNumber = onLineDevs;
        headerData.offlineNumber = offLineDevs;
        mAdapter.updateHeader(headerData);
    }

    /**
     * 设置上下行速度
     */
    @Override
    public void setWanSpeed(int devA_up, int devA_down) {
        // The raw rates are formatted into display strings through NewUtils using the attached
        // context.
        headerData.up = NewUtils.formatSpeed_b_To_B(requireContext(), devA_up);
        headerData.down = NewUtils.formatSpeed_b_To_B(requireContext(), devA_down);
        mAdapter.updateHeader(headerData);
    }

    @Override
    public void retryConnectOtherRouter() {
        // Reconnection is delegated to the parent fragment. The cast expects
        // ConnectDevicesFragment as the parent.
        ConnectDevicesFragment parentFragment = (ConnectDevicesFragment) this.getParentFragment();
        if (parentFragment != null) {
            parentFragment.autoConnectRouter();
        }
    }

    /**
     * 设置 离线的 显示
     */
    @Override
    public void showRouterOffline() {
        if (getActivity() == null)
            return;
        // Runs the globally registered offline-tips click handler with a null view; nothing
        // happens when none is registered.
        if (NetWorkUtils.getInstence().getOfflineTips() != null) {
            NetWorkUtils.getInstence().getOfflineTips().onClick(null);
        }
    }

    @Override
    public void showSpeedLayout(int op) {
        // Stored on headerData so that later header updates also carry it.
        headerData.isVisibility = op;
        // the first round (a router without the speed command) comes before the list has an
        // adapter; the header then goes in with the device count
        if (mAdapter != null) mAdapter.updateHeader(headerData);
    }

    @Override
    public void setPresenter(ConnectDevicesListContract.ContractPrenter presenter) {
        // Only ConnectDevicesListListNewPresent instances are kept; any other presenter is
        // ignored.
        if (presenter instanceof ConnectDevicesListListNewPresent) {
            this.newPresenter = presenter;
        }
    }

    @Override
    public void toNextActivity(Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        mContext.startActivity(intent);
    }

    @Override
    public void ErrorHandle(int errCode) {
        // The shared handler gets the first chance. Only when it declines do 9004 and 9018 show
        // the other-login dialog; other codes are dropped.
        if (!ErrorHandle.handleRespCode(getActivity(), errCode)) {
            switch (errCode) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
            }
        }
    }

    /**
     * 刷新重新加载数据
     */
    @Override
    public void onRefresh() {
        // A pull before the first onResume does nothing.
        if (presenter == null)
            return;

        presenter.refreshDatas();

        // The spinner stops after a fixed 5 seconds whether or not new data arrived; timer errors
        // are swallowed.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mBinding.idDevicesRefresh.setRefreshing(false);
                }, throwable -> {

                });
    }


    /**
     * 如果 View 显示的话，则在此处进行警告提示
     *
     * @param wanErr 错误的类型：
     *               -1:wan网正常 0:wan网未上传 1:拨号认证失败 2:服务器无响应 3:网络异常 4:网络异常且显示加载
     */
    public void wanErrHandle(int wanErr) {
        LogUtil.e("conectDeviceListFragment", "isVisible+no" + isVisible());
        // Error codes that arrive while the fragment is hidden are dropped, and the bar is not
        // updated later.
        if (!isVisible()) return;
        if (wanErr == -1) {
            mBinding.flSnackBarTip.setVisibility(View.GONE);

        } else {
            mBinding.flSnackBarTip.setVisibility(View.VISIBLE);
        }
        // Created lazily inside fl_snack_bar_tip. The dismiss listener nulls the field, so a
        // dismissed bar is rebuilt on the next call.
        if (snackbar == null) {
            snackbar = TSnackbar.make(getFragmentView().findViewById(R.id.fl_snack_bar_tip),
                    com.obrelor.resource.R.string.error_bar_network_error, -2);
            snackbar.setDismissListener(() -> snackbar = null);
        }
        // Every case reuses the one snackbar. Cases 0 to 2 open ConnectHelpActivity with the
        // matching HELPTYPE ordinal under "help". Codes outside -1 to 4 change only the
        // container's visibility.
        switch (wanErr) {
            case -1:
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
                break;
            case 0:
                snackbar.setDuration(-2)
                        .setIconLeft(com.obrelor.resource.R.mipmap.ic_error_tip_red, 20)
                        .setIconRight(R.mipmap.ic_connect_err_arrow, 12)
                        .setText(com.obrelor.resource.R.string.quick_setup_wan)
                        .setOnClickListener(view -> {
                            Intent intent = new Intent(getActivity(), ConnectHelpActivity.class);
                            intent.putExtra("help", ConnectHelpActivity.HELPTYPE.NO_WAN.ordinal());
                            startActivity(intent);
                        });
                snackbar.show();
                break;
            case 1:
                snackbar.setDuration(-2)
                        .setIconRight(R.mipmap.ic_connect_err_arrow, 15)
                        .setText(com.obrelor.resource.R.string.mesh_diaganosis_pppoe_auth_failed)
                        .setOnClickListener(view -> {
                            Intent intent = new Intent(getActivity(), ConnectHelpActivity.class);
                            intent.putExtra("help", ConnectHelpActivity.HELPTYPE.VALIDATION_FAILS.ordinal());
                            startActivity(intent);

                        });
                snackbar.show();
                break;
            case 2:
                snackbar.setDuration(-2)
                        .setIconRight(R.mipmap.ic_connect_err_arrow, 15)
                        .setText(com.obrelor.resource.R.string.error_bar_server_no_response)
                        .setOnClickListener(view -> {
                            Intent intent = new Intent(getActivity(), ConnectHelpActivity.class);
                            intent.putExtra("help", ConnectHelpActivity.HELPTYPE.NO_REMOTE_RESPONSE.ordinal());
                            startActivity(intent);
                        });
                snackbar.show();
                break;
            case 3:
                snackbar.setDuration(-2)
                        .setIconRight(0, 15)
                        .setText(com.obrelor.resource.R.string.error_bar_network_error);
                snackbar.show();
                break;
            case 4:
                snackbar.setDuration(-2)
                        .setIconRight(0, 15)
                        .setIsLoadingVisible()
                        .setOnClickListener(view -> {

                        });
                snackbar.show();
                break;
        }
    }

    public void canFreshList(boolean isFresh) {
        // The visibility flag is set before start, because the presenter's initInfo returns early
        // when not visible.
        if (newPresenter != null && newPresenter instanceof ConnectDevicesListBasePresente) {
            ((ConnectDevicesListBasePresente) newPresenter).setVisible(isFresh);
        }
        if (presenter != null){
            if (isFresh) {
                presenter.start();
            } else {
                presenter.pause();
            }
        }
    }

    public void stopGetHosts(){
        // Cancels the presenter's pending reload timer.
        presenter.stopGetHosts();
    }

    /**
     * Null when no bar exists; reset by the dismiss listener set in wanErrHandle.
     */
    TSnackbar snackbar;

    public void showSimStatus(UcMWan.proto_sim_status simStatus){
        // SIM status that arrives before the adapter exists is dropped.
        if (mAdapter!=null){
            mAdapter.updateSimStatus(simStatus);
        }
    }

    public void showLteData(MobileLteData ltedata){
        // LTE data that arrives before the adapter exists is dropped.
        if (mAdapter!=null){
            mAdapter.updateLteData(ltedata);
        }
    }
    /**
     * Intent extra keys used when opening ConnectedOneDeviceActivity from a device row.
     */
    public static final String ipTag = "ip";
    public static final String macTag = "mac";
    public static final String imageKeyTag = "imageKey";
    public static final String intentTitleTag = "intentTitle";
    public static final String bgIdTag = "bgId";
    public static final String accessTag = "access";

    /**
     * Optional; notified when the adapter requests a refresh.
     */
    private IOnRefreshListener mRefreshListener;

    public void setRefreshListener(IOnRefreshListener iOnRefreshListener) {
        mRefreshListener = iOnRefreshListener;
    }
    public interface IOnRefreshListener {
        void onRefresh();
    }
}
