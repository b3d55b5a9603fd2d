/*
 * Creates loading dialogs that cannot be cancelled, styled with R.style.MyDialog. One shows a tip
 * beside an ImageView whose background frame animation is started; it can take a caller's layout
 * and falls back to the default when that id does not resolve. The other shows a HeartProgressBar
 * layout and starts it.
 */
package com.obrelor.old.router.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.old.router.R;

public class LoadingDialog {

    public static Dialog CreateLoadingDialog(Context mContext, String tip) {
        return CreateLoadingDialog(mContext, tip, R.layout.layout_loading_dialog);
    }

    public static Dialog CreateLoadingDialog(Context mContext, String tip, int dialog_layout) {

        int res = R.layout.layout_loading_dialog;

        try {
            // getResourceName throws Resources.NotFoundException for an id that does not exist, so
            // an unknown dialog_layout leaves res at the default layout.
            String resourceName = mContext.getResources().getResourceName(dialog_layout);
            if (!TextUtils.isEmpty(resourceName)) {
                res = dialog_layout;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


        Dialog loadingDialog = new Dialog(mContext, R.style.MyDialog);
        loadingDialog.setContentView(res);
        // Back presses will not dismiss the dialog, so the caller must call dismiss.
        loadingDialog.setCancelable(false);

        // Any layout passed in needs views with ids img and tipTextView, and img's background must
        // be an AnimationDrawable for the cast and start call below.
        ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.img);
        TextView textView = (TextView) loadingDialog.findViewById(R.id.tipTextView);
        final AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();

        // The start call is posted to the view's message queue, so it runs after this method has
        // returned instead of during setup.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                anim.start();
            }
        });

        textView.setText(tip);
        return loadingDialog;
    }

    public static Dialog CreateLoveLodadingDialog(Context mContext){
        Dialog loadingdialog = new Dialog(mContext, R.style.MyDialog);
        loadingdialog.setContentView(R.layout.layout_heart_dialog);
        loadingdialog.setCancelable(false);

        HeartProgressBar progressBar = loadingdialog.findViewById(R.id.heart_progressbar);

        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.start();
            }
        });
        return loadingdialog;
    }
}
