/*
 * Binds the activity_extender_result layout to typed fields. The inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up each required child by
 * resource id, wraps the included title bar in its own binding, and builds one instance that holds
 * every reference. The root must be a ConstraintLayout, because bind casts it directly, and
 * getRoot returns that same view. The constructor is private and takes every view already
 * resolved, so callers obtain an instance only through inflate or bind.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.IndicatorConstraintLayout;
import com.obrelor.router.R;

/**
 * The suppression stops warnings for public fields that no caller reads. It has no effect at run
 * time.
 */
@SuppressWarnings("unused")
public final class ActivityExtenderResultBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is stored as a ConstraintLayout so that
   * getRoot can return that type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching snake_case id. For
   * example, btnGo comes from R.id.btn_go and textWifi5g from R.id.text_wifi_5g. Every field is
   * non-null once construction finishes, because bind stops before the constructor if any lookup
   * fails.
   */
  @NonNull
  public final AppCompatTextView bottomTipsView;

  @NonNull
  public final AppCompatButton btnGo;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatTextView extenderWifiFailedReasonView;

  @NonNull
  public final AppCompatTextView homonymicCopyView;

  @NonNull
  public final AppCompatTextView homonymicNumber1View;

  @NonNull
  public final AppCompatTextView homonymicNumber2View;

  @NonNull
  public final AppCompatTextView homonymicPass;

  @NonNull
  public final AppCompatTextView homonymicPassLabel;

  @NonNull
  public final ConstraintLayout homonymicResultLayout;

  @NonNull
  public final AppCompatTextView homonymicTitleLabel;

  @NonNull
  public final AppCompatTextView homonymicTitleView;

  @NonNull
  public final AppCompatTextView homonymicWifi;

  @NonNull
  public final AppCompatTextView homonymicWifiLabel;

  @NonNull
  public final LinearLayoutCompat homonymicWifiLayout;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView imageExtendState;

  @NonNull
  public final AppCompatImageView imageState;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutExtender;

  @NonNull
  public final LinearLayoutCompat layoutFailed;

  @NonNull
  public final FrameLayout layoutFrame;

  /**
   * The type comes from the shared base widget package. bind's lookup for layout_indicator only
   * succeeds if the view found has this class.
   */
  @NonNull
  public final IndicatorConstraintLayout layoutIndicator;

  @NonNull
  public final ConstraintLayout layoutSuccess;

  @NonNull
  public final LinearLayout layoutUpper;

  @NonNull
  public final LinearLayoutCompat layoutWifi;

  @NonNull
  public final View lineDevice;

  @NonNull
  public final View lineExtender;

  /**
   * Not looked up by id. bind casts rootView and passes it here, so main and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView suggestTitleLabel;

  @NonNull
  public final AppCompatTextView textAdmin;

  @NonNull
  public final AppCompatTextView textAdminLabel;

  @NonNull
  public final AppCompatTextView textCopy;

  /**
   * Declared as a plain TextView, unlike most text fields here, so only TextView methods are
   * reachable without a cast. textDeviceRadio5, textUpperRadio and textUpperRadio5 are typed the
   * same way.
   */
  @NonNull
  public final TextView textDeviceRadio;

  @NonNull
  public final TextView textDeviceRadio5;

  @NonNull
  public final AppCompatTextView textInfoTitle;

  @NonNull
  public final AppCompatTextView textPass;

  @NonNull
  public final AppCompatTextView textPassLabel;

  @NonNull
  public final AppCompatTextView textRadioTip;

  @NonNull
  public final AppCompatTextView textReboot;

  @NonNull
  public final AppCompatTextView textState;

  @NonNull
  public final TextView textUpperRadio;

  @NonNull
  public final TextView textUpperRadio5;

  @NonNull
  public final AppCompatTextView textWifi;

  @NonNull
  public final AppCompatTextView textWifi5g;

  /**
   * Although its name begins with text, this field is a RelativeLayout container found under
   * text_wifi_5g_layout.
   */
  @NonNull
  public final RelativeLayout textWifi5gLayout;

  @NonNull
  public final AppCompatTextView textWifi5gSuggest;

  @NonNull
  public final AppCompatTextView textWifiLabel;

  /**
   * This is a nested binding rather than a View. bind builds it from the child with id title_bar,
   * so views inside that included layout are reached through this object's own fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding titleBar;

  @NonNull
  public final View viewLineDevice;

  @NonNull
  public final View viewLineExtender;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null. The
   * parameters follow the field order. Adding a field means updating the parameter list, the
   * assignments and bind's constructor call in the same position, since many arguments share a
   * type and a swap would still compile.
   */
  private ActivityExtenderResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomTipsView, @NonNull AppCompatButton btnGo,
      @NonNull AppCompatButton btnRetry, @NonNull AppCompatTextView extenderWifiFailedReasonView,
      @NonNull AppCompatTextView homonymicCopyView, @NonNull AppCompatTextView homonymicNumber1View,
      @NonNull AppCompatTextView homonymicNumber2View, @NonNull AppCompatTextView homonymicPass,
      @NonNull AppCompatTextView homonymicPassLabel,
      @NonNull ConstraintLayout homonymicResultLayout,
      @NonNull AppCompatTextView homonymicTitleLabel, @NonNull AppCompatTextView homonymicTitleView,
      @NonNull AppCompatTextView homonymicWifi, @NonNull AppCompatTextView homonymicWifiLabel,
      @NonNull LinearLayoutCompat homonymicWifiLayout, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2, @NonNull AppCompatImageView image3,
      @NonNull AppCompatImageView imageExtendState, @NonNull AppCompatImageView imageState,
      @NonNull FrameLayout layoutBottom, @NonNull ConstraintLayout layoutExtender,
      @NonNull LinearLayoutCompat layoutFailed, @NonNull FrameLayout layoutFrame,
      @NonNull IndicatorConstraintLayout layoutIndicator, @NonNull ConstraintLayout layoutSuccess,
      @NonNull LinearLayout layoutUpper, @NonNull LinearLayoutCompat layoutWifi,
      @NonNull View lineDevice, @NonNull View lineExtender, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView suggestTitleLabel, @NonNull AppCompatTextView textAdmin,
      @NonNull AppCompatTextView textAdminLabel, @NonNull AppCompatTextView textCopy,
      @NonNull TextView textDeviceRadio, @NonNull TextView textDeviceRadio5,
      @NonNull AppCompatTextView textInfoTitle, @NonNull AppCompatTextView textPass,
      @NonNull AppCompatTextView textPassLabel, @NonNull AppCompatTextView textRadioTip,
      @NonNull AppCompatTextView textReboot, @NonNull AppCompatTextView textState,
      @NonNull TextView textUpperRadio, @NonNull TextView textUpperRadio5,
      @NonNull AppCompatTextView textWifi, @NonNull AppCompatTextView textWifi5g,
      @NonNull RelativeLayout textWifi5gLayout, @NonNull AppCompatTextView textWifi5gSuggest,
      @NonNull AppCompatTextView textWifiLabel, @NonNull LayoutNormalImageTitleBinding titleBar,
      @NonNull View viewLineDevice, @NonNull View viewLineExtender) {
    // Each line is a plain reference store with no side effects, so their order does not matter.
    this.rootView = rootView;
    this.bottomTipsView = bottomTipsView;
    this.btnGo = btnGo;
    this.btnRetry = btnRetry;
    this.extenderWifiFailedReasonView = extenderWifiFailedReasonView;
    this.homonymicCopyView = homonymicCopyView;
    this.homonymicNumber1View = homonymicNumber1View;
    this.homonymicNumber2View = homonymicNumber2View;
    this.homonymicPass = homonymicPass;
    this.homonymicPassLabel = homonymicPassLabel;
    this.homonymicResultLayout = homonymicResultLayout;
    this.homonymicTitleLabel = homonymicTitleLabel;
    this.homonymicTitleView = homonymicTitleView;
    this.homonymicWifi = homonymicWifi;
    this.homonymicWifiLabel = homonymicWifiLabel;
    this.homonymicWifiLayout = homonymicWifiLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageExtendState = imageExtendState;
    this.imageState = imageState;
    this.layoutBottom = layoutBottom;
    this.layoutExtender = layoutExtender;
    this.layoutFailed = layoutFailed;
    this.layoutFrame = layoutFrame;
    this.layoutIndicator = layoutIndicator;
    this.layoutSuccess = layoutSuccess;
    this.layoutUpper = layoutUpper;
    this.layoutWifi = layoutWifi;
    this.lineDevice = lineDevice;
    this.lineExtender = lineExtender;
    this.main = main;
    this.suggestTitleLabel = suggestTitleLabel;
    this.textAdmin = textAdmin;
    this.textAdminLabel = textAdminLabel;
    this.textCopy = textCopy;
    this.textDeviceRadio = textDeviceRadio;
    this.textDeviceRadio5 = textDeviceRadio5;
    this.textInfoTitle = textInfoTitle;
    this.textPass = textPass;
    this.textPassLabel = textPassLabel;
    this.textRadioTip = textRadioTip;
    this.textReboot = textReboot;
    this.textState = textState;
    this.textUpperRadio = textUpperRadio;
    this.textUpperRadio5 = textUpperRadio5;
    this.textWifi = textWifi;
    this.textWifi5g = textWifi5g;
    this.textWifi5gLayout = textWifi5gLayout;
    this.textWifi5gSuggest = textWifi5gSuggest;
    this.textWifiLabel = textWifiLabel;
    this.titleBar = titleBar;
    this.viewLineDevice = viewLineDevice;
    this.viewLineExtender = viewLineExtender;
  }

  /**
   * Satisfies ViewBinding. The declared return type is narrowed to ConstraintLayout, so callers
   * get the concrete root type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then creates no LayoutParams for the root, so layout_
   * attributes on the root element of the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityExtenderResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only so that LayoutInflater can build suitable LayoutParams for the root.
   * Attaching is done by hand afterwards. If attachToParent is true, parent must be non-null, or
   * the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityExtenderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. bind needs
    // that root to run its lookups and its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_extender_result, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, using the LayoutParams that inflate produced
      // from parent.
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, so a root produced elsewhere can be bound as well.
   * If the root is not a ConstraintLayout, the cast before the suggest_title_label lookup throws
   * ClassCastException. Any missing child ends in the NullPointerException at the bottom of the
   * method.
   */
  @NonNull
  public static ActivityExtenderResultBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its id.
    int id;
    // The labeled block is the only route to a successful return, since the return sits inside it.
    // Falling out of the block, through any break, always means a lookup returned null, and the
    // code after the block builds the error from id.
    missingId: {
      // id is assigned before each lookup, so at a break it still names the failing id. For
      // example, if btn_go is absent, bottom_tips_view has already been found, id holds
      // R.id.btn_go, and that is the name reported.
      id = R.id.bottom_tips_view;
      // findChildViewById returns null when no descendant carries the id. Its generic result is
      // checked against the local variable's type, so a view of an incompatible class causes a
      // ClassCastException here rather than a null.
      AppCompatTextView bottomTipsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name. When several ids are missing, this order
      // decides which one the exception reports.
      id = R.id.btn_go;
      AppCompatButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.extender_wifi_failed_reason_view;
      AppCompatTextView extenderWifiFailedReasonView = ViewBindings.findChildViewById(rootView, id);
      if (extenderWifiFailedReasonView == null) {
        break missingId;
      }

      id = R.id.homonymic_copy_view;
      AppCompatTextView homonymicCopyView = ViewBindings.findChildViewById(rootView, id);
      if (homonymicCopyView == null) {
        break missingId;
      }

      id = R.id.homonymic_number1_view;
      AppCompatTextView homonymicNumber1View = ViewBindings.findChildViewById(rootView, id);
      if (homonymicNumber1View == null) {
        break missingId;
      }

      id = R.id.homonymic_number2_view;
      AppCompatTextView homonymicNumber2View = ViewBindings.findChildViewById(rootView, id);
      if (homonymicNumber2View == null) {
        break missingId;
      }

      id = R.id.homonymic_pass;
      AppCompatTextView homonymicPass = ViewBindings.findChildViewById(rootView, id);
      if (homonymicPass == null) {
        break missingId;
      }

      id = R.id.homonymic_pass_label;
      AppCompatTextView homonymicPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (homonymicPassLabel == null) {
        break missingId;
      }

      id = R.id.homonymic_result_layout;
      ConstraintLayout homonymicResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (homonymicResultLayout == null) {
        break missingId;
      }

      id = R.id.homonymic_title_label;
      AppCompatTextView homonymicTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (homonymicTitleLabel == null) {
        break missingId;
      }

      id = R.id.homonymic_title_view;
      AppCompatTextView homonymicTitleView = ViewBindings.findChildViewById(rootView, id);
      if (homonymicTitleView == null) {
        break missingId;
      }

      id = R.id.homonymic_wifi;
      AppCompatTextView homonymicWifi = ViewBindings.findChildViewById(rootView, id);
      if (homonymicWifi == null) {
        break missingId;
      }

      id = R.id.homonymic_wifi_label;
      AppCompatTextView homonymicWifiLabel = ViewBindings.findChildViewById(rootView, id);
      if (homonymicWifiLabel == null) {
        break missingId;
      }

      id = R.id.homonymic_wifi_layout;
      LinearLayoutCompat homonymicWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (homonymicWifiLayout == null) {
        break missingId;
      }

      // The three image ids are checked in numeric order. Each one is required independently, like
      // every other child.
      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_extend_state;
      AppCompatImageView imageExtendState = ViewBindings.findChildViewById(rootView, id);
      if (imageExtendState == null) {
        break missingId;
      }

      id = R.id.image_state;
      AppCompatImageView imageState = ViewBindings.findChildViewById(rootView, id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_extender;
      ConstraintLayout layoutExtender = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtender == null) {
        break missingId;
      }

      id = R.id.layout_failed;
      LinearLayoutCompat layoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailed == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      IndicatorConstraintLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_success;
      ConstraintLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.layout_upper;
      LinearLayout layoutUpper = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpper == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      LinearLayoutCompat layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.line_device;
      View lineDevice = ViewBindings.findChildViewById(rootView, id);
      if (lineDevice == null) {
        break missingId;
      }

      id = R.id.line_extender;
      View lineExtender = ViewBindings.findChildViewById(rootView, id);
      if (lineExtender == null) {
        break missingId;
      }

      // The root itself fills the main slot. This is the point where a root that is not a
      // ConstraintLayout fails, after the earlier lookups have already run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.suggest_title_label;
      AppCompatTextView suggestTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitleLabel == null) {
        break missingId;
      }

      id = R.id.text_admin;
      AppCompatTextView textAdmin = ViewBindings.findChildViewById(rootView, id);
      if (textAdmin == null) {
        break missingId;
      }

      id = R.id.text_admin_label;
      AppCompatTextView textAdminLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAdminLabel == null) {
        break missingId;
      }

      id = R.id.text_copy;
      AppCompatTextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.text_device_radio;
      TextView textDeviceRadio = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceRadio == null) {
        break missingId;
      }

      id = R.id.text_device_radio5;
      TextView textDeviceRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceRadio5 == null) {
        break missingId;
      }

      id = R.id.text_info_title;
      AppCompatTextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTitle == null) {
        break missingId;
      }

      id = R.id.text_pass;
      AppCompatTextView textPass = ViewBindings.findChildViewById(rootView, id);
      if (textPass == null) {
        break missingId;
      }

      id = R.id.text_pass_label;
      AppCompatTextView textPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPassLabel == null) {
        break missingId;
      }

      id = R.id.text_radio_tip;
      AppCompatTextView textRadioTip = ViewBindings.findChildViewById(rootView, id);
      if (textRadioTip == null) {
        break missingId;
      }

      id = R.id.text_reboot;
      AppCompatTextView textReboot = ViewBindings.findChildViewById(rootView, id);
      if (textReboot == null) {
        break missingId;
      }

      id = R.id.text_state;
      AppCompatTextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.text_upper_radio;
      TextView textUpperRadio = ViewBindings.findChildViewById(rootView, id);
      if (textUpperRadio == null) {
        break missingId;
      }

      id = R.id.text_upper_radio5;
      TextView textUpperRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (textUpperRadio5 == null) {
        break missingId;
      }

      // text_wifi, text_wifi_5g, text_wifi_5g_layout and text_wifi_5g_suggest are four separate
      // ids. Each must be present on its own, and finding one does not satisfy another.
      id = R.id.text_wifi;
      AppCompatTextView textWifi = ViewBindings.findChildViewById(rootView, id);
      if (textWifi == null) {
        break missingId;
      }

      id = R.id.text_wifi_5g;
      AppCompatTextView textWifi5g = ViewBindings.findChildViewById(rootView, id);
      if (textWifi5g == null) {
        break missingId;
      }

      id = R.id.text_wifi_5g_layout;
      RelativeLayout textWifi5gLayout = ViewBindings.findChildViewById(rootView, id);
      if (textWifi5gLayout == null) {
        break missingId;
      }

      id = R.id.text_wifi_5g_suggest;
      AppCompatTextView textWifi5gSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textWifi5gSuggest == null) {
        break missingId;
      }

      id = R.id.text_wifi_label;
      AppCompatTextView textWifiLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWifiLabel == null) {
        break missingId;
      }

      // The included title bar is fetched as a plain View, because its concrete class is set by
      // the other layout. Only its presence is checked at this point.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding resolves the title bar's own children. Any failure inside that call
      // propagates from it directly, not through missingId, so the message below would not
      // describe it.
      LayoutNormalImageTitleBinding binding_titleBar = LayoutNormalImageTitleBinding.bind(titleBar);

      // view_line_device and line_device are different ids. Both are required, and they fill
      // separate fields, viewLineDevice and lineDevice.
      id = R.id.view_line_device;
      View viewLineDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDevice == null) {
        break missingId;
      }

      id = R.id.view_line_extender;
      View viewLineExtender = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtender == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and is also passed as main, so two
      // constructor parameters receive the same object. Arguments must keep the constructor's
      // parameter order.
      return new ActivityExtenderResultBinding((ConstraintLayout) rootView, bottomTipsView, btnGo,
          btnRetry, extenderWifiFailedReasonView, homonymicCopyView, homonymicNumber1View,
          homonymicNumber2View, homonymicPass, homonymicPassLabel, homonymicResultLayout,
          homonymicTitleLabel, homonymicTitleView, homonymicWifi, homonymicWifiLabel,
          homonymicWifiLayout, image1, image2, image3, imageExtendState, imageState, layoutBottom,
          layoutExtender, layoutFailed, layoutFrame, layoutIndicator, layoutSuccess, layoutUpper,
          layoutWifi, lineDevice, lineExtender, main, suggestTitleLabel, textAdmin, textAdminLabel,
          textCopy, textDeviceRadio, textDeviceRadio5, textInfoTitle, textPass, textPassLabel,
          textRadioTip, textReboot, textState, textUpperRadio, textUpperRadio5, textWifi,
          textWifi5g, textWifi5gLayout, textWifi5gSuggest, textWifiLabel, binding_titleBar,
          viewLineDevice, viewLineExtender);
    }
    // Reached only through a break, so id is the first child that was not found. getResourceName
    // converts the numeric id into the readable package:type/entry form, for example ending in
    // id/btn_go.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException mirrors the null lookup result. The message joins the fixed prefix
    // and the resource name, so the first missing view can be identified from the stack trace
    // alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
