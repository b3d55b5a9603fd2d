package com.obrelor.old.router.Anew.G0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.G0.APList.ApListActivity;
import com.obrelor.old.router.Anew.G0.APName.APNameActivity;
import com.obrelor.old.router.Anew.G0.APPower.APPowerActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The access points of a G0 controller, managed from its pages as the G0 main screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class G0JobsTest extends LegacyJobs {

    private G0.AP_INFO hall() {
        return router.g0.aps.getApList(0);
    }

    /** The extras the AP list and the AP detail page give the page of one AP. */
    private Bundle apInfo() {
        Bundle extras = new Bundle();
        extras.putSerializable("apInfo", hall());
        return extras;
    }

    @Test
    public void listsTheOnlineAccessPoints() {
        ApListActivity screen = open(ApListActivity.class, null);
        RecyclerView online = find(screen, R.id.rv_ap_online);
        await(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 1);
        assertEquals("Hall AP", text(screen, R.id.tv_ap_name));
    }

    @Test
    public void rebootsAnAccessPoint() {
        ApListActivity screen = open(ApListActivity.class, null);
        RecyclerView online = find(screen, R.id.rv_ap_online);
        await(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 1);
        click(find(screen, R.id.tv_bar_menu));
        click(find(screen, R.id.tv_ap_all));
        click(find(screen, R.id.tv_ap_restart));
        click(inWindows(R.id.btn_confirm));
        await(() -> router.g0.rebooted.contains("C8:3A:35:00:10:01"));
    }

    @Test
    public void renamesAnAccessPoint() {
        APNameActivity screen = open(APNameActivity.class, apInfo());
        assertEquals("Hall AP", text(screen, R.id.et_ap_name));
        ((EditText) find(screen, R.id.et_ap_name)).setText("Front desk");
        click(find(screen, R.id.tv_bar_menu));
        await(() -> "Front desk".equals(hall().getDevName()));
        await(screen::isFinishing);
    }

    @Test
    public void refusesAnEmptyAccessPointName() {
        APNameActivity screen = open(APNameActivity.class, apInfo());
        ((EditText) find(screen, R.id.et_ap_name)).setText("   ");
        assertTrue(!find(screen, R.id.tv_bar_menu).isEnabled());
    }

    @Test
    public void setsAnAccessPointsPower() {
        APPowerActivity screen = open(APPowerActivity.class, apInfo());
        ((SeekBar) find(screen, R.id.seek_24)).setProgress(60);
        ((SeekBar) find(screen, R.id.seek_5)).setProgress(80);
        click(find(screen, R.id.tv_bar_menu));
        click(inWindows(R.id.btn_confirm));
        await(() -> hall().getPower2G() == 60);
        assertEquals(80, hall().getPower5G());
    }
}
