/*
 * Closes the about screen's notice when its button is tapped, through the activity's own okDialog
 * field rather than the dialog argument.
 */
package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The only button of the about screen's notice. */
class OkDialogButtonListener implements DialogInterface.OnClickListener {

    private final AboutActivitytwo activity;

    OkDialogButtonListener(AboutActivitytwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.okDialog.dismiss();
    }
}
