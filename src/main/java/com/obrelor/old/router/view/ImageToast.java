/*
 * Builds a short toast that is centred on screen and whose custom view shows an image resource and
 * a text tip; the caller gets the toast back and must call show on it.
 */
package com.obrelor.old.router.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelor.old.router.R;

public class ImageToast {
    public static Toast CreateImageToast(Context mContext, int resId, String tip) {
        Toast imageToast = new Toast(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_image_toast, null);
        ImageView img = view.findViewById(R.id.toast_img);
        img.setImageResource(resId);
        TextView textView = view.findViewById(R.id.toast_tip);
        textView.setText(tip);
        imageToast.setView(view);
        imageToast.setDuration(Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero x and y offsets puts the toast in the middle of the screen
        // rather than in the default position.
        imageToast.setGravity(Gravity.CENTER, 0, 0);
        return imageToast;
    }

}
