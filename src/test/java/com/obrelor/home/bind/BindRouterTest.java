package com.obrelor.home.bind;

import static com.obrelor.home.HomeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import java.util.List;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obrelor.base.bean.router.mqtt.SysBasicInfo;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.base.utils.Utils;
import com.obrelor.home.HomeSession;
import com.obrelor.router.app.R;
import com.obrelor.stubs.router.StandInMqttRouter;
import com.obrelor.wizard.WizardScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a router of the phone's Wi-Fi to the account: the bind screen logs in to the router with
 * its admin password (stand-in MQTT router) and binds it in the cloud (stand-in cloud).
 */
@RunWith(RobolectricTestRunner.class)
public class BindRouterTest {
    /** The router's admin password; 17 letters, so that the login body is two AES blocks (the pad is blanked). */
    private static final String ADMIN = "remembered-pass17";

    private HomeSession session;
    private StandInMqttRouter router;

    @Before
    public void setUp() throws Exception {
        session = new HomeSession();
        session.cloud.addAccount("anna@example.com", "Secret123");
        session.login("anna@example.com", "Secret123");
        router = WizardScreens.connectNewRouter();
        router.seed("/login/", "{\"password\":\"" + ADMIN + "\"}");
        // what the home list keeps of the router it opens (HomeViewModel: the device, its basic info)
        Utils.setMeshId("");
        Utils.setRouterBasic(new Gson().fromJson(router.setting("/sys/basic/"), SysBasicInfo.class));
    }

    @After
    public void tearDown() {
        WizardScreens.disconnect(router);
        session.close();
    }

    /** The bind screen as home opens it for a router of the Wi-Fi that is bound to no account. */
    private static BindRouterActivity openBind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindRouterActivity.class).putExtra("bind_device", true);
        return HomeSession.start(BindRouterActivity.class, intent);
    }

    private static Fragment page(BindRouterActivity bind, Class<? extends Fragment> type) {
        for (Fragment f : bind.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return f;
        }
        return null;
    }

    private static boolean shows(View v, String part) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), part)) return true;
        }
        return false;
    }

    @Test
    public void routerIsBoundWithTheAdminPasswordThePhoneKept() {
        // this phone logged in to the router before: the bind screen uses the password it kept
        SPUtil.Companion.get().saveMqttDevManagePwd(router.sn, ADMIN);
        BindRouterActivity bind = openBind();

        await(() -> page(bind, FragmentSetPlace.class) != null);
        assertTrue(router.topics().contains("/login/info/post"));
        assertEquals(List.of(router.sn), session.cloud.devices("anna@example.com"));
        assertEquals(Utils.getUid(), session.cloud.calls("/account/bind/v1").get(0).body.optString("uuid"));
    }

    @Test
    public void adminPasswordTheRouterRefusesBindsNothing() throws Exception {
        BindRouterActivity bind = openBind();
        await(() -> page(bind, FragmentBindLogin.class) != null);
        View login = page(bind, FragmentBindLogin.class).requireView();
        ((EditText) login.findViewById(R.id.edit_passwd)).setText("not-the-password");
        Thread.sleep(600);
        login.findViewById(R.id.btn_bind).performClick();

        // the router refuses; the screen counts the attempt and says how many are left
        await(() -> shows(bind.getWindow().getDecorView(), "Add device admin connect failed tips 4"));
        assertTrue(router.topics().contains("/login/info/post"));
        assertNotNull(page(bind, FragmentBindLogin.class));
        assertTrue(session.cloud.calls("/account/bind/v1").isEmpty());
        assertTrue(session.cloud.devices("anna@example.com").isEmpty());
    }
}
