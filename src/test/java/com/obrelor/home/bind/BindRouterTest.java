package com.obrelor.home.bind;

import static com.obrelor.home.Screens.await;
import static com.obrelor.home.Screens.follow;
import static com.obrelor.home.Screens.logIn;
import static com.obrelor.home.Screens.onTheWiFiOf;
import static com.obrelor.home.Screens.openMain;
import static com.obrelor.home.Screens.page;
import static com.obrelor.home.Screens.realWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.base.http.SSLSocketFactoryUtils;
import com.obrelor.base.mqtt.MqttConfig;
import com.obrelor.base.mqtt.MqttController;
import com.obrelor.base.utils.ErrorHandle;
import com.obrelor.base.utils.NetworkUtil;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.home.Screens;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.stubs.router.StandInRouter;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a router of the phone's Wi-Fi to the account: home finds it (discovery), asks the cloud
 * whether an account holds it and offers to bind it; the bind screen logs in to the router with
 * its admin password (stand-in MQTT router) and binds it in the cloud (stand-in cloud).
 */
@RunWith(RobolectricTestRunner.class)
public class BindRouterTest {
    private static final String ACCOUNT = "anna@example.com";
    /** The router's admin password, as its owner set it. */
    private static final String ADMIN = "Birch-Lane-2024";

    private StandInCloud cloud;
    private StandInMqttRouter router;
    /** The router's discovery answer on the Wi-Fi (the socket library's UDP). */
    private StandInRouter discovery;
    private String probe;
    private SSLSocketFactory systemTrust;

