package com.obrelor.old.router.Anew.EasyMesh;

import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.idle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.settle;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.type;
import static com.obrelor.old.router.Anew.EasyMesh.EasyMeshSession.view;
import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackAdd.BlackAddActivity;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackListActivity;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackWhiteChooseActivity;
import com.obrelor.router.network.net.LocalLink;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.old.router.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EasyMesh black list: add a device by its MAC, see it listed, empty the list. */
@RunWith(RobolectricTestRunner.class)
public class EasyMeshBlackListTest {

    @Rule
    public final EasyMeshSession session = new EasyMeshSession();

    /** From the empty black list: add, then "input a MAC". */
    private BlackAddActivity openInputMac() {
        BlackListActivity list = session.fromSettings(R.id.black_layout, BlackListActivity.class);
        // the router's (empty) black list has arrived: the list is hidden (the layout shows it), and
        // the button adds instead of emptying the list
        await(() -> view(list, R.id.rv_black).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(list, R.id.black_empty_layout).getVisibility());
        click(view(list, R.id.btn_action));
        BlackChooseActivity choose = follow(list, BlackChooseActivity.class);
        click(view(choose, R.id.input_mac_layout));
        BlackAddActivity add = follow(choose, BlackAddActivity.class);
        // the MAC is typed in: the choice of connected devices is hidden
        assertFalse(view(add, R.id.btn_select_add).isShown());
        return add;
    }

    @Test
    public void deviceBlockedByItsMacThenListEmptied() {
        BlackAddActivity add = openInputMac();
        type(add, R.id.et_input_mac, "AA:BB:CC:00:00:09");
        type(add, R.id.et_input_name, "tablet");
        click(view(add, R.id.btn_add));
        await(() -> session.router.easyMesh.blackList.containsKey("AA:BB:CC:00:00:09"));
        assertEquals("tablet", session.router.easyMesh.blackList.get("AA:BB:CC:00:00:09"));

        BlackListActivity list = follow(add, BlackListActivity.class);
        RecyclerView rows = view(list, R.id.rv_black);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, view(list, R.id.black_empty_layout).getVisibility());

        click(view(list, R.id.btn_action));
        await(() -> session.router.easyMesh.blackList.isEmpty());
        assertTrue(session.router.received.contains("0906"));
    }

    @Test
    public void badMacIsRefused() {
        BlackAddActivity add = openInputMac();
        type(add, R.id.et_input_mac, "AA:BB:CC:00:00");
        type(add, R.id.et_input_name, "tablet");
        click(view(add, R.id.btn_add));
        assertEquals(add.getString(R.string.em_static_ip_invalid_mac), toast());
        settle(500);
        assertFalse(session.router.received.contains("090D"));
        assertTrue(session.router.easyMesh.blackList.isEmpty());
    }

    @Test
    public void whiteListChosenLetsOnlyTheOnlineDevicesIn() {
        // a router that keeps a white list too (909), its basic info read anew: its row offers the choice
        Protocal0100Parser.mode white = session.router.basic.new mode();
        white.cmd = new int[]{9, 9, 9};
        session.router.basic.modes = java.util.Arrays.copyOf(session.router.basic.modes, session.router.basic.modes.length + 1);
        session.router.basic.modes[session.router.basic.modes.length - 1] = white;
        LocalLink.open(session.router);
        BlackWhiteChooseActivity screen = session.fromSettings(R.id.black_layout, BlackWhiteChooseActivity.class);
        // the router's filter (on, black list) has arrived
        await(() -> view(screen, R.id.cl_white_list).isShown() && session.router.received.contains("0905"));
        settle(300);
        click(view(screen, R.id.cl_white_list));
        click(view(screen, R.id.tv_bar_menu));
        // the devices online now go on the white list first, then the router filters by it
        await(() -> session.router.easyMesh.macFilter.getMacMode() == 2);
        assertEquals(java.util.Arrays.asList("AA:BB:CC:00:00:01", "AA:BB:CC:00:00:02"), new java.util.ArrayList<>(session.router.easyMesh.whiteList.keySet()));
        assertEquals(1, session.router.easyMesh.macFilter.getEnable());
    }
}
