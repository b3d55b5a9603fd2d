/*
 * Gives typed access to the views of the guide page shown for the no WAN case: a text used as a
 * continue control, a redo button, an image and an included image title. inflate builds the tree
 * from the layout resource and passes it to bind. bind resolves the four views by id and either
 * returns a binding with every field set or throws naming the first id it could not find.
 */
package com.obrelor.wizard.databinding;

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

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

public final class FragmentGuideNoWanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as AppCompatTextView, not a button type, so only TextView methods are available on it
   * despite its name.
   */
  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final AppCompatButton btnRedoDetect;

  @NonNull
  public final AppCompatImageView imageNoWan;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Private so instances exist only once bind has found all four views.
   */
  private FragmentGuideNoWanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull AppCompatButton btnRedoDetect,
      @NonNull AppCompatImageView imageNoWan, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRedoDetect = btnRedoDetect;
    this.imageNoWan = imageNoWan;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideNoWanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes are not resolved and the caller
    // must place the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideNoWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, if present, only supplies layout parameters, and
    // the manual addView below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_no_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideNoWanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The checks run in field order, so btn_continue is reported first whenever it is absent,
    // whatever else is also absent.
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_redo_detect;
      AppCompatButton btnRedoDetect = ViewBindings.findChildViewById(rootView, id);
      if (btnRedoDetect == null) {
        break missingId;
      }

      id = R.id.image_no_wan;
      AppCompatImageView imageNoWan = ViewBindings.findChildViewById(rootView, id);
      if (imageNoWan == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Any view missing inside the included title is reported by
      // LayoutNormalImageTitleBinding.bind, not here.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // The cast requires a LinearLayoutCompat root; any other root type throws ClassCastException
      // at this point.
      return new FragmentGuideNoWanBinding((LinearLayoutCompat) rootView, btnContinue, btnRedoDetect,
          imageNoWan, binding_pageTitle);
    }
    // Reached only through a break, so id names the failed lookup, turned into its
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
