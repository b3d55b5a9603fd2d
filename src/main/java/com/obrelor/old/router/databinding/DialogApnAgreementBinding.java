/*
 * Binds the dialog_apn_agreement layout, whose one required child is the text_apn text view, to a
 * typed field. With only one lookup, bind checks it directly instead of using a labeled block, and
 * throws at once if the view is absent.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class DialogApnAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textApn;

  private DialogApnAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textApn) {
    this.rootView = rootView;
    this.textApn = textApn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApnAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApnAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. If attachToParent is true, the parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_apn_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApnAgreementBinding bind(@NonNull View rootView) {
    int id = R.id.text_apn;
    AppCompatTextView textApn = ViewBindings.findChildViewById(rootView, id);
    if (textApn == null) {
      // The message carries the resource name of text_apn rather than its int value.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a LinearLayout.
    return new DialogApnAgreementBinding((LinearLayout) rootView, textApn);
  }
}
