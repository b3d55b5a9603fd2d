/*
 * Provides typed fields for the message list screen: a bottom RadioGroup, a select-all icon and
 * text, a delete text, a PageRefreshLayout, a RecyclerView and the shared title bar. inflate
 * builds the tree and always finishes through bind. bind checks seven IDs in order and constructs
 * the binding only when all are present. A missing view ends in a NullPointerException that names
 * its ID, so a caller never receives a binding with absent views.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_message_list.xml.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under group_bottom and typed as RadioGroup; a view of another class with that ID makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final RadioGroup groupBottom;

  @NonNull
  public final ImageView ivAllChoice;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listMessage;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final TextView tvAllChoice;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private constructor; bind is its only caller and passes views it has already checked for null.
   */
  private ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup groupBottom, @NonNull ImageView ivAllChoice,
      @NonNull PageRefreshLayout layoutState, @NonNull RecyclerView listMessage,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull TextView tvAllChoice,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.groupBottom = groupBottom;
    this.ivAllChoice = ivAllChoice;
    this.layoutState = layoutState;
    this.listMessage = listMessage;
    this.pageTitle = pageTitle;
    this.tvAllChoice = tvAllChoice;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, which suits setting getRoot() as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The explicit addView adds it to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with a single failure exit. Each lookup writes its ID to id and breaks on
    // null, so the code after the block always knows which ID was missing.
    missingId: {
      id = R.id.group_bottom;
      RadioGroup groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.iv_all_choice;
      ImageView ivAllChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAllChoice == null) {
        break missingId;
      }

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_message;
      RecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The found title view is wrapped by LayoutNormalImageTitleBinding.bind. Any failure inside
      // that call surfaces before tv_all_choice and tv_delete are checked.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_all_choice;
      TextView tvAllChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllChoice == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Runs once all seven views were found. The root is cast to LinearLayout, the type getRoot
      // returns.
      return new ActivityMessageListBinding((LinearLayout) rootView, groupBottom, ivAllChoice,
          layoutState, listMessage, binding_pageTitle, tvAllChoice, tvDelete);
    }
    // Only a break reaches this point. If, say, tv_delete is the sole missing view, id still holds
    // R.id.tv_delete and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
