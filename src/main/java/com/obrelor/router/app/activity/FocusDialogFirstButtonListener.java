/*
 * Closes the dialog it was clicked in, whatever button index is passed; nothing else is done.
 */
package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** "Cancel" of the follow-us dialog. */
class FocusDialogFirstButtonListener implements DialogInterface.OnClickListener {

    private final AboutActivitytwo activity;

    FocusDialogFirstButtonListener(AboutActivitytwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
