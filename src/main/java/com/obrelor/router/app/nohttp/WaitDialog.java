/*
 * A spinner progress dialog with no title and the app's waiting message. Touching outside it does
 * not close it.
 */
package com.obrelor.router.app.nohttp;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.obrelor.router.app.R;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        // Android requires window features to be set before the content is created, which is why
        // this call is in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage(context.getString(R.string.dialog_content_waitting));
    }

}
