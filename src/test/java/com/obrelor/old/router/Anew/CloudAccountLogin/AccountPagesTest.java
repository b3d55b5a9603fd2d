package com.obrelor.old.router.Anew.CloudAccountLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.Mesh.ShareAccounts.ShareAccountsActivity;
import com.obrelor.old.router.Anew.personal_data_center.PersonalCancelAccountActivity;
import com.obrelor.old.router.LegacyJobs;
import com.obrelor.old.router.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An older router's account pages, as its main screen's menu opens them (a plain intent): the about
 * page's rows and the cloud login's third-party buttons and account row, against the cloud's assign
 * server inside the stand-in router.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest extends LegacyJobs {

    @Before
    public void pointAtTheCloud() {
        // as the app's start does: the assign server's address is read through MMKV
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SocketManagerAssignServer.setServer("127.0.0.1", router.port());
        SocketManagerAssignServer.getInstance().resetSocket();
    }

    @After
    public void leaveTheCloud() {
        SocketManagerAssignServer.setServer(null, Constants.cloud_port);
        SocketManagerAssignServer.getInstance().resetSocket();
    }

    @Test
    public void aboutRowsOpenTheWebsiteAndTheNewerVersion() {
        router.cloud.newestVersion = "V9.9.9";
        AboutActivity about = open(AboutActivity.class, null);

        click(find(about, R.id.about_layout_official_websitee));
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.netco.example", site.getDataString());

        // the version row asks the cloud for the app's newest version and offers it
        click(find(about, R.id.about_layout_app_version_update));
        String offer = about.getString(R.string.new_ver, "V9.9.9");
        await(() -> inWindows(R.id.dialog_plus_content) != null && offer.contentEquals(((TextView) inWindows(R.id.dialog_plus_content)).getText()));
        assertEquals("V9.9", text(about, R.id.about_tv_app_new_version));
    }

    @Test
    public void aThirdPartyButtonSignsInOnceThePolicyIsAccepted() {
        // the account signed in on the platform's own app
        RuntimeEnvironment.getApplication().getSharedPreferences("sharesdk_app_Twitter", Context.MODE_PRIVATE).edit()
                .putString("userID", "tw7").putString("nickname", "Bo").commit();
        CloudAccountLoginActivity login = open(CloudAccountLoginActivity.class, null);

        click(find(login, R.id.iv_twiter));
        assertEquals(login.getString(R.string.privacy_click_tip), toast());
        assertTrue(router.cloud.loggedIn.isEmpty());

        click(find(login, R.id.checkBox));
        click(find(login, R.id.iv_twiter));
        await(() -> router.cloud.loggedIn.contains("twitter_tw7") && login.isFinishing());
        assertEquals("twitter_tw7", stored("username"));
        assertEquals("Bo", stored("niceName"));
    }

    @Test
    public void theAccountRowListsTheAccountsUsedBefore() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("cloudAccountHistoryList", "{\"accountList\":[\"ann@example.com\",\"bob@example.com\"]}").commit();
        CloudAccountLoginActivity login = open(CloudAccountLoginActivity.class, null);

        click(find(login, R.id.click_layout));
        await(() -> listRow("bob@example.com") != null);
        click(listRow("bob@example.com"));
        assertEquals("bob@example.com", text(login, R.id.cloud_account_login_et_username));
    }

    @Test
    public void aChineseAboutPagesFollowDialogClosesWithItsCancel() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("language_choice", "zh").commit();
        AboutActivity about = open(AboutActivity.class, null);

        click(find(about, R.id.about_layout_qq));
        click(inWindows(R.id.dialog_plus_attention_cancel));
        await(() -> inWindows(R.id.dialog_plus_attention_content) == null);
    }

    @Test
    public void anAccountTypedInTheShareDialogIsSharedTheMesh() {
        signedIn("ann@example.com");
        ShareAccountsActivity page = open(ShareAccountsActivity.class, null);
        await(() -> find(page, R.id.mesh_shareaccounts_add_btn).isShown());

        click(find(page, R.id.mesh_shareaccounts_add_btn));
        await(() -> inWindows(R.id.edit_share_account) != null);
        ((EditText) inWindows(R.id.edit_share_account)).setText("bob@example.com");
        click(inWindows(R.id.tv_ok));
        await(() -> router.cloud.sharedWith.values().stream().anyMatch(names -> names.contains("bob@example.com")));
    }

    @Test
    public void confirmingTheWarningClosesTheAccountInTheCloud() {
        signedIn("ann@example.com");
        PersonalCancelAccountActivity page = open(PersonalCancelAccountActivity.class, null);

        click(find(page, R.id.btn_account_cancel));
        click(inWindows(R.id.btn_confirm));
        await(() -> router.cloud.commands.contains("DeleteAccount"));
    }

    /** Signed in to the cloud as the cloud login leaves it. */
    private void signedIn(String account) {
        String cipher = AppUtils.encryptPassword(account, "secret123");
        router.cloud.accounts.put(account, cipher);
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
                .putString("username", account).putString("password", cipher).commit();
    }

    private static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cloud_login", Context.MODE_PRIVATE).getString(key, "");
    }

    /** The row of a list in a window over the screen (a pop-up's list) that shows this text, null while none does. */
    private static View listRow(String text) {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View row = listRow(root, text);
            if (row != null) return row;
        }
        return null;
    }

    private static View listRow(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof AdapterView) return v;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = listRow(group.getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }
}
