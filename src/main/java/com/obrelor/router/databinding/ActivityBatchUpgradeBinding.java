/*
 * Binds the views of the activity_batch_upgrade layout to typed, non-null fields, so callers can
 * reach them without their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind finds twenty-two required descendants by id, wraps the included page title in
 * its own binding, and passes everything to the private constructor. A binding is produced only
 * when every lookup succeeds; otherwise bind throws and names the first absent id. The fields are
 * final and set once, so a binding keeps the views it was bound against and is not refreshed if
 * the tree later changes.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityBatchUpgradeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. It is typed as
   * ConstraintLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDetailUpgrade;

  @NonNull
  public final AppCompatButton btnProcessHome;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final AppCompatImageView imageProcessState;

  @NonNull
  public final FrameLayout layoutDetailBottom;

  @NonNull
  public final LinearLayoutCompat layoutListBottom;

  @NonNull
  public final LinearLayoutCompat layoutProcessBottom;

  @NonNull
  public final LinearLayoutCompat layoutProcessHeader;

  @NonNull
  public final RecyclerView listDevice;

  @NonNull
  public final RecyclerView listProcess;

  /**
   * The three page containers are separate descendants of one root, so all of them exist in the
   * tree together. Nothing in this class chooses which one is shown.
   */
  @NonNull
  public final ConstraintLayout pageDetail;

  @NonNull
  public final ConstraintLayout pageList;

  @NonNull
  public final ConstraintLayout pageProcess;

  /**
   * Holds a nested binding for the included title layout rather than a bare view, so that layout's
   * children are reached as pageTitle's own fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDetailLog;

  @NonNull
  public final AppCompatTextView textDetailVersion;

  @NonNull
  public final AppCompatTextView textLatestTip;

  @NonNull
  public final AppCompatTextView textProcessTip;

  @NonNull
  public final AppCompatTextView textProcessTitle;

  @NonNull
  public final AppCompatTextView textProcessWaitTip;

  @NonNull
  public final AppCompatTextView textProcessWarning;

  @NonNull
  public final AppCompatTextView textUpgradeTip;

  private ActivityBatchUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDetailUpgrade, @NonNull AppCompatButton btnProcessHome,
      @NonNull AppCompatButton btnUpgrade, @NonNull AppCompatImageView imageProcessState,
      @NonNull FrameLayout layoutDetailBottom, @NonNull LinearLayoutCompat layoutListBottom,
      @NonNull LinearLayoutCompat layoutProcessBottom,
      @NonNull LinearLayoutCompat layoutProcessHeader, @NonNull RecyclerView listDevice,
      @NonNull RecyclerView listProcess, @NonNull ConstraintLayout pageDetail,
      @NonNull ConstraintLayout pageList, @NonNull ConstraintLayout pageProcess,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textDetailLog,
      @NonNull AppCompatTextView textDetailVersion, @NonNull AppCompatTextView textLatestTip,
      @NonNull AppCompatTextView textProcessTip, @NonNull AppCompatTextView textProcessTitle,
      @NonNull AppCompatTextView textProcessWaitTip,
      @NonNull AppCompatTextView textProcessWarning, @NonNull AppCompatTextView textUpgradeTip) {
    this.rootView = rootView;
    this.btnDetailUpgrade = btnDetailUpgrade;
    this.btnProcessHome = btnProcessHome;
    this.btnUpgrade = btnUpgrade;
    this.imageProcessState = imageProcessState;
    this.layoutDetailBottom = layoutDetailBottom;
    this.layoutListBottom = layoutListBottom;
    this.layoutProcessBottom = layoutProcessBottom;
    this.layoutProcessHeader = layoutProcessHeader;
    this.listDevice = listDevice;
    this.listProcess = listProcess;
    this.pageDetail = pageDetail;
    this.pageList = pageList;
    this.pageProcess = pageProcess;
    this.pageTitle = pageTitle;
    this.textDetailLog = textDetailLog;
    this.textDetailVersion = textDetailVersion;
    this.textLatestTip = textLatestTip;
    this.textProcessTip = textProcessTip;
    this.textProcessTitle = textProcessTitle;
    this.textProcessWaitTip = textProcessWaitTip;
    this.textProcessWarning = textProcessWarning;
    this.textUpgradeTip = textUpgradeTip;
  }

  /**
   * Returns the view that bind received. For an inflated binding this is the layout's own root,
   * not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent supplies layout params to the root. The result is not
   * attached anywhere until the caller adds or sets it.
   */
  @NonNull
  public static ActivityBatchUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent's type but still return the layout's own root. With attach set to true the inflater
    // would return the parent instead, and bind's cast to ConstraintLayout would then apply to the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_batch_upgrade, parent, false);
    // The attach step is done by hand here. parent must be non-null whenever attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere from this layout. rootView must be a ConstraintLayout, or
   * the cast at the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityBatchUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // A failed check exits this labeled block with id still holding the id just tried, and control
    // falls through to the throw below. The return inside the block runs only when all checks
    // pass. For example, if btn_upgrade and list_device are both absent, the break at btn_upgrade
    // fires first, so the message names btn_upgrade.
    missingId: {
      id = R.id.btn_detail_upgrade;
      AppCompatButton btnDetailUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailUpgrade == null) {
        break missingId;
      }

      id = R.id.btn_process_home;
      AppCompatButton btnProcessHome = ViewBindings.findChildViewById(rootView, id);
      if (btnProcessHome == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.image_process_state;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment rather than returning null.
      AppCompatImageView imageProcessState = ViewBindings.findChildViewById(rootView, id);
      if (imageProcessState == null) {
        break missingId;
      }

      id = R.id.layout_detail_bottom;
      FrameLayout layoutDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailBottom == null) {
        break missingId;
      }

      id = R.id.layout_list_bottom;
      LinearLayoutCompat layoutListBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutListBottom == null) {
        break missingId;
      }

      id = R.id.layout_process_bottom;
      LinearLayoutCompat layoutProcessBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessBottom == null) {
        break missingId;
      }

      id = R.id.layout_process_header;
      LinearLayoutCompat layoutProcessHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessHeader == null) {
        break missingId;
      }

      id = R.id.list_device;
      RecyclerView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      id = R.id.list_process;
      RecyclerView listProcess = ViewBindings.findChildViewById(rootView, id);
      if (listProcess == null) {
        break missingId;
      }

      id = R.id.page_detail;
      ConstraintLayout pageDetail = ViewBindings.findChildViewById(rootView, id);
      if (pageDetail == null) {
        break missingId;
      }

      id = R.id.page_list;
      ConstraintLayout pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.page_process;
      ConstraintLayout pageProcess = ViewBindings.findChildViewById(rootView, id);
      if (pageProcess == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The include's root is found as a plain View and then handed to the nested binding's bind,
      // which resolves the title layout's own children.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_detail_log;
      AppCompatTextView textDetailLog = ViewBindings.findChildViewById(rootView, id);
      if (textDetailLog == null) {
        break missingId;
      }

      id = R.id.text_detail_version;
      AppCompatTextView textDetailVersion = ViewBindings.findChildViewById(rootView, id);
      if (textDetailVersion == null) {
        break missingId;
      }

      id = R.id.text_latest_tip;
      AppCompatTextView textLatestTip = ViewBindings.findChildViewById(rootView, id);
      if (textLatestTip == null) {
        break missingId;
      }

      id = R.id.text_process_tip;
      AppCompatTextView textProcessTip = ViewBindings.findChildViewById(rootView, id);
      if (textProcessTip == null) {
        break missingId;
      }

      id = R.id.text_process_title;
      AppCompatTextView textProcessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProcessTitle == null) {
        break missingId;
      }

      id = R.id.text_process_wait_tip;
      AppCompatTextView textProcessWaitTip = ViewBindings.findChildViewById(rootView, id);
      if (textProcessWaitTip == null) {
        break missingId;
      }

      id = R.id.text_process_warning;
      AppCompatTextView textProcessWarning = ViewBindings.findChildViewById(rootView, id);
      if (textProcessWarning == null) {
        break missingId;
      }

      id = R.id.text_upgrade_tip;
      AppCompatTextView textUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (textUpgradeTip == null) {
        break missingId;
      }

      // The constructor receives the nested title binding here, not the raw pageTitle view.
      return new ActivityBatchUpgradeBinding((ConstraintLayout) rootView, btnDetailUpgrade,
          btnProcessHome, btnUpgrade, imageProcessState, layoutDetailBottom, layoutListBottom,
          layoutProcessBottom, layoutProcessHeader, listDevice, listProcess, pageDetail, pageList,
          pageProcess, binding_pageTitle, textDetailLog, textDetailVersion, textLatestTip,
          textProcessTip, textProcessTitle, textProcessWaitTip, textProcessWarning, textUpgradeTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the error names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at binding time, rather than
    // later when one of the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
