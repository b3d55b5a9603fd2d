/*
 * Connects the activity's annotated fields to views found by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup throws an exception naming the field when the id is missing or the view has another type.
 */
package com.obrelor.old.router.Anew.CloudAccountRegister;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class CloudAccountRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set while bound and null after unbind. The null value is how a second unbind is detected.
     */
    private CloudAccountRegisterActivity target;

    public CloudAccountRegisterActivity_ViewBinding(CloudAccountRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CloudAccountRegisterActivity_ViewBinding(CloudAccountRegisterActivity target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.phoneRegisterRb = Utils.findRequiredViewAsType(source, R.id.cloud_account_rb_phone_register, "field 'phoneRegisterRb'", RadioButton.class);
        target.mailRegisterRb = Utils.findRequiredViewAsType(source, R.id.cloud_account_rb_mail_register, "field 'mailRegisterRb'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_rg, "field 'mRadioGroup'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.cloud_account_register_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mRegisterContent = Utils.findRequiredViewAsType(source, R.id.cloud_register_content, "field 'mRegisterContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CloudAccountRegisterActivity target = this.target;
        // A second call throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once unbound.
        target.headerTitle = null;
        target.saveBtn = null;
        target.backBtn = null;
        target.phoneRegisterRb = null;
        target.mailRegisterRb = null;
        target.mRadioGroup = null;
        target.mViewPager = null;
        target.mRegisterContent = null;
    }
}
