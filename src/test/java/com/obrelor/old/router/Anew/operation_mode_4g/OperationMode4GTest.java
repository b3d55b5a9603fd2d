package com.obrelor.old.router.Anew.operation_mode_4g;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The operation mode of an older LTE router, opened as the tools box opens it. */
@RunWith(RobolectricTestRunner.class)
public class OperationMode4GTest extends LegacyJobs {

    @Override
    protected int[][] modules() {
        // the mobile internet's LTE command (module 1, command 17): an LTE router
        return new int[][]{{1, 17, 17}};
    }

    @Test
    public void switchedTo3G4GAsksBeforeTheRouterRestarts() {
        login(); // the stand-in works as a wireless relay (work mode 0)
        OperationMode4GActivity mode = open(OperationMode4GActivity.class, null);
        assertTrue(((CompoundButton) find(mode, R.id.rb_wireless)).isChecked());

        click(find(mode, R.id.rb_34g));
        assertFalse(((CompoundButton) find(mode, R.id.rb_wireless)).isChecked());
        click(find(mode, R.id.tv_save));
        // a new mode restarts the router: the page asks first instead of saying nothing changed
        assertNotEquals(mode.getString(R.string.common_save_success), toast());
        assertNotNull(inWindows(com.orhanobut.dialogplus.R.id.dialogplus_content_container));
    }
}
