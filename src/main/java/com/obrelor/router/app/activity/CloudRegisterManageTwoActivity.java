/*
 * Runs the router list screen for cloud registration. onStart calls obtainLocalList, which asks
 * the gateway at port 9000 for router info. obtainRemoteList sends a given router list to the
 * cloud host for account authorisation, and updateRouterList merges a list into routerMap and sets
 * the login views and the "add router" footer. Item clicks, back navigation and deletion each set
 * the host and port in AppState before calling RouterApi, so each request goes to the endpoint set
 * last. A row swipe is split across onTouchDown, onSwipeMove and onSwipeRelease, which share
 * downX/downY, swipedView and isSwiping.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrelor.router.app.R;
import com.obrelor.router.app.db.RouterContract;
import com.obrelor.router.app.link.LinkType;
import com.obrelor.router.app.link.TaskQueue;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.model.cloud.RouterMode;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.auth.AuthType;
import com.obrelor.router.app.upgrade.TenApplication;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.IndexedMap;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.app.view.InputDialog;

import java.util.List;
import java.util.Locale;

/** Manages the cloud registration page: lists routers, provides login/logout options. */
public class CloudRegisterManageTwoActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageButton backButton;
    TextView cloudListHint;
    PullToRefreshListView refreshListView;
    ListView listView;
    RouterAdapter adapter;
    LinearLayout addRouterFooter;
    Dialog bindWaitDialog;
    Dialog refreshDialog;

    /**
     * Cleared to null in every onStart; onClick and onBackClick read its mode and type to choose
     * the message extra and the reconnect path.
     */
    RouterInfo selectedRouter;
    /**
     * Holds a local (type 100) router whose deletion waits for the login dialog that
     * onRouterDeleteClick opens.
     */
    RouterInfo pendingRouter;
    private int touchSlop;
    /**
     * In dp, converted with dip2px at each use; a swiped row opens at most this far.
     */
    private int maxSwipeDistance = 80;
    /**
     * Set to 1 while a swipe moves left and 2 while it moves right; it starts at 0.
     */
    private int swipeDirection = 0;

    public static boolean needRefresh = true;
    static String currentRouterId;
    /**
     * Boxed Boolean that obtainLocalList sets to false; updateLoginState, updateRouterList,
     * hasBindableRouters and onRouterDeleteClick all unbox it.
     */
    static Boolean loggedIn;

    private RelativeLayout messageLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutLayout;
    private LinearLayout actionLayout;
    private Button loginButton;
    private TextView remoteIntroText;
    private TextView loginStateText;
    private Button addRouterButton;
    InputDialog addRouterDialog;
    private CleanableEditText routerIdInput;
    private CleanableEditText routerPswInput;

    /**
     * Looked up by list position (after subtracting header views) in onItemClick and onTouchDown;
     * onStart only fetches anew while it is empty.
     */
    IndexedMap routerList = new IndexedMap();
    /**
     * Keyed by router ID; updateRouterList keeps the first entry seen for each ID and never
     * removes entries.
     */
    IndexedMap routerMap = new IndexedMap();

    TaskQueue appConfig;

    InputDialog loginDialog;
    InputDialog loginAgainDialog;
    String routerName;

	public InputDialog dialog;
	private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(this);

    //当前操作类型：2：删除路由器；3：返回时重新连接路由器
    int pendingAction = 0;
	/**
	 * Computed in onStart from the stored cloud account and password; onItemClick uses it to pick
	 * the auth type for type 0 routers.
	 */
	boolean hasSavedAccount = false;

    /**
     * Set by obtainLocalList so that onItemClick ignores taps while that request is running.
     */
    boolean isLoadingLocal = false;
    private float downX = 0, downY = 0;
    View swipedView;
    /**
     * -1 when pointToPosition finds no item under the touch, in which case no row is picked.
     */
    int pressedPosition;
    private int itemWidth;
    boolean isSwiping;
    boolean swipedLeft;

    /**
     * UI and data receive handler
     */
    public Handler handler = new MainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_register_manage);
        // Session state is cleared before any request from this screen.
        SessionManager.getInstance().reset();
        initTitleBar();
        initViews();
        adapter = new RouterAdapter(this);
        refreshListView.setAdapter(adapter);
        // Link manager from the application object, assigned after the adapter is attached.
        appConfig = TenApplication.getInstance().getLinkManager();
    }

    /**
     * Logs in to the local router with the password entered in the given dialog.
     */
    void loginLocalRouter(InputDialog inputDialog) {
        // The dialog is dismissed before its text is read, and it is handed to the callback along
        // with the activity.
        inputDialog.dismiss();
        String password = inputDialog.getInputText();
        SessionManager.getInstance().reset();
        // Host and port point at the gateway before the login request, which is sent as user
        // "admin".
        AppState.host = NetworkHelper.getGatewayAddress(context);
        AppState.port = 9000;
        RouterApi.loginRouter("admin", password, new LocalLoginCallback(this, inputDialog));
    }

    /**
     * Reads the stored encrypted password of the given router, or an empty string if there is none.
     */
    private String queryEncryptedPassword(String routerId) {
        String[] projection = {"encrypted_password"};
        String[] selectionArgs = {routerId};
        Cursor cursor = getContentResolver().query(RouterContract.CONTENT_URI, projection, "router_id = ?",
                selectionArgs, null);
        String password;
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex("encrypted_password");
            password = "";
            // If several rows match, the last row's value is returned; with no rows or a null
            // cursor the result stays "".
            while (cursor.moveToNext()) {
                password = cursor.getString(columnIndex);
            }
            cursor.close();
        } else {
            password = "";
        }
        return password;
    }

    /**
     * Binds a router to the given cloud account.
     */
    void bindRouter(String account) {
        // The account is stored in AppState before the bind request is sent.
        AppState.setCloudAccount(account);
        Log.d("BindRouter", "BindRouter:" + account);
        RouterApi.bindRouter(account, new BindRouterCallback(this));
    }

    /**
     * Connects to the clicked router according to its type.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //正在拉取本地列表时，点击无效
        if (isLoadingLocal) {
            return;
        }
        // Positions from the list include its header views, so they are subtracted to index
        // routerList; if getAt yields null nothing happens.
        RouterInfo router = (RouterInfo) routerList.getAt(position - listView.getHeaderViewsCount());
        if (router != null) {
            bindWaitDialog.show();
            switch (router.type) {
                // Type 0 routers are authorised by ID at the cloud host; a saved account selects
                // CLOUD_ACCOUNT_AUTH, otherwise VERSION_AUTH.
                case 0: {
                    AuthType authType;
                    if (hasSavedAccount) {
                        authType = AuthType.CLOUD_ACCOUNT_AUTH;
                    } else {
                        authType = AuthType.VERSION_AUTH;
                    }
                    AppState.host = "cloud.vendor.example";
                    AppState.port = 1821;
                    RouterApi.authRouterById(authType, router.id,
                            new RouterItemCallback(this, router));
                }
                break;
                case 1:
                    // Type 1 routers are authorised with the whole RouterInfo through
                    // loginRouterCloud.
                    loginRouterCloud(router);
                    break;
                case 100:
                    // Type 100 switches to the local link through the gateway.
                    connectLocalLink();
                    break;
            }
        }
    }

    /**
     * 清除原路由器连接信息，更新连接类型和地址，并重新加载路由器信息
     */

    void connectLocalLink() {
        // Link type, host and port are set before the session reset and the reload, so
        // loadRouterList's request goes to the gateway.
        AppState.linkType = LinkType.LOCAL_LINK;
        AppState.host = NetworkHelper.getGatewayAddress(context);
        AppState.port = 9000;
        SessionManager.getInstance().reset();
        loadRouterList();
    }

    final void loadRouterList() {
        // Sent to whatever host and port AppState holds at this moment.
        RouterApi.requestRouterInfo(new RemoteCallback(this));
    }

    /**
     * Detects router credentials stored locally and performs the auto-login process.
     */
    final void autoLogin() {
        SharedPreferences mSetGudieSps = getSharedPreferences("login", Context.MODE_PRIVATE);
        boolean isRemember = mSetGudieSps.getBoolean("remember", false);
        String password = mSetGudieSps.getString("password", "");
        if (!isRemember) {
            // When "remember" is false, message 0 goes to the handler and no login is tried.
            handler.sendEmptyMessage(0);
        } else {
            RouterApi.loginRouter("admin", password, new AutoLoginCallback(this));
        }
    }

    final void checkOnlineStatus(){
        RouterApi.checkOnlineStatus(new OnlineCheckCallback(this));
    }

    /**
     * Obtains the local router list.
     */
    final void obtainLocalList(){
        Log.d("--------------------","obtainLocal");
        // The flag blocks item taps, and loggedIn is reset to false before the gateway request is
        // sent.
        isLoadingLocal = true;
        loggedIn = false;
        SessionManager.getInstance().reset();
        AppState.host = NetworkHelper.getGatewayAddress(context);
        AppState.port = 9000;
        RouterApi.requestRouterInfo(new LocalListCallback(this));
    }

    void obtainRemoteList(List localRouterList) {
        Log.d("obtainRemote","begin_obtain_remoteList");
        // Switches to the cloud host on port 1821 and sends the given list as an array for
        // authorisation with the cloud account.
        AppState.host = "cloud.vendor.example";
        AppState.port = 1821;
        AuthType authType = AuthType.CLOUD_ACCOUNT_AUTH;
        RouterApi.authRouterList(authType, localRouterList.toArray(), new RemoteListCallback(this));
    }

    /**
     * Records the touch-down position and picks the list item that may be swiped.
     */
    public void onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // A new touch while another row is still scrolled open closes that row first and marks the
        // gesture as a swipe.
        if (swipedView != null && swipedView.getScrollX() != 0) {
            isSwiping = true;
            swipedView.scrollTo(0, 0);
        }
        pressedPosition = listView.pointToPosition((int) downX, (int) downY);
        if (pressedPosition != -1) {
            // pointToPosition returns an adapter position, but getChildAt counts only visible
            // children; e.g. position 7 with first visible 5 gives child 2.
            swipedView = listView.getChildAt(pressedPosition - listView.getFirstVisiblePosition());
            if (swipedView != null) {
                itemWidth = swipedView.getWidth();
            }
            RouterInfo router = (RouterInfo) routerList.getAt(pressedPosition - listView.getHeaderViewsCount());
            // The row of the currently connected router can't be swiped while the footer is
            // visible; a null swipedView makes onSwipeMove and onSwipeRelease do nothing.
            if (router != null && !currentRouterId.isEmpty() && router.id.equals(currentRouterId)
                    && addRouterFooter.getVisibility() == View.VISIBLE) {
                swipedView = null;
            }
        }
    }

    public void onRouterDeleteClick(RouterInfo router) {
        // Deletion needs loggedIn and a non-empty cloud account; otherwise only a failure toast is
        // shown.
        if (loggedIn && !TextUtils.isEmpty(AppState.getCloudAccount())) {
            String username = router.id;
            String[] credentials = new String[1];
            credentials[0] = username;
            SessionManager.getInstance().reset();
            pendingAction = 2;
            // A local router needs the router login first, so it is parked in pendingRouter and
            // the dialog is shown; other types are unbound at once.
            if (router.type == 100) {
                pendingRouter = router;
                showLoginDialog();
                loginDialog.show();
            } else {
                deleteRouter(router);
            }
        } else {
            ToastUtil.show(context, R.string.delete_router_failed);
        }
    }

    public void updateRouterList(List<RouterInfo> routerList) {
        for (RouterInfo router : routerList) {
            // Only new IDs are added, so an ID that is already present keeps its earlier
            // RouterInfo.
            if (!this.routerMap.containsKey(router.id)) {
                this.routerMap.put(router.id, router);
            }
        }
        //更新所有路由器列表后，根据已登录状态更新布局样式
        updateLoginState();
        // 根据最新列表决定是否显示"添加外部路由"选项，
        if (loggedIn) {
            // The footer ends up hidden if currentRouterId is "" or any listed router matches it,
            // and visible otherwise; e.g. current "B" with [A, B]: A sets it visible, then B hides
            // it and stops the loop.
            for (RouterInfo router : routerList) {
                if ("".equals(currentRouterId)){
                    addRouterFooter.setVisibility(View.GONE);
                    break;
                }
                if (router.id.equals(currentRouterId)) {
                    addRouterFooter.setVisibility(View.GONE);
                    break;
                } else {
                    addRouterFooter.setVisibility(View.VISIBLE);
                }
            }
            // An empty list with a non-empty current ID shows the footer; the routerMap check
            // below runs last and so overrides this.
            if (routerList.size() == 0 && !"".equals(currentRouterId)){
                addRouterFooter.setVisibility(View.VISIBLE);
            }
            // 没有任何路由器时，隐藏添加按钮
            if(this.routerMap.size() == 0){
                addRouterFooter.setVisibility(View.GONE);
            }
        } else {
            addRouterFooter.setVisibility(View.GONE);
        }

    }

    private void updateLoginState() {
        // Logged in shows the account name in place of the login button; logged out restores the
        // button and the prompt text.
        if (loggedIn) {
            loginButton.setVisibility(View.GONE);
            loginStateText.setVisibility(View.VISIBLE);
            loginStateText.setText(AppState.getCloudAccount());
            remoteIntroText.setText(R.string.login_state_hint);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            loginStateText.setVisibility(View.GONE);
            loginStateText.setText(getResources().getString(R.string.click_and_login));
            remoteIntroText.setText(R.string.unlogin_state_hint);
        }
    }

    public boolean hasBindableRouters() {
        boolean hasBindableRouters = true;
        // False when logged out, when routerMap is empty, or when its only entry is the current
        // router and the footer is visible; e.g. routerMap {B}, current "B", footer shown gives
        // false.
        if (loggedIn) {
            if (routerMap.size() == 0) {
                hasBindableRouters = false;
            } else if (routerMap.size() == 1) {
                // 如果只有一台云路由，且云路由的ID与当前连接路由的ID相同，则其不能被云注册为外部路由
                if (routerMap.containsKey(currentRouterId) && addRouterFooter.getVisibility() == View.VISIBLE) {
                    hasBindableRouters = false;
                }
            }
        } else {
            hasBindableRouters = false;
        }
        return hasBindableRouters;
    }

    public void showLoginDialog(){
        int[] buttonNames = {R.string.cancel,R.string.ok};
        // A new dialog is built on each call but not shown; onRouterDeleteClick calls show() right
        // after.
        loginDialog = new InputDialog(context,R.string.login_title,0,buttonNames,
                true,true,R.color.dark_orange);
        loginDialog.setPositiveListener(new PositiveClickListener(this)).
        setNegativeListener(new NegativeClickListener(this));
    }

    public void deleteRouter(RouterInfo router){
        SessionManager.getInstance().reset();
        // Unbinding goes to the cloud host on port 1821 with a one-element ID array.
        AppState.setHost("cloud.vendor.example");
        AppState.port = 1821;
        String[] routerIds = new String[1];
        routerIds[0] = router.id;
        RouterApi.unbindRouters(routerIds,new DeleteRouterCallback(this));
    }

    public void showLoginAgainDialog(){
        int[] buttonNames = {R.string.cancel, R.string.ok};
        // Unlike showLoginDialog, this builds the dialog and shows it at once.
        loginAgainDialog = new InputDialog(context, R.string.login_title_again, 0, buttonNames,
                true, true, R.color.reboot_red);
        loginAgainDialog.setPositiveListener(new PositiveAgainListener(this)).
                setNegativeListener(new NegativeAgainListener(this));
        loginAgainDialog.show();
    }

    public void checkRouterAuth(RouterInfo router){
        // Queries with mode 2 and the current cloud account only; the router is handed to the
        // callback.
        int opterateMode = 2;
        String[] accounts = new String[1];
        String account = AppState.getCloudAccount();
        accounts[0] = account;
        RouterApi.queryRouterAuth(opterateMode,accounts,new CheckAuthCallback(this,router));
    }

    final void logIn(String username, String pwd) {
        // The credentials are stored in AppState before the cloud login request is sent.
        AppState.setCloudAccount(username);
        AppState.setCloudPassword(pwd);
        RouterApi.loginCloud(username, pwd, new CloudLoginCallback(this));
    }

    /**
     * 用于实例化并编辑所有UI控件
     */
    private void initViews() {
        actionLayout = (LinearLayout) findViewById(R.id.ll_action);
        refreshListView = (PullToRefreshListView) findViewById(R.id.router_list1);
        refreshListView.setEmptyView(findViewById(R.id.empty_view_online_device));
        refreshListView.setOnRefreshListener(new RefreshListener(this));
        refreshListView.setOnItemClickListener(this);
        // 在线列表"添加外部路由"的分割线加在路由列表的底部,通过listview的footerview实现
        addRouterFooter = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_add_router_btn, null);
        addRouterButton = (Button) addRouterFooter.findViewById(R.id.btn_add_router2);
        // The inner ListView is used for header counts, child lookup and touch handling, while the
        // pull-to-refresh wrapper holds the adapter.
        listView = refreshListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.drawable.list_divide_line));
        listView.setFooterDividersEnabled(false);
        listView.addFooterView(addRouterFooter);
        addRouterFooter.setVisibility(View.GONE);
        messageLayout = (RelativeLayout) findViewById(R.id.message);
        messageLayout.setOnClickListener(this);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
        feedbackLayout.setOnClickListener(this);
        aboutLayout = (RelativeLayout) findViewById(R.id.about);
        aboutLayout.setOnClickListener(this);
        cloudListHint = (TextView) findViewById(R.id.cloud_whitch_list);
        loginButton = (Button) findViewById(R.id.btn_login_cloud);
        loginButton.setOnClickListener(this);
        loginStateText = (TextView) findViewById(R.id.login_state);
        loginStateText.setOnClickListener(this);
        remoteIntroText = (TextView) findViewById(R.id.remote_introduce);

        listView.setOnItemLongClickListener(new ItemLongClickListener(this));

        // The system's scaled touch slop in pixels, used by onSwipeMove to tell a horizontal swipe
        // from a scroll.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        listView.setOnTouchListener(new SwipeTouchListener(this));

        addRouterButton.setOnClickListener(new AddRouterClickListener(this));

        View dialogView = getLayoutInflater().inflate(R.layout
                .layout_customdialog_id_input, null);
        routerIdInput = (CleanableEditText) dialogView.findViewById(R.id
                .dialog_router_id);
        routerPswInput = (CleanableEditText) dialogView.findViewById(R.id
                .dialog_router_psw);

        // Built once here, with both input fields in its custom view.
        addRouterDialog = new InputDialog(context, R.string.add_router, dialogView,
                new int[]{R.string.cancel, R.string.add});

        // Both wait dialogs are created once and reused; onItemClick shows the first one and
        // onStart the second.
        bindWaitDialog = DialogUtil.createWaitDialog(this, getString(R.string.bind_router_wait));
        refreshDialog = DialogUtil.createWaitDialog(context, getString(R.string.refresh_wait));
    }

    void onSwipeMove(MotionEvent event) {
        if (swipedView != null) {
            float moveX = event.getX() - downX;
            float moveY = event.getY() - downY;
            // A swipe starts only when x has moved past the slop while y stays within it; a copy
            // of the event set to ACTION_CANCEL, with the same pointer index, is passed to
            // onTouchEvent.
            if (Math.abs(moveX) > touchSlop && Math.abs(moveY) < touchSlop) {
                isSwiping = true;

                MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction((event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                        | MotionEvent.ACTION_CANCEL);
                onTouchEvent(cancelEvent);
            }

            if (moveX >= 0) {
                // Any rightward or zero offset clears swipedLeft, even before the gesture counts
                // as a swipe.
                swipedLeft = false;
            }
            if (isSwiping) {
                if (moveX < 0) {
                    swipeDirection = 1;
                    swipedLeft = true;
                } else {
                    swipeDirection = 2;
                }
                // If dip2px gives 160 px, moveX -200 is clamped to -160, and moveX +100 (over
                // half, 80) becomes +160.
                if (moveX < -1 * AppUtils.dip2px(context, maxSwipeDistance)) {
                    moveX = -1 * AppUtils.dip2px(context, maxSwipeDistance);
                } else if (moveX > AppUtils.dip2px(context, maxSwipeDistance) / 2) {
                    moveX = AppUtils.dip2px(context, maxSwipeDistance);
                }
                // The row is reset to 0 before scrollBy, so each move event sets an absolute
                // offset instead of adding to the last one.
                swipedView.scrollTo(0, 0);
                swipedView.scrollBy(-1 * (int) moveX, 0);
            } else {
                swipedView.scrollTo(0, 0);
            }
        }
    }

    void onSwipeRelease(MotionEvent event) {
        if (swipedView != null && isSwiping) {
            float moveX = event.getX() - downX;
            // With a 160 px limit, a release at moveX -70 or any rightward move closes the row,
            // while -90 snaps it fully open to 160.
            if (Math.abs(moveX) < AppUtils.dip2px(context, maxSwipeDistance) / 2 || moveX > 0) {
                swipedView.scrollTo(0, 0);
            } else {
                swipedView.scrollTo(AppUtils.dip2px(context, maxSwipeDistance), 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every case; the back button returns early, so no activity is started
        // for it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // 点击登录云账号
            case R.id.btn_login_cloud:
                intent.setClass(context, CloudLogin2Activity.class);
                break;
            // 退出登录
            case R.id.login_state:
                intent.setClass(context, CloudAccountLogOffActivity.class);
                break;
            // 查看消息通知
            case R.id.message:
                if (selectedRouter == null){
                    // "current_router" is 1 only for a selected router in ONLINE mode, and then
                    // that router is also put into MessageNotificationActivity's static field.
                    intent.putExtra("current_router", 0);
                } else if(selectedRouter.mode == RouterMode.ONLINE ) {
                    intent.putExtra("current_router", 1);
                    MessageNotificationActivity.routerInfo = selectedRouter;
                } else {
                    intent.putExtra("current_router", 0);
                }
                intent.setClass(context, MessageNotificationActivity.class);
                break;
            // 留下意见和反馈
            case R.id.feedback:
                intent.setClass(context, FeedbackActivity.class);
                break;
            // 关于页面
            case R.id.about:
                // English locales get the English about page; every other language gets the
                // default one.
                if (Locale.getDefault().getLanguage().equals("en")){
                   intent.setClass(context, AboutActivitytwoEnglish.class);
                } else {
                    intent.setClass(context, AboutActivitytwo.class);
                }
                break;

            case R.id.btn_back:
                onBackClick();
                return;

            default:
                break;
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onBackClick() {
        // Without a selected router, or with one that is not ONLINE, message 4 goes to the
        // handler; otherwise pendingAction becomes 3 and the router is reconnected by its type.
        if (selectedRouter == null) {
            handler.sendEmptyMessage(4);
        } else {
            int type = selectedRouter.type;
            if (selectedRouter.mode == RouterMode.ONLINE) {
                pendingAction = 3;
                if (type == 100) {
                    //返回连接当前路由器
                    connectLocalLink();
                } else{
                    //返回连接外部路由器
                    loginRouterCloud(selectedRouter);
                }
            } else {
                handler.sendEmptyMessage(4);
            }
        }
    }

    void loginRouterCloud(RouterInfo router) {
        // 连接外部路由器
        AppState.host = "cloud.vendor.example";
        AppState.port = 1821;
        RouterApi.authRouter(AuthType.CLOUD_ACCOUNT_AUTH, router,
                new CloudAuthCallback(this, router));
    }

    @Override
    public void onBackPressed() {
		startActivity(new Intent(context, MainActivityTwo.class));
		finish();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first BACK key-down goes to onBackClick and is consumed; repeats fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化标题栏。左边布局为返回图片，右边布局不显示
     */
    private void initTitleBar() {
        Button save = (Button) findViewById(R.id.btn_save);
        save.setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.header_title);
        title.setText(R.string.cloud_header_title);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fully qualified because this RouterInfo is a different class from the imported cloud
        // model RouterInfo.
        com.obrelor.router.app.core.model.RouterInfo bindRouter = AppState.getRouterInfo();
        if (bindRouter != null && bindRouter.name != null) {
            routerName = bindRouter.name;
        } else {
            routerName = "";
        }

        selectedRouter = null;
        // 如果存储有云账号的登录密码，那么认为已经登录
        hasSavedAccount = !TextUtils.isEmpty(AppState.getCloudAccount()) &&
                !TextUtils.isEmpty(AppState.getCloudPassword());
        needRefresh = true;
        if (needRefresh) {
            // 设置为全局值，使得在子页面中返回时，此页面不刷新。
            needRefresh = false;
            // 如果缓存的列表已为空，则重新发起查询在线路由列表
            if (routerList.isEmpty()) {
                refreshDialog.show();
                //开始获取本地列表
                obtainLocalList();
            } else {
                refreshListView.onRefreshComplete();
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered in every onStart and unregistered in onStop, so the two calls stay paired.
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onStop() {
        unregisterReceiver(networkReceiver);
        // Marked as stopped after it has been unregistered.
        networkReceiver.stopped = true;
        super.onStop();
    }
}
