/*
 * Holds typed references to the views of the activity_power_save layout: four rows, each with a
 * container and a clickable text, plus header texts and an included title bar. Both inflate
 * overloads create the view tree and pass its root to bind, which can also be used on an existing
 * tree. bind resolves each child by id in alphabetical order, wraps the title in its own binding,
 * and builds an instance only if every view was found. Otherwise it throws naming the first
 * missing id, so a returned instance never holds a null field.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityPowerSaveBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, the single method of the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Although named as buttons, this and the other btn fields are typed AppCompatTextView, so
     * only the TextView API is available on them without a cast.
     */
    @NonNull
    public final AppCompatTextView btnLed;

    @NonNull
    public final AppCompatTextView btnSignal;

    @NonNull
    public final AppCompatTextView btnTwtSwitch;

    @NonNull
    public final AppCompatTextView btnWifiTime;

    @NonNull
    public final ConstraintLayout layoutLed;

    /**
     * The only field typed LinearLayoutCompat; the other layout fields are ConstraintLayouts.
     */
    @NonNull
    public final LinearLayoutCompat layoutPower;

    @NonNull
    public final ConstraintLayout layoutSignal;

    @NonNull
    public final ConstraintLayout layoutTwt;

    @NonNull
    public final ConstraintLayout layoutWifi;

    /**
     * A nested binding for the included title layout, typed as that layout's binding class rather
     * than a view.
     */
    @NonNull
    public final LayoutNormalImageTitleBinding pageTitle;

    @NonNull
    public final AppCompatTextView tvTop;

    @NonNull
    public final AppCompatTextView tvTop1;

    @NonNull
    public final AppCompatTextView tvTopWifi;

    @NonNull
    public final AppCompatTextView tvTwtTop;

    /**
     * Private, so every instance comes from bind after all fourteen child views have been located.
     */
    private ActivityPowerSaveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnLed,
            @NonNull AppCompatTextView btnSignal, @NonNull AppCompatTextView btnTwtSwitch,
            @NonNull AppCompatTextView btnWifiTime, @NonNull ConstraintLayout layoutLed,
            @NonNull LinearLayoutCompat layoutPower, @NonNull ConstraintLayout layoutSignal,
            @NonNull ConstraintLayout layoutTwt, @NonNull ConstraintLayout layoutWifi,
            @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView tvTop,
            @NonNull AppCompatTextView tvTop1, @NonNull AppCompatTextView tvTopWifi,
            @NonNull AppCompatTextView tvTwtTop) {
        this.rootView = rootView;
        this.btnLed = btnLed;
        this.btnSignal = btnSignal;
        this.btnTwtSwitch = btnTwtSwitch;
        this.btnWifiTime = btnWifiTime;
        this.layoutLed = layoutLed;
        this.layoutPower = layoutPower;
        this.layoutSignal = layoutSignal;
        this.layoutTwt = layoutTwt;
        this.layoutWifi = layoutWifi;
        this.pageTitle = pageTitle;
        this.tvTop = tvTop;
        this.tvTop1 = tvTop1;
        this.tvTopWifi = tvTopWifi;
        this.tvTwtTop = tvTwtTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPowerSaveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPowerSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root rather than the parent;
        // the parent, if any, only supplies layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_power_save, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPowerSaveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null from any lookup breaks out of this labeled block, skipping the return; id then
        // still holds the failed id for the error below. For example, if btn_led is found but
        // btn_signal is not, the message names btn_signal.
        missingId: {
            id = R.id.btn_led;
            // Searches the descendants of rootView for this id and returns null when absent. A
            // view of a different class with this id raises ClassCastException at this assignment
            // instead.
            AppCompatTextView btnLed = ViewBindings.findChildViewById(rootView, id);
            if (btnLed == null) {
                break missingId;
            }

            id = R.id.btn_signal;
            AppCompatTextView btnSignal = ViewBindings.findChildViewById(rootView, id);
            if (btnSignal == null) {
                break missingId;
            }

            id = R.id.btn_twt_switch;
            AppCompatTextView btnTwtSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnTwtSwitch == null) {
                break missingId;
            }

            id = R.id.btn_wifi_time;
            AppCompatTextView btnWifiTime = ViewBindings.findChildViewById(rootView, id);
            if (btnWifiTime == null) {
                break missingId;
            }

            id = R.id.layout_led;
            ConstraintLayout layoutLed = ViewBindings.findChildViewById(rootView, id);
            if (layoutLed == null) {
                break missingId;
            }

            id = R.id.layout_power;
            LinearLayoutCompat layoutPower = ViewBindings.findChildViewById(rootView, id);
            if (layoutPower == null) {
                break missingId;
            }

            id = R.id.layout_signal;
            ConstraintLayout layoutSignal = ViewBindings.findChildViewById(rootView, id);
            if (layoutSignal == null) {
                break missingId;
            }

            id = R.id.layout_twt;
            ConstraintLayout layoutTwt = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwt == null) {
                break missingId;
            }

            id = R.id.layout_wifi;
            ConstraintLayout layoutWifi = ViewBindings.findChildViewById(rootView, id);
            if (layoutWifi == null) {
                break missingId;
            }

            id = R.id.page_title;
            // Kept as a plain View because it roots an included layout; the next step binds that
            // layout's children through its own class.
            View pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

            id = R.id.tv_top;
            AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tv_top1;
            AppCompatTextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTop1 == null) {
                break missingId;
            }

            id = R.id.tv_top_wifi;
            AppCompatTextView tvTopWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvTopWifi == null) {
                break missingId;
            }

            id = R.id.tv_twt_top;
            AppCompatTextView tvTwtTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTwtTop == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, even after all lookups succeed.
            return new ActivityPowerSaveBinding((ConstraintLayout) rootView, btnLed, btnSignal, btnTwtSwitch,
                    btnWifiTime, layoutLed, layoutPower, layoutSignal, layoutTwt, layoutWifi, binding_pageTitle, tvTop,
                    tvTop1, tvTopWifi, tvTwtTop);
        }
        // Turns the failed numeric id into its full package:type/name string, so the exception
        // message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