    @Before
    public void setUp() throws Exception {
        cloud = Screens.freshCloud();
        cloud.addAccount(ACCOUNT, "Secret123");
        router = StandInMqttRouter.start();
        router.adminPassword(ADMIN);
        MqttConfig.setLocalPort(router.port());
        discovery = StandInRouter.start();
        discovery.basic.sn = router.sn;
        // its discovery answer: a router (not an extender or a mesh node) that speaks MQTT, set up
        discovery.productType = 1;
        discovery.mqttSupport = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // a discovery an earlier case started (another Wi-Fi) goes; home starts its own on this one
        if (NetWorkUtils.getInstence().getNetworkObserver() != null) NetWorkUtils.getInstence().getNetworkObserver().stopObserver();
        onTheWiFiOf(discovery);
        // what earlier cases left in the app's memory goes, as with a new process: the routers it
        // offered, and a "signed in elsewhere" dialog left open (home offers nothing under it)
        Utils.deleteLocalSN(router.sn);
        ErrorHandle.INSTANCE.setMExitDialog(null);
        // the internet is the stand-in cloud, whose certificate this phone trusts (the one the app pins)
        probe = NetworkUtil.getOnlineProbeUrl();
        NetworkUtil.setOnlineProbeUrl(cloud.url());
        systemTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLSocketFactoryUtils.createSSLSocketFactory(
                SSLSocketFactoryUtils.createTrustCustomTrustManager(cloud.url())));
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(systemTrust);
        NetworkUtil.setOnlineProbeUrl(probe);
        MqttController.Companion.get().close(Utils.getClientId());
        router.stop();
        discovery.stop();
        // the discovery the list started, and what it found, go with the case
        if (NetWorkUtils.getInstence().getNetworkObserver() != null) NetWorkUtils.getInstence().getNetworkObserver().stopObserver();
        NetWorkUtils.getInstence().clearRouters();
        Screens.close(cloud);
    }

    /** A shown text view, in any window of the app, that says this. */
    private static TextView showing(String text) {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView v = withText(root, text);
            if (v != null) return v;
        }
        return null;
    }

    private static TextView withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Logs in, opens home on the router's Wi-Fi and waits for its offer to bind the router it found
     * there (the cloud holds it for no account), accepts it and returns the bind screen it opens.
     */
    private BindRouterActivity acceptTheOfferToBind() {
        logIn(ACCOUNT, "Secret123");
        TendaMainActivity main = openMain();
        String found = main.getString(com.obrelor.resource.R.string.home_page_find_not_bind_router_mesh,
                main.getString(com.obrelor.resource.R.string.home_page_router_device_type));
        String offer = main.getString(com.obrelor.resource.R.string.common_bind_rightnow);
        await(() -> showing(found) != null && showing(offer) != null);
        // the list shows it as bound to no account, with its link to bind it
        assertNotNull(showing(main.getString(com.obrelor.resource.R.string.home_page_device_status_not_bind)));
        assertTrue(cloud.calls("/account/get/v1").stream().anyMatch(c -> router.sn.equals(c.body.optString("sn"))));
        LegacyJobs.click(showing(offer));
        return follow(BindRouterActivity.class);
    }

    private static void typeAndBind(BindRouterActivity bind, String password) {
        await(() -> page(bind, FragmentBindLogin.class) != null);
        View login = page(bind, FragmentBindLogin.class).requireView();
        ((EditText) login.findViewById(R.id.edit_passwd)).setText(password);
        // the guard against double taps counts the tap that opened the screen
        realWait(600);
        LegacyJobs.click(login.findViewById(R.id.btn_bind));
    }

    @Test
    public void homeOffersTheUnboundRouterOfTheWiFiAndBindsItWithTheTypedAdminPassword() {
        BindRouterActivity bind = acceptTheOfferToBind();
        typeAndBind(bind, ADMIN);

        await(() -> page(bind, FragmentSetPlace.class) != null);
        assertTrue(router.topics().contains("/login/info/post"));
        assertEquals(List.of(router.sn), cloud.devices(ACCOUNT));
        assertEquals(Utils.getUid(), cloud.calls("/account/bind/v1").get(0).body.optString("uuid"));
    }

    @Test
    public void routerIsBoundWithTheAdminPasswordThePhoneKept() {
        // this phone logged in to the router before: it kept the password as it sent it (its MD5)
        SPUtil.Companion.get().saveMqttDevManagePwd(router.sn, StandInMqttRouter.md5(ADMIN));
        BindRouterActivity bind = acceptTheOfferToBind();

        // the bind screen binds with it, no password typed; its result shows the success, no Retry
        await(() -> page(bind, FragmentBindResult.class) != null
                && page(bind, FragmentBindResult.class).requireView().findViewById(R.id.layout_state_success).isShown());
        assertFalse(page(bind, FragmentBindResult.class).requireView().findViewById(R.id.btn_retry).isShown());
        await(() -> page(bind, FragmentSetPlace.class) != null);
        assertEquals(List.of(router.sn), cloud.devices(ACCOUNT));
    }

    @Test
    public void routerAnotherAccountBoundMeanwhileEndsOnTheFailureWithRetry() {
        BindRouterActivity bind = acceptTheOfferToBind();
        // another account binds the router before this one: the cloud refuses, the bind times out
        cloud.addAccount("bert@example.com", "Secret123");
        cloud.addDevice("bert@example.com", router.sn, "Office");
        typeAndBind(bind, ADMIN);

        await(() -> page(bind, FragmentBindResult.class) != null
                && page(bind, FragmentBindResult.class).requireView().findViewById(R.id.btn_retry).isShown());
        assertFalse(page(bind, FragmentBindResult.class).requireView().findViewById(R.id.layout_state_success).isShown());
    }

    @Test
    public void boundRouterIsNamedAndPlacedOnTheLastPage() {
        SPUtil.Companion.get().saveMqttDevManagePwd(router.sn, StandInMqttRouter.md5(ADMIN));
        BindRouterActivity bind = acceptTheOfferToBind();
        await(() -> page(bind, FragmentSetPlace.class) != null);
        View last = page(bind, FragmentSetPlace.class).requireView();

        // the name row asks for the router's new name, which the router keeps and the row shows
        LegacyJobs.click(last.findViewById(R.id.layout_device_nick));
        ((EditText) LegacyJobs.inWindows(R.id.edit_content)).setText("Study");
        LegacyJobs.click(LegacyJobs.inWindows(R.id.btn_confirm));
        await(() -> router.setting("/sys/alias/") != null && "Study".equals(router.setting("/sys/alias/").get("alias").getAsString()));
        await(() -> "Study".equals(((TextView) last.findViewById(R.id.text_nick)).getText().toString()));

        // a place of the list, then done: the router keeps the place
        RecyclerView places = last.findViewById(R.id.list_place);
        LegacyJobs.click(places.findViewHolderForAdapterPosition(1).itemView);
        LegacyJobs.click(last.findViewById(R.id.btn_complete));
        String bedroom = bind.getString(com.obrelor.resource.R.string.add_device_position_main_bedroom);
        await(() -> router.setting("/sys/basic/").has("location") && bedroom.equals(router.setting("/sys/basic/").get("location").getAsString()));
    }

    @Test
    public void routerWithNoAdminPasswordIsBoundWithTheOneTheUserSets() {
        // the router was set up without an admin password: the bind screen asks for one, twice
        router.seed("/login/", "{\"password\":\"\"}");
        router.seed("/login/pwd/", "{\"is_none\":1}");
        BindRouterActivity bind = acceptTheOfferToBind();
        await(() -> page(bind, RepeatAdminFragment.class) != null);
        View set = page(bind, RepeatAdminFragment.class).requireView();
        ((EditText) set.findViewById(R.id.edit_passwd)).setText(ADMIN);
        ((EditText) set.findViewById(R.id.edit_confirm)).setText(ADMIN);
        // the guard against double taps counts the tap that opened the screen
        realWait(600);
        LegacyJobs.click(set.findViewById(R.id.btn_confirm));

        await(() -> page(bind, FragmentSetPlace.class) != null);
        assertEquals(StandInMqttRouter.md5(ADMIN), router.setting("/login/").get("password").getAsString());
        assertEquals(List.of(router.sn), cloud.devices(ACCOUNT));
    }

    @Test
    public void adminPasswordTheRouterRefusesBindsNothing() {
        BindRouterActivity bind = acceptTheOfferToBind();
        typeAndBind(bind, "Birch-Lane-2025");

        // the router refuses; the screen counts the attempt and says how many are left
        String left = bind.getString(com.obrelor.resource.R.string.add_device_admin_connect_failed_tips, "4");
        await(() -> showing(left) != null);
        assertTrue(router.topics().contains("/login/info/post"));
        assertNotNull(page(bind, FragmentBindLogin.class));
        assertTrue(cloud.calls("/account/bind/v1").isEmpty());
        assertTrue(cloud.devices(ACCOUNT).isEmpty());
    }

    @Test
    public void adminPasswordRefusedWithoutCountersIsCountedToo() {
        // this router refuses a wrong password with no lockout counters at all (no resp_data)
        router.on("/login/info/post", (r, topic, body) -> {
            throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
        });
        BindRouterActivity bind = acceptTheOfferToBind();
        typeAndBind(bind, "Birch-Lane-2025");

        String left = bind.getString(com.obrelor.resource.R.string.add_device_admin_connect_failed_tips, "4");
        await(() -> showing(left) != null);
        assertNotNull(page(bind, FragmentBindLogin.class));
        assertTrue(cloud.calls("/account/bind/v1").isEmpty());
    }
}
