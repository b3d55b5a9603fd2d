package com.obrelor.router.app.activity.Anew.Mesh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.RadioButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshInternet.InternetSettingActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The older internet settings page: the router's automatic address changed to a static one; an
 * address that is no IP is refused on the page and nothing reaches the router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshInternetTest extends MeshJobs {

    @Test
    public void staticAddressIsSavedAndAWrongOneRefused() {
        InternetSettingActivity page = open(InternetSettingActivity.class, null);
        // the router's automatic mode shown: its settings have arrived
        await(() -> ((RadioButton) page.findViewById(R.id.mesh_item_internet_icon_dhcp)).isChecked());
        click(page.findViewById(R.id.static_layout));
        ((EditText) page.findViewById(R.id.mesh_internet_static_mask)).setText("255.255.255.0");
        ((EditText) page.findViewById(R.id.mesh_internet_static_gateway)).setText("10.0.0.1");
        ((EditText) page.findViewById(R.id.mesh_internet_static_dns1)).setText("10.0.0.1");

        ((EditText) page.findViewById(R.id.mesh_internet_static_ip)).setText("10.0.0.300");
        click(page.findViewById(R.id.tv_save));
        assertEquals(page.getString(R.string.error_internet_invalid_ip_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, router.legacy.wanCfg.getWan(0).getMode());

        ((EditText) page.findViewById(R.id.mesh_internet_static_ip)).setText("10.0.0.20");
        click(page.findViewById(R.id.tv_save));
        await(() -> router.legacy.wanCfg.getWan(0).getMode() == 1);
        Wan.StaticCfg sent = router.legacy.wanCfg.getWan(0).getStaticInfo();
        assertEquals("10.0.0.20", sent.getIpaddr());
        assertEquals("255.255.255.0", sent.getMask());
        assertEquals("10.0.0.1", sent.getGateway());
        // the page then goes back to the mesh main screen and closes
        await(page::isFinishing);
    }
}
