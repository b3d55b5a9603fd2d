package com.obrelor.home.aboutus;

import static com.obrelor.home.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.view.View;
import com.obrelor.home.update.UpdateActivity;
import com.obrelor.home.web.WebViewActivity;
import com.obrelor.router.app.R;
import com.obrelor.stubs.cloud.StandInCloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** About us, opened from the personal tab: the cloud's newer app version is offered, and updating downloads its file until the user closes the download. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        cloud = freshCloud();
    }

    @After
    public void tearDown() {
        close(cloud);
    }

    /** The main screen's personal tab, and a tap on its about row. */
    private static AboutUsActivity openAbout() {
        return fromPersonalTab(R.id.layout_about, AboutUsActivity.class);
    }

    @Test
    public void downloadsTheNewerVersionUntilItIsClosed() throws Exception {
        String apk = cloud.url() + "/apk/app-230.apk";
        cloud.publishAppVersion("V4.8.0(230)", apk, "Faster setup");

        AboutUsActivity about = openAbout();
        // the "new version" row shows from the layout on: the version row goes once the cloud's answer offers one
        await(() -> about.findViewById(R.id.tv_version_info).getVisibility() == View.GONE);
        click(about, R.id.tv_check_new);
        UpdateActivity update = follow(UpdateActivity.class);
        assertEquals("Faster setup", text(update, R.id.tv_update_log_detail));
        click(update, R.id.tv_check_update);

        ShadowDownloadManager downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        java.lang.reflect.Field requests = ShadowDownloadManager.class.getDeclaredField("requestMap");
        requests.setAccessible(true);
        DownloadManager.Request request = ((java.util.Map<Long, DownloadManager.Request>) requests.get(null)).values().iterator().next();
        assertEquals(apk, shadowOf(request).getUri().toString());

        // the user closes the download on the update page: it is cancelled, the update button is back
        click(update, R.id.iv_close_update);
        assertEquals(0, downloads.getRequestCount());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_check_update).getVisibility());
        assertTrue(update.findViewById(R.id.tv_check_update).isEnabled());
    }

    @Test
    public void opensTheUserAgreement() {
        AboutUsActivity about = openAbout();
        click(about, R.id.tv_user_agreement);
        WebViewActivity page = follow(WebViewActivity.class);

        assertEquals(about.getString(com.obrelor.resource.R.string.tw_aboutus_user_protocol), text(page, R.id.text_title));
        // the main screen has fetched the cloud's agreement: that one, not the one the app ships
        assertEquals(cloud.url() + "/doc/protocol.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void contactUsOpensTheOfficialWebsite() {
        click(openAbout(), R.id.tv_contact_us);
        ContactUsActivity contact = follow(ContactUsActivity.class);
        click(contact, R.id.official_layout);

        android.content.Intent site = nextStarted();
        assertEquals(android.content.Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.vendor-global.example", site.getDataString());
    }

    @Test
    public void showsTheCurrentVersionWhenNoneIsNewer() {
        AboutUsActivity about = openAbout();
        await(() -> about.findViewById(R.id.tv_version_info).getVisibility() == View.VISIBLE
                && text(about, R.id.tv_version_info).contains("4.7.8"));
        assertEquals(View.GONE, about.findViewById(R.id.tv_check_new).getVisibility());
    }
}
