/*
 * Builds and shows DialogPlus dialogs for the router app: a USB-reject confirmation, an app-update
 * notice, a single-instance other-login notice, and the router admin login prompt. The first two
 * forward button presses to a caller's OnClickListener, and the other-login notice only dismisses.
 * The login prompt runs on static shared state. Each caller's ICompletionListener is queued in
 * clickListeners, and isLoginSuccess marks whether an outcome is still pending. The first outcome
 * (successful login, failed login, cancel or dismissal) notifies every queued listener once and
 * clears the queue. Showing the prompt also fetches Wi-Fi info to fill the SSID label and to tell
 * showLoginDialogListener.
 */
package com.obrelor.router.network.net;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.network.R;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.socket.RequestManager;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Has only static members, so every dialog reference, listener and login flag is shared by all
 * callers.
 */
public class CustomDialogPlus {

    private final static String TAG = "CustomDialogPlus";

    /**
     * Told the first SSID from the Wi-Fi info fetched when the login prompt opens; it may stay
     * null, and each use is null-checked.
     */
    private static ReFreshSsid showLoginDialogListener;

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public static void setShowLoginDialogListener(ReFreshSsid showLoginDialogListener) {
        CustomDialogPlus.showLoginDialogListener = showLoginDialogListener;
    }

    /**
     * Registers the listener told "" when the login prompt closes through its cancel button or a
     * cancel event, not through plain dismissal or the OK path.
     */
    public static void setReDissmissLoginDialogListener(ReFreshSsid reDissmissLoginDialogListener) {
        CustomDialogPlus.dissmissLoginDialogListener = reDissmissLoginDialogListener;
    }

    private static ReFreshSsid dissmissLoginDialogListener;

    public interface ReFreshSsid {
        void changeSsid(String ssid);
    }

    /**
     * The current login prompt. It is replaced on each showSeviceLoginDialog call and set to null
     * on cancel or successful login. The dismiss handler compares against it to tell a deliberate
     * close from other dismissals.
     */
    private static DialogPlus mLoginDialog;
    private static DialogPlus mOtherLoginDialog;
    /**
     * Points at the SSID label of the most recently built prompt; the Wi-Fi callback writes to
     * whatever this refers to when it returns.
     */
    private static TextView loginDialogSsid;

