/*
 * Drives the account-sharing screen against a cloud session. openAsOwner registers an owner and a
 * friend account, logs in the owner and binds the current router's serial to the owner. It then
 * opens the screen, waits for its one account-list request and taps add. The success test enters
 * the friend's address and checks the toast, the share record and a one-row list. The blank test
 * enters only spaces and checks that no add request went out and no share record exists. Each test
 * closes its HomeSession through try-with-resources.
 */
package com.obrelor.router.accountauthorize;

import static com.obrelor.old.router.LegacyJobs.await;
import static com.obrelor.old.router.LegacyJobs.click;
import static com.obrelor.old.router.LegacyJobs.find;
import static com.obrelor.old.router.LegacyJobs.inWindows;
import static com.obrelor.old.router.LegacyJobs.open;
import static com.obrelor.old.router.LegacyJobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.base.utils.Utils;
import com.obrelor.home.HomeSession;
import com.obrelor.resource.R;
import com.obrelor.router.Router2Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing the managed router with another account (AccountAuthorizeActivity) through the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class ShareAccountTest extends Router2Jobs {

    private AccountAuthorizeActivity openAsOwner(HomeSession session) throws Exception {
        session.cloud.addAccount("owner@example.com", "Secret123");
        session.cloud.addAccount("friend@example.com", "Secret123");
        session.login("owner@example.com", "Secret123");
        // The device is bound under the serial that Utils.getRouterBasic() reports, so the share
        // record checked later is keyed by that same serial.
        session.cloud.addDevice("owner@example.com", Utils.getRouterBasic().getSn(), "Home");
        AccountAuthorizeActivity screen = open(AccountAuthorizeActivity.class, null);
        // Add is tapped only after the screen's first account-list request has reached the cloud,
        // so the dialog opens over a screen that has finished loading.
        await(() -> session.cloud.calls("/shared-manage/account/get/v1").size() == 1);
        click(find(screen, com.obrelor.router.R.id.btn_add));
        return screen;
    }

    @Test
    public void sharesTheRouterWithAnAccount() throws Exception {
        try (HomeSession session = new HomeSession()) {
            AccountAuthorizeActivity screen = openAsOwner(session);
            ((EditText) inWindows(com.obrelor.base.R.id.edit_content)).setText("friend@example.com");
            click(inWindows(com.obrelor.base.R.id.btn_confirm));

            await(() -> screen.getString(R.string.mesh_setting_share_accounts_add_success).equals(toast()));
            // Under "devs" the share record maps each device serial to a number, and the test
            // expects 2 for the router's serial.
            assertEquals(2, session.cloud.share("owner@example.com", "friend@example.com").optJSONObject("devs")
                    .optInt(Utils.getRouterBasic().getSn()));
            RecyclerView list = find(screen, com.obrelor.router.R.id.list_account);
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void refusesABlankAccount() throws Exception {
        try (HomeSession session = new HomeSession()) {
            AccountAuthorizeActivity screen = openAsOwner(session);
            ((EditText) inWindows(com.obrelor.base.R.id.edit_content)).setText("   ");
            click(inWindows(com.obrelor.base.R.id.btn_confirm));

            assertEquals(screen.getString(R.string.cloudlogin_loginaccount_empty), toast());
            // The refusal is expected at once, with no await, and no request to the add endpoint
            // may have been made.
            assertEquals(0, session.cloud.calls("/shared-manage/account/add/v1").size());
            assertNull(session.cloud.share("owner@example.com", "friend@example.com"));
        }
    }
}
