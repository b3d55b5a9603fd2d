/*
 * Maps R.layout.activity_nfc_manage to typed fields: a write button, content, not-supported and
 * time sections, a refresh layout, a Wi-Fi list, two description texts, and two included layouts
 * each held as its own binding. inflate delegates to bind, which checks ten ids in order and
 * builds the binding only when all are present; the first absent one ends the lookup with a
 * NullPointerException naming it. Fields are final and assigned once in the private constructor,
 * so callers only ever see a fully populated instance.
 */
package com.obrelor.router.databinding;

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
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityNfcManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnWrite;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutNfcNotSupport;

  /**
   * Held as the binding for the included view found under R.id.layout_nfc_paster_buy, not as the
   * view itself.
   */
  @NonNull
  public final LayoutNfcPasterBuyBinding layoutNfcPasterBuy;

  /**
   * Typed as PageRefreshLayout; if the view under R.id.layout_state is another class, the
   * assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final RecyclerView listWifi;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvFunDesc1;

  @NonNull
  public final AppCompatTextView tvFunDesc2;

  private ActivityNfcManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnWrite, @NonNull LinearLayoutCompat layoutContent,
      @NonNull LinearLayoutCompat layoutNfcNotSupport,
      @NonNull LayoutNfcPasterBuyBinding layoutNfcPasterBuy,
      @NonNull PageRefreshLayout layoutState, @NonNull LinearLayoutCompat layoutTime,
      @NonNull RecyclerView listWifi, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView tvFunDesc1, @NonNull AppCompatTextView tvFunDesc2) {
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
  public static ActivityNfcManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's own root; when attachToParent
    // is true it is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_nfc_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcManageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies the failing view; if
    // btn_write and layout_content are found but layout_nfc_not_support is not, the message names
    // layout_nfc_not_support.
    missingId: {
      id = R.id.btn_write;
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
      // The included view is wrapped only after its null check passes; a missing include breaks
      // out like any other view.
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
      // Same pattern for the shared page title include.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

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

      return new ActivityNfcManageBinding((ConstraintLayout) rootView, btnWrite, layoutContent,
          layoutNfcNotSupport, binding_layoutNfcPasterBuy, layoutState, layoutTime, listWifi,
          binding_pageTitle, tvFunDesc1, tvFunDesc2);
    }
    // getResourceName gives the full resource name for the failing id, which is appended to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
