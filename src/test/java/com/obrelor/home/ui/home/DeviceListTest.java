package com.obrelor.home.ui.home;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.obrelor.base.bean.router.TendaDevice;
import com.obrelor.home.TendaMainActivity;
import com.obrelor.home.UnbindOldActivity;
import com.obrelor.home.manual.WizardSelectActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.stubs.cloud.StandInCloud;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's device list: the account's devices from the cloud, and where a tap on one goes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private static final String ACCOUNT = "dora@example.com";
    private StandInCloud cloud;

    /** Sees each ARouter navigation (ARouter's own pre-treatment hook), screen in the build or not. */
    public static class Navigations implements PretreatmentService {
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
        RouteMeta hook = RouteMeta.build(RouteType.PROVIDER, Navigations.class, "/test/navigations", "test", null, -1, Integer.MIN_VALUE);
        LogisticsCenter.addRouteGroupDynamic("test", atlas -> atlas.put("/test/navigations", hook));
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        ((Map<String, RouteMeta>) index.get(null)).put(PretreatmentService.class.getName(), hook);
        Navigations.seen.clear();
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    private static RecyclerView list(TendaMainActivity main) {
        return main.findViewById(R.id.list_home_device);
    }

    /** The rows' names once the list holds this many devices. */
    private static String names(TendaMainActivity main, int count) {
        try {
            await(() -> list(main) != null && list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == count);
        } catch (AssertionError e) {
            throw new AssertionError("list " + list(main) + " adapter " + (list(main) == null ? null : list(main).getAdapter())
                    + " rows " + (list(main) == null || list(main).getAdapter() == null ? -1 : list(main).getAdapter().getItemCount())
                    + " home " + page(main, HomeFragment.class) + " devices " + page(main, DeviceFragment.class), e);
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < count; i++) {
            int position = i;
            list(main).scrollToPosition(i);
            await(() -> list(main).findViewHolderForAdapterPosition(position) != null);
            View row = list(main).findViewHolderForAdapterPosition(i).itemView;
            names.append(((TextView) row.findViewById(R.id.text_nick)).getText()).append(';');
        }
        return names.toString();
    }

    private static void tap(TendaMainActivity main, String name) {
        RecyclerView rows = list(main);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            int position = i;
            rows.scrollToPosition(i);
            await(() -> rows.findViewHolderForAdapterPosition(position) != null);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) row.findViewById(R.id.text_nick)).getText())) {
                row.findViewById(R.id.root_device).performClick();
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

        String shown = names(main, 2);
        assertTrue(shown, shown.contains("Office;") && shown.contains("Hall;"));
        assertFalse(cloud.calls("/device-list/get/v1").isEmpty());
    }

    @Test
    public void tapOpensTheScreenOfTheDevicesKind() throws Exception {
        cloud.addDevice(ACCOUNT, "SN510", "Den").put("state", 0);
        cloud.addDevice(ACCOUNT, "SN511", "Attic").put("isQuickSet", true);
        cloud.addDevice(ACCOUNT, "SN512", "Garage").put("is_old", true).put("state", 0);
        logIn(ACCOUNT, "Secret123");
        TendaMainActivity main = openMain();
        names(main, 3);

        // a new router that is offline: its main page (/new/router/main) with the cached device
        tap(main, "Den");
        await(() -> Navigations.seen.stream().anyMatch(p -> "/new/router/main".equals(p.getPath())));
        Postcard router = Navigations.seen.stream().filter(p -> "/new/router/main".equals(p.getPath())).findFirst().get();
        assertFalse(router.getExtras().getBoolean("node_online", true));
        assertEquals("SN510", ((TendaDevice) router.getExtras().getSerializable("offline_data")).getSn());

        // one that is not set up yet: the setup wizard's choice
        realWait(600);
        tap(main, "Attic");
        Intent wizard = awaitValue(com.obrelor.home.Screens::nextStarted);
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
}
