package com.obrelor.router.router5g06;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.leaveAndReturn;
import static com.obrelor.old.router.LegacyJobs.text;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrelor.router.R;
import com.obrelor.router.Router2Jobs;
import com.obrelor.router.router5g06.manage.Router5g06SimPinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SIM PIN of a router with two SIM slots (more functions): its card's PIN lock turned on with the PIN. */
@RunWith(RobolectricTestRunner.class)
public class SimPinTest extends Router2Jobs {

    @Test
    public void locksTheSimWithItsPin() {
        // a ready card in the first slot, none in the second, no PIN lock yet
        router.seed("/cpe/sim/status/", "{\"sim_status\":0,\"sim2_status\":1,\"slot\":1,\"pin_lock\":0}");
        supports("/cpe/sim/status/set");
        Router5g06SimPinActivity page = openMoreFunction("SIM PIN", Router5g06SimPinActivity.class);
        await(() -> requests("/cpe/wan/get") > 0 && requests("/cpe/sim/status/set") > 1);
        long settled = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > settled);
        CompoundButton lock = find(page, R.id.btn_switch_pin_lock);
        assertEquals(false, lock.isChecked());

        click(lock);
        type(page, R.id.edit_pin_code, "135790");
        click(find(page, com.obrelor.base.R.id.title_menu));

        await(() -> page.getString(com.obrelor.resource.R.string.common_save_success).equals(toast()));
        // the lock turned on (op 2) for the first slot, with its PIN
        JsonObject order = lockOrder();
        assertEquals(1, order.get("slot").getAsInt());
        assertEquals("135790", order.get("pin").getAsString());
        assertEquals(1, router.setting("/cpe/sim/status/").get("pin_lock").getAsInt());
        await(lock::isChecked);
    }

    @Test
    public void keepsTheTurnedOnLockAndTypedPinWhenTheUserComesBackToThePage() {
        // the first slot's card, not PIN-locked yet
        router.seed("/cpe/sim/status/", "{\"sim_status\":0,\"sim2_status\":1,\"slot\":1,\"pin_lock\":0}");
        supports("/cpe/sim/status/set");
        Router5g06SimPinActivity page = openMoreFunction("SIM PIN", Router5g06SimPinActivity.class);
        await(() -> requests("/cpe/wan/get") > 0 && requests("/cpe/sim/status/set") > 1);
        long settled = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > settled);
        CompoundButton lock = find(page, R.id.btn_switch_pin_lock);
        click(lock);
        type(page, R.id.edit_pin_code, "135790");

        // the user leaves the app and comes back: the page reads the SIM and its lock again
        Object lockRead = page.getMIsLocked();
        leaveAndReturn(page);
        await(() -> page.getMIsLocked() != lockRead);
        assertTrue("the lock went back off", lock.isChecked());
        assertEquals("135790", text(page, R.id.edit_pin_code));
    }

    private JsonObject lockOrder() {
        synchronized (router.received) {
            for (com.obrelor.stubs.router.StandInMqttRouter.Request r : router.received) {
                if (!r.topic.equals("/cpe/sim/status/set")) continue;
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                if (body.get("op").getAsInt() == 2) return body;
            }
        }
        return null;
    }
}
