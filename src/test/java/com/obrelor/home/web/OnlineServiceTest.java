package com.obrelor.home.web;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The online service, opened from the personal tab where the cloud has it on for the account's region. */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest {
    private static final String ACCOUNT = "lena@example.com";
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
        cloud.addAccount(ACCOUNT, "Secret123");
        // the account's region (China by default) has the first chat page
        cloud.onlineServiceOn("CN", 1);
        logIn(ACCOUNT, "Secret123");
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    @Test
    public void opensTheChatOfTheAccount() {
        com.obrelor.home.TendaMainActivity main = openMain();
        // the main screen asks the cloud once the account's details have arrived; the tab reads what it stored
        await(() -> SPUtil.Companion.get().getCustomerServiceConf(null) != null);
        View personal = personalTab(main).requireView();
        LegacyJobs.click(personal.findViewById(R.id.layout_call_center));

        OnlineQiNiuActivity chat = follow(OnlineQiNiuActivity.class);
        assertEquals(chat.getString(R.string.tw_help_online_service), text(chat, R.id.text_title));
        // the chat's host can't be had here: the page the web view loads is the chat of this account
        Uri page = Uri.parse(shadowOf((WebView) chat.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(SPUtil.Companion.get().getAccountId(), page.getQueryParameter("u"));
        assertEquals("cn", cloud.calls("/customer-config/info/v1").get(0).body.optString("countryCode"));
    }
}
