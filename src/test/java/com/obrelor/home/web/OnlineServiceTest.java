package com.obrelor.home.web;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obrelor.base.utils.SPUtil;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The online service, opened from the personal tab where the cloud has it on for the account's
 * region: its first chat page, or the second, which asks the app through the bridge who is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest {
    private static final String ACCOUNT = "lena@example.com";
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
        cloud.addAccount(ACCOUNT, "Secret123");
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    @Test
    public void opensTheChatOfTheAccount() {
        // the account's region (China by default) has the first chat page
        cloud.onlineServiceOn("CN", 1);
        logIn(ACCOUNT, "Secret123");
        openChat();

        OnlineQiNiuActivity chat = follow(OnlineQiNiuActivity.class);
        assertEquals(chat.getString(R.string.tw_help_online_service), text(chat, R.id.text_title));
        // the chat's host can't be had here: the page the web view loads is the chat of this account
        Uri page = Uri.parse(shadowOf((WebView) chat.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(SPUtil.Companion.get().getAccountId(), page.getQueryParameter("u"));
        assertEquals("cn", cloud.calls("/customer-config/info/v1").get(0).body.optString("countryCode"));
    }

    @Test
    public void theSecondChatLearnsTheAccountThroughTheBridge() throws Exception {
        // an account in Germany, whose region has the second chat page
        cloud.accountCountry(ACCOUNT, "DE");
        cloud.onlineServiceOn("DE", 2);
        logIn(ACCOUNT, "Secret123");
        openChat();

        JsBridgeWebViewActivity chat = follow(JsBridgeWebViewActivity.class);
        assertEquals(chat.getString(R.string.tw_help_online_service), text(chat, R.id.text_title));
        // the chat's host can't be had here: the page the web view loads asks, through the bridge,
        // who is logged in, and hears the account's id
        WebView web = chat.findViewById(R.id.web_view);
        assertEquals("chat.quickcep.com", Uri.parse(shadowOf(web).getLastLoadedUrl()).getHost());
        Object bridge = shadowOf(web).getJavascriptInterface("__jsbridge");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "getLoginInfo", "", "cb_1");
        idle(100);
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._handleResponse(\"cb_1\""));
        assertTrue(answer, answer.contains(SPUtil.Companion.get().getAccountId()));
        assertEquals("de", cloud.calls("/customer-config/info/v1").get(0).body.optString("countryCode"));
    }

    @Test
    public void theKuaiNiuChatGoesBackFromItsTitle() {
        // the code-help page's online service link, where the region's service is not the first chat
        ARouter.getInstance().build("/home/module/online/kuainiu")
                .withString("title", RuntimeEnvironment.getApplication().getString(R.string.tw_help_online_service))
                .withString("url", "https://chat.quickcep.com/native-with-user.html?platform=others&accessId=YOUR_ACCESS_ID")
                .navigation(RuntimeEnvironment.getApplication());
        OnlineKuaiNiuActivity chat = follow(OnlineKuaiNiuActivity.class);
        assertEquals(chat.getString(R.string.tw_help_online_service), text(chat, R.id.text_title));

        LegacyJobs.click(chat.findViewById(R.id.btn_back));
        await(chat::isFinishing);
    }

    /** The main screen's personal tab, once the cloud's customer service for the account has arrived, and a tap on its row. */
    private static void openChat() {
        com.obrelor.home.TendaMainActivity main = openMain();
        // the main screen asks the cloud once the account's details have arrived; the tab reads what it stored
        await(() -> SPUtil.Companion.get().getCustomerServiceConf(null) != null);
        View personal = personalTab(main).requireView();
        LegacyJobs.click(personal.findViewById(R.id.layout_call_center));
    }
}
