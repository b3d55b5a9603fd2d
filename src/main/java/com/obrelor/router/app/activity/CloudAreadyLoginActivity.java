/*
 * Shows the list of routers after login and connects to the one the user taps. Routers come from
 * the local provider database, the local gateway and the cloud. Local traffic goes to the gateway
 * address on port 9000, and cloud traffic goes to the account server on port 1821; these AppState
 * fields are shared, so every request path sets them first. The list reads from the routers map,
 * routerMap keeps one entry per id, loading blocks taps while a refresh runs, and hasCredentials,
 * worked out in onStart, chooses the auth type. Results come back through the callback objects and
 * LoginHandler, each of which gets this activity.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrelor.router.app.R;
import com.obrelor.router.app.link.LinkType;
import com.obrelor.router.app.auth.AuthType;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.db.RouterProvider;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.util.AppManager;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.IndexedMap;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.app.view.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class CloudAreadyLoginActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	PullToRefreshListView routerListView;
	ListView listView;
	RouterListAdapter adapter;
	private CleanableEditText routerIdEdit;
	private CleanableEditText routerPasswordEdit;
	private InputDialog addRouterDialog;
	Dialog refreshDialog;
	Dialog bindDialog;
	/**
	 * routers is the map the list reads by position (getAt), while routerMap collects devices by
	 * id without duplicates.
	 */
	IndexedMap routers = new IndexedMap();
	IndexedMap routerMap = new IndexedMap();
	private Button messageButton;
	private Button feedbackButton;
	private Button aboutButton;
	private TextView listSwitchText;
	private TextView loginStateText;
	/**
	 * Static, so the automatic refresh in onStart runs only on the first start of this screen
	 * while the process lives, not on each return to it.
	 */
	public static boolean firstLoad = true;

	boolean hasCredentials = false;

	private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this);
	boolean loading = false;
	public Handler handler = new LoginHandler(this);

	//查询数据库中设备密码
	private String queryEncryptedPassword(String routerId) {
		// Every matching row is read and the last one wins; when there is no row or the cursor is
		// null the result is "".
		String password = "";
		String[] proj = { "encrypted_password" };
		String selection = "router_id = ?";
		String[] userIds = { routerId };
		Cursor cursor = getContentResolver().query(RouterProvider.CONTENT_URI,
				proj, selection, userIds, null);
		if (cursor != null) {
			int pswIndex = cursor
					.getColumnIndex("encrypted_password");
			while (cursor.moveToNext()) {
				password = cursor.getString(pswIndex);
			}
			cursor.close();
		}
		return password;
	}

	private void initViews() {
		messageButton = (Button) findViewById(R.id.message);
		feedbackButton = (Button) findViewById(R.id.feedback);
		aboutButton = (Button) findViewById(R.id.about);

		listSwitchText = (TextView) findViewById(R.id.cloud_whitch_list);
		loginStateText = (TextView) findViewById(R.id.login_state);
		SharedPreferences sharedPreferences = getSharedPreferences("cloud_login",
				Context.MODE_PRIVATE);
		// The user name shown here is read from the "cloud_login" preferences, a different file
		// from the "login" preferences that autoLogin reads.
		String username=sharedPreferences.getString("username", "");
		loginStateText.setText(username);

		routerListView = (PullToRefreshListView) findViewById(R.id.router_list1);
		routerListView.setOnRefreshListener(new RefreshListener(this));
		routerListView.setOnItemClickListener(this);

		//初始化listview
		listView = routerListView.getRefreshableView();
		// The header is added with isSelectable false. Click positions still count it, so
		// onItemClick subtracts the header count.
		listView.addHeaderView(getLayoutInflater().inflate(R.layout.layout_focus_image, null), null, false);
		Button btn=new Button(this);
		btn.setText("退出");
		listView.addFooterView(btn);
		View addRouterView = getLayoutInflater().inflate(
				R.layout.layout_customdialog_id_input, null);
		routerIdEdit = (CleanableEditText) addRouterView
				.findViewById(R.id.dialog_router_id);
		routerPasswordEdit = (CleanableEditText) addRouterView
				.findViewById(R.id.dialog_router_psw);
		// The add-router dialog and both wait dialogs are built once here and reused for every
		// later show.
		addRouterDialog = new InputDialog(context, R.string.add_router,
				addRouterView, new int[] { R.string.cancel, R.string.add });
		bindDialog = DialogUtil.createWaitDialog(this,
				getString(R.string.bind_router_wait));
		refreshDialog = DialogUtil.createWaitDialog(context,
				getString(R.string.refresh_wait));
	}

	/**云平台登录,发送用户名密码登录路由云平台,登陆回调CloudLoginCallback
	 * **/
	final void login(String username, String password) {
		// The credentials are stored in AppState before the request so that onStart can see them
		// when it sets hasCredentials.
		AppState.setUserId(username);
		AppState.setPassword(password);
		routerApi.loginCloud(username, password, new CloudLoginCallback(this));

	}

	/** 刷新路由器列表,查找当前网关下可用路由*/
	final void refreshRouters() {
		loading = true;
		SessionManager.getInstance().clear();
		String host = NetworkHelper.getGatewayAddress(context);
		// Points the shared AppState at the LAN gateway on port 9000 before the local connect.
		// Until loading is reset, onItemClick ignores taps.
		AppState.serverHost = host;
		AppState.serverPort = 9000;
		routerApi.connectLocal(new LocalRoutersCallback(this));
	}


	final void connectLocalRouter() {
		//本地连接路由器
		routerApi.connectLocal(new ConnectLocalCallback(this));
	}

	/**匹配路由版本*/
	void authenticateRouters(List routerIds) {
		// Moves AppState back to the account server before authenticating, because refreshRouters
		// may have left it on the gateway. With no stored credentials the request uses
		// VERSION_AUTH, otherwise CLOUD_ACCOUNT_AUTH.
		AppState.serverHost = "account-server.example";
		AppState.serverPort = 1821;
		AuthType authType = hasCredentials ? AuthType.CLOUD_ACCOUNT_AUTH
				: AuthType.VERSION_AUTH;
		//鉴权请求
		routerApi.authenticate(authType, routerIds.toArray(),
				new AuthRoutersCallback(this));
	}

	/**匹配路由器*/
	void selectRouter(String routerId) {
		// AppState's user id is set to the router id here, replacing any account name that login
		// stored.
		AppState.setUserId(routerId);
		routerApi.fetchRouterInfo(routerId, new SelectRouterCallback(this));
	}

	final String queryRouterProduct(String routerId) {
		String product = "";
		String[] proj = { "router_product" };
		String selection = "router_id = ?";
		String[] userIds = { routerId };
		Cursor cursor = getContentResolver().query(RouterProvider.CONTENT_URI,
				proj, selection, userIds, null);
		if (cursor != null) {
			int pswIndex = cursor.getColumnIndex("router_product");
			while (cursor.moveToNext()) {
				// Only the first matching row is read, because of the break; "" is returned when
				// nothing matches.
				product = cursor.getString(pswIndex);
				break;
			}
			cursor.close();
		}
		return product;
	}

	final List queryRouterIds() {
		// Returns every router_id in the provider, in cursor order; the list is empty when the
		// cursor is null or has no rows.
		List routerIds = new ArrayList();
		String[] proj = { "router_id" };
		Cursor cursor = getContentResolver().query(RouterProvider.CONTENT_URI,
				proj, null, null, null);
		if (cursor != null) {
			int index = cursor.getColumnIndex("router_id");
			while (cursor.moveToNext()) {
				routerIds.add(cursor.getString(index));
			}
			cursor.close();
		}
		return routerIds;
	}

	final void autoLogin() {
		SharedPreferences sharedPreferences = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		boolean remember=sharedPreferences.getBoolean("remember", false);
		String pinfoPassword=sharedPreferences.getString("password", "");
		// Without a saved "remember" flag the handler gets message 0 instead of a login; with it,
		// the local router login uses the user "admin" and the saved password.
		if(remember==false){//未保存登录密码
			handler.sendEmptyMessage(0);
		}else{
			//本地登录路由器
			routerApi.loginRouter("admin", pinfoPassword, new AutoLoginCallback(this));
		}

	}

	final void fetchCloudRouters() {
		routerApi.fetchCloudRouters(new CloudRoutersCallback(this));
	}

	public void addRoutersToMap(List devices) {
		for (RouterInfo device: (List<RouterInfo>)devices) {
			// The first device seen for an id is kept, and later ones with the same id are
			// skipped.
			if (!routerMap.containsKey(device.id)) {
				routerMap.put(device.id, device);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes every activity that AppManager tracks before the normal back handling, so
		// leaving this screen leaves the app's whole stack.
		AppManager.finishAll();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aready_login);
		//清除云平台登录时的参数
		SessionManager.getInstance().clear();
		initViews();
		adapter = new RouterListAdapter(this);
		routerListView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (loading) {
			return;
		}
		// Click positions include the header rows. With one header, position 1 maps to routers
		// index 0.
		int innerPosition = position - listView.getHeaderViewsCount();
		RouterInfo routerInfo = (RouterInfo) routers.getAt(innerPosition);
		if (routerInfo != null) {
			// The bind wait dialog appears before the type switch, for every non-null router
			// tapped.
			bindDialog.show();
			switch (routerInfo.type) {
			// Type 0 authenticates by router id with the auth type chosen from hasCredentials;
			// type 1 always uses cloud account auth and passes the whole RouterInfo.
			case 0:
				AuthType authType = hasCredentials ? AuthType.CLOUD_ACCOUNT_AUTH
						: AuthType.VERSION_AUTH;
				AppState.serverHost = "account-server.example";
				AppState.serverPort = 1821;
				routerApi.authenticate(authType, routerInfo.id,
						new RouterAuthCallback(this, routerInfo));
				break;
			case 1:
				AppState.serverHost = "account-server.example";
				AppState.serverPort = 1821;
				authType = AuthType.CLOUD_ACCOUNT_AUTH;
				routerApi.authenticate(authType, routerInfo,
						new CloudRouterAuthCallback(this, routerInfo));
				break;
			// Type 100 is a local router: the link type switches to local, the gateway and port
			// 9000 are set, and the session is cleared before connecting.
			case 100:
				AppState.linkType = LinkType.LOCAL_LINK;
				AppState.serverHost = NetworkHelper
						.getGatewayAddress(context);
				AppState.serverPort = 9000;
				SessionManager.getInstance().clear();
				connectLocalRouter();
				break;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// hasCredentials is true only when both the user id and the password in AppState are
		// non-empty, and it is recomputed on every start.
		if ((!TextUtils.isEmpty(AppState.getUserId()))
				&& (!TextUtils.isEmpty(AppState.getPassword()))) {
			hasCredentials = true;
		} else {
			hasCredentials = false;
		}
		if (firstLoad) {
			firstLoad = false;
			if (routers.isEmpty()) {
				refreshDialog.show();
				//查找当前网关下可用路由
				refreshRouters();
			} else {
				// When the list already has data, only the pull-to-refresh indicator is reset and
				// no new request is made.
				routerListView.onRefreshComplete();
			}
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on every start and unregistered in onStop, so the pair stays balanced across
		// repeated start and stop cycles.
		registerReceiver(connectivityReceiver, filter);
	}

	@Override
	protected void onStop() {
		unregisterReceiver(connectivityReceiver);
		// The receiver is marked stopped after it is unregistered, and the flag is kept on the
		// receiver object itself.
		connectivityReceiver.stopped = true;
		super.onStop();
	}

}
