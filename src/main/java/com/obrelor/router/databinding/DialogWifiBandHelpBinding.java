/*
 * Holds the views of the dialog_wifi_band_help layout in one object. The inflate methods build the
 * view tree and pass its root to bind. bind finds the button, the image and the two text views by
 * id and gives them to the private constructor. If any of the four views is absent, bind throws
 * instead of returning a partial object.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class DialogWifiBandHelpBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the incoming view to LinearLayoutCompat, so a root of another
   * type fails with ClassCastException before the object is built.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnKnown;

  @NonNull
  public final AppCompatImageView imageBand;

  @NonNull
  public final AppCompatTextView textMix;

  @NonNull
  public final AppCompatTextView textTitle;

  private DialogWifiBandHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnKnown, @NonNull AppCompatImageView imageBand,
      @NonNull AppCompatTextView textMix, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.imageBand = imageBand;
    this.textMix = textMix;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiBandHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiBandHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built for the root. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_band_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiBandHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still holding the id just tried. For example,
    // if btn_known is found but image_band is not, id is R.id.image_band and the message below
    // names that resource.
    missingId: {
      id = R.id.btn_known;
      AppCompatButton btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.image_band;
      AppCompatImageView imageBand = ViewBindings.findChildViewById(rootView, id);
      if (imageBand == null) {
        break missingId;
      }

      id = R.id.text_mix;
      AppCompatTextView textMix = ViewBindings.findChildViewById(rootView, id);
      if (textMix == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogWifiBandHelpBinding((LinearLayoutCompat) rootView, btnKnown, imageBand,
          textMix, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
