package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.NetworkDetail.NetworkDetailActivity;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** The mesh main screen, as home opens it for a Nova mesh router: it logs in and shows the mesh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshMainTest extends MeshJobs {

    @Test
    public void logsInWithTheKeptPasswordAndShowsTheMesh() {
        // the admin password kept from the last login on this router; the title shows the mesh's Wi-Fi
        meshMain();
        assertTrue(router.received.contains("1301"));
    }

    @Test
    public void personalIconOpensTheSideMenuAndItsAboutRow() {
        MeshMainActivity main = meshMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(main.findViewById(R.id.id_menu));
        whileDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));

        click(main.findViewById(R.id.tv_about_us));
        follow(main, AboutActivity.class);
    }

    @Test
    public void logOffLeavesTheSideMenuLoggedOffOnceTheUserComesBack() {
        loggedInToACloudAccount("owner@example.com");
        MeshMainActivity screen = meshMain();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        click(screen.findViewById(R.id.id_menu));
        whileDrawn(screen, () -> drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("owner@example.com", ((TextView) screen.findViewById(R.id.tv_account_name)).getText().toString());
        click(screen.findViewById(R.id.tv_logout));
        click(inWindows(R.id.reset_router_tv_confirm));
        assertTrue(screen.findViewById(R.id.tv_login).isShown());
        // the cloud is asked to stop the account's pushes to this phone
        await(() -> router.cloud.received.contains(0x10B));

        // the user leaves for the About page and comes back
        click(screen.findViewById(R.id.tv_about_us));
        main.pause();
        AboutActivity about = follow(screen, AboutActivity.class);
        main.stop();
        click(about.findViewById(R.id.btn_back));
        main.restart().resume();
        assertTrue(screen.findViewById(R.id.tv_login).isShown());
        assertFalse(screen.findViewById(R.id.tv_logout).isShown());
        assertFalse(screen.findViewById(R.id.tv_account_name).isShown());
    }

    @Test
    public void cloudLoginGuideShowsWithNoCloudAccountAndItsCloseHidesIt() {
        // no cloud account, and the guide not yet shown since the app started
        Utils.clearLoginData();
        NetWorkUtils.getInstence().setShowGuide(true);
        MeshMainActivity main = meshMain();
        // the page shows it once the cloud's answer, its text of the routers it manages, has come
        await(() -> main.findViewById(R.id.iv_login_email) != null && main.findViewById(R.id.iv_login_email).isShown());
        assertFalse(restCloud.calls("display_document/supported_cloud_manage_router/v1").isEmpty());
        View close = main.findViewById(R.id.iv_close);
        click(close);
        assertFalse(close.isShown());
    }

    @Test
    public void networkStatusOpensTheWansDetails() {
        MeshMainActivity main = meshMain();
        click(main.findViewById(R.id.mesh_page_net_status));
        NetworkDetailActivity detail = follow(main, NetworkDetailActivity.class);
        // the WAN port's address and DNS, as its ISP gave them
        await(() -> "10.0.0.2".equals(((TextView) detail.findViewById(R.id.tv_wan_ip)).getText().toString()));
        assertEquals("10.0.0.1", ((TextView) detail.findViewById(R.id.tv_wan_gateway)).getText().toString());
    }

    /**
     * Waits for the condition while the screen is drawn moment by moment, as the system draws its
     * frames: the side menu slides in as it is drawn, and Robolectric draws no frames of its own.
     */
    private static void whileDrawn(Activity screen, BooleanSupplier condition) {
        View decor = screen.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        await(() -> {
            decor.draw(frame);
            return condition.getAsBoolean();
        });
    }
}
