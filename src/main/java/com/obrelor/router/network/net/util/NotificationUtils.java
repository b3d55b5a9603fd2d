/*
 * Builds AlertDialogs on the given activity. Each method first checks that the activity exists and
 * is not finishing, so nothing is shown over a screen that is going away. Two of the dialogs clear
 * the stored cloud login through Utils.clearLoginData.
 */
package com.obrelor.router.network.net.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.obrelor.resource.R;

/**
 * Dialogs that ErrorHandle raises for some response codes, on the activity on top.
 */
public class NotificationUtils {

    private static boolean usable(Activity a) {
        return a != null && !a.isFinishing();
    }

    /**
     * Title and message are string resource ids; the dialog can be dismissed with back or an
     * outside tap.
     */
    public static void showAppRuleFullDialog(Activity activity, int titleId, int messageId) {
        if (!usable(activity)) return;
        new AlertDialog.Builder(activity).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(R.string.common_ok, (d, w) -> d.dismiss()).setCancelable(true).show();
    }

    /** band 0: 2.4 GHz, 1: 5 GHz. */
    public static void showPrimaryDisableDialog(Activity activity, int band) {
        if (!usable(activity)) return;
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(R.string.route_setting_wireless_close)
                .setPositiveButton(R.string.common_ok, (d, w) -> d.dismiss());
        // Any band other than 0 or 1 leaves the dialog with a title and no message.
        if (band == 0) b.setMessage(R.string.route_setting_24g_close_tips);
        else if (band == 1) b.setMessage(R.string.route_setting_50g_close_tips);
        b.show();
    }

    /** The account logged in elsewhere: log out, or change the password. */
    public static void showRouterOfflineDialog(final Activity activity) {
        if (!usable(activity)) return;
        // Not cancelable, so the user must pick a button. Both buttons reset the login status and
        // empty the saved username and password before closing.
        new AlertDialog.Builder(activity).setTitle(R.string.account_other_login)
                .setMessage(R.string.account_other_login_content).setCancelable(false)
                .setPositiveButton(R.string.log_out, (d, w) -> {
                    Utils.clearLoginData();
                    d.dismiss();
                })
                .setNegativeButton(R.string.modify_password, (d, w) -> {
                    // This button does the same as log out: it clears the login and dismisses, and
                    // opens no other screen.
                    Utils.clearLoginData();
                    d.dismiss();
                }).show();
    }

    public static void showEmailAccoutIsUpperDialog(final Activity activity) {
        if (!usable(activity)) return;
        // Not cancelable, and its one button only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.email_upper_tip_header)
                .setMessage(R.string.email_upper_tip_content).setCancelable(false)
                .setPositiveButton(R.string.modify_password, (d, w) -> {
                    d.dismiss();
                }).show();
    }

    /** The router is managed by another account. */
    public static void showOtherManagedDialog(Activity activity) {
        // Has a message and an OK button but no title; back can dismiss it.
        if (!usable(activity)) return;
        new AlertDialog.Builder(activity).setMessage(R.string.device_connect_cloud_error)
                .setPositiveButton(R.string.common_ok, (d, w) -> d.dismiss()).show();
    }
}
