/*
 * Binds the fragment_repeat_success layout to twenty-four typed fields in the same way. inflate
 * creates the view tree and hands its root to bind, which searches for each required child by ID.
 * Partway through, bind converts the view under page_title into a LayoutNormalImageTitleBinding,
 * and it constructs the instance only once every lookup has returned a view. Most fields are
 * AppCompatTextView, alongside one button, one FrameLayout and several LinearLayoutCompat
 * containers; all are final and assigned only in the private constructor.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

public final class FragmentRepeatSuccessBinding implements ViewBinding {
  /**
   * Top-level view. bind casts the view it receives to ConstraintLayout in the final constructor
   * call, after all twenty-four lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  /**
   * Its declared type is AppCompatTextView, which is the type bind's lookup under btn_copy is
   * assigned to.
   */
  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final LinearLayoutCompat layout24g;

  @NonNull
  public final LinearLayoutCompat layout5g;

  /**
   * The only FrameLayout in this binding; bind's lookup for layout_bottom is typed to match.
   */
  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutLedTip;

  @NonNull
  public final LinearLayoutCompat llDefaultExtenderWifi;

  /**
   * Nested binding for the included title layout. The raw View found under page_title is not kept,
   * so its children are reached only through this object's own fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView suggestTitleLabel;

  @NonNull
  public final AppCompatTextView text24gPassed;

  @NonNull
  public final AppCompatTextView text24gSsid;

  @NonNull
  public final AppCompatTextView text5gPassed;

  @NonNull
  public final AppCompatTextView text5gSsid;

  @NonNull
  public final AppCompatTextView textFailSsid;

  @NonNull
  public final AppCompatTextView textPasswdTitle24g;

  @NonNull
  public final AppCompatTextView textPasswdTitle5g;

  @NonNull
  public final AppCompatTextView textResetRepeat;

  @NonNull
  public final AppCompatTextView textSsidTitle5g;

  @NonNull
  public final AppCompatTextView textWifiLabel;

  @NonNull
  public final AppCompatTextView tvRedLight;

  @NonNull
  public final AppCompatTextView tvRedLightTip;

  @NonNull
  public final AppCompatTextView tvRepeatFailedInfo;

  @NonNull
  public final AppCompatTextView tvYellowLight;

  @NonNull
  public final AppCompatTextView tvYellowLightTip;

  /**
   * Arguments are positional and must follow the same order as the call in bind. Seventeen of them
   * share the type AppCompatTextView, so swapping two such arguments, say text24gSsid and
   * text5gSsid, would still compile and silently point each field at the other view.
   */
  private FragmentRepeatSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull AppCompatTextView btnCopy,
      @NonNull LinearLayoutCompat layout24g, @NonNull LinearLayoutCompat layout5g,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayoutCompat layoutLedTip,
      @NonNull LinearLayoutCompat llDefaultExtenderWifi,
      @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView suggestTitleLabel, @NonNull AppCompatTextView text24gPassed,
      @NonNull AppCompatTextView text24gSsid, @NonNull AppCompatTextView text5gPassed,
      @NonNull AppCompatTextView text5gSsid, @NonNull AppCompatTextView textFailSsid,
      @NonNull AppCompatTextView textPasswdTitle24g, @NonNull AppCompatTextView textPasswdTitle5g,
      @NonNull AppCompatTextView textResetRepeat, @NonNull AppCompatTextView textSsidTitle5g,
      @NonNull AppCompatTextView textWifiLabel, @NonNull AppCompatTextView tvRedLight,
      @NonNull AppCompatTextView tvRedLightTip, @NonNull AppCompatTextView tvRepeatFailedInfo,
      @NonNull AppCompatTextView tvYellowLight, @NonNull AppCompatTextView tvYellowLightTip) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnCopy = btnCopy;
    this.layout24g = layout24g;
    this.layout5g = layout5g;
    this.layoutBottom = layoutBottom;
    this.layoutLedTip = layoutLedTip;
    this.llDefaultExtenderWifi = llDefaultExtenderWifi;
    this.pageTitle = pageTitle;
    this.suggestTitleLabel = suggestTitleLabel;
    this.text24gPassed = text24gPassed;
    this.text24gSsid = text24gSsid;
    this.text5gPassed = text5gPassed;
    this.text5gSsid = text5gSsid;
    this.textFailSsid = textFailSsid;
    this.textPasswdTitle24g = textPasswdTitle24g;
    this.textPasswdTitle5g = textPasswdTitle5g;
    this.textResetRepeat = textResetRepeat;
    this.textSsidTitle5g = textSsidTitle5g;
    this.textWifiLabel = textWifiLabel;
    this.tvRedLight = tvRedLight;
    this.tvRedLightTip = tvRedLightTip;
    this.tvRepeatFailedInfo = tvRepeatFailedInfo;
    this.tvYellowLight = tvYellowLight;
    this.tvYellowLightTip = tvYellowLightTip;
  }

  /**
   * Returns the exact view passed to bind; no copy or wrapper is made.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent-less form: the inflated root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentRepeatSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns this layout's root instead of parent. parent
    // serves only for layout params, and the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.fragment_repeat_success, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so every lookup searches only this layout's
    // subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatSuccessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, leaving id at the ID last tried. For
      // example, if btn_complete, btn_copy and layout_24g are found but layout_5g is not, the
      // break leaves id equal to R.id.layout_5g and the remaining twenty lookups never run.
      id = R.id.btn_complete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.layout_24g;
      LinearLayoutCompat layout24g = ViewBindings.findChildViewById(rootView, id);
      if (layout24g == null) {
        break missingId;
      }

      id = R.id.layout_5g;
      LinearLayoutCompat layout5g = ViewBindings.findChildViewById(rootView, id);
      if (layout5g == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_led_tip;
      LinearLayoutCompat layoutLedTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedTip == null) {
        break missingId;
      }

      id = R.id.ll_default_extender_wifi;
      LinearLayoutCompat llDefaultExtenderWifi = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultExtenderWifi == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children. Any exception it raises ends
      // this method before the lookups from suggest_title_label onward run, so such a problem is
      // reported by the nested binding rather than through the message below.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      // Lookups resume here only after the nested binding was built.
      id = R.id.suggest_title_label;
      AppCompatTextView suggestTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitleLabel == null) {
        break missingId;
      }

      id = R.id.text_24g_passed;
      AppCompatTextView text24gPassed = ViewBindings.findChildViewById(rootView, id);
      if (text24gPassed == null) {
        break missingId;
      }

      id = R.id.text_24g_ssid;
      AppCompatTextView text24gSsid = ViewBindings.findChildViewById(rootView, id);
      if (text24gSsid == null) {
        break missingId;
      }

      id = R.id.text_5g_passed;
      AppCompatTextView text5gPassed = ViewBindings.findChildViewById(rootView, id);
      if (text5gPassed == null) {
        break missingId;
      }

      id = R.id.text_5g_ssid;
      AppCompatTextView text5gSsid = ViewBindings.findChildViewById(rootView, id);
      if (text5gSsid == null) {
        break missingId;
      }

      id = R.id.text_fail_ssid;
      AppCompatTextView textFailSsid = ViewBindings.findChildViewById(rootView, id);
      if (textFailSsid == null) {
        break missingId;
      }

      id = R.id.text_passwd_title_24g;
      AppCompatTextView textPasswdTitle24g = ViewBindings.findChildViewById(rootView, id);
      if (textPasswdTitle24g == null) {
        break missingId;
      }

      id = R.id.text_passwd_title_5g;
      AppCompatTextView textPasswdTitle5g = ViewBindings.findChildViewById(rootView, id);
      if (textPasswdTitle5g == null) {
        break missingId;
      }

      id = R.id.text_reset_repeat;
      AppCompatTextView textResetRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textResetRepeat == null) {
        break missingId;
      }

      id = R.id.text_ssid_title_5g;
      AppCompatTextView textSsidTitle5g = ViewBindings.findChildViewById(rootView, id);
      if (textSsidTitle5g == null) {
        break missingId;
      }

      id = R.id.text_wifi_label;
      AppCompatTextView textWifiLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWifiLabel == null) {
        break missingId;
      }

      id = R.id.tv_red_light;
      AppCompatTextView tvRedLight = ViewBindings.findChildViewById(rootView, id);
      if (tvRedLight == null) {
        break missingId;
      }

      id = R.id.tv_red_light_tip;
      AppCompatTextView tvRedLightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedLightTip == null) {
        break missingId;
      }

      id = R.id.tv_repeat_failed_info;
      AppCompatTextView tvRepeatFailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatFailedInfo == null) {
        break missingId;
      }

      id = R.id.tv_yellow_light;
      AppCompatTextView tvYellowLight = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowLight == null) {
        break missingId;
      }

      // Last of the twenty-four checks; passing it means every required child exists under
      // rootView.
      id = R.id.tv_yellow_light_tip;
      AppCompatTextView tvYellowLightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowLightTip == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list, and the ConstraintLayout cast of
      // rootView happens only here.
      return new FragmentRepeatSuccessBinding((ConstraintLayout) rootView, btnComplete, btnCopy,
          layout24g, layout5g, layoutBottom, layoutLedTip, llDefaultExtenderWifi, binding_pageTitle,
          suggestTitleLabel, text24gPassed, text24gSsid, text5gPassed, text5gSsid, textFailSsid,
          textPasswdTitle24g, textPasswdTitle5g, textResetRepeat, textSsidTitle5g, textWifiLabel,
          tvRedLight, tvRedLightTip, tvRepeatFailedInfo, tvYellowLight, tvYellowLightTip);
    }
    // getResourceName gives the package:type/entry name of the ID that failed, so the example
    // above ends the message with id/layout_5g.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is built on this path, so callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
