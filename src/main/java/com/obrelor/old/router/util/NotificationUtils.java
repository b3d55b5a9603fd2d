/*
 * Static helpers build and show the app's dialogs. Most are CustomDialog notices or confirmations
 * that wire the caller's or fixed button listeners. The picture-code dialog flips the dialog's
 * mShowing field by reflection, which decides whether a button click closes it. The router-offline
 * and upper-case-email dialogs are kept in static fields so a second one is not stacked while one
 * is showing. The router login DialogPlus shares its views through static fields with its click
 * listener and loginRoute, and releaseLoginDialog clears them.
 */
package com.obrelor.old.router.util;

import com.obrelor.router.network.net.util.Utils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.dialog.CustomDialog;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.RequestManager;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NotificationUtils {


    /**
     * This is non-null only between creation and dismissal, or until the activity turns out to be
     * finishing.
     */
    private static CustomDialog mRouterOfflineDialog;
    private static CustomDialog mEmailAccountIsUpperDialog;
    /**
     * This field and the three view fields below are set by showNoLoginTips and read by its click
     * listener. releaseLoginDialog nulls all four.
     */
    private static DialogPlus mLoginDialogPlus;
    private static DisplayPasswordEditText displayPasswordEditText;
    private static Button btnLogin;
    private static TextView loginDialogSsid;

    /**
     * 显示wifi名称保存或者取消的对话框
     */
    public static void showWifiSsidIsSame(Context context, DialogInterface.OnClickListener mNegativeListener,
                                          DialogInterface.OnClickListener mPositiveListener,
                                          DialogInterface.OnCancelListener mCancelListener) {
        CustomDialog errorDialog = new CustomDialog(context,
                R.string.router_toolbox_same_ssid_title,
                R.string.router_toolbox_wifi_same_ssid_content,
                new int[]{R.string.common_cancel, R.string.common_save});

        errorDialog.setOnNegtiveClickListener(mNegativeListener)
                .setOnPositiveClickListener(mPositiveListener);
        errorDialog.setOnCancelListener(mCancelListener);
        // The context must be an Activity or this cast throws ClassCastException. Nothing is shown
        // when that activity is already finishing.
        if (!((Activity) context).isFinishing()) {
            errorDialog.show();
        }
    }


    /**
     * 强制更新
     *
     * @param context
     */
    public static void showForceUpdateDialog(final Context context) {
        CustomDialog customDialog = new CustomDialog(context,
                R.string.software_update_app_title, R.string.splash_update_tips,
                new int[]{R.string.common_cancel, R.string.software_update});

        // The user has to press a button. Cancel dismisses and then calls
        // ActivityStackManager.finish().
        customDialog.setCancelable(false);
        customDialog.setOnNegtiveClickListener((dialog, which) -> {
            dialog.dismiss();
            ActivityStackManager.finish();
        }).setOnPositiveClickListener((dialog, which) -> {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
            // When no app resolves the market intent, the download page in a browser is opened
            // instead.
            boolean hasMarket = Utils.isIntentCanParse(marketIntent);
            if (!hasMarket) {
                // 没有应用市场时用浏览器打开下载页
                uri = Uri.parse("http://download.vendor.example/down/app");
                marketIntent = new Intent("android.intent.action.VIEW", uri);
            }
            context.startActivity(marketIntent);
        });
        customDialog.show();

    }

    /**
     * 主2.4G或5G不可用时弹的通报框
     *
     * @param context
     */
    public static void showPrimaryDisableDialog(Context context, int band) {

        // A band other than 0 or 1 leaves contentId at 0, and that value is passed to CustomDialog
        // as is. Band 0 picks the 2.4G tip and band 1 picks the 5G tip.
        int contentId = 0;

        if (0 == band) {
            contentId = R.string.route_setting_24g_close_tips;
        } else if (1 == band) {
            contentId = R.string.route_setting_50g_close_tips;
        }

        CustomDialog customDialog = new CustomDialog(context, R.string.route_setting_wireless_close,
                contentId, new int[]{R.string.common_ok});

        customDialog.setCancelable(true);
        customDialog.setOnPositiveClickListener((dialog, which) -> dialog.dismiss());
        customDialog.show();
    }

    /**
     * 弹出关闭所有频段Wi-Fi的提醒框
     */

    public static void showAllBandDisableTipsDialog(Context context, DialogInterface.OnClickListener onPositiveClickListener, DialogInterface.OnClickListener onNegativeClickListener) {
        CustomDialog customDialog = new CustomDialog(context, R.string.router_wifi_setting_close_all_title, R.string.router_wifi_close_all_tip,
                new int[]{R.string.common_cancel, R.string.common_ok});

        // The dialog cannot be cancelled, so it closes only through the caller's two listeners.
        customDialog.setCancelable(false);
        customDialog.setOnNegtiveClickListener(onNegativeClickListener).setOnPositiveClickListener(onPositiveClickListener);

        customDialog.show();
    }

    /**
     * 设备过多，无法添加，需要删除已存在的规则，才能进行此操作的通用弹框
     *
     * @param context
     */
    public static void showAppRuleFullDialog(Context context, int titleID, int messageID) {
        // There is a single OK button, and its listener only dismisses.
        int[] integer = new int[]{R.string.common_ok};
        CustomDialog customDialog = new CustomDialog(context, titleID, messageID, integer);
        customDialog.setCancelable(true);
        customDialog.setOnPositiveClickListener((dialog, which) -> dialog.dismiss());

        customDialog.show();
    }


    /**
     * 获取验证码弹框
     */
    public static CustomDialog showImageVerifyCodeDialog(final Activity activity,
                                                         final Method getVerifyCodeMethod, final String mobile_num) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_get_code_confirm_dialog, null);
        Button refreshButton = (Button) dialogView.findViewById(R.id.refresh_auth_code);
        final ImageView authCodeIMG = (ImageView) dialogView.findViewById(R.id.auth_code_image);
        final CleanableEditText editText = (CleanableEditText) dialogView
                .findViewById(R.id.edit_auth_code);
        // getBitmap replaces the shared code each time. After a refresh, only the newest image's
        // code will pass the check below.
        authCodeIMG.setImageBitmap(Code.getInstance().getBitmap());

        refreshButton.setOnClickListener(v -> authCodeIMG.setImageBitmap(Code.getInstance().getBitmap()));
        CustomDialog customDialog = new CustomDialog(activity,
                R.string.cloud_account_register_phone_get_code, dialogView,
                new int[]{R.string.common_cancel, R.string.common_ok});
        // mShowing is looked up on the superclass of the dialog's runtime class. If that lookup or
        // the set fails, the trace is printed and dismiss still runs.
        customDialog.setOnNegtiveClickListener((dialog, which) -> {
            try {
                Field field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);
                // 将mShowing变量设为true，使dismiss能关闭对话框
                field.set(dialog, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });

        // There are three outcomes. A match marks the dialog showing, dismisses it and requests
        // the code. Empty input keeps it open and shows a toast. A wrong code keeps it open with
        // no message and the same image. Example: the image shows "aB3k", the user types "AB3K",
        // the lower-cased input "ab3k" equals getCode(), and the check passes.
        customDialog.setOnPositiveClickListener((dialog, which) -> {

            if (Code.getInstance().getCode()
                    .equals(editText.getText().toString().toLowerCase())) { // 验证码输入正确
                try {
                    Field field = dialog.getClass().getSuperclass()
                            .getDeclaredField("mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设为true，使dismiss能关闭对话框
                    field.set(dialog, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                try {
                    // This reflectively calls the given method on the activity with mobile_num as
                    // its only argument. The dialog is already dismissed, so a failure here only
                    // prints a trace.
                    getVerifyCodeMethod.invoke(activity, mobile_num);

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.isEmpty(editText.getText())) {
                try {
                    Field field = dialog.getClass().getSuperclass()
                            .getDeclaredField("mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设为false，表示对话框没关闭
                    field.set(dialog, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CustomToast.ShowCustomToast(R.string.cloud_account_type_code);

            } else {
                try {
                    Field field = dialog.getClass().getSuperclass()
                            .getDeclaredField("mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设为false，表示对话框没关闭
                    field.set(dialog, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Cancelling also marks the dialog showing before dismiss, the same as the cancel button.
        customDialog.setOnCancelListener(dialog -> {
            try {
                Field field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);
                // 将mShowing变量设为true，使dismiss能关闭对话框
                field.set(dialog, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });
        customDialog.show();
        // The dialog is returned so the caller can dismiss it later.
        return customDialog;
    }

    /**
     * 账号密码被被人修改的弹框
     */
    public static void showAccountPasswordChangedDialog(final Activity mContext) {
        int[] strings = new int[]{R.string.login_again};
        CustomDialog accountPasswordAuthFailDialog = new CustomDialog(mContext,
                R.string.account_other_login,
                R.string.error_account_pwd_auth_failed_tip, strings);
        accountPasswordAuthFailDialog.setCancelable(false);
        // The stored login data is cleared before the login screen that NetWorkUtils provides is
        // opened.
        accountPasswordAuthFailDialog.setOnPositiveClickListener((dialog, which) -> {
            com.obrelor.router.network.net.util.Utils
                    .clearLoginData();
            dialog.dismiss();
            mContext.startActivity(new Intent(mContext,
                    NetWorkUtils.getInstence().getLoginActivity()));
        });
        if (!mContext.isFinishing()) {
            accountPasswordAuthFailDialog.show();
        }
    }

    /**
     * 弹出路由器已离线Dialog
     */
    public static void showRouterOfflineDialog(final Activity mContext) {
        // A new dialog is built only when none exists or the previous one is no longer showing.
        // The dismiss listener resets the field to null.
        if (mRouterOfflineDialog == null || !mRouterOfflineDialog.isShowing()) {
            mRouterOfflineDialog = new CustomDialog(mContext,
                    R.string.account_other_login,
                    R.string.account_other_login_content,
                    new int[]{R.string.log_out, R.string.modify_password});
            mRouterOfflineDialog.setCancelable(false);
            mRouterOfflineDialog.setOnDismissListener(d -> mRouterOfflineDialog = null);
            // Both buttons clear login data and switch the link type to LOCAL_LINK. The positive
            // button opens the forgotten-password screen and the negative one opens the login
            // screen.
            mRouterOfflineDialog.setOnPositiveClickListener((dialog, which) -> {
                com.obrelor.router.network.net.util.Utils
                        .clearLoginData();
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext,
                        NetWorkUtils.getInstence().getForgetPasswordActivity()));
                NetWorkUtils.getInstence().setmLinkType(Constants.LinkType.LOCAL_LINK);
            });

            mRouterOfflineDialog.setOnNegtiveClickListener((dialog, which) -> {
                com.obrelor.router.network.net.util.Utils
                        .clearLoginData();
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext,
                        NetWorkUtils.getInstence().getLoginActivity()));
                NetWorkUtils.getInstence().setmLinkType(Constants.LinkType.LOCAL_LINK);

            });
            if (!mContext.isFinishing()) {
                mRouterOfflineDialog.show();
            } else {
                // When the dialog is never shown its dismiss listener never runs, so the reference
                // is dropped here instead.
                mRouterOfflineDialog = null;
            }
        }
    }


    /**
     * 邮箱用户名输入大写时的弹框
     */
    public static void showEmailAccoutIsUpperDialog(final Activity mContext) {
        // This uses the same show-once guard as the offline dialog. Here the only button leads to
        // the forgotten-password screen.
        if (mEmailAccountIsUpperDialog == null || !mEmailAccountIsUpperDialog.isShowing()) {
            int[] strings = new int[]{R.string.modify_password};
            mEmailAccountIsUpperDialog = new CustomDialog(mContext,
                    R.string.email_upper_tip_header,
                    R.string.email_upper_tip_content, strings);
            mEmailAccountIsUpperDialog.setCancelable(false);
            mEmailAccountIsUpperDialog.setOnDismissListener(d -> mEmailAccountIsUpperDialog = null);
            mEmailAccountIsUpperDialog.setOnPositiveClickListener((dialog, which) -> {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext,
                        NetWorkUtils.getInstence().getForgetPasswordActivity()));
            });
            if (!mContext.isFinishing()) {
                mEmailAccountIsUpperDialog.show();
            } else {
                mEmailAccountIsUpperDialog = null;
            }
        }
    }


    /**
     * 路由器未登录的提示框
     */
    public static void showNoLoginTips(final Activity mContext, String ssid, String sn) {
        // Only one login dialog exists at a time. A second call while it is showing does nothing.
        if (mLoginDialogPlus != null && mLoginDialogPlus.isShowing()) {
            return;
        }
        // The views are kept in static fields so the click listener and releaseLoginDialog can
        // reach them after this method returns.
        View view = mContext.getLayoutInflater().inflate(R.layout.new_layout_login_router_dialogplus, null, false);
        View viewFooter = mContext.getLayoutInflater().inflate(R.layout.new_layout_dialogplus_one_button_save, null);
        btnLogin = (Button) viewFooter.findViewById(R.id.id_dialogplus_ok);
        displayPasswordEditText = (DisplayPasswordEditText) view.findViewById(R.id.id_dialogplus_login_edittext);
        loginDialogSsid = (TextView) view.findViewById(R.id.id_bind_router_ssid);
        mLoginDialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setFooter(viewFooter)
                .setCancelable(false)
                .setOnClickListener((dialogplus, view1) -> {
                    // OK sends the typed password to loginRoute and leaves the dialog open until a
                    // success callback arrives. Cancel dismisses the dialog and drops the
                    // reference.
                    switch (view1.getId()) {
                        case R.id.id_dialogplus_ok:
                            loginRoute(sn, displayPasswordEditText.getText().toString());
                            break;
                        case R.id.id_dialogplus_cancel:
                            dialogplus.dismiss();
                            mLoginDialogPlus = null;
                            break;
                    }
                })
                .setOnCancelListener(dialog -> mLoginDialogPlus = null)
                .setOnDismissListener(dialog -> {
                    // The soft keyboard is hidden from whichever view holds focus before the
                    // shared references are released.
                    View focusView = mContext.getCurrentFocus();
                    if (null != focusView) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                    releaseLoginDialog();
                })
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(R.drawable.new_bg_bind_router)
                .create();
        // An empty ssid keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(ssid)) {
            loginDialogSsid.setText(ssid);
        }
        btnLogin.setText(R.string.common_login);

        // After 500 ms on the main thread, the shared references are released if the dialog is not
        // showing. The handler returns early when the top activity is one of the three main
        // screens, and errors are ignored.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (mLoginDialogPlus == null || !mLoginDialogPlus.isShowing()) {
                        releaseLoginDialog();
                    }
                    Activity activity = ActivityStackManager.getTheLastActvity();
                    if (activity instanceof MainActivity
                            || activity instanceof MeshMainActivity
                            || activity instanceof G0MainActivity) {
                        return;
                    }
                    if (mLoginDialogPlus != null && mLoginDialogPlus.isShowing()) {
                    }
                }, error -> {
                });

    }

    /**
     * Clearing all four fields lets the next showNoLoginTips build fresh views, and no view of a
     * closed dialog stays referenced.
     */
    private static void releaseLoginDialog() {
        mLoginDialogPlus = null;
        displayPasswordEditText = null;
        btnLogin = null;
        loginDialogSsid = null;
    }

    /**
     * This only acts on a dialog that is currently showing, so calling it twice is harmless.
     */
    private static void dissmissLoginDialog() {
        if (mLoginDialogPlus != null && mLoginDialogPlus.isShowing()) {
            mLoginDialogPlus.dismiss();
            mLoginDialogPlus = null;
        }
    }

    private static void loginRoute(String sn, String pwd) {
        // The user name is always "admin". The result arrives later through the listener
        // callbacks.
        RequestManager.getRequestManager().getRequestService().requestLoginRouter("admin", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                dissmissLoginDialog();
                // The password is saved under the sn from NetWorkUtils base info, not the sn that
                // was passed in. A second copy goes under "usblogin"/"pwd".
                SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().sn, pwd);
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", pwd);
            }

            @Override
            public void onFailure(int responseStatus) {
                // 4098、4097为网络不可达的错误码
                if (4098 == responseStatus
                        || 4097 == responseStatus) {
                    CustomToast.ShowCustomToast(R.string.error_network_unreachable_tip);
                } else {
                    // Any status other than the two above is reported as a wrong password.
                    CustomToast.ShowCustomToast(R.string.error_login_pwd_tip);
                }
            }
        });


    }


}
