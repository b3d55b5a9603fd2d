package com.obrelor.old.router.Anew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.obrelor.old.router.Anew.Mesh.MeshIPv6.MeshIPv6Activity;
import com.obrelor.old.router.Anew.Mesh.MeshIptv.IptvActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network settings pages of an older router (IPv6, IPTV), each started as its settings box starts it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyNetworkTest extends LegacyJobs {

    @Before
    public void logIn() {
        login();
    }

    @Test
    public void turnsOnIpv6() {
        MeshIPv6Activity screen = open(MeshIPv6Activity.class, null);
        // the connection type of the router's IPv6 settings shows once they are read
        await(() -> text(screen, R.id.tv_connect_type).length() > 0);
        ((CompoundButton) find(screen, R.id.btn_ipv6_switch)).setChecked(true);
        click(find(screen, R.id.tv_bar_menu));
        await(() -> router.easyMesh.ipv6.getIpv6Enable());
    }

    @Test
    public void turnsOffIptv() {
        router.easyMesh.iptv = router.easyMesh.iptv.toBuilder().setSwitchOn(1).build();
        Bundle extras = new Bundle();
        extras.putString("MODEL", router.basic.model);
        IptvActivity screen = open(IptvActivity.class, extras);
        CompoundButton iptv = find(screen, R.id.mesh_iptv_switch);
        await(iptv::isChecked);
        iptv.setChecked(false);
        click(find(screen, R.id.tv_bar_menu));
        // on the router's own Wi-Fi the page warns that the Wi-Fi drops for a moment
        click(inWindows(R.id.tv_confirm));
        await(() -> router.easyMesh.iptv.getSwitchOn() == 0);
    }
}
