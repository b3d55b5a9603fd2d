package com.obrelor.home.ui.home;

import static com.obrelor.home.Screens.*;
import static com.obrelor.old.router.LegacyJobs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.obrelor.base.bean.router.TendaDevice;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.home.UnbindOldActivity;
import com.obrelor.home.manual.WizardSelectActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.CloudAccountServer;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.StandInRouter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen's device list: the account's devices from the cloud, and where a tap on one goes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * The account every case logs in as.
     */
    private static final String ACCOUNT = "dora@example.com";
    private StandInCloud cloud;

    /** Sees each ARouter navigation (ARouter's own pre-treatment hook), screen in the build or not. */
    public static class Navigations implements PretreatmentService {
        /**
         * Copy-on-write, so a case can stream the list while navigations still add to it.
         */
        static final List<Postcard> seen = new CopyOnWriteArrayList<>();

        @Override
        public boolean onPretreatment(Context context, Postcard postcard) {
            seen.add(postcard);
            return true;
        }

        @Override
        public void init(Context context) {
        }
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        cloud = freshCloud();
        cloud.addAccount(ACCOUNT, "Secret123");
        // The hook gets a provider route in its own group, and is also put straight into ARouter's
        // providers index, a static map read with a null receiver, under the PretreatmentService
        // class name, the key the pretreatment service is looked up by.
        RouteMeta hook = RouteMeta.build(RouteType.PROVIDER, Navigations.class, "/test/navigations", "test", null, -1, Integer.MIN_VALUE);
        LogisticsCenter.addRouteGroupDynamic("test", atlas -> atlas.put("/test/navigations", hook));
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        ((Map<String, RouteMeta>) index.get(null)).put(PretreatmentService.class.getName(), hook);
        // The static list outlives each case, so it is emptied before the next one.
        Navigations.seen.clear();
    }

    @After
    public void tearDown() {
        // the discovery the list started, and what it found, go with the case
        if (NetWorkUtils.getInstence().getNetworkObserver() != null) NetWorkUtils.getInstence().getNetworkObserver().stopObserver();
        NetWorkUtils.getInstence().clearRouters();
        close(cloud);
    }

    private static RecyclerView list(TendaMainActivity main) {
        return main.findViewById(R.id.list_home_device);
    }

    /** The rows' names once the list holds this many devices. */
    private static String names(TendaMainActivity main, int count) {
        // Waits for exactly count rows; if that times out, the rethrown error names the list, its
        // adapter, the row count (-1 when either is missing) and which pages are present, keeping
        // the timeout as its cause.
        try {
            await(() -> list(main) != null && list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == count);
        } catch (AssertionError e) {
            throw new AssertionError("list " + list(main) + " adapter " + (list(main) == null ? null : list(main).getAdapter())
                    + " rows " + (list(main) == null || list(main).getAdapter() == null ? -1 : list(main).getAdapter().getItemCount())
                    + " home " + page(main, HomeFragment.class) + " devices " + page(main, DeviceFragment.class), e);
        }
        StringBuilder names = new StringBuilder();
        // RecyclerView binds only rows near the screen, so each position is scrolled to and
        // awaited before its holder is read; each name is followed by ';', so rows named Office
        // and Hall give "Office;Hall;" in the adapter's order.
        for (int i = 0; i < count; i++) {
            int position = i;
            list(main).scrollToPosition(i);
            await(() -> list(main).findViewHolderForAdapterPosition(position) != null);
            View row = list(main).findViewHolderForAdapterPosition(i).itemView;
            names.append(((TextView) row.findViewById(R.id.text_nick)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * The same scroll-and-wait as names, for a single adapter position.
     */
    private static View row(TendaMainActivity main, int position) {
        list(main).scrollToPosition(position);
        await(() -> list(main).findViewHolderForAdapterPosition(position) != null);
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A shown view with this id in any window of the app (the screen, a popup or a dialog over it). */
    private static View shown(int id) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // Window roots are walked from last to first, so a popup or dialog added over the screen
        // is searched before the screen beneath it.
        for (int w = windows.size() - 1; w >= 0; w--) {
            View v = visible(windows.get(w), id);
            if (v != null) return v;
        }
        return null;
    }

    /** The confirm button of the shown dialog that says this. */
    private static View confirmOf(String content) {
        // In each window the view showing exactly this text is taken and its ancestors are climbed
        // until one holds a btn_confirm with the network module's id; a window without the text is
        // skipped, and null comes back when none matches.
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View text = withText(root, content);
            for (View p = text; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                View confirm = p.findViewById(com.obrelor.router.network.R.id.btn_confirm);
                if (confirm != null) return confirm;
            }
        }
        return null;
    }

    /** A view with this id under the root, each view on the way visible (a popup's root is not "shown"). */
    private static View visible(View root, int id) {
        // An invisible view cuts off its whole branch; this check stands in for isShown, which is
        // false for a popup's root.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = visible(group.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String toast() {
        // Null until any toast has been shown.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // Prefers the message view of a toast that has its own view, and falls back to the text
        // ShadowToast recorded.
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void tap(TendaMainActivity main, String name) {
        RecyclerView rows = list(main);
        // Matches a row by its exact name, scrolling each into view; the click goes to the row's
        // root_device view and 300 ms then pass, and no match ends the case with an
        // AssertionError.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            int position = i;
            rows.scrollToPosition(i);
            await(() -> rows.findViewHolderForAdapterPosition(position) != null);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) row.findViewById(R.id.text_nick)).getText())) {
                LegacyJobs.click(row.findViewById(R.id.root_device));
                idle(300);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void showsTheAccountsDevicesAfterLogin() throws Exception {
        cloud.addDevice(ACCOUNT, "SN501", "Office");
        cloud.addDevice(ACCOUNT, "SN502", "Hall").put("dev_type", "mesh");
        cloud.addAccount("olga@example.com", "Secret123");
        cloud.addDevice("olga@example.com", "SN599", "Neighbour");
        logIn(ACCOUNT, "Secret123");

        TendaMainActivity main = openMain();
        await(() -> !cloud.calls("/device-list/get/v1").isEmpty());

        // Another account's device must stay off this list: names waits for exactly two rows, so a
        // third row would fail the wait.
        String shown = names(main, 2);
        assertTrue(shown, shown.contains("Office;") && shown.contains("Hall;"));
        assertFalse(cloud.calls("/device-list/get/v1").isEmpty());
    }

    @Test
    public void tapOpensTheScreenOfTheDevicesKind() throws Exception {
        // Each device's fields pick the branch under test: state 0 alone, isQuickSet, and is_old
        // with state 0.
        cloud.addDevice(ACCOUNT, "SN510", "Den").put("state", 0);
        cloud.addDevice(ACCOUNT, "SN511", "Attic").put("isQuickSet", true);
        cloud.addDevice(ACCOUNT, "SN512", "Garage").put("is_old", true).put("state", 0);
        logIn(ACCOUNT, "Secret123");
        TendaMainActivity main = openMain();
        names(main, 3);

        // a new router that is offline: its main page (/new/router/main) with the cached device
        tap(main, "Den");
        // Navigations records the postcard even when no screen behind that path is in the build.
        await(() -> Navigations.seen.stream().anyMatch(p -> "/new/router/main".equals(p.getPath())));
        Postcard router = Navigations.seen.stream().filter(p -> "/new/router/main".equals(p.getPath())).findFirst().get();
        // The default of true makes a missing node_online extra fail the check too.
        assertFalse(router.getExtras().getBoolean("node_online", true));
        assertEquals("SN510", ((TendaDevice) router.getExtras().getSerializable("offline_data")).getSn());

        // one that is not set up yet: the setup wizard's choice
        realWait(600);
        tap(main, "Attic");
        Intent wizard = awaitValue(com.obrelor.home.Screens::nextStarted);
        // Other screens may start first, so started intents are taken in turn until the wizard
        // choice's appears.
        while (!WizardSelectActivity.class.getName().equals(wizard.getComponent().getClassName())) {
            wizard = awaitValue(com.obrelor.home.Screens::nextStarted);
        }
        assertEquals("SN511", ((RouterData) wizard.getSerializableExtra("node")).getSn());

        // an older router that is offline: its offline page, named after it
        realWait(600);
        tap(main, "Garage");
        UnbindOldActivity offline = follow(UnbindOldActivity.class);
        assertEquals("Garage", text(offline, R.id.text_title));
    }

    @Test
    public void tapOnANewRouterOnlineOpensItsMainScreenOverTheCloudLink() throws Exception {
        StandInMqttRouter router = StandInMqttRouter.start();
        try {
            cloud.addDevice(ACCOUNT, router.sn, "Study").put("product", router.product)
                    .put("devserver_ip", "127.0.0.1").put("devserver_port", String.valueOf(router.port()));
            logIn(ACCOUNT, "Secret123");
            // the cloud broker's account of this phone: its user id, with the password the broker derives
            String user = Utils.getUid();
            router.accounts.put(user, StandInMqttRouter.md5("client_id=" + user + "&username="
                    + SPUtil.Companion.get().getDeviceId()));
            TendaMainActivity main = openMain();
            names(main, 1);

            tap(main, "Study");
            RouterMainActivity screen = follow(RouterMainActivity.class);
            await(() -> "StandIn".equals(text(screen, com.obrelor.base.R.id.text_title)));
            // the requests went to the router through the cloud's topics of this router
            assertTrue(router.topics().contains("/sys/home_page/get"));
        } finally {
            // Closes the MQTT client for this phone's client id before the router stops, so no
            // connection is left for later cases.
            MqttController.Companion.get().close(Utils.getClientId());
            router.stop();
        }
    }

    @Test
    public void tapOnAnOlderRouterOnThePhonesWiFiOpensItsPage() throws Exception {
        StandInRouter router = StandInRouter.start();
        try {
            onTheWiFiOf(router);
            router.discoverable = false;
            // the cloud has it offline, but the phone finds it on its Wi-Fi
            cloud.addDevice(ACCOUNT, router.basic.sn, "Cellar").put("is_old", true).put("state", 0);
            logIn(ACCOUNT, "Secret123");
            TendaMainActivity main = openMain();
            names(main, 1);
            // found on the Wi-Fi, it is managed there: the cloud's online/offline badge goes
            await(() -> row(main, 0).findViewById(R.id.text_status).getVisibility() == View.GONE);

            // The row of the router found on the Wi-Fi opens the older routers' main page.
            LegacyJobs.click(row(main, 0).findViewById(R.id.root_device));
            follow(MainActivity.class);
            // home asked the router who it is on the local link (and it was the one tapped)
            assertTrue(router.received.contains("0100"));
            // The base info the network utilities hold after the local exchange must carry the
            // serial of the router tapped.
            assertEquals(router.basic.sn, NetWorkUtils.getInstence().getBaseInfo().sn);
        } finally {
            router.stop();
        }
    }

    @Test
    public void renamesADeviceFromItsMenu() throws Exception {
        // The cloud's stored record is kept so the case can read the name it holds at the end.
        JSONObject device = cloud.addDevice(ACCOUNT, "SN520", "Office").put("is_old", true);
        logIn(ACCOUNT, "Secret123");
        TendaMainActivity main = openMain();
        names(main, 1);

        // the row's menu, its rename, a new name in the dialog, OK
        View menu = row(main, 0).findViewById(R.id.fl_unbind);
        await(menu::isShown);
        LegacyJobs.click(menu);
        await(() -> shown(R.id.btn_modify_device_name) != null);
        LegacyJobs.click(shown(R.id.btn_modify_device_name));
        await(() -> shown(R.id.edit_content) != null);
        View name = shown(R.id.edit_content);
        ((TextView) name).setText("Living room");
        // From the name field, parents are climbed until one holds the dialog's btn_confirm.
        View dialog = name;
        while (dialog.findViewById(R.id.btn_confirm) == null) dialog = (View) dialog.getParent();
        LegacyJobs.click(dialog.findViewById(R.id.btn_confirm));

        await(() -> main.getString(R.string.common_save_success).equals(toast()));
        // the list shows the name the cloud now holds
        await(() -> names(main, 1).equals("Living room;"));
        // The cloud keeps the device's name under "mark".
        assertEquals("Living room", device.optString("mark"));
    }

    @Test
    public void rowMenuOpensAgainAfterItWasLeftWithBack() throws Exception {
        cloud.addDevice(ACCOUNT, "SN521", "Office").put("is_old", true);
        logIn(ACCOUNT, "Secret123");
        TendaMainActivity main = openMain();
        names(main, 1);

        // the row's menu, left with Back (no unbind, no rename), then opened again
        View menu = row(main, 0).findViewById(R.id.fl_unbind);
        await(menu::isShown);
        LegacyJobs.click(menu);
        await(() -> shown(R.id.btn_unbind) != null);
        View popup = shown(R.id.btn_unbind).getRootView();
        // The popup's root gets a Back key down and up, as a press of Back would give.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await(() -> shown(R.id.btn_unbind) == null);
        // The same menu view is clicked again, and the popup has to come back.
        LegacyJobs.click(menu);
        await(() -> shown(R.id.btn_unbind) != null);
    }

    /** Opens the unbind popup of the list's only device and confirms the unbind. */
    private static void unbindFirst(TendaMainActivity main) {
        // Three steps: the row's menu, its unbind entry, then the confirm of the dialog that shows
        // the unbind tip.
        View unbind = row(main, 0).findViewById(R.id.fl_unbind);
        await(unbind::isShown);
        LegacyJobs.click(unbind);
        await(() -> shown(R.id.btn_unbind) != null);
        LegacyJobs.click(shown(R.id.btn_unbind));
        String tip = main.getString(R.string.manage_unbind_tips);
        await(() -> confirmOf(tip) != null);
        LegacyJobs.click(confirmOf(tip));
    }

    @Test
    public void unbindsAnOlderRouterThroughTheLegacyCloud() throws Exception {
        CloudAccountServer legacy = CloudAccountServer.start(cloud);
        SocketManagerAssignServer.setServer("127.0.0.1", legacy.port());
        try {
            cloud.addDevice(ACCOUNT, "SN530", "Porch").put("is_old", true);
            logIn(ACCOUNT, "Secret123");
            TendaMainActivity main = openMain();
            names(main, 1);

            unbindFirst(main);

            // The device leaves the account in the cloud, and then the success toast shows.
            await(() -> cloud.devices(ACCOUNT).isEmpty());
            await(() -> main.getString(R.string.cloud_list_unbind_sucess_ios).equals(toast()));
            // logged in with the account, then the delete
            assertTrue(legacy.received.contains(16) && legacy.received.contains(246));
        } finally {
            // Restores the default cloud port with no host, so later cases don't reach the stopped
            // server.
            SocketManagerAssignServer.setServer(null, Constants.cloud_port);
            legacy.stop();
        }
    }

    @Test
    public void unbindIsRefusedForADeviceTheAccountNoLongerHolds() throws Exception {
        CloudAccountServer legacy = CloudAccountServer.start(cloud);
        SocketManagerAssignServer.setServer("127.0.0.1", legacy.port());
        try {
            cloud.addDevice(ACCOUNT, "SN531", "Loft").put("is_old", true);
            logIn(ACCOUNT, "Secret123");
            TendaMainActivity main = openMain();
            names(main, 1);
            // meanwhile another account has bound it
            cloud.addAccount("olga@example.com", "Secret123");
            cloud.addDevice("olga@example.com", "SN531", "Loft");

            unbindFirst(main);
            await(() -> main.getString(R.string.personal_third_unbind_faild).equals(toast()));
            // The legacy server still got the delete, yet the other account keeps the device and
            // the failure toast shows.
            assertTrue(legacy.received.contains(246));
            assertTrue(cloud.devices("olga@example.com").contains("SN531"));
        } finally {
            SocketManagerAssignServer.setServer(null, Constants.cloud_port);
            legacy.stop();
        }
    }
}
