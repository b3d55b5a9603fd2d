/*
 * Wraps the activity_update layout: a container for the progress display, a close image, the
 * shared title bar, a progress bar and five text views for the check action, the percentage, the
 * update log, the version and the version info. inflate builds the tree and passes it to bind.
 * bind resolves all nine children in a fixed order and stops at the first missing one, throwing
 * with its resource name. Fields are final, so a caller that re-inflates gets a new instance
 * rather than updated references.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_update.xml.
 */
public final class ActivityUpdateBinding implements ViewBinding {
  /**
   * Layout root; bind requires it to be a LinearLayout through a direct cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found under group_progress_bar; progressBar and tvProgressPercent are looked up
   * separately from the root, not from inside this group.
   */
  @NonNull
  public final RelativeLayout groupProgressBar;

  @NonNull
  public final ImageView ivCloseUpdate;

  /**
   * Nested binding for the included title bar, made from the page_title view.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvUpdateLogDetail;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Only bind calls this, after each of the nine arguments has been found.
   */
  private ActivityUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout groupProgressBar, @NonNull ImageView ivCloseUpdate,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCheckUpdate, @NonNull TextView tvProgressPercent,
      @NonNull TextView tvUpdateLogDetail, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.groupProgressBar = groupProgressBar;
    this.ivCloseUpdate = ivCloseUpdate;
    this.pageTitle = pageTitle;
    this.progressBar = progressBar;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvProgressPercent = tvProgressPercent;
    this.tvUpdateLogDetail = tvUpdateLogDetail;
    this.tvVersion = tvVersion;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; when attachToParent is true the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks to the throw after the block, carrying the id that failed in id.
    missingId: {
      id = R.id.group_progress_bar;
      RelativeLayout groupProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (groupProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_close_update;
      ImageView ivCloseUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUpdate == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built only after the page_title null check, so the nested bind gets a real view.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // The lookups after the title run in the same order as the constructor's parameters, so the
      // first missing one in that order is the one reported.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_update_log_detail;
      TextView tvUpdateLogDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLogDetail == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      return new ActivityUpdateBinding((LinearLayout) rootView, groupProgressBar, ivCloseUpdate,
          binding_pageTitle, progressBar, tvCheckUpdate, tvProgressPercent, tvUpdateLogDetail,
          tvVersion, tvVersionInfo);
    }
    // If tv_version_info were the only view missing, all eight earlier lookups would succeed and
    // this message would name tv_version_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
