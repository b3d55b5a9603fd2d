package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_auto_search.xml.
 */
public final class FragmentAutoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFindNew;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textRouter;

  private FragmentAutoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFindNew, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textRouter) {
    this.rootView = rootView;
    this.layoutFindNew = layoutFindNew;
    this.pageTitle = pageTitle;
    this.textRouter = textRouter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auto_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_find_new;
      LinearLayout layoutFindNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutFindNew == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_router;
      AppCompatTextView textRouter = ViewBindings.findChildViewById(rootView, id);
      if (textRouter == null) {
        break missingId;
      }

      return new FragmentAutoSearchBinding((LinearLayout) rootView, layoutFindNew,
          binding_pageTitle, textRouter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
