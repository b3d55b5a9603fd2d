package com.obrelor.router.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.obrelor.router.app.R;

/**
 * "OK" of the follow-us dialog: the official account's name is on the clipboard, so WeChat opens
 * for the user to paste it; without WeChat the user is told so.
 */
class FocusDialogSecondButtonListener implements DialogInterface.OnClickListener {

    private static final String WECHAT = "com.tencent.mm";

    private final AboutActivitytwo activity;

    FocusDialogSecondButtonListener(AboutActivitytwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent wechat = activity.getPackageManager().getLaunchIntentForPackage(WECHAT);
        if (wechat != null) {
            activity.startActivity(wechat);
        } else {
            activity.showOkDialog(R.string.focus_weixin, R.string.warning_third_uninstalled);
            activity.okDialog.show();
        }
    }
}
