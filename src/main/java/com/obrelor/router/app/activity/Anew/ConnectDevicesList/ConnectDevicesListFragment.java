/*
 * Shows the devices connected to the current router in a RecyclerView inside a pull-to-refresh
 * layout and serves as the list view for a presenter. onActivityCreated configures the list and
 * refresh widget and creates a ConnectDevicesListListNewPresent, which setPresenter keeps in
 * newPresenter; onResume makes that the active presenter and starts it, and onPause pauses it.
 * Presenter callbacks feed host lists, counts, WAN speed and SIM/LTE data into one adapter and one
 * shared header object. WAN status codes drive a single reusable top snackbar whose actions open
 * help screens.
 */
package com.obrelor.router.app.activity.Anew.ConnectDevicesList;

import com.obrelor.old.router.Anew.ConnectDevicesList.ConnectDevicesListContract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.ConnectDevices.ConnectDevicesFragment;
import com.obrelor.old.router.Anew.ConnectHelpActivity;
import com.obrelor.old.router.Anew.ConnectSim.MobileLteData;
import com.obrelor.old.router.Anew.ConnectedOneDevice.ConnectedOneDeviceActivity;
import com.obrelor.router.app.activity.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.NewUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.router.app.view.TopSnackBar.TSnackbar;
import com.obrelor.router.app.view.recycleviewUtils.New.DevicesListRecyclerViewAdapter;
import com.obrelor.router.app.view.recycleviewUtils.New.StickyItemDecoration;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 已连接设备列表
 */

