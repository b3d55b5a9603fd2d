package com.obrelor.router.app.activity;

import static org.junit.Assert.assertEquals;


import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first version's safety check, from the main screen's security row, against the stand-in router. */
@RunWith(RobolectricTestRunner.class)
public class FirstVersionSafetyTest extends LegacyJobs {

    @Test
    public void checksTheRouterAndOptimisesItsDns() {
        SafeInspectionActivity check = FirstVersionScreens.tap(FirstVersionScreens.main(router.password),
                R.id.btn_security_detection, SafeInspectionActivity.class);

        // the stand-in's passwords are good; its DNS is not guarded
        // each item on its own timer: the last two may end together
        await(() -> check.loginPwdChecked && check.wifiPwdChecked && check.dnsAttackChecked);
        assertEquals(check.getString(R.string.login_pwd_inspection_safe), text(check, R.id.login_pwd_desc));
        assertEquals(check.getString(R.string.wifi_pwd_inspection_safe), text(check, R.id.wifi_pwd_desc));
        assertEquals(check.getString(R.string.dns_attack_inspection_risk), text(check, R.id.dns_attack_desc));

        DnsOptimizedActivity dns = FirstVersionScreens.tap(check, R.id.dns_attack, DnsOptimizedActivity.class);
        click(find(dns, R.id.btn_dns_optimize));
        await(() -> dns.getString(R.string.dns_optimized).equals(text(dns, R.id.dns_optimize_state)));
        assertEquals(1, router.legacy.guards[2]);
    }
}
