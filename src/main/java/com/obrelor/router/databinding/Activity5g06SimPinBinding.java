/*
 * Binds the SIM PIN screen's layout, R.layout.activity_5g06_sim_pin, to typed fields: a PIN-lock
 * toggle, a PIN entry, SIM card rows and texts, and a nested title binding. The inflate overloads
 * create the view tree and pass it to bind. bind resolves eight children in a fixed order and
 * constructs the binding only when all of them exist. Otherwise it throws a NullPointerException
 * naming the first missing ID. Each call returns a new binding, and the class keeps no shared
 * state.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

public final class Activity5g06SimPinBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatToggleButton btnSwitchPinLock;
    public final PasswdEditText editPinCode;
    public final ImageView ivRight;
    public final LinearLayoutCompat layoutPinCode;
    public final LinearLayoutCompat layoutSimCard;
    /**
     * A nested binding over the page_title view. Its inner views are reached through it, and
     * pageTitle.getRoot() is the view found under page_title.
     */
    public final LayoutSecondTextTitleBinding pageTitle;
    public final AppCompatTextView textSimCard;
    public final AppCompatTextView textSimStatus;

    private Activity5g06SimPinBinding(ConstraintLayout constraintLayout, AppCompatToggleButton appCompatToggleButton, PasswdEditText passwdEditText, ImageView imageView, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LayoutSecondTextTitleBinding layoutSecondTextTitleBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.btnSwitchPinLock = appCompatToggleButton;
        this.editPinCode = passwdEditText;
        this.ivRight = imageView;
        this.layoutPinCode = linearLayoutCompat;
        this.layoutSimCard = linearLayoutCompat2;
        this.pageTitle = layoutSecondTextTitleBinding;
        this.textSimCard = appCompatTextView;
        this.textSimStatus = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(layoutInflater, null, false): there is no parent, and nothing is attached.
     */
    public static Activity5g06SimPinBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static Activity5g06SimPinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so that inflate returns the layout's own root even when z is true. A
        // given viewGroup still supplies layout params for the root, and it must be non-null if z
        // is true.
        View inflate = layoutInflater.inflate(R.layout.activity_5g06_sim_pin, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the children in field order, and i tracks the ID being checked so the final
     * exception names the first one missing. For example, if btn_switch_pin_lock and edit_pin_code
     * exist but iv_right does not, the message names iv_right.
     */
    public static Activity5g06SimPinBinding bind(View view) {
        View findChildViewById;
        int i = R.id.btn_switch_pin_lock;
        AppCompatToggleButton appCompatToggleButton = (AppCompatToggleButton) ViewBindings.findChildViewById(view, i);
        if (appCompatToggleButton != null) {
            i = R.id.edit_pin_code;
            PasswdEditText passwdEditText = (PasswdEditText) ViewBindings.findChildViewById(view, i);
            if (passwdEditText != null) {
                i = R.id.iv_right;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.layout_pin_code;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                    if (linearLayoutCompat != null) {
                        i = R.id.layout_sim_card;
                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                        // The page_title assignment inside the condition runs only after
                        // layout_sim_card is found. This keeps i accurate for the error message in
                        // both failure cases.
                        if (linearLayoutCompat2 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.page_title))) != null) {
                            // Any missing view inside the title layout throws from this nested
                            // bind, with that layout's own ID in the message.
                            LayoutSecondTextTitleBinding bind = LayoutSecondTextTitleBinding.bind(findChildViewById);
                            i = R.id.text_sim_card;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = R.id.text_sim_status;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView2 != null) {
                                    // view must be the layout's ConstraintLayout root, or this
                                    // cast throws ClassCastException.
                                    return new Activity5g06SimPinBinding((ConstraintLayout) view, appCompatToggleButton, passwdEditText, imageView, linearLayoutCompat, linearLayoutCompat2, bind, appCompatTextView, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the numeric ID left in i into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
