package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new device on the first version's new-device screen (opened by its intent), against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionNewDeviceTest extends LegacyJobs {

    /** The dialog's button with this text. */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void renamesAndBlocksTheDevice() {
        Bundle extras = new Bundle();
        extras.putString("mac", "AA:BB:CC:00:00:01");
        extras.putString("name", "phone");
        PreventLoiterNetNocation screen = open(PreventLoiterNetNocation.class, extras);
        click(find(screen, R.id.btn_modify_alias));
        screen.aliasDialog.getEditText().setText("tablet");
        button(screen.aliasDialog.getWindow().getDecorView(), screen.getString(R.string.ok)).performClick();
        await(() -> "tablet".equals(text(screen, R.id.alias)));
        assertEquals("tablet", router.easyMesh.hosts.getInfo().getHostList().stream()
                .filter(h -> h.getMac().equals("AA:BB:CC:00:00:01")).findFirst().get().getHostName());

        click(find(screen, R.id.text_add_black));
        await(() -> router.easyMesh.blackList.containsKey("AA:BB:CC:00:00:01") && screen.isFinishing());
        assertEquals(MessageNotificationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
