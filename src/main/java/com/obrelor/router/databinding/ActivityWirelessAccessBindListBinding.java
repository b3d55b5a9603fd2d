/*
 * Binds the activity_wireless_access_bind_list layout, whose root is a LinearLayoutCompat, to
 * typed fields. inflate builds the tree and passes its root to bind, which finds twelve children
 * by id in declaration order. bind stops at the first child that is missing and otherwise
 * constructs the binding. The title include uses LayoutNormalImageTitleBinding, a different title
 * binding from the one used by the other two layouts. The list area holds a PageRefreshLayout and
 * a RecyclerView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityWirelessAccessBindListBinding implements ViewBinding {
  /**
   * The inflated root itself, distinct from layoutRoot, which is a child found by id.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final ConstraintLayout layoutDelete;

  /**
   * A LinearLayout found below the root, not the root. getRoot returns the outer
   * LinearLayoutCompat instead.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutSelectNode;

  /**
   * Type comes from the com.drake.brv library; the binding only stores the reference.
   */
  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listAccount;

  /**
   * Nested binding for the included image title, so its children are reached through this field.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDeleteTip;

  @NonNull
  public final AppCompatTextView tvNodeTip;

  @NonNull
  public final AppCompatTextView tvSelectNode;

  /**
   * Private so that instances exist only after bind has found every view in the same tree.
   */
  private ActivityWirelessAccessBindListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAdd, @NonNull LinearLayoutCompat layoutContent,
      @NonNull ConstraintLayout layoutDelete, @NonNull LinearLayout layoutRoot,
      @NonNull ConstraintLayout layoutSelectNode, @NonNull PageRefreshLayout layoutState,
      @NonNull RecyclerView listAccount, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvDeleteTip,
      @NonNull AppCompatTextView tvNodeTip, @NonNull AppCompatTextView tvSelectNode) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutContent = layoutContent;
    this.layoutDelete = layoutDelete;
    this.layoutRoot = layoutRoot;
    this.layoutSelectNode = layoutSelectNode;
    this.layoutState = layoutState;
    this.listAccount = listAccount;
    this.pageTitle = pageTitle;
    this.tvDelete = tvDelete;
    this.tvDeleteTip = tvDeleteTip;
    this.tvNodeTip = tvNodeTip;
    this.tvSelectNode = tvSelectNode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirelessAccessBindListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirelessAccessBindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root and not the
    // parent. The parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_wireless_access_bind_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirelessAccessBindListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      ConstraintLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_root;
      // Because the search covers only descendants of rootView, a root that itself carries
      // layout_root would not satisfy this lookup.
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_select_node;
      ConstraintLayout layoutSelectNode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectNode == null) {
        break missingId;
      }

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_account;
      RecyclerView listAccount = ViewBindings.findChildViewById(rootView, id);
      if (listAccount == null) {
        break missingId;
      }

      id = R.id.page_title;
      // The include is checked as a plain View first, so its absence is reported as page_title
      // before the title binding looks up anything.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_tip;
      AppCompatTextView tvDeleteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTip == null) {
        break missingId;
      }

      id = R.id.tv_node_tip;
      AppCompatTextView tvNodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeTip == null) {
        break missingId;
      }

      id = R.id.tv_select_node;
      AppCompatTextView tvSelectNode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNode == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root and throws ClassCastException otherwise, even
      // when every child was found.
      return new ActivityWirelessAccessBindListBinding((LinearLayoutCompat) rootView, btnAdd,
          layoutContent, layoutDelete, layoutRoot, layoutSelectNode, layoutState, listAccount,
          binding_pageTitle, tvDelete, tvDeleteTip, tvNodeTip, tvSelectNode);
    }
    // Reached only through a break. For example, if tv_node_tip is absent, id holds
    // R.id.tv_node_tip, and tv_select_node is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
