package com.obrelor.router.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.RouterApi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The confirmations of the first version's screens. The dialogs shown are kept until dismissed,
 * so a screen can ask whether one is up ({@link #isShowing()}) before it refreshes, and close
 * them all when it stops.
 */
public class ConfirmDialogUtils {

    /** A button's action. */
    public interface Callback {
        void onClick();
    }

    private static final List<Dialog> showing = new ArrayList<>();

    public static boolean isShowing() {
        for (Dialog d : showing) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public static void dismissAll() {
        for (Dialog d : new ArrayList<>(showing)) {
            d.dismiss();
        }
        showing.clear();
    }

    private static Dialog keep(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        showing.add(dialog);
        dialog.setOnDismissListener(d -> showing.remove(dialog));
        dialog.show();
        return dialog;
    }

    private static Dialog keep(AlertDialog.Builder builder, DialogInterface.OnDismissListener dismiss) {
        Dialog dialog = keep(builder);
        dialog.setOnDismissListener(d -> {
            showing.remove(dialog);
            dismiss.onDismiss(d);
        });
        return dialog;
    }

    private static AlertDialog.Builder ask(Context context, int message, Callback ok, Callback cancel) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.ok, (d, w) -> ok.onClick())
                .setNegativeButton(R.string.cancel, (d, w) -> cancel.onClick());
    }

    /**
     * Asks before a verification code goes to {@code account}; OK calls {@code method} of the
     * activity with the account.
     */
    public static Dialog showConfirmDialog(Activity activity, Method method, String account) {
        return keep(new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.l4_send_code_confirm, account))
                .setPositiveButton(R.string.ok, (d, w) -> {
                    try {
                        method.invoke(activity, account);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                })
                .setNegativeButton(R.string.cancel, null));
    }

    public static Dialog confirmAndInvoke(Activity activity, Method method, String account) {
        return showConfirmDialog(activity, method, account);
    }

    /** A save confirmation whose buttons go to {@code listener} and whose cancel to {@code cancel}. */
    public static Dialog showConfirmDialog(Context context, DialogInterface.OnClickListener listener,
                                           DialogInterface.OnClickListener negative,
                                           DialogInterface.OnCancelListener cancel) {
        return keep(new AlertDialog.Builder(context).setMessage(R.string.l4_save_confirm)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, negative)
                .setOnCancelListener(cancel));
    }

    /** Save, leave without saving, or restore the defaults. */
    public static Dialog showSaveConfirm(Context context, Callback save, Callback leave, Callback restore) {
        return keep(ask(context, R.string.l4_save_confirm, save, leave)
                .setNeutralButton(R.string.l4_restore_default, (d, w) -> restore.onClick()));
    }

    /** Asks before a reboot; both buttons go to {@code confirm}, which reboots on the positive one. */
    public static Dialog showRestartDialog(Context context, DialogInterface.OnClickListener confirm,
                                           DialogInterface.OnClickListener retry,
                                           DialogInterface.OnCancelListener cancel) {
        return keep(new AlertDialog.Builder(context).setMessage(R.string.l4_reboot_confirm)
                .setPositiveButton(R.string.ok, confirm)
                .setNegativeButton(R.string.cancel, confirm)
                .setOnCancelListener(cancel));
    }

    public static Dialog showRebootDialog(Context context, DialogInterface.OnClickListener confirm,
                                          DialogInterface.OnClickListener retry,
                                          DialogInterface.OnCancelListener cancel) {
        return showRestartDialog(context, confirm, retry, cancel);
    }

    public static Dialog showRebootConfirm(Context context, Callback confirm, Callback cancel, Callback fail) {
        return keep(ask(context, R.string.l4_reboot_confirm, confirm, cancel));
    }

    public static Dialog showSameSsidDialog(Context context, Callback confirm, Callback cancel,
                                            DialogInterface.OnDismissListener dismiss) {
        return keep(ask(context, R.string.l4_same_ssid_confirm, confirm, cancel), dismiss);
    }

    public static Dialog showBlacklistConfirmDialog(Context context, Callback confirm, Callback cancel,
                                                    DialogInterface.OnDismissListener dismiss) {
        return keep(ask(context, R.string.l4_blacklist_confirm, confirm, cancel), dismiss);
    }

    public static Dialog show(Context context, Callback confirm, Callback cancel,
                              DialogInterface.OnDismissListener dismiss) {
        return keep(ask(context, R.string.l4_save_confirm, confirm, cancel), dismiss);
    }

    /** The safety check got no answer from the router: check again ({@code again}) or leave. */
    public static Dialog show(Context context, Callback again, Callback leave) {
        return keep(ask(context, R.string.l4_inspection_failed, again, leave));
    }

    public static Dialog showWifiOffDialog(Context context, Callback confirm, Callback cancel) {
        return keep(ask(context, R.string.l4_wifi_off_confirm, confirm, cancel));
    }

    /** The guest network of a band needs that band's primary Wi-Fi (0: 2.4 GHz, 1: 5 GHz). */
    public static Dialog showPrimaryWifiOffDialog(Context context, int band) {
        return keep(new AlertDialog.Builder(context)
                .setMessage(band == 0 ? R.string.l4_primary_24g_off : R.string.l4_primary_5g_off)
                .setPositiveButton(R.string.ok, null));
    }

    /** The phone left the router's Wi-Fi: offer the system's Wi-Fi settings. */
    public static Dialog showReconnectDialog(Activity activity) {
        return keep(new AlertDialog.Builder(activity).setMessage(R.string.l4_reconnect_wifi)
                .setPositiveButton(R.string.ok, (d, w) ->
                        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .setNegativeButton(R.string.cancel, (d, w) -> activity.finish()));
    }

    public static Dialog showDisconnectedDialog(Activity activity) {
        return showReconnectDialog(activity);
    }

    public static Dialog show(Activity activity) {
        return showReconnectDialog(activity);
    }

    /** The phone is not on a router's Wi-Fi. */
    public static Dialog showConnectionTips(Context context) {
        return keep(new AlertDialog.Builder(context).setMessage(R.string.l4_connection_tips)
                .setPositiveButton(R.string.ok, null));
    }

    private static int loading;

    /** Whether a loadDevice still waits for the router (a screen then starts no poll of its own). */
    public static boolean isPolling() {
        return loading > 0;
    }

    /**
     * Reads the router's clients again (it reported {@code count} of them): {@code loaded} when
     * the router answered, {@code failed} when it did not.
     */
    public static void loadDevice(Context context, int count, Callback loaded, Callback failed) {
        loading++;
        RouterApi.requestDeviceList((success, data) -> {
            loading--;
            (success ? loaded : failed).onClick();
        });
    }
}
