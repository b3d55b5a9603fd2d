/*
 * Shows a router's connected client devices in tabs (main or online, guest, offline), with a band
 * filter popup and batch deletion of offline devices. onCreate picks the starting tab from the
 * intent serial number and the bridge state, and each onResume after onStart asks the presenter
 * for the host list. The presenter replies through showHostList, which hands the list to the
 * adapter and calls refreshLayout. The field type is shared by the tab styling, the count label
 * and the adapter. The filter popup is built only once the count bar has been laid out, because
 * its position depends on that bar.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectDevice;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackListActivity;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackWhiteChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.DeviceInfo.DeviceInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 在线设备列表
 */

public class ConnectDeviceActivity extends EasyMeshBaseActivity<ConnectDevicePresenter> implements ConnectDeviceContract.IView {

    /**
     * Intent extra holding a node serial number; when it is absent or empty and the router is not
     * bridged, the screen opens on the main-network tab.
     */
    public static final String KEY_SELECT_SN = "key_select_sn";
    /**
     * Filter codes passed to the adapter's refreshFilterDev; the 6G code is 4 and wired is 3, so
     * the values do not follow the menu order.
     */
    public static final int FILTER_ALL = 0;
    public static final int FILTER_24G = 1;
    public static final int FILTER_5G = 2;
    public static final int FILTER_WIRED = 3;
    public static final int FILTER_6G = 4;

