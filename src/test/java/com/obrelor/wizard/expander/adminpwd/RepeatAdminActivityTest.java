package com.obrelor.wizard.expander.adminpwd;

import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.wizard.WizardScreens.connectNewRouter;
import static com.obrelor.wizard.WizardScreens.disconnect;
import static com.obrelor.wizard.WizardScreens.next;
import static com.obrelor.wizard.WizardScreens.opened;
import static com.obrelor.wizard.WizardScreens.toast;
import static com.obrelor.wizard.WizardScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.resource.R;
import com.obrelor.router.RouterMainActivity;
import com.obrelor.stubs.router.StandInMqttRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The admin password of a new extender ("/wizard/module/expander/admin", opened from home). */
@RunWith(RobolectricTestRunner.class)
public class RepeatAdminActivityTest {

    private StandInMqttRouter router;

    @Before
    public void setUp() throws Exception {
        router = connectNewRouter();
    }

    @After
    public void tearDown() {
        disconnect(router);
    }

    @Test
    public void adminPasswordIsSetAndLoggedInWithThenTheExtendersMainScreenOpens() throws Exception {
        // router.sn is passed under the extender_set_pwd extra, with bind_device false.
        ARouter.getInstance().build("/wizard/module/expander/admin")
                .withBoolean("bind_device", false).withString("extender_set_pwd", router.sn)
                .navigation(RuntimeEnvironment.getApplication());
        RepeatAdminActivity admin = next(RepeatAdminActivity.class);

        type(admin, R.id.edit_passwd, "abc");
        type(admin, R.id.edit_confirm, "abc");
        click(admin.findViewById(R.id.btn_confirm));
        // Runs the main looper's pending tasks so the toast the click posted exists before toast()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // too short: refused before anything is sent
        assertEquals("Error manage wifi pwd", toast());
        // No password topic published shows the check happened in the app, not on the router.
        assertFalse(router.topics().contains("/login/pwd/set"));

        type(admin, R.id.edit_passwd, "Extender-pw1");
        type(admin, R.id.edit_confirm, "Extender-pw1");
        click(admin.findViewById(R.id.btn_confirm));

        // the extender holds the password as its MD5, the app logs in with it and opens its main screen
        opened(RouterMainActivity.class);
        // Reached only after opened has seen RouterMainActivity start, so the admin screen must
        // already be closing.
        assertTrue(admin.isFinishing());
        assertEquals(StandInMqttRouter.md5("Extender-pw1"), router.setting("/login/").get("password").getAsString());
        assertTrue(router.topics().contains("/login/info/post"));
    }
}
