/*
 * Gives typed access to the fourteen views of the website filter screen: a next button, a toggle
 * button, two check boxes, five row containers, a RecyclerView, three text views and an included
 * text-title header. inflate builds the tree and passes it to bind. bind resolves each view below
 * the root in a fixed order, wraps the header view in its own binding, and constructs the instance
 * only once all of them are found. The first absent view stops the search and raises a
 * NullPointerException naming its ID. Every field is final and assigned once in the private
 * constructor.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_parent_website.xml.
 */
public final class ActivityParentWebsiteBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * An AppCompatToggleButton, so its checked state is read and set through the CompoundButton API.
   */
  @NonNull
  public final AppCompatToggleButton btnSwitch;

  @NonNull
  public final AppCompatCheckBox cbAllowedCheck;

  @NonNull
  public final AppCompatCheckBox cbBannedCheck;

  @NonNull
  public final LinearLayoutCompat clAddWeb;

  @NonNull
  public final LinearLayoutCompat clFilterAllowed;

  @NonNull
  public final LinearLayoutCompat clFilterBanned;

  @NonNull
  public final LinearLayoutCompat clFilterMode;

  @NonNull
  public final LinearLayoutCompat clWebList;

  /**
   * Text-title binding for the included header, not a plain view.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rvWebList;

  @NonNull
  public final AppCompatTextView tvAllowedMode;

  @NonNull
  public final AppCompatTextView tvBannedMode;

  @NonNull
  public final AppCompatTextView tvWebTip;

  /**
   * Private so that only bind, after all fourteen lookups succeed, can create an instance; the
   * arguments are stored without checks.
   */
  private ActivityParentWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatToggleButton btnSwitch,
      @NonNull AppCompatCheckBox cbAllowedCheck, @NonNull AppCompatCheckBox cbBannedCheck,
      @NonNull LinearLayoutCompat clAddWeb, @NonNull LinearLayoutCompat clFilterAllowed,
      @NonNull LinearLayoutCompat clFilterBanned, @NonNull LinearLayoutCompat clFilterMode,
      @NonNull LinearLayoutCompat clWebList, @NonNull LayoutNormalTextTitleBinding pageTitle,
      @NonNull RecyclerView rvWebList, @NonNull AppCompatTextView tvAllowedMode,
      @NonNull AppCompatTextView tvBannedMode, @NonNull AppCompatTextView tvWebTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSwitch = btnSwitch;
    this.cbAllowedCheck = cbAllowedCheck;
    this.cbBannedCheck = cbBannedCheck;
    this.clAddWeb = clAddWeb;
    this.clFilterAllowed = clFilterAllowed;
    this.clFilterBanned = clFilterBanned;
    this.clFilterMode = clFilterMode;
    this.clWebList = clWebList;
    this.pageTitle = pageTitle;
    this.rvWebList = rvWebList;
    this.tvAllowedMode = tvAllowedMode;
    this.tvBannedMode = tvBannedMode;
    this.tvWebTip = tvWebTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params;
    // addView below attaches only when asked, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_parent_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentWebsiteBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps to the throw after it with id holding the ID just tried, and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.btn_next;
      // Typed as AppCompatButton; a view with this ID of another class makes this assignment throw
      // ClassCastException instead of yielding null.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      AppCompatToggleButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.cb_allowed_check;
      AppCompatCheckBox cbAllowedCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbAllowedCheck == null) {
        break missingId;
      }

      id = R.id.cb_banned_check;
      AppCompatCheckBox cbBannedCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbBannedCheck == null) {
        break missingId;
      }

      id = R.id.cl_add_web;
      LinearLayoutCompat clAddWeb = ViewBindings.findChildViewById(rootView, id);
      if (clAddWeb == null) {
        break missingId;
      }

      id = R.id.cl_filter_allowed;
      LinearLayoutCompat clFilterAllowed = ViewBindings.findChildViewById(rootView, id);
      if (clFilterAllowed == null) {
        break missingId;
      }

      id = R.id.cl_filter_banned;
      LinearLayoutCompat clFilterBanned = ViewBindings.findChildViewById(rootView, id);
      if (clFilterBanned == null) {
        break missingId;
      }

      id = R.id.cl_filter_mode;
      LinearLayoutCompat clFilterMode = ViewBindings.findChildViewById(rootView, id);
      if (clFilterMode == null) {
        break missingId;
      }

      id = R.id.cl_web_list;
      LinearLayoutCompat clWebList = ViewBindings.findChildViewById(rootView, id);
      if (clWebList == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Searched as a plain View since it roots an included layout whose own binding gives its
      // children their types.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The header is bound mid-sequence, before rv_web_list and the three text views are checked.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      id = R.id.rv_web_list;
      RecyclerView rvWebList = ViewBindings.findChildViewById(rootView, id);
      if (rvWebList == null) {
        break missingId;
      }

      id = R.id.tv_allowed_mode;
      AppCompatTextView tvAllowedMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowedMode == null) {
        break missingId;
      }

      id = R.id.tv_banned_mode;
      AppCompatTextView tvBannedMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBannedMode == null) {
        break missingId;
      }

      id = R.id.tv_web_tip;
      AppCompatTextView tvWebTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTip == null) {
        break missingId;
      }

      // Only reached with all fourteen references non-null; the cast requires the layout's root
      // element to be a LinearLayout.
      return new ActivityParentWebsiteBinding((LinearLayout) rootView, btnNext, btnSwitch,
          cbAllowedCheck, cbBannedCheck, clAddWeb, clFilterAllowed, clFilterBanned, clFilterMode,
          clWebList, binding_pageTitle, rvWebList, tvAllowedMode, tvBannedMode, tvWebTip);
    }
    // Example: if cb_banned_check is missing, the lookups for btn_next through cb_allowed_check
    // succeed, id is R.id.cb_banned_check, and the message ends with package:id/cb_banned_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