public class ConnectDevicesListFragment extends BaseFragment implements ConnectDevicesListContract.ContractView, SwipeRefreshLayout.OnRefreshListener {
    TextView wanUp, wanDown, devicesNumbers;
    @BindView(R.id.id_connect_host_list)
    RecyclerView devicesList;
    @BindView(R.id.id_devices_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.id_connect_deivices_nodevice_tip)
    LinearLayout noDevicesTips;
    LinearLayout speedLayout;
    /**
     * Active presenter, copied from newPresenter on every onResume; onRefresh returns early while
     * it is null.
     */
    ConnectDevicesListContract.ContractPrenter presenter;
    /**
     * One header object, created in onActivityCreated and reused by every header setter: each
     * setter changes its own fields and then resends the whole object to the adapter.
     */
    private DevicesListRecyclerViewAdapter.HeaderData headerData;
    TSnackbar snackbar;
    private DevicesListRecyclerViewAdapter mAdapter;
    private StickyItemDecoration mStickyItemDecoration = new StickyItemDecoration();
    ConnectDevicesListContract.ContractPrenter oldPresenter;
    ConnectDevicesListContract.ContractPrenter newPresenter;
    private IOnRefreshListener mRefreshListener;
    /**
     * Latest list passed to refreshRecycleListView; the click handler reads from this field, so
     * clicks resolve against the newest data rather than the list the adapter was built with.
     */
    ArrayList<OlHostDev> allHosts;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        devicesList.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setDistanceToTriggerSync(300);// 触发下拉刷新所需的滑动距离
        super.onActivityCreated(savedInstanceState);
        // A presenter is created only when none is active; the instance is not stored here, so it
        // reaches newPresenter only through setPresenter.
        if (presenter == null) {
            new ConnectDevicesListListNewPresent(this);
        }
        // Clears the sn value kept under SettingGuide each time this runs.
        SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "sn", "");
        headerData = new DevicesListRecyclerViewAdapter.HeaderData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reassigned on every resume, so a presenter delivered through setPresenter since the last
        // resume takes effect here.
        presenter = newPresenter;
        if (presenter != null) {
            presenter.start();
        }
        LogUtil.d(TAG, "swipeRefreshLayout:" + swipeRefreshLayout.getHeight());
    }

    @Override
    public void onPause() {
        super.onPause();
        // An open snackbar is dismissed along with the pause so it does not stay on screen.
        presenter.pause();
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void refreshRecycleListView(final ArrayList<OlHostDev> hostDevs) {
        // Updates arriving after the fragment is detached from its activity are dropped.
        if (getActivity() == null) {
            return;
        }
        allHosts = hostDevs;
        if (noDevicesTips != null || devicesList != null) {
            // An empty list shows the no-device tip and hides the list; one or more hosts do the
            // reverse.
            noDevicesTips.setVisibility(hostDevs.size() == 0 ? View.VISIBLE : View.GONE);
            devicesList.setVisibility(hostDevs.size() == 0 ? View.GONE : View.VISIBLE);
        }
        // The first call builds the adapter and wires its listeners; later calls reuse it and only
        // pass the new data to update.
        if (mAdapter == null) {
            mAdapter = new DevicesListRecyclerViewAdapter(hostDevs, mContext);
            devicesList.setItemViewCacheSize(7);
            devicesList.setAdapter(mAdapter);
            // Index 0 puts the sticky decoration first in the list's decoration order.
            devicesList.addItemDecoration(mStickyItemDecoration, 0);
            mAdapter.setItemOnClickListener((view, i) -> {
                // Adapter positions are shifted by the rows ahead of the hosts: two when is4G07 is
                // true, otherwise one. For position 3 that gives host 1 or host 2; positions below
                // the offset give a negative index and are ignored.
                int index;
                if (mAdapter.is4G07()) {
                    index = i - 2;
                } else {
                    index = i - 1;
                }
                if (index < 0) {
                    return;
                }
                // Positions past the end of the current host list are ignored.
                if (index < allHosts.size()) {
                    OlHostDev dev = allHosts.get(index);
                    // Opens the single-device screen with the host's ip, mac, logo key, name,
                    // background and access type under the tag constants declared below.
                    Intent mIntent = new Intent(mContext, ConnectedOneDeviceActivity.class);
                    mIntent.putExtra(ipTag, dev.getIp());
                    mIntent.putExtra(macTag, dev.getMac());
                    mIntent.putExtra(imageKeyTag, Utils.getDeviceLogoKey(dev));
                    mIntent.putExtra(intentTitleTag, dev.getHostDeviceName());
                    mIntent.putExtra(bgIdTag, Utils.getDeviceBg(dev));
                    mIntent.putExtra(accessTag, dev.access_type);
                    startActivity(mIntent);
                }
            });
            mAdapter.setRefreshListener(new DevicesListRecyclerViewAdapter.IRefreshListener() {
                @Override
                public void onRefresh() {
                    // Forwards the adapter's refresh request to the listener set through
                    // setRefreshListener, if one is set.
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }

                @Override
                public void setHeader(int height) {
                    // Moves the refresh spinner's start offset to the reported height while
                    // keeping its current end offset.
                    swipeRefreshLayout.setProgressViewOffset(false, height, swipeRefreshLayout.getProgressViewEndOffset());
                }
            });
        } else {
            if (devicesList == null) {
                return;
            }
            // Reattaches the existing adapter if the list no longer has one.
            if (devicesList.getAdapter() == null) {
                devicesList.setAdapter(mAdapter);
            }
            // Removing before adding keeps exactly one sticky decoration instead of stacking
            // another on each refresh.
            devicesList.removeItemDecoration(mStickyItemDecoration);
            devicesList.addItemDecoration(mStickyItemDecoration, 0);
            mAdapter.update(hostDevs);
        }
    }

    @Override
    public void setDeviceCount(String s) {
        // The count string is stored as given and the whole header pushed to the adapter.
        headerData.number = "" + s;
        mAdapter.updateHeader(headerData);
    }

    /**
     * Intent extra keys for the single-device screen, used when a host row is clicked.
     */
    final public static String imageKeyTag = "imageKey";
    final public static String bgIdTag = "bgId";
    final public static String intentTitleTag = "intentTitle";
    final public static String accessTag = "access";
    final public static String shareTag = "share";
    final public static String ipTag = "ip";
    final public static String macTag = "mac";

    @Override
    public void setWanSpeed(int up, int down) {
        // Both raw rates pass through NewUtils.formatSpeed_b_To_B before display.
        headerData.up = NewUtils.formatSpeed_b_To_B(up);
        headerData.down = NewUtils.formatSpeed_b_To_B(down);
        mAdapter.updateHeader(headerData);
    }

    @Override
    public void retryConnectOtherRouter() {
        // Reconnecting is delegated to the parent fragment, which the cast requires to be a
        // ConnectDevicesFragment; with no parent nothing happens.
        ConnectDevicesFragment fragment = (ConnectDevicesFragment) getParentFragment();
        if (fragment != null) {
            fragment.autoConnectRouter();
        }
    }

    @Override
    public void showRouterOffline() {
        if (getActivity() != null) {
            // Runs the shared offline-tip click handler directly, passing null as the view.
            NetWorkUtils.getInstence().getOfflineTips().onClick(null);
        }
    }

    @Override
    public void showSpeedLayout(int visibility) {
        headerData.isVisibility = visibility;
        mAdapter.updateHeader(headerData);
    }

    @Override
    public void setPresenter(ConnectDevicesListContract.ContractPrenter presenter) {
        // Only a ConnectDevicesListListNewPresent is kept; any other presenter is ignored, and the
        // kept one becomes active at the next onResume.
        if (presenter instanceof ConnectDevicesListListNewPresent) {
            newPresenter = presenter;
        }
    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        mContext.startActivity(intent);
    }

    @Override
    public void ErrorHandle(int respcode) {
        // Codes that ErrorHandle.handleRespCode does not handle reach the switch: 9004 and 9018
        // open the other-login dialog, and any other code is dropped.
        if (!ErrorHandle.handleRespCode(getActivity(), respcode)) {
            switch (respcode) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_connected_devices_list;
    }

    @Override
    public void onRefresh() {
        // Without a presenter the gesture is ignored and this method schedules nothing to stop the
        // spinner.
        if (presenter == null) {
            return;
        }
        // Asks the presenter for fresh data and has the host activity, which the following cast
        // requires to be MainActivity, refresh the SSID.
        presenter.refreshDatas();
        ((MainActivity) getActivity()).reFreshSsid();
        // The spinner is not tied to data arrival: it is hidden five seconds later on the main
        // thread, and timer errors are swallowed.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    swipeRefreshLayout.setRefreshing(false);
                }, throwable -> {
                });
    }

    public void wanErrHandle(int WANSTATUS_ERROR) {
        LogUtil.e("conectDeviceListFragment", "isVisible+no" + isVisible());
        if (!isVisible()) return;
        // One snackbar is reused across calls; its dismiss listener nulls the field so the next
        // error builds a new one.
        if (snackbar == null) {
            snackbar = TSnackbar.make(getFragmentView().findViewById(R.id.id_connects_list_contain), R.string.error_bar_network_error, -2);
            snackbar.setDismissListener(() -> snackbar = null);
        }

        // Each status reconfigures the same snackbar: 0, 1 and 2 set text and a help-screen
        // action, 3 shows the network-error text with an empty action, 4 shows a loading indicator
        // and keeps the current text, -1 dismisses it, and any other value changes nothing.
        switch (WANSTATUS_ERROR) {
            case 0:
                snackbar.setDuration(-2)
                        .setIconRight(R.mipmap.ic_connect_err_arrow, 15)
                        .setText(R.string.router_guide_wan_cable).setOnClickListener(view -> {
                    Intent mIntent = new Intent(getActivity(), ConnectHelpActivity.class);
                    // The help screen receives the enum's ordinal as an int under the key help, so
                    // reordering HELPTYPE changes which screen opens.
                    mIntent.putExtra("help", ConnectHelpActivity.HELPTYPE.NO_WAN.ordinal());
                    startActivity(mIntent);
                });
                snackbar.show();
                break;
            case 3:
                snackbar.setDuration(-2)
                        .setIconRight(0, 15)
                        .setText(R.string.error_bar_network_error).setOnClickListener(view -> {
                });
                snackbar.show();
                break;
            case 4:
                snackbar.setDuration(-2)
                        .setIconRight(0, 15).setIsLoadingVisible().setOnClickListener(view -> {
                });
                snackbar.show();
                break;
            case 1:
                snackbar.setDuration(-2)
                        .setIconRight(R.mipmap.ic_connect_err_arrow, 15)
                        .setText(R.string.router_bar_pppoe_auth_failed).setOnClickListener(view -> {
                    Intent mIntent = new Intent(getActivity(), ConnectHelpActivity.class);
                    mIntent.putExtra("help", ConnectHelpActivity.HELPTYPE.VALIDATION_FAILS.ordinal());
                    startActivity(mIntent);
                });
                snackbar.show();
                break;
            case 2:
                snackbar.setDuration(-2)
                        .setIconRight(R.mipmap.ic_connect_err_arrow, 15)
                        .setText(R.string.error_bar_server_no_response).setOnClickListener(view -> {
                    Intent mIntent = new Intent(getActivity(), ConnectHelpActivity.class);
                    mIntent.putExtra("help", ConnectHelpActivity.HELPTYPE.NO_REMOTE_RESPONSE.ordinal());
                    startActivity(mIntent);
                });
                snackbar.show();
                break;
            case -1:
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                }
                break;
        }
    }

    public void canFreshList(boolean visible) {
        // Visibility is written only into newPresenter; the active presenter is then started or
        // paused to match.
        if (newPresenter != null && newPresenter instanceof ConnectDevicesListBasePresente) {
            ((ConnectDevicesListBasePresente) newPresenter).setVisible(visible);
        }
        if (visible) {
            presenter.start();
        } else {
            presenter.pause();
        }
    }

    public void stopGetHosts() {
        presenter.stopGetHosts();
    }

    public void showSimStatus(UcMWan.proto_sim_status simStatus) {
        // SIM and LTE updates are dropped until the adapter exists, which happens on the first
        // host list.
        if (mAdapter != null) {
            mAdapter.updateSimStatus(simStatus);
        }
    }

    public void showLteData(MobileLteData lte_info) {
        if (mAdapter != null) {
            mAdapter.updateLteData(lte_info);
        }
    }

    public void setRefreshListener(IOnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Raised when the adapter asks for a refresh, through the listener wired in
     * refreshRecycleListView.
     */
    public interface IOnRefreshListener {
        void onRefresh();
    }
}
