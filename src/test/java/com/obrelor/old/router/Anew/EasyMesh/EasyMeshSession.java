package com.obrelor.old.router.Anew.EasyMesh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.stubs.router.StandInRouter;

import org.junit.rules.ExternalResource;

import java.time.Duration;

/**
 * The EasyMesh tests' session, the start-up and end each of their cases shares (a rule of the
 * test class): the legacy stand-in router (an EasyMesh model) on this machine, reached the way
 * the home list reaches an older router (local link, the Wi-Fi gateway, the router's basic info
 * read and kept as HomeViewModel.parseRouterToPage keeps it), and what the tests do on the
 * EasyMesh pages besides starting, waiting and clicking (LegacyJobs).
 */
public final class EasyMeshSession extends ExternalResource {
    public final StandInRouter router = new StandInRouter();

    @Override
    protected void before() throws Exception {
        router.basic.model = "MX3";
        // an EasyMesh router names the band of each Wi-Fi it reports, and its security modes
        // in the names its pages know ("wpa2-psk")
        router.wifi = router.wifi.toBuilder()
                .setWifiDetail(0, router.wifi.getWifiDetail(0).toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setSec("wpa2-psk"))
                .setWifiDetail(1, router.wifi.getWifiDetail(1).toBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setSec("wpa2-psk"))
                .clearSecOptions().addSecOptions("none").addSecOptions("wpa2-psk")
                // and the advanced choices of each band (bandwidths, modes, channels)
                .addBandwidthOption2("20").addBandwidthOption2("40").addModeOption2("11bgn")
                .addChannelChoice2(1).addChannelChoice2(6).addChannelChoice2(11)
                .addBandwidthOption5("20").addBandwidthOption5("40").addBandwidthOption5("80").addModeOption5("11ac")
                .addChannelChoice5(UcMWifi.channel_5_option.newBuilder().addChannelChoice5(36).addChannelChoice5(40))
                .build();
        // and the address ranges in use (command 2346), which its LAN and internet pages check
        Protocal0100Parser.mode used = router.basic.new mode();
        used.cmd = new int[]{23, 46, 46};
        router.basic.modes = new Protocal0100Parser.mode[]{router.basic.modes[0], router.basic.modes[1], used};
        router.listen(0, 0);
        // as home does for a router on the LAN (HomeViewModel.socketConnectRouter, parseRouterToPage)
        LocalLink.open(router);
        if (!EMUtils.goToEMMain()) throw new AssertionError("not taken for an EasyMesh router");
    }

    /** The case's end: its screens end with it, so none of their polls reaches the next case's router. */
    @Override
    protected void after() {
        // a save pop still showing slides out (1 s, then 200 ms) before its screen goes
        settle(1500);
        // the requests still open are dropped, as the process ends with them
        for (Integer id : new java.util.ArrayList<>(NetWorkUtils.getmListenerMap().keySet())) NetWorkUtils.getListenerById(id);
        router.stop();
        settle(300);
        // then the screens end, as the system ends the screens a user leaves
        LegacyJobs.endScreens();
    }

    public static <V extends View> V view(Activity activity, int id) {
        V v = activity.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        return v;
    }

    public static void type(Activity activity, int id, String text) {
        EditText e = view(activity, id);
        e.setText(text);
        idle(50);
    }

    /** Picks row {@code position} of the open select pop (DialogUtils.showSelectPop). */
    public static void choose(Activity activity, int position) {
        ListView list = view(activity, com.obrelor.old.router.R.id.rv_select_pop);
        list.getAdapter().getView(position, null, list).performClick();
        idle(100);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the app run for a while (replies, timers on other threads). */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
