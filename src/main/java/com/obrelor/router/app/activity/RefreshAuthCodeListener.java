/*
 * Each tap replaces the picture in the code dialog's image view with the captcha manager's current
 * bitmap.
 */
package com.obrelor.router.app.activity;

import android.view.View;
import android.widget.ImageView;

import com.obrelor.router.app.util.CaptchaManager;

/** Shows a new picture code in the code dialog. */
class RefreshAuthCodeListener implements View.OnClickListener {

    private final ImageView image;

    RefreshAuthCodeListener(CloudAccountRegisterByNumActivity activity, ImageView image) {
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        image.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
    }
}
