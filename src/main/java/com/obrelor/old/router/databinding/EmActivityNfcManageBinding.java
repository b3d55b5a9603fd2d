/*
 * Binds the em_activity_nfc_manage layout, with a write button, a RecyclerView, a
 * PageRefreshLayout and two included layouts, to typed public fields. inflate builds the tree from
 * the resource and passes its root to bind; bind resolves ten required children by id in a fixed
 * order, wrapping layout_nfc_paster_buy and page_title in their own bindings, and constructs the
 * instance only after the last lookup. A missing child stops binding with a NullPointerException
 * that names its resource, so no partly filled binding is returned.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.obrelor.old.router.R;

public final class EmActivityNfcManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnWrite;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutNfcNotSupport;

  /**
   * Holds a binding for the included layout rather than its root view; bind creates it from the
   * view found under layout_nfc_paster_buy.
   */
  @NonNull
  public final LayoutNfcPasterBuyBinding layoutNfcPasterBuy;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final RecyclerView listWifi;

  @NonNull
  public final EmCustomToolbarLayoutBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvFunDesc1;

  @NonNull
  public final AppCompatTextView tvFunDesc2;

  private EmActivityNfcManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnWrite, @NonNull LinearLayoutCompat layoutContent,
      @NonNull LinearLayoutCompat layoutNfcNotSupport,
      @NonNull LayoutNfcPasterBuyBinding layoutNfcPasterBuy, @NonNull PageRefreshLayout layoutState,
      @NonNull LinearLayoutCompat layoutTime, @NonNull RecyclerView listWifi,
      @NonNull EmCustomToolbarLayoutBinding pageTitle, @NonNull AppCompatTextView tvFunDesc1,
      @NonNull AppCompatTextView tvFunDesc2) {
    this.rootView = rootView;
    this.btnWrite = btnWrite;
    this.layoutContent = layoutContent;
    this.layoutNfcNotSupport = layoutNfcNotSupport;
    this.layoutNfcPasterBuy = layoutNfcPasterBuy;
    this.layoutState = layoutState;
    this.layoutTime = layoutTime;
    this.listWifi = listWifi;
    this.pageTitle = pageTitle;
    this.tvFunDesc1 = tvFunDesc1;
    this.tvFunDesc2 = tvFunDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityNfcManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes have no container to be resolved
    // against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityNfcManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout parameters, and
    // attachToParent true needs a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.em_activity_nfc_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityNfcManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_write;
      // Each lookup assigns id before searching, and the returned view is cast to the declared
      // widget type, so a view of another class under this id throws ClassCastException instead of
      // reaching the break.
      AppCompatButton btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_nfc_not_support;
      LinearLayoutCompat layoutNfcNotSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcNotSupport == null) {
        break missingId;
      }

      id = R.id.layout_nfc_paster_buy;
      View layoutNfcPasterBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcPasterBuy == null) {
        break missingId;
      }
      // Runs only after the include's root was found, so LayoutNfcPasterBuyBinding.bind always
      // receives a non-null view.
      LayoutNfcPasterBuyBinding binding_layoutNfcPasterBuy = LayoutNfcPasterBuyBinding.bind(layoutNfcPasterBuy);

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayoutCompat layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.list_wifi;
      RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
      if (listWifi == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_pageTitle = EmCustomToolbarLayoutBinding.bind(pageTitle);

      id = R.id.tv_fun_desc1;
      AppCompatTextView tvFunDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_fun_desc2;
      AppCompatTextView tvFunDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFunDesc2 == null) {
        break missingId;
      }

      return new EmActivityNfcManageBinding((ConstraintLayout) rootView, btnWrite, layoutContent,
          layoutNfcNotSupport, binding_layoutNfcPasterBuy, layoutState, layoutTime, listWifi,
          binding_pageTitle, tvFunDesc1, tvFunDesc2);
    }
    // Only the breaks reach this line, leaving id at the failed lookup: with layout_time absent,
    // the five earlier lookups succeed and the message ends with the layout_time resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