    /**
     * Only dismisses and leaves mLoginDialog set, so the dismiss handler still sees the current
     * prompt and, if a login is pending, fails every queued listener with code 1.
     */
    public static void dissmissLoginDialog() {
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            mLoginDialog.dismiss();
        }
    }


    /**
     * Wires OK to onPositiveClick, the cancel button to onNegativeClick and back or outside touch
     * to onCancel, and returns the shown dialog so the caller can close it.
     */
    public static DialogPlus showUsbRejectDialog(Context context, final OnClickListener listener) {
        View rejectHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_dialogplus_usb_reject, null);
        DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(rejectHeaderView)).setCancelable(true).
                setMargin(Utils.dip2px(context, 38), 0, Utils.dip2px(context, 38), 0).setGravity(Gravity.CENTER).setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header).setOverlayBackgroundResource(R.color.overlay_bg_color)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        // listener is dereferenced with no null check, so callers must pass one.
                        listener.onCancel();
                    }
                }).setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        // OK notifies before dismissing, while the cancel button dismisses before
                        // notifying; clicks on any other view are ignored.
                        if (id == R.id.dialog_plus_ok) {
                            listener.onPositiveClick();
                            dialog.dismiss();
                        } else if (id == R.id.dialog_plus_cancel) {
                            dialog.dismiss();
                            listener.onNegativeClick();
                        }
                    }
                }).create();
        if (dialogPlus.isShowing()) {
            dialogPlus.dismiss();
        }
        dialogPlus.show();
        return dialogPlus;
    }

    /** Tells of a newer app version (the cloud's answer): OK goes on to the update. */
    public static DialogPlus showAppUpdateDialog(Context context, com.obrelor.router.network.net.cloud.CmdAppNewVerAResult result, final OnClickListener listener) {
        // The content is the new_ver string formatted with result.newest_ver, or with "" when
        // result is null.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialogplus_app_update, null);
        ((android.widget.TextView) view.findViewById(R.id.dialog_plus_content))
                .setText(context.getString(R.string.new_ver, result == null ? "" : result.newest_ver));
        DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(view)).setCancelable(true)
                .setMargin(Utils.dip2px(context, 38), 0, Utils.dip2px(context, 38), 0).setGravity(Gravity.CENTER)
                .setOnCancelListener(dialog -> listener.onCancel())
                .setOnClickListener((dialog, v) -> {
                    // Both buttons dismiss before calling back, unlike the USB dialog's OK.
                    if (v.getId() == R.id.dialog_plus_ok) {
                        dialog.dismiss();
                        listener.onPositiveClick();
                    } else if (v.getId() == R.id.dialog_plus_cancel) {
                        dialog.dismiss();
                        listener.onNegativeClick();
                    }
                }).create();
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Keeps one instance. While the previous dialog is showing, it is returned as is, so a second
     * call neither rebuilds nor re-shows it. Otherwise a new one is built with the given context.
     */
    public static DialogPlus showOtherLoginDialog(Context context) {
        if (null == mOtherLoginDialog || !mOtherLoginDialog.isShowing()) {
            mOtherLoginDialog = DialogPlus.newDialog(context).setContentHolder(
                    new ViewHolder(R.layout.layout_network_diallogplus_other_login)).setCancelable(true).
                    setMargin(Utils.dip2px(context, 38), 0, Utils.dip2px(context, 38), 0).setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header).setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel(DialogPlus dialog) {
                            dialog.dismiss();
                        }
                    }).setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int id = view.getId();
                            if (id == R.id.dialog_plus_ok) {
                                dialog.dismiss();
                            } else if (id == R.id.dialog_plus_cancel) {
                                dialog.dismiss();
                            }
                        }
                    }).create();
        }

        // Guards against showing the kept instance a second time.
        if (!mOtherLoginDialog.isShowing()) {
            mOtherLoginDialog.show();
        }
        return mOtherLoginDialog;

    }


    /**
     * Queues the caller's listener first, then builds a fresh prompt and replaces mLoginDialog
     * with it. A caller arriving while a login is pending is notified together with the earlier
     * ones.
     */
    public static void showSeviceLoginDialog(Context mContext, ICompletionListener iCompletionListener) {

        clickListeners.add(iCompletionListener);

        final View rejectHeaderView = LayoutInflater.from(mContext).inflate(R.layout.net_layout_login_router_dialogplus, null, false);
        final View footerView = LayoutInflater.from(mContext).inflate(R.layout.net_layout_dialogplus_one_button_save, null);
        final DisplayPasswordEditText displayPasswordEditText = rejectHeaderView.findViewById(R.id.id_net_dialogplus_login_edittext);
        loginDialogSsid = rejectHeaderView.findViewById(R.id.id_bind_router_ssid);
        mLoginDialog = DialogPlus.newDialog(mContext).setContentHolder(
                new ViewHolder(rejectHeaderView)).setFooter(footerView)
                .setOnDismissListener(dialog -> {
            // Runs on every dismissal, including those triggered by the handlers below. It hides
            // the keyboard and clears the password field.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(displayPasswordEditText.getWindowToken(), 0);
            // Fails pending listeners only when the dismissed dialog is still the current one. The
            // success path nulls mLoginDialog before dismissing, so it does not report failure
            // while its basic-info request is still outstanding.
            if (isLoginSuccess == -1 && mLoginDialog == dialog) {
                for (ICompletionListener listener : clickListeners) {
                    listener.onFailure(1);
                }
                clickListeners.clear();
                isLoginSuccess = 1;
            }
            displayPasswordEditText.setText("");
                })
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        // Cancel button: fails pending listeners, dismisses, tells the dismiss
                        // listener "" and drops the reference.
                        if (id == R.id.id_dialogplus_cancel) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(displayPasswordEditText.getWindowToken(), 0);
                            // isLoginSuccess works as a one-shot gate. Once it is 0 or 1, later
                            // handlers skip notifying, so each queued listener hears one outcome.
                            if (isLoginSuccess == -1) {
                                for (ICompletionListener listener : clickListeners) {
                                    listener.onFailure(1);
                                }
                                clickListeners.clear();
                                isLoginSuccess = 1;
                            }
                            dialog.dismiss();
                            if (dissmissLoginDialogListener != null) {
                                dissmissLoginDialogListener.changeSsid("");
                            }
                            mLoginDialog = null;
                        } else if (id == R.id.id_dialogplus_ok) {
                            // Logs in as the fixed user "admin" with the typed password; the
                            // prompt stays open until the reply arrives.
                            RequestManager.getRequestManager().getRequestService().requestLoginRouter("admin", displayPasswordEditText.getText().toString(), new LocalICompletionListener() {
                                @Override
                                public void onSuccess(BaseResult result) {
                                    // Read now, because the dismissal below triggers the dismiss
                                    // handler, which clears the field.
                                    final String password = displayPasswordEditText.getText().toString();
                                    if (mLoginDialog != null && mLoginDialog.isShowing()) {
                                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(displayPasswordEditText.getWindowToken(), 0);
                                        // Nulled before dismiss so the dismiss handler's identity
                                        // check fails and queued listeners are not told of
                                        // failure.
                                        mLoginDialog = null;
                                        dialog.dismiss();
                                    }
                                    // Fetches system basic info to get the serial number used as
                                    // the key for the saved password.
                                    RequestManager.getRequestManager().getRequestService().getSysBaisicInfo(new LocalICompletionListener() {
                                        @Override
                                        public void onSuccess(BaseResult result) {
                                            Protocal0100Parser protocal0100Parser = (Protocal0100Parser) result;
                                            // Stores the password under the serial number from the
                                            // 0100 reply and also under "pwd" in "usblogin".
                                            SharedPreferencesUtils.saveSharedPrefrences("login", protocal0100Parser.sn, password);
                                            SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", password);
                                            if (isLoginSuccess == -1) {
                                                Iterator<ICompletionListener> iterator = clickListeners.iterator();

                                                while (iterator.hasNext()) {
                                                    ICompletionListener listener = iterator.next();
                                                    listener.onSuccess(null);
                                                    LogUtil.e("重发", "listener" + clickListeners.indexOf(listener));
                                                }
                                                LogUtil.e("重发", "listener");
                                                clickListeners.clear();
                                                isLoginSuccess = 0;
                                            }

                                        }

                                        @Override
                                        public void onFailure(int code) {
                                            // The login itself succeeded, so listeners still get
                                            // onSuccess here; only the password is left unsaved.
                                            if (isLoginSuccess == -1) {
                                                for (ICompletionListener listener : clickListeners) {
                                                    listener.onSuccess(null);
                                                }
                                                clickListeners.clear();
                                                isLoginSuccess = 0;
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int code) {
                                    // Shown on every failed attempt; the prompt stays open for
                                    // another try.
                                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.common_login_fail_tip);
                                    // After the first failure the gate is 1 and the queue is
                                    // empty, so a later successful retry in the same prompt
                                    // notifies no one.
                                    if (isLoginSuccess == -1) {
                                        Iterator<ICompletionListener> iterator = clickListeners.iterator();
                                        while (iterator.hasNext()) {
                                            iterator.next().onFailure(1);
                                        }

                                        clickListeners.clear();
                                        isLoginSuccess = 1;
                                    }
                                }
                            });
                        }
                    }
                }).setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogPlus dialog) {
                // Back press or outside touch ends the same way as the cancel button.
                dialog.dismiss();
                if (dissmissLoginDialogListener != null) {
                    dissmissLoginDialogListener.changeSsid("");
                }
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(displayPasswordEditText.getWindowToken(), 0);
                if (isLoginSuccess == -1) {
                    for (ICompletionListener listener : clickListeners) {
                        listener.onFailure(1);
                    }
                    clickListeners.clear();
                    isLoginSuccess = 1;
                }
                mLoginDialog = null;
            }
        }).setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0).setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.new_bg_bind_router).create();

        // create() returns a new dialog that is not yet showing, so each call shows it and reopens
        // the gate with -1.
        if (mLoginDialog != null) {
            if (!mLoginDialog.isShowing()) {
                isLoginSuccess = -1;
                mLoginDialog.show();
                // The SSID is filled in after showing, so the label shows the layout's default
                // text until this reply arrives.
                RequestManager.getRequestManager().getRequestService().getWifiBasic(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {

                        Protocal0501Parser parser = (Protocal0501Parser) result;
                        // Two Wi-Fi entries set HAS_5G to true and one sets it to false; only
                        // entry 0's SSID is displayed and forwarded.
                        Constants.HAS_5G = (parser.wifiDetail.length == 2);
                        loginDialogSsid.setText(parser.wifiDetail[0].ssid);
                        if (showLoginDialogListener != null) {
                            showLoginDialogListener.changeSsid(parser.wifiDetail[0].ssid);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                });


            }
        }
    }

    // -1: login pending, 0: login succeeded, 1: login failed or cancelled
    private static int isLoginSuccess;

    /**
     * Callers waiting for the current login outcome, in arrival order, cleared after each outcome
     * is delivered; a listener added twice is notified twice.
     */
    private static ArrayList<ICompletionListener> clickListeners = new ArrayList<>();


    /**
     * Callbacks for the confirm-style dialogs: onNegativeClick is for the cancel button, onCancel
     * for back press or outside touch.
     */
    public interface OnClickListener {
        void onPositiveClick();

        void onNegativeClick();

        void onCancel();
    }
}
