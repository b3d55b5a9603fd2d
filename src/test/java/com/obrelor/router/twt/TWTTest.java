/*
 * A Robolectric test opens the TWT screen from power saving, flips its switch from off to on and
 * saves. It then checks the router's /smart_manage/wifiFeature/ setting, where wifiTwtEn and
 * wifiOfdmaEn both sit inside wifiFeatureCfg.
 */
package com.obrelor.router.twt;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.follow;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.obrelor.router.RouterJobs;
import com.obrelor.router.RouterMainTest;
import com.obrelor.router.power.PowerSaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Target wake time switched on, opened from power saving's TWT row (OFDMA stays on). */
@RunWith(RobolectricTestRunner.class)
public class TWTTest extends RouterJobs {

    @Test
    public void switchesTwtOn() {
        PowerSaveActivity power = RouterMainTest.openPowerSave(router.sn);
        TextView state = find(power, com.obrelor.router.R.id.btn_twt_switch);
        // The power-save row must read "off" first, so the toggle's starting state is known before
        // the page opens.
        await(() -> power.getString(com.obrelor.resource.R.string.net_terminal_child_off).contentEquals(state.getText()));
        click(find(power, com.obrelor.router.R.id.layout_twt));
        TWTActivity twt = follow(power, TWTActivity.class);

        CompoundButton toggle = find(twt, com.obrelor.router.R.id.btn_twt_switch);
        // The checked state changes on click without waiting, so it is asserted directly; only the
        // save needs await.
        assertFalse(toggle.isChecked());
        click(toggle);
        assertTrue(toggle.isChecked());
        click(find(twt, com.obrelor.base.R.id.title_menu));

        await(() -> twt.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        assertEquals(1, router.setting("/smart_manage/wifiFeature/").getAsJsonObject("wifiFeatureCfg").get("wifiTwtEn").getAsInt());
        // wifiOfdmaEn shares the wifiFeatureCfg object with the TWT flag, so this check fails if
        // the save writes that object without it.
        assertEquals(1, router.setting("/smart_manage/wifiFeature/").getAsJsonObject("wifiFeatureCfg").get("wifiOfdmaEn").getAsInt());
    }
}