    @BindView(R.id.iv_gray_back)
    ImageView mTvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;
    @BindView(R.id.top_type_list)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.connect_device_type_layout)
    LinearLayout mConnectDeviceTypeLayout;
    @BindView(R.id.master_dev_layout)
    LinearLayout mMasterDevLayout;
    @BindView(R.id.tv_master_net_dev)
    TextView mTvMasterNetDev;
    @BindView(R.id.master_dev_line)
    View mMasterDevLine;
    @BindView(R.id.guest_dev_layout)
    LinearLayout mGuestDevLayout;
    @BindView(R.id.tv_guest_dev)
    TextView mTvGuestDev;
    @BindView(R.id.guest_dev_line)
    View mGuestDevLine;
    @BindView(R.id.offline_dev_layout)
    LinearLayout mOfflineDevLayout;
    @BindView(R.id.tv_offline_dev)
    TextView mTvOfflineDev;
    @BindView(R.id.offline_dev_line)
    View mOfflineDevLine;
    @BindView(R.id.connect_device_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_connect_device)
    RecyclerView mRvConnectDevice;
    @BindView(R.id.connect_dev_num_layout)
    LinearLayout mDevNumLayout;
    @BindView(R.id.tv_connect_dev_num)
    TextView mTvDevNum;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    @BindView(R.id.del_type_layout)
    RelativeLayout mDelTypeLayout;
    @BindView(R.id.iv_del_all)
    ImageView mIvDelAll;
    @BindView(R.id.btn_del_device)
    Button mBtnDel;

    /**
     * Created in initPop after the first layout pass, so it is null until then.
     */
    private PopupWindow mPopFilter;
    /**
     * Window y coordinate of the count bar's bottom edge; the popup is drawn from here downward.
     */
    private int popY;

    // 设备分类：0 主网络设备，-1 在线设备，1 来宾设备，2 离线设备
    private int type;
    /**
     * Delete mode flag; the delete bar shows only while this is true on the offline tab (type 2).
     */
    private boolean isDel;

    /**
     * Set in onStart and consumed in onResume, so the list loads once per start rather than on
     * every resume.
     */
    private boolean isContinue = true;
    private boolean isCanClick = true; // 屏蔽频繁操作

    /**
     * Owns the displayed list, the band filter, the delete selection and the count callback.
     */
    private ConnectDeviceAdapter mDevListAdapter;
    private ArrayList<EMUtils.HostList.HostInfo> mHostInfos;
    private String selectSN;
    private String selectNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_connect_device);

        ButterKnife.bind(this);
        initView();
        showLoadingDialog();
        // An absent extra gives null, which TextUtils.isEmpty treats like an empty string.
        selectSN = getIntent().getStringExtra(KEY_SELECT_SN);
        if (TextUtils.isEmpty(selectSN) && !NetWorkUtils.getInstence().isBridge()) { // 默认主网络界面
            type = 0;
            mTvMasterNetDev.setText(R.string.em_connect_device_master);
            mGuestDevLayout.setVisibility(View.VISIBLE);
            mIvMenu.setVisibility(View.VISIBLE);
        } else {
            type = -1;
            mTvMasterNetDev.setText(R.string.em_connect_device_online);
            // repeater模式下，无来宾/加密设备
            mGuestDevLayout.setVisibility(View.GONE);
            // 只有在由主Mesh的Mesh节点管理界面跳转到该界面且为无线中继模式时显示具有弹窗功能的图标
            mIvMenu.setVisibility(TextUtils.isEmpty(selectSN) && NetWorkUtils.getInstence().isBridge() ? View.VISIBLE : View.GONE);
        }

        // The count bar's position and height are only known after layout; the listener removes
        // itself first so that initFilter runs exactly once.
        mDevNumLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDevNumLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initFilter();
            }
        });

        // One-shot pass that stretches the bottom compound drawable (index 3) to the full text
        // width, so it spans the label as an underline would.
        mTvMasterNetDev.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTvMasterNetDev.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Drawable[] drawables = mTvMasterNetDev.getCompoundDrawables();
                if( drawables[3] != null ) {
                    Rect bound = drawables[3].getBounds();
                    Rect r = new Rect();
                    // Keeps left, top and bottom and sets right to left plus the view width; for
                    // example, left 0 and width 240 give a bound from 0 to 240.
                    r.set(bound.left,bound.top,bound.left + mTvMasterNetDev.getWidth(),bound.bottom);
                    bound.set(r);
                    // Setting the same drawables again makes the TextView apply the new bounds.
                    mTvMasterNetDev.setCompoundDrawables(drawables[0],drawables[1],drawables[2],drawables[3]);
                }

            }
        });
    }

    private void initView() {
        mTvTitle.setText(R.string.em_connect_device_title);
        mIvMenu.setImageResource(R.mipmap.em_ic_menu_black);
        mIvMenu.setVisibility(View.GONE);
        mTvBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Placeholder count of 0 under the main label, shown until the adapter reports a real
        // count through showDeviceNum.
        mTvDevNum.setText(getString(R.string.em_connect_device_num, getString(R.string.em_connect_device_master), 0));

        mIvMenu.setOnClickListener(v -> {
            clickBlack(v);
        });
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(this::refreshRv);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // 设置手指移动距离
        mRefreshLayout.setDistanceToTriggerSync(300);
        // mHostInfos is still null at this point; the real list reaches the adapter later through
        // update in showHostList.
        mDevListAdapter = new ConnectDeviceAdapter(mHostInfos, mContext);
        mRvConnectDevice.setLayoutManager(new LinearLayoutManager(mContext));
        mRvConnectDevice.setAdapter(mDevListAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.em_divider_line_1dp));
        mRvConnectDevice.addItemDecoration(decoration);

        // The adapter reports its visible item count here, and showDeviceNum turns it into the
        // label for the current tab.
        mDevListAdapter.setListener(this::showDeviceNum);
        mDevListAdapter.setItemClick(info -> {
            if (info.hostInfo.isOnline()) { // 在线设备才跳转到设备信息界面
                Intent intent = new Intent(mContext, DeviceInfoActivity.class);
                intent.putExtra("key_select_device_info", info);
                startActivity(intent);
            }
        });

        // Fires whenever the delete selection changes. The delete button is enabled only with at
        // least one checked row, and the select-all icon mirrors whether every row is checked.
        mDevListAdapter.setDeleteClick((delSize, allChecked) -> {
            // 有选中的设备则可点击删除
            mBtnDel.setEnabled(delSize != 0);
            // 是否全选
            mIvDelAll.setImageResource(allChecked ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
        });

        mMasterDevLayout.setOnClickListener(v -> {
            clickType(v);
        });
        mGuestDevLayout.setOnClickListener(v -> {
            clickType(v);
        });
        mOfflineDevLayout.setOnClickListener(v -> {
            clickType(v);
        });
        mTvFilter.setOnClickListener(v -> {
            clickFilter(v);
        });
        mTvDelete.setOnClickListener(v -> {
            clickDelete(v);
        });
        mIvDelAll.setOnClickListener(v -> mDevListAdapter.delAll());
        mBtnDel.setOnClickListener(v -> {
            saveDelete(v);
        });
    }

    /**
     * Shows a saving popup and sends the checked MAC addresses to the presenter, which answers
     * through delOfflineSuccess or delOfflineFailed.
     */
    private void saveDelete(View view) {
        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
        // 调用接口删除选中的离线设备
        presenter.delOfflineHost(mDevListAdapter.getDelMac());
    }

    /**
     * Sizes the popup to fill from the count bar to the bottom. For example, an app view height of
     * 1800, popY of 400 and a status bar of 60 give 1800 - 400 + 60 = 1460.
     */
    private void initFilter() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.em_connect_device_filter_popup, null, false);
        int[] locate = new int[2];
        mDevNumLayout.getLocationInWindow(locate);
        popY = locate[1] + mDevNumLayout.getHeight();
        int popHeight = getAppViewHeight() - popY + getTopStatusBar();
        initPop(popView, popHeight);
    }

    private void initPop(View popView, int popHeight) {
        // matchParent行不通，最好把可用的屏幕高度传进去
        mPopFilter = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, popHeight);
        // The model name decides whether the 6G row is offered; the empty second argument is
        // passed through to EMUtils.getEasyMeshType.
        String type = EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "");
        mPopFilter.setOutsideTouchable(true);
        mPopFilter.setFocusable(true);
        // A non-null background lets the outside-touch setting dismiss the popup.
        mPopFilter.setBackgroundDrawable(new BitmapDrawable());
        // 提示
        popView.findViewById(R.id.filter_layout).setOnClickListener(v -> selectFilter(v));
        // 全部
        popView.findViewById(R.id.filter_all_layout).setOnClickListener(v -> selectFilter(v));
        // 2.4G
        popView.findViewById(R.id.filter_24g_layout).setOnClickListener(v -> selectFilter(v));
        // 5G
        popView.findViewById(R.id.filter_5g_layout).setOnClickListener(v -> selectFilter(v));
        // 6G 因为6G的只有部分产品支持，所以这里做下限制
        if (type.equals("RX27 Pro") || type.equals("Mesh21XEP")) {
            popView.findViewById(R.id.view_6g).setVisibility(View.VISIBLE);
            popView.findViewById(R.id.filter_6g_layout).setVisibility(View.VISIBLE);
            // 6G
            popView.findViewById(R.id.filter_6g_layout).setOnClickListener(v -> selectFilter(v));
        }
        // 有线
        popView.findViewById(R.id.filter_wire_layout).setOnClickListener(v -> selectFilter(v));
        LogUtil.d(TAG, "popY:" + popY);
        // The decor view's id matches no filter row, so this call takes the default branch and
        // only dismisses the popup.
        selectFilter(getWindow().getDecorView());
    }

    /**
     * 黑名单
     *
     * @param view view
     */
    private void clickBlack(View view) {
        // Opens a chooser when EMUtils reports that a white list is available, otherwise opens the
        // black list directly.
        Intent blackIntent = new Intent(mContext, EMUtils.isShowWhiteList() ? BlackWhiteChooseActivity.class : BlackListActivity.class);
        startActivity(blackIntent);
    }

    /**
     * 删除离线设备
     *
     * @param view view
     */
    private void clickDelete(View view) {
        // Delete mode cannot be entered while the list is empty.
        if (mDevListAdapter.getItemCount() == 0) {
            return;
        }

        isDel = !isDel;
        mDevListAdapter.showDelete(isDel);
        if (isDel) {
            // Entering delete mode starts with no selection, so the button stays disabled until
            // the delete-click callback enables it.
            mBtnDel.setEnabled(false);
        }
        // 按钮显示
        mDelTypeLayout.setVisibility(!isDel || type != 2 ? View.GONE : View.VISIBLE);
    }

    /**
     * 信号筛选
     *
     * @param view view
     */
    private void clickFilter(View view) {
        // 点击展开，FrameLayout避免和Title组件重叠
        mPopFilter.showAtLocation((View) getWindow().findViewById(android.R.id.content),
                Gravity.TOP, 0, popY);
    }

    /**
     * Mesh连接设备分类
     *
     * @param view view
     */
    private void clickType(View view) {
        // The default branch handles the main tab and any other id. It uses getMode() != 16 rather
        // than the isBridge() check that onCreate uses.
        switch (view.getId()) {
            default:
                if (TextUtils.isEmpty(selectSN) && NetWorkUtils.getInstence().getMode() != 16) {
                    type = 0;
                } else {
                    // repeater时无主网络设备项
                    type = -1;
                }
                isDel = false;
                break;
            case R.id.guest_dev_layout:
                type = 1;
                isDel = false;
                break;
            case R.id.offline_dev_layout:
                // isDel is left as it was here, so the delete bar comes back if delete mode was on
                // when the user last left this tab.
                type = 2;
                break;
        }
        refreshLayout();
    }

    @Override
    protected void initPresenter() {
        presenter = new ConnectDevicePresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-arms the one-shot load in onResume after the activity returns from the stopped state.
        isContinue = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isCanClick is cleared for the duration of the load and set again in showHostList.
        if (isContinue) {
            showLoadingDialog();
            isCanClick = false;
            presenter.getHostList();
            isContinue = false;
        }
    }

    /**
     * Requests a reload and hides the spinner after a fixed three seconds, whether or not the
     * reply has arrived. The empty error handler swallows timer errors.
     */
    private void refreshRv() {
        presenter.getHostList();
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mRefreshLayout.setRefreshing(false),
                        throwable -> {
                        });
    }

    @Override
    public void ErrorHandle(int code) {

    }

    @Override
    public String getSelectNodeName() {
        // This screen always reports no selected node name.
        return null;
    }

    @Override
    public String getSelectSN() {
        return selectSN;
    }

    @Override
    public void setPresenter(ConnectDeviceContract.IPresenter persenter) {

    }

    @Override
    public void showError(int code) {

    }

    @Override
    public void toNextActivity(Class clazz) {
    }

    /**
     * Maps a popup row to a filter code. Any unknown id, including the tip row and the decor view,
     * just closes the popup without changing the filter.
     */
    private void selectFilter(View v) {
        int filterType;
        switch (v.getId()) {
            case R.id.filter_all_layout:
                filterType = FILTER_ALL;
                break;
            case R.id.filter_24g_layout:
                filterType = FILTER_24G;
                break;
            case R.id.filter_5g_layout:
                filterType = FILTER_5G;
                break;
            case R.id.filter_6g_layout:
                filterType = FILTER_6G;
                break;
            case R.id.filter_wire_layout:
                filterType = FILTER_WIRED;
                break;
            default:
                mPopFilter.dismiss();
                return;
        }
        // 筛选选中的信号类型
        View cv = mPopFilter.getContentView();
        // Exactly one checkmark stays visible: the one that matches filterType.
        cv.findViewById(R.id.iv_filter_all).setVisibility(filterType == FILTER_ALL ? View.VISIBLE : View.GONE);
        cv.findViewById(R.id.iv_filter_24g).setVisibility(filterType == FILTER_24G ? View.VISIBLE : View.GONE);
        cv.findViewById(R.id.iv_filter_5g).setVisibility(filterType == FILTER_5G ? View.VISIBLE : View.GONE);
        cv.findViewById(R.id.iv_filter_6g).setVisibility(filterType == FILTER_6G ? View.VISIBLE : View.GONE);
        cv.findViewById(R.id.iv_filter_wire).setVisibility(filterType == FILTER_WIRED ? View.VISIBLE : View.GONE);
        mPopFilter.dismiss();
        mDevListAdapter.refreshFilterDev(filterType);
    }

    @Override
    public void showHostList(ArrayList<EMUtils.HostList.HostInfo> hostInfos) {
        // The list is stored before the finishing check, so it is kept even when the screen is
        // closing.
        mHostInfos = hostInfos;
        if (isFinishing()) { // 已被释放，勿操作BaseActivity中的mContext
            return;
        }
        // 更新Mac地址，IP地址等信息
        mDevListAdapter.update(mHostInfos, type);
        // Hides the loading dialog that onCreate or onResume opened.
        hideLoadingDialog();
        isCanClick = true;
        refreshLayout();
    }

    /**
     * Re-applies all tab-dependent UI for the current type. Types 0 and -1 share the first tab's
     * bold text, underline and filter button, and only type 2 shows the delete action.
     */
    private void refreshLayout() {
        mDevListAdapter.updateType(type);
        // 字体
        mTvMasterNetDev.setTypeface(type == 0 || type == -1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvGuestDev.setTypeface(type == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvOfflineDev.setTypeface(type == 2 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        // 下划线
        mMasterDevLine.setVisibility(type == 0 || type == -1 ? View.VISIBLE : View.INVISIBLE);
        mGuestDevLine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        mOfflineDevLine.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        // 筛选和删除
        mTvFilter.setVisibility(type == 0 || type == -1 ? View.VISIBLE : View.GONE);
        mTvDelete.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // 删除按钮
        mDelTypeLayout.setVisibility(!isDel || type != 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDeviceNum(int num) {
        String typeStr;
        switch (type) {
            case 1:
                typeStr = getString(R.string.em_connect_device_guest);
                break;
            case 2:
                typeStr = getString(R.string.em_connect_device_offline);
                break;
            case -1:
                typeStr = getString(R.string.em_connect_device_online);
                break;
            default:
                typeStr = getString(R.string.em_connect_device_master);
                break;
        }
        if (mTvDevNum != null)
            mTvDevNum.setText(getString(R.string.em_connect_device_num, typeStr, num));
    }

    @Override
    public void delOfflineSuccess() {
        if (isFinishing()) { // 已被释放，勿操作BaseActivity中的mContext
            return;
        }

        // 删除成功，刷新页面
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // Clears the selection state of the button, then reloads the list so the deleted devices
        // disappear.
        mBtnDel.setEnabled(false);
        refreshRv();
    }

    @Override
    public void delOfflineFailed(int errorCode) {
        if (isFinishing()) { // 已被释放，勿操作BaseActivity中的mContext
            return;
        }
        LogUtil.d(TAG, "删除离线设备失败：" + errorCode);
        // Switches the open saving popup to a failure message; the selection and delete mode are
        // kept so the user can try again.
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }
}
