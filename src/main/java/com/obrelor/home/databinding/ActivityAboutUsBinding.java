/*
 * Holds direct references to the views of the about-us layout, so screens reach them without
 * lookups. inflate creates the layout and hands it to bind. bind looks up every child by id, wraps
 * the included title in its own binding, and throws if any view is missing. The root is the
 * layout's top-level LinearLayout.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_about_us.xml.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included title layout, built from the page_title view.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final TextView textCopyright;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCheckNew;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull TextView textCopyright,
      @NonNull TextView tvAppName, @NonNull TextView tvCheckNew, @NonNull TextView tvCheckUpdate,
      @NonNull TextView tvContactUs, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRecord,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.textCopyright = textCopyright;
    this.tvAppName = tvAppName;
    this.tvCheckNew = tvCheckNew;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvContactUs = tvContactUs;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRecord = tvRecord;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards. When a parent is given, its
    // layout params still apply to the root.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that a failure can name the missing view.
    int id;
    // A missing view breaks out of this labeled block to the exception below. If every lookup
    // succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.page_title;
      // Searches the root's descendants for the id; null means the layout has no such view.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title gets its own binding, built from the view just found.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_copyright;
      TextView textCopyright = ViewBindings.findChildViewById(rootView, id);
      if (textCopyright == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_check_new;
      TextView tvCheckNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNew == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to the LinearLayout the layout declares.
      return new ActivityAboutUsBinding((LinearLayout) rootView, binding_pageTitle, textCopyright,
          tvAppName, tvCheckNew, tvCheckUpdate, tvContactUs, tvPrivacyPolicy, tvRecord,
          tvUserAgreement, tvVersionInfo);
    }
    // Turns the last id tried into its resource name for the message, for example a name ending in
    // id/tv_record.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails bind at once, rather than leaving a null in a field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
