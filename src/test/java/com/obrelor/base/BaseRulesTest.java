/*
 * Checks rules of the base module that screens depend on: the format and strength checks of
 * RegexUtil, the UTF-8 byte cap of ByteLenFilter applied to a real EditText, and storing and
 * querying through three DAOs of TendaDatabase. Each test only calls and asserts, so together the
 * assertions describe what these helpers are expected to accept and reject. Robolectric runs them
 * with a plain Application, so the app's own application class is not started.
 */
package com.obrelor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.obrelor.base.database.TendaDatabase;
import com.obrelor.base.database.bean.AppVersion;
import com.obrelor.base.database.bean.SpeedHistory;
import com.obrelor.base.database.bean.UserPolicy;
import com.obrelor.base.utils.ByteLenFilter;
import com.obrelor.base.utils.RegexUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Rules of com.obrelor.base that the screens rest on: input rules, byte limits, local storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRulesTest {

    /**
     * "Abcdefg1" counts as strong, but without the capital letter it is only middle. Letters alone
     * are not even middle. "Ab1!" is too short for a minimum of 8. The 33-character string is
     * rejected by the admin check but accepted by the Wi-Fi check, so their length limits differ.
     * The gateway check accepts "#" but not a space.
     */
    @Test
    public void passwordStrengthCountsCharacterClassesAndLength() {
        assertTrue(RegexUtil.isStrongPasswd("Abcdefg1", 8));
        assertFalse(RegexUtil.isStrongPasswd("abcdefg1", 8));
        assertTrue(RegexUtil.isMiddlePasswd("abcdefg1", 8));
        assertFalse(RegexUtil.isMiddlePasswd("abcdefgh", 8));
        assertFalse(RegexUtil.isStrongPasswd("Ab1!", 8));
        assertTrue(RegexUtil.isAdminStrongPwd("Admin#2024"));
        assertFalse(RegexUtil.isAdminStrongPwd("Admin#2024Admin#2024Admin#2024Ab1"));
        assertTrue(RegexUtil.isWiFiStrongPwd("Admin#2024Admin#2024Admin#2024Ab1"));
        assertTrue(RegexUtil.isGatewayAdminPwd("ab#12"));
        assertFalse(RegexUtil.isGatewayAdminPwd("ab 12"));
    }

    @Test
    public void accountFormats() {
        // An email needs a dotted domain without underscores. A dashed phone number fails. A MAC
        // needs six groups and accepts mixed case. An empty string does not count as a number.
        assertTrue(RegexUtil.isEmailAddress("user.name@mail.example.com"));
        assertFalse(RegexUtil.isEmailAddress("user@localhost"));
        assertFalse(RegexUtil.isEmailAddress("user@mail_x.com"));
        assertTrue(RegexUtil.isPhoneNum("13800138000"));
        assertFalse(RegexUtil.isPhoneNum("138-0013"));
        assertTrue(RegexUtil.isMAC("C8:3A:35:01:02:0a"));
        assertFalse(RegexUtil.isMAC("C8:3A:35:01:02"));
        assertTrue(RegexUtil.isOnlyNumber("0123"));
        assertFalse(RegexUtil.isOnlyNumber(""));
    }

    @Test
    public void byteLenFilterKeepsWholeCharactersWithinTheUtf8Limit() {
        // With a cap of 8 bytes, "ab" takes 2 and each following character takes 3 in UTF-8, so
        // 2+3+3 = 8. A third such character would make 11, so it is dropped whole rather than cut.
        // Appending "x" would then make 9 and is refused.
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(new InputFilter[]{new ByteLenFilter(8)});
        edit.setText("ab\u4e2d\u6587\u5b57");
        assertEquals("ab\u4e2d\u6587", edit.getText().toString());
        edit.append("x");
        assertEquals("ab\u4e2d\u6587", edit.getText().toString());
    }

    @Test
    public void databaseKeepsSpeedTestsVersionsAndPolicies() {
        TendaDatabase db = TendaDatabase.getInstance(RuntimeEnvironment.getApplication());
        SpeedHistory older = speed(1000L, "SN1", Arrays.asList(10.5f, 20f, 3f));
        SpeedHistory newer = speed(2000L, "SN1", Arrays.asList(11f, 22f, 4f));
        db.getSpeedHistoryDao().insert(older);
        db.getSpeedHistoryDao().insert(newer);
        db.getSpeedHistoryDao().insert(speed(3000L, "SN2", Arrays.asList(1f)));
        // Only SN1's two rows come back, newest first (2000 before 1000). The float list is read
        // back equal to what was stored.
        List<SpeedHistory> list = db.getSpeedHistoryDao().queryAllData("SN1");
        assertEquals(2, list.size());
        assertEquals(2000L, list.get(0).getTestTime());
        assertEquals(Arrays.asList(11f, 22f, 4f), list.get(0).appRateList);
        // Deleting by test time 2000 leaves only the older SN1 row.
        db.getSpeedHistoryDao().deleteOneData(2000L);
        assertEquals(1, db.getSpeedHistoryDao().queryAllData("SN1").size());

        AppVersion version = new AppVersion();
        version.setVersionName("4.7.8");
        db.getAppVersionDao().insert(version);
        version.setRemindCount(2);
        // The same version name is inserted again with a changed count, and the stored row is
        // expected to show 2, so the second insert replaces the first instead of adding a row. An
        // unknown version yields null.
        db.getAppVersionDao().insert(version);
        assertEquals(2, db.getAppVersionDao().getVersion("4.7.8").getRemindCount());
        assertNull(db.getAppVersionDao().getVersion("4.7.9"));

        // The policy is looked up by its first constructor argument. An address with no row gives
        // null.
        db.getUserPolicyDao().insert(new UserPolicy("https://cloud.example", "3", "https://cloud.example/p3"));
        assertEquals("https://cloud.example/p3", db.getUserPolicyDao().queryPolicyData("https://cloud.example").getPolicyLink());
        assertNull(db.getUserPolicyDao().queryPolicyData("https://other.example"));
    }

    /**
     * Only the time, serial and app rates vary between rows. The account and router rates are
     * fixed.
     */
    private static SpeedHistory speed(long time, String sn, List<Float> appRates) {
        SpeedHistory history = new SpeedHistory();
        history.setTestTime(time);
        history.setSn(sn);
        history.setAccount("user");
        history.setAppRateList(appRates);
        history.setRouterRateList(Arrays.asList(5f, 6f, 7f));
        return history;
    }
}
