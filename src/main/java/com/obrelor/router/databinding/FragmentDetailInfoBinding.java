/*
 * Finds the views of the fragment_detail_info layout by id and keeps them as typed, non-null
 * fields, so callers can reach each row and text view without looking them up again. A caller
 * either inflates the layout with one of the two inflate methods, both of which end in bind, or
 * passes a root it already has straight to bind. bind checks every required id in a fixed order
 * and builds an instance only when all of them are found; otherwise it throws and no instance is
 * created. The page_title view is wrapped in its own LayoutNormalImageTitleBinding, so the views
 * inside the title are reached through pageTitle.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class FragmentDetailInfoBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to ConstraintLayout, so a layout whose
   * top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutAccessTime;

  @NonNull
  public final LinearLayoutCompat layoutBase;

  @NonNull
  public final LinearLayoutCompat layoutChildSoft;

  @NonNull
  public final LinearLayoutCompat layoutLan;

  @NonNull
  public final LinearLayoutCompat layoutMac;

  @NonNull
  public final LinearLayoutCompat layoutMac24g;

  @NonNull
  public final LinearLayoutCompat layoutMac5g;

  @NonNull
  public final LinearLayoutCompat layoutRunTime;

  @NonNull
  public final LinearLayoutCompat layoutSn;

  @NonNull
  public final LinearLayoutCompat layoutSystem;

  @NonNull
  public final LinearLayoutCompat llDevType;

  /**
   * Holds the binding of the included title block rather than a plain view, so the title's inner
   * views are reached through that object's fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView snView;

  @NonNull
  public final AppCompatTextView textChildSoft;

  @NonNull
  public final AppCompatTextView textHard;

  @NonNull
  public final AppCompatTextView textIpaddr;

  @NonNull
  public final AppCompatTextView textLan;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textMac24g;

  @NonNull
  public final AppCompatTextView textMac5g;

  @NonNull
  public final AppCompatTextView textMode;

  @NonNull
  public final AppCompatTextView textRunTime;

  @NonNull
  public final AppCompatTextView textSn;

  @NonNull
  public final AppCompatTextView textSoft;

  @NonNull
  public final AppCompatTextView textSystemTime;

  @NonNull
  public final AppCompatTextView tvWanMac;

  /**
   * Only bind calls this, and only after it has found every view, which is why all fields can be
   * marked non-null. The parameters are grouped by type, so swapping two neighbours of the same
   * type would still compile but would wire the wrong view to a field.
   */
  private FragmentDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutAccessTime, @NonNull LinearLayoutCompat layoutBase,
      @NonNull LinearLayoutCompat layoutChildSoft, @NonNull LinearLayoutCompat layoutLan,
      @NonNull LinearLayoutCompat layoutMac, @NonNull LinearLayoutCompat layoutMac24g,
      @NonNull LinearLayoutCompat layoutMac5g, @NonNull LinearLayoutCompat layoutRunTime,
      @NonNull LinearLayoutCompat layoutSn, @NonNull LinearLayoutCompat layoutSystem,
      @NonNull LinearLayoutCompat llDevType, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView snView, @NonNull AppCompatTextView textChildSoft,
      @NonNull AppCompatTextView textHard, @NonNull AppCompatTextView textIpaddr,
      @NonNull AppCompatTextView textLan, @NonNull AppCompatTextView textMac,
      @NonNull AppCompatTextView textMac24g, @NonNull AppCompatTextView textMac5g,
      @NonNull AppCompatTextView textMode, @NonNull AppCompatTextView textRunTime,
      @NonNull AppCompatTextView textSn, @NonNull AppCompatTextView textSoft,
      @NonNull AppCompatTextView textSystemTime, @NonNull AppCompatTextView tvWanMac) {
    this.rootView = rootView;
    this.layoutAccessTime = layoutAccessTime;
    this.layoutBase = layoutBase;
    this.layoutChildSoft = layoutChildSoft;
    this.layoutLan = layoutLan;
    this.layoutMac = layoutMac;
    this.layoutMac24g = layoutMac24g;
    this.layoutMac5g = layoutMac5g;
    this.layoutRunTime = layoutRunTime;
    this.layoutSn = layoutSn;
    this.layoutSystem = layoutSystem;
    this.llDevType = llDevType;
    this.pageTitle = pageTitle;
    this.snView = snView;
    this.textChildSoft = textChildSoft;
    this.textHard = textHard;
    this.textIpaddr = textIpaddr;
    this.textLan = textLan;
    this.textMac = textMac;
    this.textMac24g = textMac24g;
    this.textMac5g = textMac5g;
    this.textMode = textMode;
    this.textRunTime = textRunTime;
    this.textSn = textSn;
    this.textSoft = textSoft;
    this.textSystemTime = textSystemTime;
    this.tvWanMac = tvWanMac;
  }

  /**
   * Returns the same view that bind received, which is the one to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so any layout params set on the root element are dropped; use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static FragmentDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // always false here. The add is done below through addView, so the view is attached at most
    // once.
    View root = inflater.inflate(R.layout.fragment_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when attachToParent is true and a view is missing,
    // the exception is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, whether it was inflated by this class
   * or somewhere else.
   */
  @NonNull
  public static FragmentDetailInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With the labeled block, every failed lookup jumps past the constructor call to the shared
    // error path using one break. id is assigned just before each lookup, so at the break it still
    // holds the id that was not found.
    missingId: {
      // The lookups run in this order, so when several views are missing only the first one in
      // this sequence is reported. findChildViewById searches under rootView and returns null when
      // no view has the id; a view found with a different class fails the typed assignment with a
      // ClassCastException instead of taking the null path.
      id = R.id.layout_access_time;
      LinearLayoutCompat layoutAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccessTime == null) {
        break missingId;
      }

      id = R.id.layout_base;
      LinearLayoutCompat layoutBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutBase == null) {
        break missingId;
      }

      id = R.id.layout_child_soft;
      LinearLayoutCompat layoutChildSoft = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildSoft == null) {
        break missingId;
      }

      id = R.id.layout_lan;
      LinearLayoutCompat layoutLan = ViewBindings.findChildViewById(rootView, id);
      if (layoutLan == null) {
        break missingId;
      }

      id = R.id.layout_mac;
      LinearLayoutCompat layoutMac = ViewBindings.findChildViewById(rootView, id);
      if (layoutMac == null) {
        break missingId;
      }

      id = R.id.layout_mac_24g;
      LinearLayoutCompat layoutMac24g = ViewBindings.findChildViewById(rootView, id);
      if (layoutMac24g == null) {
        break missingId;
      }

      id = R.id.layout_mac_5g;
      LinearLayoutCompat layoutMac5g = ViewBindings.findChildViewById(rootView, id);
      if (layoutMac5g == null) {
        break missingId;
      }

      id = R.id.layout_run_time;
      LinearLayoutCompat layoutRunTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRunTime == null) {
        break missingId;
      }

      id = R.id.layout_sn;
      LinearLayoutCompat layoutSn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSn == null) {
        break missingId;
      }

      id = R.id.layout_system;
      LinearLayoutCompat layoutSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystem == null) {
        break missingId;
      }

      id = R.id.ll_dev_type;
      LinearLayoutCompat llDevType = ViewBindings.findChildViewById(rootView, id);
      if (llDevType == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because it is the root of an included layout, and then handed to
      // that layout's own binding.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Any lookups inside the title block happen in LayoutNormalImageTitleBinding.bind, not in
      // this labeled block.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.sn_view;
      AppCompatTextView snView = ViewBindings.findChildViewById(rootView, id);
      if (snView == null) {
        break missingId;
      }

      id = R.id.text_child_soft;
      AppCompatTextView textChildSoft = ViewBindings.findChildViewById(rootView, id);
      if (textChildSoft == null) {
        break missingId;
      }

      id = R.id.text_hard;
      AppCompatTextView textHard = ViewBindings.findChildViewById(rootView, id);
      if (textHard == null) {
        break missingId;
      }

      id = R.id.text_ipaddr;
      AppCompatTextView textIpaddr = ViewBindings.findChildViewById(rootView, id);
      if (textIpaddr == null) {
        break missingId;
      }

      id = R.id.text_lan;
      AppCompatTextView textLan = ViewBindings.findChildViewById(rootView, id);
      if (textLan == null) {
        break missingId;
      }

      id = R.id.text_mac;
      AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_mac_24g;
      AppCompatTextView textMac24g = ViewBindings.findChildViewById(rootView, id);
      if (textMac24g == null) {
        break missingId;
      }

      id = R.id.text_mac_5g;
      AppCompatTextView textMac5g = ViewBindings.findChildViewById(rootView, id);
      if (textMac5g == null) {
        break missingId;
      }

      id = R.id.text_mode;
      AppCompatTextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_run_time;
      AppCompatTextView textRunTime = ViewBindings.findChildViewById(rootView, id);
      if (textRunTime == null) {
        break missingId;
      }

      id = R.id.text_sn;
      AppCompatTextView textSn = ViewBindings.findChildViewById(rootView, id);
      if (textSn == null) {
        break missingId;
      }

      id = R.id.text_soft;
      AppCompatTextView textSoft = ViewBindings.findChildViewById(rootView, id);
      if (textSoft == null) {
        break missingId;
      }

      id = R.id.text_system_time;
      AppCompatTextView textSystemTime = ViewBindings.findChildViewById(rootView, id);
      if (textSystemTime == null) {
        break missingId;
      }

      id = R.id.tv_wan_mac;
      AppCompatTextView tvWanMac = ViewBindings.findChildViewById(rootView, id);
      if (tvWanMac == null) {
        break missingId;
      }

      // Reached only when all 26 lookups have returned a view. The argument order must match the
      // constructor's parameter list exactly.
      return new FragmentDetailInfoBinding((ConstraintLayout) rootView, layoutAccessTime,
          layoutBase, layoutChildSoft, layoutLan, layoutMac, layoutMac24g, layoutMac5g,
          layoutRunTime, layoutSn, layoutSystem, llDevType, binding_pageTitle, snView,
          textChildSoft, textHard, textIpaddr, textLan, textMac, textMac24g, textMac5g, textMode,
          textRunTime, textSn, textSoft, textSystemTime, tvWanMac);
    }
    // getResourceName turns the numeric id into its "package:type/name" form. For example, if
    // layout_access_time is found but layout_base is missing, id still holds R.id.layout_base at
    // the break, and the message ends in ":id/layout_base".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time and names the missing id, instead of leaving a null in a field marked
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
