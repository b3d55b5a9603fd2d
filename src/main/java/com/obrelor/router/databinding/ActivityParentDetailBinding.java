/*
 * Collects the eleven views of the group detail screen behind one object: three row containers, a
 * device RecyclerView, five text views, a delete button and the included image-title header.
 * inflate produces the view tree and hands it to bind. bind resolves each view below the root in a
 * fixed order, builds a nested binding for the header, and constructs the instance only if nothing
 * is missing. A missing view raises a NullPointerException whose message names the first absent ID
 * in that order. Fields are public and final, so callers read them directly but cannot swap them.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_parent_detail.xml.
 */
public final class ActivityParentDetailBinding implements ViewBinding {
  /**
   * Top of the tree; getRoot returns it typed as LinearLayout, narrowing the View return type of
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final LinearLayoutCompat clGroupName;

  @NonNull
  public final LinearLayoutCompat clOnlineTime;

  @NonNull
  public final LinearLayoutCompat clWebFilter;

  /**
   * Nested binding for the included header, built in bind from the view found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rvDevList;

  @NonNull
  public final AppCompatTextView tvGroupDevNum;

  @NonNull
  public final AppCompatTextView tvGroupManage;

  @NonNull
  public final AppCompatTextView tvGroupName;

  @NonNull
  public final AppCompatTextView tvOnlineTimeStatus;

  @NonNull
  public final AppCompatTextView tvWebFilterStatus;

  /**
   * Private, so bind is the only path in, and it passes only views that were found.
   */
  private ActivityParentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull LinearLayoutCompat clGroupName,
      @NonNull LinearLayoutCompat clOnlineTime, @NonNull LinearLayoutCompat clWebFilter,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull RecyclerView rvDevList,
      @NonNull AppCompatTextView tvGroupDevNum, @NonNull AppCompatTextView tvGroupManage,
      @NonNull AppCompatTextView tvGroupName, @NonNull AppCompatTextView tvOnlineTimeStatus,
      @NonNull AppCompatTextView tvWebFilterStatus) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clGroupName = clGroupName;
    this.clOnlineTime = clOnlineTime;
    this.clWebFilter = clWebFilter;
    this.pageTitle = pageTitle;
    this.rvDevList = rvDevList;
    this.tvGroupDevNum = tvGroupDevNum;
    this.tvGroupManage = tvGroupManage;
    this.tvGroupName = tvGroupName;
    this.tvOnlineTimeStatus = tvOnlineTimeStatus;
    this.tvWebFilterStatus = tvWebFilterStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which fits activities that pass getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens in addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_parent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; the first null breaks out of this block, so later views
    // are not searched and id names the failing one.
    missingId: {
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_group_name;
      LinearLayoutCompat clGroupName = ViewBindings.findChildViewById(rootView, id);
      if (clGroupName == null) {
        break missingId;
      }

      id = R.id.cl_online_time;
      LinearLayoutCompat clOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (clOnlineTime == null) {
        break missingId;
      }

      id = R.id.cl_web_filter;
      LinearLayoutCompat clWebFilter = ViewBindings.findChildViewById(rootView, id);
      if (clWebFilter == null) {
        break missingId;
      }

      id = R.id.page_title;
      // page_title is looked up as a plain View because the header's own binding, not this class,
      // gives its inner views their types.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // This call happens before rv_dev_list is searched, so it runs even when a later lookup then
      // fails and no instance is returned.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.rv_dev_list;
      RecyclerView rvDevList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevList == null) {
        break missingId;
      }

      id = R.id.tv_group_dev_num;
      AppCompatTextView tvGroupDevNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDevNum == null) {
        break missingId;
      }

      id = R.id.tv_group_manage;
      AppCompatTextView tvGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupManage == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_online_time_status;
      AppCompatTextView tvOnlineTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_web_filter_status;
      AppCompatTextView tvWebFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWebFilterStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the LinearLayout cast requires the
      // root of the layout to be one.
      return new ActivityParentDetailBinding((LinearLayout) rootView, btnDelete, clGroupName,
          clOnlineTime, clWebFilter, binding_pageTitle, rvDevList, tvGroupDevNum, tvGroupManage,
          tvGroupName, tvOnlineTimeStatus, tvWebFilterStatus);
    }
    // Example: with every view present except tv_group_name, id equals R.id.tv_group_name here and
    // the message ends with package:id/tv_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
