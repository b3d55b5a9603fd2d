/*
 * Inflates the activity_network_type layout and gathers its twenty required views: nine
 * LinearLayoutCompat sections, ten text views including btn_isp, and the included title bar. Both
 * inflate overloads create the tree and optionally attach it, then call bind. bind looks up each
 * ID in a fixed order, binds the title include when it is reached, and passes everything to the
 * private constructor. A single missing view makes bind throw with that view's resource name, so a
 * returned holder never has a null field.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_network_type.xml.
 */
public final class ActivityNetworkTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the root view, so the layout's top level must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnIsp;

  /**
   * This field and the eight layout fields after it are assigned from the same-named IDs in bind.
   * Renaming an ID in the layout requires the lookup and the field to change together.
   */
  @NonNull
  public final LinearLayoutCompat layoutAuto;

  @NonNull
  public final LinearLayoutCompat layoutForeignArea;

  @NonNull
  public final LinearLayoutCompat layoutNormal;

  @NonNull
  public final LinearLayoutCompat layoutPppoe;

  @NonNull
  public final LinearLayoutCompat layoutRussia;

  @NonNull
  public final LinearLayoutCompat layoutRussiaL2tp;

  @NonNull
  public final LinearLayoutCompat layoutRussiaPppoe;

  @NonNull
  public final LinearLayoutCompat layoutRussiaPptp;

  @NonNull
  public final LinearLayoutCompat layoutStatic;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textArea;

  @NonNull
  public final AppCompatTextView textAuto;

  @NonNull
  public final AppCompatTextView textAutoSuggest;

  @NonNull
  public final AppCompatTextView textPppoe;

  @NonNull
  public final AppCompatTextView textPppoeSuggest;

  @NonNull
  public final AppCompatTextView textRussiaL2tp;

  @NonNull
  public final AppCompatTextView textRussiaPppoe;

  @NonNull
  public final AppCompatTextView textRussiaPptp;

  @NonNull
  public final AppCompatTextView textStaticSuggest;

  /**
   * Each parameter is copied straight into its matching field with no checks. The null checks all
   * happen in bind before this constructor is reached.
   */
  private ActivityNetworkTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnIsp, @NonNull LinearLayoutCompat layoutAuto,
      @NonNull LinearLayoutCompat layoutForeignArea, @NonNull LinearLayoutCompat layoutNormal,
      @NonNull LinearLayoutCompat layoutPppoe, @NonNull LinearLayoutCompat layoutRussia,
      @NonNull LinearLayoutCompat layoutRussiaL2tp, @NonNull LinearLayoutCompat layoutRussiaPppoe,
      @NonNull LinearLayoutCompat layoutRussiaPptp, @NonNull LinearLayoutCompat layoutStatic,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textArea,
      @NonNull AppCompatTextView textAuto, @NonNull AppCompatTextView textAutoSuggest,
      @NonNull AppCompatTextView textPppoe, @NonNull AppCompatTextView textPppoeSuggest,
      @NonNull AppCompatTextView textRussiaL2tp, @NonNull AppCompatTextView textRussiaPppoe,
      @NonNull AppCompatTextView textRussiaPptp, @NonNull AppCompatTextView textStaticSuggest) {
    this.rootView = rootView;
    this.btnIsp = btnIsp;
    this.layoutAuto = layoutAuto;
    this.layoutForeignArea = layoutForeignArea;
    this.layoutNormal = layoutNormal;
    this.layoutPppoe = layoutPppoe;
    this.layoutRussia = layoutRussia;
    this.layoutRussiaL2tp = layoutRussiaL2tp;
    this.layoutRussiaPppoe = layoutRussiaPppoe;
    this.layoutRussiaPptp = layoutRussiaPptp;
    this.layoutStatic = layoutStatic;
    this.pageTitle = pageTitle;
    this.textArea = textArea;
    this.textAuto = textAuto;
    this.textAutoSuggest = textAutoSuggest;
    this.textPppoe = textPppoe;
    this.textPppoeSuggest = textPppoeSuggest;
    this.textRussiaL2tp = textRussiaL2tp;
    this.textRussiaPppoe = textRussiaPppoe;
    this.textRussiaPptp = textRussiaPptp;
    this.textStaticSuggest = textStaticSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching happens through the explicit
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_network_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and any null result breaks out at once.
    // For example, if btn_isp through layout_russia resolve but layout_russia_l2tp is null, id
    // ends as layout_russia_l2tp. That name appears in the exception, and none of the later views
    // are searched.
    missingId: {
      id = R.id.btn_isp;
      AppCompatTextView btnIsp = ViewBindings.findChildViewById(rootView, id);
      if (btnIsp == null) {
        break missingId;
      }

      id = R.id.layout_auto;
      LinearLayoutCompat layoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.layout_foreign_area;
      LinearLayoutCompat layoutForeignArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutForeignArea == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      LinearLayoutCompat layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.layout_pppoe;
      LinearLayoutCompat layoutPppoe = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoe == null) {
        break missingId;
      }

      id = R.id.layout_russia;
      LinearLayoutCompat layoutRussia = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussia == null) {
        break missingId;
      }

      id = R.id.layout_russia_l2tp;
      LinearLayoutCompat layoutRussiaL2tp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussiaL2tp == null) {
        break missingId;
      }

      id = R.id.layout_russia_pppoe;
      LinearLayoutCompat layoutRussiaPppoe = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussiaPppoe == null) {
        break missingId;
      }

      id = R.id.layout_russia_pptp;
      LinearLayoutCompat layoutRussiaPptp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussiaPptp == null) {
        break missingId;
      }

      id = R.id.layout_static;
      LinearLayoutCompat layoutStatic = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatic == null) {
        break missingId;
      }

      // The title include sits in the middle of the sequence. Its own binding runs before
      // text_area and the other text views are checked, so an error inside the include is reported
      // before any missing text view.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // The text views are searched in the same order as their fields. This order decides which
      // name is reported when several views are missing.
      id = R.id.text_area;
      AppCompatTextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.text_auto;
      AppCompatTextView textAuto = ViewBindings.findChildViewById(rootView, id);
      if (textAuto == null) {
        break missingId;
      }

      id = R.id.text_auto_suggest;
      AppCompatTextView textAutoSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textAutoSuggest == null) {
        break missingId;
      }

      id = R.id.text_pppoe;
      AppCompatTextView textPppoe = ViewBindings.findChildViewById(rootView, id);
      if (textPppoe == null) {
        break missingId;
      }

      id = R.id.text_pppoe_suggest;
      AppCompatTextView textPppoeSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textPppoeSuggest == null) {
        break missingId;
      }

      id = R.id.text_russia_l2tp;
      AppCompatTextView textRussiaL2tp = ViewBindings.findChildViewById(rootView, id);
      if (textRussiaL2tp == null) {
        break missingId;
      }

      id = R.id.text_russia_pppoe;
      AppCompatTextView textRussiaPppoe = ViewBindings.findChildViewById(rootView, id);
      if (textRussiaPppoe == null) {
        break missingId;
      }

      id = R.id.text_russia_pptp;
      AppCompatTextView textRussiaPptp = ViewBindings.findChildViewById(rootView, id);
      if (textRussiaPptp == null) {
        break missingId;
      }

      id = R.id.text_static_suggest;
      AppCompatTextView textStaticSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textStaticSuggest == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Several share a type, so a
      // swap would still compile and would silently assign views to the wrong fields.
      return new ActivityNetworkTypeBinding((LinearLayout) rootView, btnIsp, layoutAuto,
          layoutForeignArea, layoutNormal, layoutPppoe, layoutRussia, layoutRussiaL2tp,
          layoutRussiaPppoe, layoutRussiaPptp, layoutStatic, binding_pageTitle, textArea, textAuto,
          textAutoSuggest, textPppoe, textPppoeSuggest, textRussiaL2tp, textRussiaPppoe,
          textRussiaPptp, textStaticSuggest);
    }
    // getResourceName converts the integer ID saved at the failing lookup into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
