package com.obrelor.router.diagnose;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrelor.base.bean.router.mqtt.DiagnoseStart;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** Running the network diagnosis (DiagnoseActivity) on the router. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseTest extends Router2Jobs {

    @Test
    public void runsADiagnosis() {
        // The phone's id goes in the start order; one of a length that fills whole cipher blocks.
        String id = "phone";
        while (new com.squareup.moshi.Moshi.Builder().add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()).build()
                .adapter(DiagnoseStart.class).toJson(new DiagnoseStart(id, "check", "start", null))
                .getBytes(StandardCharsets.UTF_8).length % 16 != 0) {
            id += "0";
        }
        SPUtil.Companion.get().saveDeviceId(id);

        DiagnoseActivity screen = open(DiagnoseActivity.class, null);
        waitFor(() -> requests("/syschk/set") == 1);
        click(find(screen, com.obrelor.router.R.id.btn_diagnose));

        TextView result = find(screen, com.obrelor.router.R.id.text_diagnose_result);
        waitFor(() -> screen.getString(R.string.diagnosis_finish).equals(result.getText().toString()));
        JsonObject start = JsonParser.parseString(lastRequest("/syschk/set").body).getAsJsonObject();
        assertEquals("start", start.get("operation_action").getAsString());
        assertEquals(id, start.get("uuid").getAsString());
        assertEquals(screen.getString(R.string.diagnosis_again),
                ((TextView) find(screen, com.obrelor.router.R.id.btn_diagnose)).getText().toString());
    }
}
