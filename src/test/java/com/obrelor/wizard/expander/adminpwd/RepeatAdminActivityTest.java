package com.obrelor.wizard.expander.adminpwd;

import static com.obrelor.wizard.WizardScreens.connectNewRouter;
import static com.obrelor.wizard.WizardScreens.disconnect;
import static com.obrelor.wizard.WizardScreens.next;
import static com.obrelor.wizard.WizardScreens.toast;
import static com.obrelor.wizard.WizardScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.resource.R;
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
    public void tooShortAdminPasswordIsRefusedAndNothingIsSent() throws Exception {
        ARouter.getInstance().build("/wizard/module/expander/admin")
                .withBoolean("bind_device", false).withString("extender_set_pwd", router.sn)
                .navigation(RuntimeEnvironment.getApplication());
        RepeatAdminActivity admin = next(RepeatAdminActivity.class);

        type(admin, R.id.edit_passwd, "abc");
        type(admin, R.id.edit_confirm, "abc");
        admin.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Error manage wifi pwd", toast());
        Thread.sleep(500);
        assertFalse(router.topics().contains("/login/pwd/set"));
    }
}
