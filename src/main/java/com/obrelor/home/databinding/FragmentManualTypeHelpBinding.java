/*
 * Wraps the fragment_manual_type_help layout and exposes its root ConstraintLayout plus nine
 * required children. Eight of those are plain views: a connect button, a help image, a Wi-Fi info
 * FrameLayout and five text views. The ninth is a LayoutNormalImageTitleBinding built from the
 * page_title view. Both inflate methods end in bind, which is the only caller of the private
 * constructor. bind resolves every ID before creating the object, or throws a NullPointerException
 * naming the first absent ID.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

public final class FragmentManualTypeHelpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnConnect;

  public final AppCompatImageView imageHelp;

  public final FrameLayout layoutWifiInfo;

  /**
   * A nested binding, not a view: bind wraps the page_title view with
   * LayoutNormalImageTitleBinding.bind and stores the result here.
   */
  public final LayoutNormalImageTitleBinding pageTitle;

  public final AppCompatTextView textNoWifi;

  public final AppCompatTextView textWifiName;

  public final AppCompatTextView tvTipFirst;

  public final AppCompatTextView tvTipReset;

  public final AppCompatTextView tvTipSecond;

  /**
   * Private; bind supplies every reference after all lookups succeed.
   */
  private FragmentManualTypeHelpBinding(ConstraintLayout rootView, AppCompatButton btnConnect,
      AppCompatImageView imageHelp, FrameLayout layoutWifiInfo, LayoutNormalImageTitleBinding pageTitle,
      AppCompatTextView textNoWifi, AppCompatTextView textWifiName, AppCompatTextView tvTipFirst,
      AppCompatTextView tvTipReset, AppCompatTextView tvTipSecond) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.imageHelp = imageHelp;
    this.layoutWifiInfo = layoutWifiInfo;
    this.pageTitle = pageTitle;
    this.textNoWifi = textNoWifi;
    this.textWifiName = textWifiName;
    this.tvTipFirst = tvTipFirst;
    this.tvTipReset = tvTipReset;
    this.tvTipSecond = tvTipSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no container layout params.
   */
  @NonNull
  public static FragmentManualTypeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualTypeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts. A non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manual_type_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all nine IDs in its tree.
   */
  @NonNull
  public static FragmentManualTypeHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return, and id keeps the ID whose lookup returned null.
    missingId: {
      id = R.id.btn_connect;
      // Null means no descendant has the ID; a descendant of another class throws
      // ClassCastException here instead.
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.image_help;
      AppCompatImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.layout_wifi_info;
      FrameLayout layoutWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiInfo == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Kept as a plain View because it is passed to the nested binding's bind rather than stored.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Runs before the remaining IDs are checked; the wrapper, not the raw view, is what reaches
      // the constructor.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_no_wifi;
      AppCompatTextView textNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (textNoWifi == null) {
        break missingId;
      }

      id = R.id.text_wifi_name;
      AppCompatTextView textWifiName = ViewBindings.findChildViewById(rootView, id);
      if (textWifiName == null) {
        break missingId;
      }

      id = R.id.tv_tip_first;
      AppCompatTextView tvTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFirst == null) {
        break missingId;
      }

      id = R.id.tv_tip_reset;
      AppCompatTextView tvTipReset = ViewBindings.findChildViewById(rootView, id);
      if (tvTipReset == null) {
        break missingId;
      }

      id = R.id.tv_tip_second;
      AppCompatTextView tvTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSecond == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FragmentManualTypeHelpBinding((ConstraintLayout) rootView, btnConnect, imageHelp,
          layoutWifiInfo, binding_pageTitle, textNoWifi, textWifiName, tvTipFirst, tvTipReset,
          tvTipSecond);
    }
    // For example, a missing text_wifi_name view yields a message ending in id/text_wifi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
