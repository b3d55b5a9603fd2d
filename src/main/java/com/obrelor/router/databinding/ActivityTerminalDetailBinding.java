/*
 * Holds direct references to the views of the activity_terminal_detail layout, so callers reach
 * them without repeated lookups. A caller gets an instance from one of the two inflate methods,
 * which inflate the layout and pass the root to bind, or by calling bind on a root that is already
 * inflated. bind resolves each required child id in a fixed order and only then calls the private
 * constructor, so every public field of a returned instance refers to a view found under that
 * root. If any id is absent, bind throws instead of returning a partly filled object, and the
 * page_title child is held as its own nested binding rather than as a view.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.obrelor.router.R;

/**
 * Every reference is final and is set once by the private constructor, which only bind calls, so
 * the set of views an instance points to never changes after creation.
 */
public final class ActivityTerminalDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, already narrowed
   * to the LinearLayoutCompat that bind casts it to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is named after the layout id that bind looks up, for example btnBlack from
   * btn_black. Each field's declared class is the widget class that the id must carry in the
   * layout.
   */
  @NonNull
  public final AppCompatButton btnBlack;

  @NonNull
  public final AppCompatImageView btnNetLimit;

  @NonNull
  public final AppCompatButton btnRemove;

  @NonNull
  public final AppCompatImageView btnTerminalNotify;

  @NonNull
  public final AppCompatButton btnWhite;

  @NonNull
  public final RelativeLayout devLayout;

  @NonNull
  public final AppCompatImageView imageDevice;

  @NonNull
  public final AppCompatImageView ivWifi7;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final ConstraintLayout layoutChild;

  @NonNull
  public final LinearLayoutCompat layoutIp;

  @NonNull
  public final ConstraintLayout layoutLimit;

  @NonNull
  public final ConstraintLayout layoutRate;

  @NonNull
  public final ConstraintLayout layoutSmartRate;

  @NonNull
  public final ConstraintLayout layoutTerminalNotify;

  @NonNull
  public final ConstraintLayout layoutWirelessAccess;

  /**
   * Not a view but the binding for the included title layout. bind builds it from the view with id
   * page_title, and callers reach that layout's children through this object.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAccessExtender;

  @NonNull
  public final AppCompatTextView textAccessLabel;

  @NonNull
  public final AppCompatTextView textChildSwitch;

  @NonNull
  public final AppCompatTextView textIpaddr;

  @NonNull
  public final AppCompatTextView textLabelPrimary;

  @NonNull
  public final AppCompatTextView textLimitDown;

  @NonNull
  public final AppCompatTextView textLimitUp;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textNetDown;

  @NonNull
  public final AppCompatTextView textNetUp;

  @NonNull
  public final AppCompatTextView textRouterTip;

  @NonNull
  public final AppCompatTextView textRunTime;

  @NonNull
  public final AppCompatTextView textSmart;

  @NonNull
  public final AppCompatTextView textTerminalName;

  @NonNull
  public final AppCompatTextView textUpper;

  @NonNull
  public final AppCompatTextView tvTerminalNofityTips;

  @NonNull
  public final AppCompatTextView tvTerminalNotify;

  @NonNull
  public final AppCompatTextView tvWirelessAccessStatus;

  @NonNull
  public final AppCompatTextView tvWirelessAccessStatusTip;

  @NonNull
  public final AppCompatTextView tvWirelessAccessTitle;

  /**
   * Typed only as View, so a widget of any class with id view_center satisfies bind.
   */
  @NonNull
  public final View viewCenter;

  /**
   * Private, so bind is the only way to build an instance. It takes the root plus one argument per
   * public field in declaration order and checks nothing itself, relying on bind to have found
   * each one.
   */
  private ActivityTerminalDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnBlack, @NonNull AppCompatImageView btnNetLimit,
      @NonNull AppCompatButton btnRemove, @NonNull AppCompatImageView btnTerminalNotify,
      @NonNull AppCompatButton btnWhite, @NonNull RelativeLayout devLayout,
      @NonNull AppCompatImageView imageDevice, @NonNull AppCompatImageView ivWifi7,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull ConstraintLayout layoutChild,
      @NonNull LinearLayoutCompat layoutIp, @NonNull ConstraintLayout layoutLimit,
      @NonNull ConstraintLayout layoutRate, @NonNull ConstraintLayout layoutSmartRate,
      @NonNull ConstraintLayout layoutTerminalNotify,
      @NonNull ConstraintLayout layoutWirelessAccess,
      @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textAccessExtender, @NonNull AppCompatTextView textAccessLabel,
      @NonNull AppCompatTextView textChildSwitch, @NonNull AppCompatTextView textIpaddr,
      @NonNull AppCompatTextView textLabelPrimary, @NonNull AppCompatTextView textLimitDown,
      @NonNull AppCompatTextView textLimitUp, @NonNull AppCompatTextView textMac,
      @NonNull AppCompatTextView textNetDown, @NonNull AppCompatTextView textNetUp,
      @NonNull AppCompatTextView textRouterTip, @NonNull AppCompatTextView textRunTime,
      @NonNull AppCompatTextView textSmart, @NonNull AppCompatTextView textTerminalName,
      @NonNull AppCompatTextView textUpper, @NonNull AppCompatTextView tvTerminalNofityTips,
      @NonNull AppCompatTextView tvTerminalNotify,
      @NonNull AppCompatTextView tvWirelessAccessStatus,
      @NonNull AppCompatTextView tvWirelessAccessStatusTip,
      @NonNull AppCompatTextView tvWirelessAccessTitle, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnNetLimit = btnNetLimit;
    this.btnRemove = btnRemove;
    this.btnTerminalNotify = btnTerminalNotify;
    this.btnWhite = btnWhite;
    this.devLayout = devLayout;
    this.imageDevice = imageDevice;
    this.ivWifi7 = ivWifi7;
    this.layoutBottom = layoutBottom;
    this.layoutChild = layoutChild;
    this.layoutIp = layoutIp;
    this.layoutLimit = layoutLimit;
    this.layoutRate = layoutRate;
    this.layoutSmartRate = layoutSmartRate;
    this.layoutTerminalNotify = layoutTerminalNotify;
    this.layoutWirelessAccess = layoutWirelessAccess;
    this.pageTitle = pageTitle;
    this.textAccessExtender = textAccessExtender;
    this.textAccessLabel = textAccessLabel;
    this.textChildSwitch = textChildSwitch;
    this.textIpaddr = textIpaddr;
    this.textLabelPrimary = textLabelPrimary;
    this.textLimitDown = textLimitDown;
    this.textLimitUp = textLimitUp;
    this.textMac = textMac;
    this.textNetDown = textNetDown;
    this.textNetUp = textNetUp;
    this.textRouterTip = textRouterTip;
    this.textRunTime = textRunTime;
    this.textSmart = textSmart;
    this.textTerminalName = textTerminalName;
    this.textUpper = textUpper;
    this.tvTerminalNofityTips = tvTerminalNofityTips;
    this.tvTerminalNotify = tvTerminalNotify;
    this.tvWirelessAccessStatus = tvWirelessAccessStatus;
    this.tvWirelessAccessStatusTip = tvWirelessAccessStatusTip;
    this.tvWirelessAccessTitle = tvWirelessAccessTitle;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root that was handed to bind on every call, with no cast needed by the caller.
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment. With a null parent the
   * inflater gives the root no layout params from a container, so the caller must attach the root
   * itself.
   */
  @NonNull
  public static ActivityTerminalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attachment is left to
    // the explicit addView below because inflating with attachToRoot true would return the parent,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_terminal_detail, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if a required view is missing the exception is thrown
    // after root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose subtree holds all these ids. The root must be a
   * LinearLayoutCompat, because the cast at the end throws ClassCastException for any other root
   * type, but only after every id has been found.
   */
  @NonNull
  public static ActivityTerminalDetailBinding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Each step sets id before its lookup, so when the lookup returns null the break leaves id
      // naming the view that failed. The order of the steps decides which id is reported when
      // several are absent.
      id = R.id.btn_black;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id. Its result is cast on assignment, so a view of another class with this id throws
      // ClassCastException here instead of reaching the missing-view error.
      AppCompatButton btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btn_net_limit;
      AppCompatImageView btnNetLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnNetLimit == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_terminal_notify;
      AppCompatImageView btnTerminalNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnTerminalNotify == null) {
        break missingId;
      }

      id = R.id.btn_white;
      AppCompatButton btnWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnWhite == null) {
        break missingId;
      }

      id = R.id.dev_layout;
      RelativeLayout devLayout = ViewBindings.findChildViewById(rootView, id);
      if (devLayout == null) {
        break missingId;
      }

      id = R.id.image_device;
      AppCompatImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.iv_wifi7;
      AppCompatImageView ivWifi7 = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi7 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_child;
      ConstraintLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutChild == null) {
        break missingId;
      }

      id = R.id.layout_ip;
      LinearLayoutCompat layoutIp = ViewBindings.findChildViewById(rootView, id);
      if (layoutIp == null) {
        break missingId;
      }

      id = R.id.layout_limit;
      ConstraintLayout layoutLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimit == null) {
        break missingId;
      }

      id = R.id.layout_rate;
      ConstraintLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layout_smart_rate;
      ConstraintLayout layoutSmartRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartRate == null) {
        break missingId;
      }

      id = R.id.layout_terminal_notify;
      ConstraintLayout layoutTerminalNotify = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerminalNotify == null) {
        break missingId;
      }

      id = R.id.layout_wireless_access;
      ConstraintLayout layoutWirelessAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutWirelessAccess == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because it is used only to build the nested binding below.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built right after its null check, before the remaining ids are looked up, so this nested
      // bind runs even when a later lookup in this method fails.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_access_extender;
      AppCompatTextView textAccessExtender = ViewBindings.findChildViewById(rootView, id);
      if (textAccessExtender == null) {
        break missingId;
      }

      id = R.id.text_access_label;
      AppCompatTextView textAccessLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAccessLabel == null) {
        break missingId;
      }

      id = R.id.text_child_switch;
      AppCompatTextView textChildSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textChildSwitch == null) {
        break missingId;
      }

      id = R.id.text_ipaddr;
      AppCompatTextView textIpaddr = ViewBindings.findChildViewById(rootView, id);
      if (textIpaddr == null) {
        break missingId;
      }

      id = R.id.text_label_primary;
      AppCompatTextView textLabelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPrimary == null) {
        break missingId;
      }

      id = R.id.text_limit_down;
      AppCompatTextView textLimitDown = ViewBindings.findChildViewById(rootView, id);
      if (textLimitDown == null) {
        break missingId;
      }

      id = R.id.text_limit_up;
      AppCompatTextView textLimitUp = ViewBindings.findChildViewById(rootView, id);
      if (textLimitUp == null) {
        break missingId;
      }

      id = R.id.text_mac;
      AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_net_down;
      AppCompatTextView textNetDown = ViewBindings.findChildViewById(rootView, id);
      if (textNetDown == null) {
        break missingId;
      }

      id = R.id.text_net_up;
      AppCompatTextView textNetUp = ViewBindings.findChildViewById(rootView, id);
      if (textNetUp == null) {
        break missingId;
      }

      id = R.id.text_router_tip;
      AppCompatTextView textRouterTip = ViewBindings.findChildViewById(rootView, id);
      if (textRouterTip == null) {
        break missingId;
      }

      id = R.id.text_run_time;
      AppCompatTextView textRunTime = ViewBindings.findChildViewById(rootView, id);
      if (textRunTime == null) {
        break missingId;
      }

      id = R.id.text_smart;
      AppCompatTextView textSmart = ViewBindings.findChildViewById(rootView, id);
      if (textSmart == null) {
        break missingId;
      }

      id = R.id.text_terminal_name;
      AppCompatTextView textTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalName == null) {
        break missingId;
      }

      id = R.id.text_upper;
      AppCompatTextView textUpper = ViewBindings.findChildViewById(rootView, id);
      if (textUpper == null) {
        break missingId;
      }

      id = R.id.tv_terminal_nofity_tips;
      AppCompatTextView tvTerminalNofityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalNofityTips == null) {
        break missingId;
      }

      id = R.id.tv_terminal_notify;
      AppCompatTextView tvTerminalNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalNotify == null) {
        break missingId;
      }

      id = R.id.tv_wireless_access_status;
      AppCompatTextView tvWirelessAccessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessAccessStatus == null) {
        break missingId;
      }

      id = R.id.tv_wireless_access_status_tip;
      AppCompatTextView tvWirelessAccessStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessAccessStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_wireless_access_title;
      AppCompatTextView tvWirelessAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessAccessTitle == null) {
        break missingId;
      }

      // Last of 38 lookups. Reaching the return below means every one of them found a view.
      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The root is cast only here, and binding_pageTitle is passed in place of the raw page_title
      // view.
      return new ActivityTerminalDetailBinding((LinearLayoutCompat) rootView, btnBlack, btnNetLimit,
          btnRemove, btnTerminalNotify, btnWhite, devLayout, imageDevice, ivWifi7, layoutBottom,
          layoutChild, layoutIp, layoutLimit, layoutRate, layoutSmartRate, layoutTerminalNotify,
          layoutWirelessAccess, binding_pageTitle, textAccessExtender, textAccessLabel,
          textChildSwitch, textIpaddr, textLabelPrimary, textLimitDown, textLimitUp, textMac,
          textNetDown, textNetUp, textRouterTip, textRunTime, textSmart, textTerminalName,
          textUpper, tvTerminalNofityTips, tvTerminalNotify, tvWirelessAccessStatus,
          tvWirelessAccessStatusTip, tvWirelessAccessTitle, viewCenter);
    }
    // Reached only through a break, so id holds the first absent id. For example, if btn_black is
    // found but btn_net_limit is absent, id is R.id.btn_net_limit and getResourceName yields a
    // name of the form package:id/btn_net_limit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the NonNull promise on bind. The message names
    // only the first missing id, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
