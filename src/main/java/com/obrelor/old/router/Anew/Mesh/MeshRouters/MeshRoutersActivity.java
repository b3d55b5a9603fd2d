/*
 * Lists the user's routers, lets them switch into one, and opens the matching main screen, with
 * dialogs for renaming, unbinding and adding a router by hand, plus an ad banner in a WebView. In
 * onResume the presenter is asked for the cloud list when a cloud account is logged in, otherwise
 * for a local search. Results come back through addCloudRouters and addLocalRouters. Each replaces
 * its own source list, clears allRouters and calls selecteRouter, which merges both sources into
 * the adapter. The socket endpoint in use when the screen opened is recorded in initValues, and
 * onBackPressed reconnects to it unless an unbind was confirmed.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRouters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.LoginRouterActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.ADActivity;
import com.obrelor.old.router.Anew.Mesh.AddNewNovaActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.RouterManageActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.old.router.util.LanguageUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the view of the contract: the presenter built in initPresenter does the network work
 * and calls back into the public view methods below.
 */
public class MeshRoutersActivity extends BaseActivity<MeshRoutersContract.meshRouterPresenter> implements MeshRoutersContract.meshRouterView {

    @BindView(R.id.rv_router_list)
    RecyclerView rvRouterList;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ad_layout)
    RelativeLayout adLayout;
    @BindView(R.id.wv_ad)
    WebView webAd;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    /**
     * Values for mMenuType, which refreshRouterList sets so that the next list rebuild in
     * selecteRouter shows a remark or unbind success pop; MENU_NONE shows nothing.
     */
    public static final int MENU_NONE = 0;
    public static final int MENU_REMARK = 1;
    public static final int MENU_UNBINDE = 2;
    /**
     * Reset to MENU_NONE as soon as its pop is shown, so one refresh gives at most one success
     * message.
     */
    private int mMenuType;
    /**
     * These four fields record the connection that was active when the screen opened;
     * onBackPressed compares the live connection with them to decide whether to reset sockets.
     */
    private String mLastLocalHost;
    private String mLastCloudHost;
    private int mLastCloudPort;
    private Constants.LinkType mLastLinkType;

    /**
     * cloudRouters and localRouters each hold only the latest answer from one source; allRouters
     * is the merged list given to the adapter and is rebuilt from empty on every answer.
     */
    private List<RouterData> cloudRouters;
    private List<RouterData> localRouters;
    private List<RouterData> allRouters = new ArrayList<>();

    private RouterListAdapter mAdapter;
    /**
     * Set on an item tap and cleared by a 1.5 s timer, so taps during that window are ignored.
     */
    boolean doubleClick = false;

    private DialogPlus mRemarkDialog; // 备注dialog
    private DialogPlus mUnbindDialog; // 解绑dialog

    /**
     * Once an unbind is confirmed this stays true, and back navigation no longer restores the
     * earlier connection.
     */
    private boolean mDoUnbinde = false;

    private boolean isAuto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_mesh_routers);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        // The count shows 0 until a source reports and selecteRouter sets the real total.
        tvTitleName.setText(getString(R.string.cloud_list_title_android, 0));
        ivBarMenu.setImageResource(R.mipmap.ic_menu_add);
        mAdapter = new RouterListAdapter(this, cloudRouters);
        mAdapter.setsnList(cloudRouters);
        // The layout manager refuses vertical scrolling, so the list does not scroll by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRouterList.setLayoutManager(linearLayoutManager);
        rvRouterList.setAdapter(mAdapter);
        // The ad answer arrives later in showWeb.
        presenter.getWebInfo();
        setAdapterLister();
        initWebView();
        // For a local link only the local socket host is kept; for any other link type the
        // device-server host and port are kept, matching the two branches in onBackPressed.
        mLastLinkType = NetWorkUtils.getmLinkType();
        if (mLastLinkType == Constants.LinkType.LOCAL_LINK) {
            mLastLocalHost = SocketManagerLocal.getInstance().getSocketHost();

        } else {
            mLastCloudHost = SocketManagerDevicesServer.getInstance().getSocketHost();
            mLastCloudPort = SocketManagerDevicesServer.getInstance().getSocketPort();
        }
    }

    /**
     * adUrl is the page opened by tapping the ad; isShowAD and adId are reloaded from preferences
     * in onResume and decide in showWeb whether the banner stays hidden.
     */
    private String adUrl = "";

    private String isShowAD = "true";
    private String adId = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is fetched again each time.
        isShowAD = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "ad");
        adId = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "id");
        showLoadingDialog();
        LogUtil.d(TAG, "强制重新搜索设备");

        // With a cloud account the cached list sizes the title and getCloudList fetches a fresh
        // one; without one, only a local search runs, and its result reaches addLocalRouters with
        // isClickAdd false.
        if (Utils.isLoginCloudAccount()) {
            cloudRouters = Utils.getRouterCache();
            title = getString(R.string.cloud_list_title_android, cloudRouters.size());
            presenter.getCloudList();
        } else {
            cloudRouters = new ArrayList<>();
            title = getString(R.string.cloud_list_title_android, 0);
            NetWorkUtils.getInstence().setGetAllLocalRouter(false);
            presenter.getAllLocalRouter(null, false);
        }
    }

    private void initWebView() {
        WebSettings mWebSettings = webAd.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        //扩大比例的缩放
        mWebSettings.setUseWideViewPort(true);
        /*是否使用 WebView 推荐使用的窗口，使用 html 的 viewport 标签或者使用wideViewPort属性设置 WebView 加载的页面的目标
        是否支持 viewport 属性，默认值 false。页面通过 setInitialScale 和 setUserWideViewPort 方法设置窗口大小，缩放值以参数设置为准。*/
        mWebSettings.setLoadWithOverviewMode(true);
        //是否自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        //设置JavaScript是否可以打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置默认编码
        mWebSettings.setDefaultTextEncodingName("utf-8");
        webAd.setClickable(true);
        //页面内链接在当前WebView中打开，而不是跳转到系统浏览器
        webAd.setWebViewClient(new WebViewClient());
    }

    private void setAdapterLister() {
        mAdapter.setItemClick(new RouterListAdapter.RecyclerItemClick() {
            @Override
            public void onClick(RouterData routerData, View v) {
                try {
                    // A tap while the guard is set returns at once; the timer clears the flag
                    // after 1500 ms on success or on error.
                    if (doubleClick) return;
                    // 防止1.5秒内重复点击
                    doubleClick = true;
                    Observable.timer(1500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> doubleClick = false, throwable -> doubleClick = false);
                    EventConstant.recordCustomEvent("manageDeviceListDetial");
                    // The work mode on NetWorkUtils is set to -1 right after the switch request.
                    presenter.switchRouter(routerData);
                    NetWorkUtils.getInstence().setWorkMode(-1);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // The adapter's item menu routes its two actions to the remark and unbind dialogs.
        mAdapter.setmCallBack(new RouterListAdapter.IMenuCallBack() {
            @Override
            public void onRemarkClick(RouterData data) {
                showRemarkDialog(data);
            }

            @Override
            public void onUnbindClick(RouterData data) {
                showUnbindDialog(data);
            }
        });
    }


    @OnClick({R.id.iv_gray_back, R.id.iv_close, R.id.view_click, R.id.iv_bar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                adLayout.setVisibility(View.GONE);
                // Stores "false" under key "ad"; onResume loads it into isShowAD, and showWeb then
                // keeps the same ad id hidden.
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "ad", "false");
                break;
            case R.id.view_click:
                // Tapping the ad does nothing until showWeb has supplied a url.
                if (TextUtils.isEmpty(adUrl)) return;
                EventConstant.recordCustomEvent("adClick");
                Intent adIntent = new Intent(this, ADActivity.class);
                adIntent.putExtra("AD_URL", adUrl);
                startActivity(adIntent);
                break;
            case R.id.iv_bar_menu:
                // The add button starts a local search with isClickAdd true, so addLocalRouters
                // can offer the manual-add dialog when nothing new turns up.
                presenter.getAllLocalRouter(null, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(MeshRoutersContract.meshRouterPresenter persenter) {

    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view.
        this.presenter = new MeshRoutersPresenter(this);
    }

    /**
     * Chooses the main screen for the chosen router, saves it as the last router, resets the base
     * info to its sn and finishes this screen.
     */
    @Override
    public void toMain(RouterData data, int isNoconnect) {
        hideLoadingDialog();
        LogUtil.d("lallalal3", "getBasisInfo onFailure=" + data.deviceType);
        Class gotoactivity = MainActivity.class;
        boolean isMesh = false;
        // Only a router with a mesh id or a nonzero deviceType goes to one of the three mesh-style
        // screens; otherwise MainActivity is used.
        if (!TextUtils.isEmpty(data.getMesh()) || data.deviceType != 0) {
            if (Utils.goToMain()) {
                gotoactivity = G0MainActivity.class;
                // isMesh, sent as shouldLoading, is true only when the chosen sn differs from the
                // current one and the chosen router has no mesh id or a different one. Example:
                // current sn A with mesh M, chosen sn B with mesh M gives false; chosen sn B with
                // no mesh gives true.
                if (!NetWorkUtils.getInstence().getBaseInfo().sn.equals(data.getSn())) {
                    if (TextUtils.isEmpty(data.getMesh()) || !(data.getMesh().equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id))) {
                        isMesh = true;
                    }
                }
            } else if (EMUtils.isEasyMesh(data.getFirm()) || EMUtils.goToEMMain()) {
                gotoactivity = EasyMeshMainActivity.class;
                if (!NetWorkUtils.getInstence().getBaseInfo().sn.equals(data.getSn())) {
                    if (TextUtils.isEmpty(data.getMesh()) || !(data.getMesh().equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id))) {
                        isMesh = true;
                    }
                }
            } else {
                gotoactivity = MeshMainActivity.class;
                if (!NetWorkUtils.getInstence().getBaseInfo().sn.equals(data.getSn())) {
                    if (TextUtils.isEmpty(data.getMesh()) || !(data.getMesh().equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id))) {
                        isMesh = true;
                    }
                }
            }
        }
        SharedPreferencesUtils.saveLastRouter(data);
        // The old base info is replaced by a new parser that holds only the chosen sn.
        Protocal0100Parser parser1 = new Protocal0100Parser();
        parser1.sn = data.getSn();
        NetWorkUtils.getInstence().setBaseInfo(parser1);
        Intent intent1 = new Intent(MeshRoutersActivity.this, gotoactivity);
        // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target from the stack
        // instead of stacking a new one.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        boolean needChangeLanguage = LanguageUtils.isNeedChangeLanguage(data.getSoftVersion());
        // When the router's software version needs a language change, the language is reapplied;
        // for MainActivity SINGLE_TOP is dropped so the existing instance is recreated, and a
        // MeshMainActivity returned by getTheLastActvity(2) is finished.
        if (needChangeLanguage) {
            LanguageUtils.attachBaseContext(mContext);
            if (gotoactivity == MainActivity.class) {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                Activity lastAct = ActivityStackManager.getTheLastActvity(2);
                if (lastAct instanceof MeshMainActivity) {
                    lastAct.finish();
                }
            }
        }
        intent1.addFlags(flags);
        intent1.putExtra("ROUTER", data);
        // isNoconnect 1 marks the cloud-offline case, logged below; then shouldLoading is not sent
        // at all.
        if (isNoconnect != 1) {
            intent1.putExtra("shouldLoading", isMesh);
        }
        intent1.putExtra("exceptioncode", isNoconnect);
        if (isNoconnect == 1)
            LogUtil.d(TAG, "云管理离线");
        startActivity(intent1);
        finish();
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {
        // The saving or searching pop is closed before the response code is handed to ErrorHandle.
        hidePop();
        ErrorHandle.handleRespCode(this, respcode);
    }

    /**
     * Each of the three options opens AddNewNovaActivity with type 1, 2 or 3 and closes the
     * dialog; it is not cancelable, so only the close icon or an option dismisses it.
     */
    private void showManualDialog() { //手动添加路由器
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.ms_dialog_no_manage_layout, null);
        TextView textRouter = (TextView) viewDialog.findViewById(R.id.text_router);
        TextView textMesh = (TextView) viewDialog.findViewById(R.id.text_mesh);
        TextView textWeiqi = (TextView) viewDialog.findViewById(R.id.text_weiqi);
        ImageView iv_close = (ImageView) viewDialog.findViewById(R.id.iv_close);
        DialogPlus mHand = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(viewDialog))
                .setMargin(Utils.dip2px(mContext, 18), 0, Utils.dip2px(mContext, 18), 0)
                .setGravity(Gravity.CENTER).setContentBackgroundResource(R.color.transparent)
                .setOverlayBackgroundResource(R.color.overlay_bg_color).setCancelable(false).create();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHand.dismiss();
            }
        });
        textRouter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddNewNovaActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                mHand.dismiss();
            }
        });
        textMesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddNewNovaActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                mHand.dismiss();
            }
        });
        textWeiqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddNewNovaActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                mHand.dismiss();
            }
        });

        // The dialog is shown after a 1000 ms timer on the main thread.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mHand.show();
            }
        });
    }


    private String title = "";

    /**
     * Replaces the cloud list and shows it directly without merging local results, then caches it
     * and hides loading.
     */
    @Override
    @Deprecated
    public void showRouters(List<RouterData> routers) {
        if (isFinishing()) return;
        if (cloudRouters == null) {
            cloudRouters = new ArrayList<>();
        } else {
            cloudRouters.clear();
        }
        cloudRouters.addAll(routers);
        mAdapter.setsnList(cloudRouters);
        mAdapter.setRouters(cloudRouters);
        title = getString(R.string.cloud_list_title_android, cloudRouters.size());
        tvTitleName.setText(title);
        if (cloudRouters.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        Utils.saveRouterCache(cloudRouters);
        hideLoadingDialog();
    }

    @Override
    public void showNoRouter() {
        // Loading is hidden even while finishing; the empty view appears only when both sources
        // are null or empty, otherwise the current list stays.
        hideLoadingDialog();
        if (isFinishing()) return;
        if ((cloudRouters == null || cloudRouters.isEmpty()) && (localRouters == null || localRouters.isEmpty())) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the cloud list, with null treated as empty, rebuilds the merged list and caches the
     * cloud part.
     */
    @Override
    public void addCloudRouters(List<RouterData> routers) {
        LogUtil.d(TAG, "addCloudRouters" + routers);
        if (isFinishing()) return;
        if (cloudRouters == null)
            cloudRouters = new ArrayList<>();
        else
            cloudRouters.clear();

        if (routers != null)
            cloudRouters.addAll(routers);

        mAdapter.setsnList(cloudRouters);

        clearAllRouters();
        selecteRouter();

        Utils.saveRouterCache(cloudRouters);

        // The loading dialog is hidden only when at least one cloud router came back; an empty or
        // null answer leaves it showing.
        if (routers != null && routers.size() > 0) hideLoadingDialog();
    }

    /**
     * Replaces the local list, with null treated as empty, and rebuilds the merged list.
     */
    @Override
    public void addLocalRouters(List<RouterData> routers, boolean isClickAdd) {
        LogUtil.d(TAG, "addLocalRouters" + routers + "isClickAdd=" + isClickAdd);
        if (isFinishing()) return;
        if (localRouters == null)
            localRouters = new ArrayList<>();
        else
            localRouters.clear();
        if (routers != null)
            localRouters.addAll(routers);
        clearAllRouters();
        selecteRouter();
        //手动点击添加后，未搜到新的本地设备时弹出手动添加框
        if (isClickAdd && allRouters.size() == cloudRouters.size()) {
            showManualDialog();
        }
        hideLoadingDialog();
    }

    /**
     * Only appends to allRouters, so the caller must clear it first; clearAllRouters is called
     * before it in both add methods.
     */
    private synchronized void selecteRouter() {
        if (localRouters != null) {
            // A single nonempty source is copied as is; null local means cloud only, null cloud
            // means local only.
            if (localRouters.isEmpty() && cloudRouters != null && !cloudRouters.isEmpty()) {
                allRouters.addAll(cloudRouters);
            } else if (cloudRouters != null) {
                if (cloudRouters.isEmpty() && localRouters != null && !localRouters.isEmpty()) {
                    allRouters.addAll(localRouters);
                } else {
                    // When both lists are nonempty, or both are empty, local routers go in first
                    // and each cloud router is then matched against the list by mesh id first,
                    // then by sn.
                    allRouters.addAll(localRouters);
                    boolean isAdd;
                    // Walking cloud entries from last to first while inserting at index 0 keeps
                    // their order at the front. Example: cloud [C1, C2], local [L], no match: C2
                    // gives [C2, L], then C1 gives [C1, C2, L].
                    for (int i = cloudRouters.size() - 1; i > -1; i--) {
                        RouterData data = cloudRouters.get(i);
                        isAdd = true;
                        for (int j = 0; j < allRouters.size(); j++) {
                            RouterData data1 = allRouters.get(j);
                            // A mesh-id match makes the entry a cloud entry and copies the cloud
                            // remark and shared flag; the cloud router is not added again.
                            if (!TextUtils.isEmpty(data.getMesh()) && data.getMesh().equals(data1.getMesh())) {
                                allRouters.get(j).setLocal(false);
                                allRouters.get(j).setMark(data.getMark());
                                allRouters.get(j).setShared(data.isShared);
                                isAdd = false;
                                break;
                            } else if (data1.getSn().equals(data.getSn())) {
                                allRouters.get(j).setMark(data.getMark());
                                allRouters.get(j).setLocal(!data.isOnline());
                                allRouters.get(j).setShared(data.isShared);
                                isAdd = false;
                                break;
                            }
                        }
                        if (isAdd) {
                            allRouters.add(0, data);
                        }
                    }
                }
            } else {
                allRouters.addAll(localRouters);
            }
        } else {
            allRouters.addAll(cloudRouters);
        }
        // The merge itself runs even while finishing; only the UI update is skipped.
        if (isFinishing() || mAdapter == null) return;
        mAdapter.setRouters(allRouters);
        title = getString(R.string.cloud_list_title_android, allRouters.size());
        tvTitleName.setText(title);
        emptyLayout.setVisibility(allRouters.size() > 0 ? View.GONE : View.VISIBLE);
        // A pending menu type from refreshRouterList turns into its success pop once, right after
        // the rebuilt list is shown.
        if (mMenuType == MENU_NONE) return;
        else if (mMenuType == MENU_REMARK) {
            mMenuType = MENU_NONE;
            showRemarkSuccess();
        } else if (mMenuType == MENU_UNBINDE) {
            mMenuType = MENU_NONE;
            showUnbindeSuccess();
        }
    }

    /**
     * Empties the merged list in place so the adapter keeps the same list object.
     */
    private void clearAllRouters() {
        if (allRouters == null)
            allRouters = new ArrayList<>();
        else
            allRouters.clear();
    }

    @Override
    public void showHandDialog() {
        if (isFinishing()) return;
        // Skipped while finishing so no dialog is attached to a closing screen.
        showManualDialog();
    }

    @Override
    public void reFreshActivity(boolean hasFlash) {
        // Only logs the flag; the screen is not refreshed here.
        LogUtil.d(TAG, "jiang8 hasNetworkInfo = " + hasFlash);
    }

    /**
     * Holds the last remark confirmed in the rename dialog.
     */
    private String mDevRemark = "";

    /**
     * - 备注按钮弹框
     */
    private void showRemarkDialog(RouterData data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_remark_layout, null);
        CleanableEditText mRemark = (CleanableEditText) view.findViewById(R.id.ed_remark);
        mRemark.addTextChangedListener(new Utils.EditChangedListener(32));
        mRemarkDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        switch (v.getId()) {
                            case R.id.tv_remark_cancle:
                                dialog.dismiss();
                                break;
                            case R.id.tv_remark_ok:
                                // Confirm sends the text to renameRouter and opens a saving pop;
                                // if the presenter then calls refreshRouterList with MENU_REMARK,
                                // showRemarkSuccess closes it after the rebuild, and ErrorHandle
                                // closes it through hidePop.
                                mDevRemark = mRemark.getText().toString();
                                Utils.hideSofe(MeshRoutersActivity.this);
                                presenter.renameRouter(data, mDevRemark);
                                PopUtil.showSavePop(mContext, R.string.common_saving);
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        mRemarkDialog.show();
    }

    /**
     * 弹出解绑dialog
     */
    private void showUnbindDialog(RouterData data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView content = view.findViewById(R.id.tv_confirm);
        title.setText(R.string.router_managea_dev_unbind_tip);
        content.setText(R.string.router_managea_dev_unbind);
        content.setTextColor(getResources().getColor(R.color.text_red));
        mUnbindDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_confirm:
                                presenter.unbindRouter(data);
                                // The flag is set when the user confirms, before the presenter
                                // reports any result.
                                mDoUnbinde = true;
                                dialog.dismiss();
                                PopUtil.showSavePop(mContext, R.string.common_saving);
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        mUnbindDialog.show();
    }

    @Override
    public void showUnbindeSuccess() {
        if (isFinishing()) return;
        // Closes the saving pop opened by the unbind dialog, with the unbind success text.
        PopUtil.hideSavePop(true, R.string.cloud_list_unbind_sucess_android);
    }

    @Override
    public void showRemarkSuccess() {
        if (isFinishing()) return;
        // Closes the saving pop opened by the remark dialog, with the save success text.
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void refreshRouterList(int menuType) {
        if (isFinishing()) return;
        mMenuType = menuType;
        presenter.getCloudList();
    }

    @Override
    public void showFindingPop() {
        if (isFinishing()) return;
        // Uses the same pop as saving, so hidePop or a success call closes it.
        PopUtil.showSavePop(mContext, R.string.cloud_list_searching);
    }

    @Override
    public void hidePop() {
        if (isFinishing()) return;
        PopUtil.hideSavePop();
    }

    @Override
    public void showWeb(String url, String description, String ad_id) {
        // adUrl is set even while finishing, so the tap target follows the latest answer.
        adUrl = url;
        if (isFinishing()) return;
        if (!TextUtils.isEmpty(description)) {
            // The new ad id is saved every time; the banner is hidden only when it equals the id
            // read in onResume and the stored "ad" flag is "false", and otherwise description is
            // loaded as the page.
            SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "id", ad_id);
            if (ad_id.equals(adId) && "false".equals(isShowAD)) {
                adLayout.setVisibility(View.GONE);
            } else {
                webAd.loadUrl(description);
                adLayout.setVisibility(View.VISIBLE);
            }
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoLoginRouterTips(RouterData data) {
        Intent routerFragment;
        // Routers that are not EasyMesh and whose deviceType is not 3 go to RouterManageActivity,
        // all others to LoginRouterActivity; the router is passed under the same "ROUTER" key
        // toMain uses.
        if (!EMUtils.isEasyMesh(data.getFirm()) && data.deviceType != 3) {
            routerFragment = new Intent(mContext, RouterManageActivity.class);
        } else {
            routerFragment = new Intent(mContext, LoginRouterActivity.class);
        }
        routerFragment.putExtra("ROUTER", data);
        startActivity(routerFragment);
        overridePendingTransition(R.anim.ms_pop_scale_in, R.anim.ms_activity_stay_static);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by onBackPressed and consumed, so the connection restore also
        // runs for the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Unless an unbind was confirmed, a change of link type, host or, for cloud links, port
        // since initValues resets the sockets to the recorded endpoint.
        if (!mDoUnbinde) {
            if (mLastLinkType == Constants.LinkType.LOCAL_LINK) {
                if (mLastLinkType != NetWorkUtils.getmLinkType() || !TextUtils.equals(mLastLocalHost, SocketManagerLocal.getInstance().getSocketHost())) {
                    SocketManagerLocal.getInstance().resetSocket(mLastLocalHost);
                    NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                }
            } else {
                if ((mLastLinkType != NetWorkUtils.getmLinkType() ||
                        (!SocketManagerDevicesServer.getInstance().getSocketHost().equals(mLastCloudHost)
                                || mLastCloudPort != SocketManagerDevicesServer.getInstance().getSocketPort()))) {
                    // A host containing ':' is passed as the second host argument of resetSocket,
                    // any other host as the first.
                    if (mLastCloudHost.contains(":")) {
                        SocketManagerDevicesServer.getInstance().resetSocket("", mLastCloudHost, mLastCloudPort);
                    } else {
                        SocketManagerDevicesServer.getInstance().resetSocket(mLastCloudHost, "", mLastCloudPort);
                    }
                    // The assign-server socket is also reset and the link type set to cloud
                    // direct.
                    SocketManagerAssignServer.getInstance().resetSocket();
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                }
            }
        }

        // If the activity returned by getTheLastActvity(2) is one of the main screens, normal back
        // returns to it; otherwise a main screen is started with CLEAR_TOP and SINGLE_TOP and this
        // screen finishes.
        Activity lastAct = ActivityStackManager.getTheLastActvity(2);
        if (lastAct != null && (lastAct instanceof MainActivity || lastAct instanceof MeshMainActivity)
                || (lastAct instanceof G0MainActivity)) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            // The main activity stored on NetWorkUtils is used first, then mesh, G0 or plain main
            // in that order; when goToEMMain is true EasyMeshMainActivity overrides every choice.
            Class gotoActivity = NetWorkUtils.getInstence().getMainActivity();
            if (gotoActivity == null) {
                if (NetWorkUtils.getInstence().isMeshDevices()) {
                    gotoActivity = MeshMainActivity.class;
                } else if (Utils.goToMain()) {
                    gotoActivity = G0MainActivity.class;
                } else {
                    gotoActivity = MainActivity.class;
                }
            }
            intent.setClass(this, EMUtils.goToEMMain() ? EasyMeshMainActivity.class : gotoActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }
}
