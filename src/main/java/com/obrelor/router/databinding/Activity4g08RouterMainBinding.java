/*
 * Gives typed access to the views of the activity_4g08_router_main layout, so callers can use each
 * required child without their own id lookups or casts. Either inflate overload inflates the
 * layout and hands the root to bind, which searches for each required id in a fixed order. bind
 * then passes the found views to the private constructor, which stores them in final fields. If
 * any id is absent, bind throws a NullPointerException that names that id, so no half-filled
 * object is ever returned. The view with id page_title is not kept as a view; it is wrapped in its
 * own LayoutNormalImageTitleBinding, and the root must be a ConstraintLayout.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.CustomArcView;
import com.obrelor.base.widget.DottedLineView;
import com.obrelor.base.widget.PasswdTextView;
import com.obrelor.router.R;

/**
 * Implements ViewBinding, so getRoot gives the top of the bound tree. Every public field is final
 * and, once bind has returned, refers to a found view or to the nested title binding. References
 * are fixed for the object's lifetime; rebinding the same root creates a new instance.
 */
public final class Activity4g08RouterMainBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so callers reach the root with its
   * ConstraintLayout type. bind casts the view it was given to this type, which is why any root of
   * another class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field, this is set once by the constructor from a lookup that bind has
   * already checked for null, which is what the NonNull annotation relies on.
   */
  @NonNull
  public final AppCompatButton btnMobileDataSet;

  @NonNull
  public final AppCompatButton btnRefresh;

  @NonNull
  public final CustomArcView customview4gUse;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast; bind
   * performs no narrower type check for this id.
   */
  @NonNull
  public final View divideLineNetInfo;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing the
   * visibility of groupClose, groupError or groupNormal affects those views together rather than
   * one view.
   */
  @NonNull
  public final Group groupClose;

  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final AppCompatImageView imageNoWifi;

  @NonNull
  public final AppCompatImageView imageOffline;

  @NonNull
  public final AppCompatImageView iv24gQrCode;

  @NonNull
  public final AppCompatImageView iv5gQrCode;

  @NonNull
  public final AppCompatImageView iv6gQrCode;

  @NonNull
  public final AppCompatImageView ivNetError;

  @NonNull
  public final AppCompatImageView ivNetLeft;

  @NonNull
  public final AppCompatImageView ivNetRight;

  @NonNull
  public final AppCompatImageView ivNetSwitch;

  @NonNull
  public final ConstraintLayout layout24g;

  @NonNull
  public final ConstraintLayout layout4g08;

  @NonNull
  public final ConstraintLayout layout5g;

  @NonNull
  public final ConstraintLayout layout6g;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutDeviceStatus;

  @NonNull
  public final ConstraintLayout layoutExampleTerminal;

  @NonNull
  public final ConstraintLayout layoutFunction;

  @NonNull
  public final ConstraintLayout layoutNet4g;

  @NonNull
  public final ConstraintLayout layoutNetEth;

  @NonNull
  public final ConstraintLayout layoutNetInfo;

  @NonNull
  public final ConstraintLayout layoutNetInfoChild;

  @NonNull
  public final LinearLayoutCompat layoutStateOffline;

  @NonNull
  public final LinearLayoutCompat layoutStatusError;

  @NonNull
  public final ConstraintLayout layoutTimeout;

  @NonNull
  public final ConstraintLayout layoutTology;

  @NonNull
  public final ConstraintLayout layoutWifiSetting;

  @NonNull
  public final LinearLayoutCompat layoutWifiSettingInfo;

  /**
   * The binding only holds these RecyclerView references. Nothing here sets an adapter or a layout
   * manager, so callers must supply both before the lists can show items.
   */
  @NonNull
  public final RecyclerView listExample;

  @NonNull
  public final RecyclerView listFunction;

  @NonNull
  public final RecyclerView listRepeatFunction;

  @NonNull
  public final LinearLayoutCompat llNetStatus;

  @NonNull
  public final LinearLayout llNetStatusDetail;

  @NonNull
  public final LinearLayout llNetStatusDetailSim;

  /**
   * Typed as DottedLineView, whereas the similarly named netSolidDivideLine below is a plain View.
   * If the layout's view with this id were of another class, the assignment in bind would fail
   * with a ClassCastException.
   */
  @NonNull
  public final DottedLineView netDashDivideLine;

  @NonNull
  public final View netSolidDivideLine;

  /**
   * This is a binding, not a View. The view found under id page_title is its root, reached through
   * pageTitle.getRoot(); its inner views come from that class's own fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView text24gName;

  @NonNull
  public final AppCompatTextView text24gNameLabel;

  /**
   * The three password fields share the PasswdTextView type, while their labels and the name
   * fields are AppCompatTextView. Typing decides which methods callers can use without casting.
   */
  @NonNull
  public final PasswdTextView text24gPwd;

  @NonNull
  public final AppCompatTextView text24gPwdLabel;

  @NonNull
  public final AppCompatTextView text4gUse;

  @NonNull
  public final AppCompatTextView text4gUseLabel;

  @NonNull
  public final AppCompatTextView text4gUseUnit;

  @NonNull
  public final AppCompatTextView text5gName;

  @NonNull
  public final AppCompatTextView text5gNameLabel;

  @NonNull
  public final PasswdTextView text5gPwd;

  @NonNull
  public final AppCompatTextView text5gPwdLabel;

  @NonNull
  public final AppCompatTextView text6gName;

  @NonNull
  public final AppCompatTextView text6gNameLabel;

  @NonNull
  public final PasswdTextView text6gPwd;

  @NonNull
  public final AppCompatTextView text6gPwdLabel;

  @NonNull
  public final AppCompatTextView textAllNode;

  @NonNull
  public final AppCompatTextView textAllTerminal;

  @NonNull
  public final AppCompatTextView textAllowFlow;

  @NonNull
  public final AppCompatTextView textCheck;

  @NonNull
  public final AppCompatTextView textErrTip;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textFunction;

  @NonNull
  public final AppCompatTextView textLimitFlow;

  @NonNull
  public final AppCompatTextView textMobileDataLabel;

  @NonNull
  public final AppCompatTextView textMobileDataSetting;

  @NonNull
  public final AppCompatTextView textMoreFunction;

  @NonNull
  public final AppCompatTextView textNetClose;

  @NonNull
  public final AppCompatTextView textNetDown;

  @NonNull
  public final AppCompatTextView textNetError;

  @NonNull
  public final AppCompatTextView textNetNormal;

  @NonNull
  public final AppCompatTextView textNetStatusEth;

  @NonNull
  public final AppCompatTextView textNetStatusSim;

  @NonNull
  public final AppCompatTextView textNetStatusSimSecond;

  @NonNull
  public final AppCompatTextView textNetUp;

  @NonNull
  public final AppCompatTextView textSetting;

  @NonNull
  public final AppCompatTextView textTerminal;

  @NonNull
  public final AppCompatTextView textTerminalEmpty;

  @NonNull
  public final AppCompatTextView textTimeOpen;

  @NonNull
  public final AppCompatTextView textUsedFlow;

  @NonNull
  public final AppCompatTextView textWifiSetting;

  @NonNull
  public final AppCompatTextView textWifiSettingMore;

  /**
   * This is the last field, and it is also the last lookup in bind; the constructor's parameter
   * list ends with it in the same position.
   */
  @NonNull
  public final ConstraintLayout topStatusLayout;

  /**
   * Private, so an instance comes only from bind, directly or through inflate. Arguments are
   * positional and many neighbours share a type (for example the AppCompatTextView run). A swap in
   * the call inside bind would still compile and would silently put one view in another's field,
   * so that call and this list must stay in matching order.
   */
  private Activity4g08RouterMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnMobileDataSet, @NonNull AppCompatButton btnRefresh,
      @NonNull CustomArcView customview4gUse, @NonNull View divideLineNetInfo,
      @NonNull Group groupClose, @NonNull Group groupError, @NonNull Group groupNormal,
      @NonNull AppCompatImageView imageNoWifi, @NonNull AppCompatImageView imageOffline,
      @NonNull AppCompatImageView iv24gQrCode, @NonNull AppCompatImageView iv5gQrCode,
      @NonNull AppCompatImageView iv6gQrCode, @NonNull AppCompatImageView ivNetError,
      @NonNull AppCompatImageView ivNetLeft, @NonNull AppCompatImageView ivNetRight,
      @NonNull AppCompatImageView ivNetSwitch, @NonNull ConstraintLayout layout24g,
      @NonNull ConstraintLayout layout4g08, @NonNull ConstraintLayout layout5g,
      @NonNull ConstraintLayout layout6g, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutDeviceStatus, @NonNull ConstraintLayout layoutExampleTerminal,
      @NonNull ConstraintLayout layoutFunction, @NonNull ConstraintLayout layoutNet4g,
      @NonNull ConstraintLayout layoutNetEth, @NonNull ConstraintLayout layoutNetInfo,
      @NonNull ConstraintLayout layoutNetInfoChild,
      @NonNull LinearLayoutCompat layoutStateOffline,
      @NonNull LinearLayoutCompat layoutStatusError, @NonNull ConstraintLayout layoutTimeout,
      @NonNull ConstraintLayout layoutTology, @NonNull ConstraintLayout layoutWifiSetting,
      @NonNull LinearLayoutCompat layoutWifiSettingInfo, @NonNull RecyclerView listExample,
      @NonNull RecyclerView listFunction, @NonNull RecyclerView listRepeatFunction,
      @NonNull LinearLayoutCompat llNetStatus, @NonNull LinearLayout llNetStatusDetail,
      @NonNull LinearLayout llNetStatusDetailSim, @NonNull DottedLineView netDashDivideLine,
      @NonNull View netSolidDivideLine, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView text24gName, @NonNull AppCompatTextView text24gNameLabel,
      @NonNull PasswdTextView text24gPwd, @NonNull AppCompatTextView text24gPwdLabel,
      @NonNull AppCompatTextView text4gUse, @NonNull AppCompatTextView text4gUseLabel,
      @NonNull AppCompatTextView text4gUseUnit, @NonNull AppCompatTextView text5gName,
      @NonNull AppCompatTextView text5gNameLabel, @NonNull PasswdTextView text5gPwd,
      @NonNull AppCompatTextView text5gPwdLabel, @NonNull AppCompatTextView text6gName,
      @NonNull AppCompatTextView text6gNameLabel, @NonNull PasswdTextView text6gPwd,
      @NonNull AppCompatTextView text6gPwdLabel, @NonNull AppCompatTextView textAllNode,
      @NonNull AppCompatTextView textAllTerminal, @NonNull AppCompatTextView textAllowFlow,
      @NonNull AppCompatTextView textCheck, @NonNull AppCompatTextView textErrTip,
      @NonNull AppCompatTextView textError, @NonNull AppCompatTextView textFunction,
      @NonNull AppCompatTextView textLimitFlow, @NonNull AppCompatTextView textMobileDataLabel,
      @NonNull AppCompatTextView textMobileDataSetting,
      @NonNull AppCompatTextView textMoreFunction, @NonNull AppCompatTextView textNetClose,
      @NonNull AppCompatTextView textNetDown, @NonNull AppCompatTextView textNetError,
      @NonNull AppCompatTextView textNetNormal, @NonNull AppCompatTextView textNetStatusEth,
      @NonNull AppCompatTextView textNetStatusSim,
      @NonNull AppCompatTextView textNetStatusSimSecond, @NonNull AppCompatTextView textNetUp,
      @NonNull AppCompatTextView textSetting, @NonNull AppCompatTextView textTerminal,
      @NonNull AppCompatTextView textTerminalEmpty, @NonNull AppCompatTextView textTimeOpen,
      @NonNull AppCompatTextView textUsedFlow, @NonNull AppCompatTextView textWifiSetting,
      @NonNull AppCompatTextView textWifiSettingMore,
      @NonNull ConstraintLayout topStatusLayout) {
    // Each parameter is copied to its field of the same name with no checks. Nullness has already
    // been settled by bind, and assignment order has no effect.
    this.rootView = rootView;
    this.btnMobileDataSet = btnMobileDataSet;
    this.btnRefresh = btnRefresh;
    this.customview4gUse = customview4gUse;
    this.divideLineNetInfo = divideLineNetInfo;
    this.groupClose = groupClose;
    this.groupError = groupError;
    this.groupNormal = groupNormal;
    this.imageNoWifi = imageNoWifi;
    this.imageOffline = imageOffline;
    this.iv24gQrCode = iv24gQrCode;
    this.iv5gQrCode = iv5gQrCode;
    this.iv6gQrCode = iv6gQrCode;
    this.ivNetError = ivNetError;
    this.ivNetLeft = ivNetLeft;
    this.ivNetRight = ivNetRight;
    this.ivNetSwitch = ivNetSwitch;
    this.layout24g = layout24g;
    this.layout4g08 = layout4g08;
    this.layout5g = layout5g;
    this.layout6g = layout6g;
    this.layoutContent = layoutContent;
    this.layoutDeviceStatus = layoutDeviceStatus;
    this.layoutExampleTerminal = layoutExampleTerminal;
    this.layoutFunction = layoutFunction;
    this.layoutNet4g = layoutNet4g;
    this.layoutNetEth = layoutNetEth;
    this.layoutNetInfo = layoutNetInfo;
    this.layoutNetInfoChild = layoutNetInfoChild;
    this.layoutStateOffline = layoutStateOffline;
    this.layoutStatusError = layoutStatusError;
    this.layoutTimeout = layoutTimeout;
    this.layoutTology = layoutTology;
    this.layoutWifiSetting = layoutWifiSetting;
    this.layoutWifiSettingInfo = layoutWifiSettingInfo;
    this.listExample = listExample;
    this.listFunction = listFunction;
    this.listRepeatFunction = listRepeatFunction;
    this.llNetStatus = llNetStatus;
    this.llNetStatusDetail = llNetStatusDetail;
    this.llNetStatusDetailSim = llNetStatusDetailSim;
    this.netDashDivideLine = netDashDivideLine;
    this.netSolidDivideLine = netSolidDivideLine;
    // The nested title binding is stored as given. Its views are resolved when bind creates it,
    // not when this field is first read.
    this.pageTitle = pageTitle;
    this.text24gName = text24gName;
    this.text24gNameLabel = text24gNameLabel;
    this.text24gPwd = text24gPwd;
    this.text24gPwdLabel = text24gPwdLabel;
    this.text4gUse = text4gUse;
    this.text4gUseLabel = text4gUseLabel;
    this.text4gUseUnit = text4gUseUnit;
    this.text5gName = text5gName;
    this.text5gNameLabel = text5gNameLabel;
    this.text5gPwd = text5gPwd;
    this.text5gPwdLabel = text5gPwdLabel;
    this.text6gName = text6gName;
    this.text6gNameLabel = text6gNameLabel;
    this.text6gPwd = text6gPwd;
    this.text6gPwdLabel = text6gPwdLabel;
    this.textAllNode = textAllNode;
    this.textAllTerminal = textAllTerminal;
    this.textAllowFlow = textAllowFlow;
    this.textCheck = textCheck;
    this.textErrTip = textErrTip;
    this.textError = textError;
    this.textFunction = textFunction;
    this.textLimitFlow = textLimitFlow;
    this.textMobileDataLabel = textMobileDataLabel;
    this.textMobileDataSetting = textMobileDataSetting;
    this.textMoreFunction = textMoreFunction;
    this.textNetClose = textNetClose;
    this.textNetDown = textNetDown;
    this.textNetError = textNetError;
    this.textNetNormal = textNetNormal;
    this.textNetStatusEth = textNetStatusEth;
    this.textNetStatusSim = textNetStatusSim;
    this.textNetStatusSimSecond = textNetStatusSimSecond;
    this.textNetUp = textNetUp;
    this.textSetting = textSetting;
    this.textTerminal = textTerminal;
    this.textTerminalEmpty = textTerminalEmpty;
    this.textTimeOpen = textTimeOpen;
    this.textUsedFlow = textUsedFlow;
    this.textWifiSetting = textWifiSetting;
    this.textWifiSettingMore = textWifiSettingMore;
    this.topStatusLayout = topStatusLayout;
  }

  /**
   * Returns the same ConstraintLayout that bind received. This is the view an activity passes to
   * setContentView, or that a caller adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater cannot turn the root's layout_
   * attributes into LayoutParams, so those attributes take effect only once the root is added to a
   * container that supplies params.
   */
  @NonNull
  public static Activity4g08RouterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with true and a null parent, the
   * addView call below throws. The result is the same binding type in every case; only attachment
   * and layout params differ.
   */
  @NonNull
  public static Activity4g08RouterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is requested. Passing parent
    // still lets the inflater build LayoutParams that suit it, and this call returns the layout's
    // own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_4g08_router_main, parent, false);
    if (attachToParent) {
      // Attachment happens before binding. A bind failure therefore still leaves the inflated root
      // inside parent when the exception reaches the caller.
      parent.addView(root);
    }
    // The new root goes through the same lookups as any caller-supplied view, so inflate and bind
    // share one set of checks.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all the required ids, not only one inflated here. The
   * lookups search for each id among the views under rootView. rootView itself must be a
   * ConstraintLayout, but that is checked only after all lookups succeed.
   */
  @NonNull
  public static Activity4g08RouterMainBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    // The labelled block lets each failed lookup jump straight past the return statement. The code
    // after the block is reached only on a miss, and id still holds the id that was being sought.
    missingId: {
      // The order of lookups matters only when several ids are absent, because only the first gap
      // is reported. For example, if btn_mobile_data_set and btn_refresh are found but
      // customview_4g_use is not, id equals R.id.customview_4g_use at the break, and the message
      // names that id.
      id = R.id.btn_mobile_data_set;
      // findChildViewById returns a generic type, so the declared local type acts as an unchecked
      // cast. A view with this id but of another class passes the null check and fails with
      // ClassCastException here, not with the missing-id message.
      AppCompatButton btnMobileDataSet = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileDataSet == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      AppCompatButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.customview_4g_use;
      // The lookup requires the view with this id to be a CustomArcView; the unchecked generic
      // return means any other class fails at this assignment.
      CustomArcView customview4gUse = ViewBindings.findChildViewById(rootView, id);
      if (customview4gUse == null) {
        break missingId;
      }

      id = R.id.divide_line_net_info;
      View divideLineNetInfo = ViewBindings.findChildViewById(rootView, id);
      if (divideLineNetInfo == null) {
        break missingId;
      }

      id = R.id.group_close;
      // Group ids are searched like any other view. A Group is itself a View in the tree, so it is
      // found only if it was placed in this layout.
      Group groupClose = ViewBindings.findChildViewById(rootView, id);
      if (groupClose == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.image_no_wifi;
      AppCompatImageView imageNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageNoWifi == null) {
        break missingId;
      }

      id = R.id.image_offline;
      AppCompatImageView imageOffline = ViewBindings.findChildViewById(rootView, id);
      if (imageOffline == null) {
        break missingId;
      }

      id = R.id.iv_24g_qr_code;
      AppCompatImageView iv24gQrCode = ViewBindings.findChildViewById(rootView, id);
      if (iv24gQrCode == null) {
        break missingId;
      }

      id = R.id.iv_5g_qr_code;
      AppCompatImageView iv5gQrCode = ViewBindings.findChildViewById(rootView, id);
      if (iv5gQrCode == null) {
        break missingId;
      }

      id = R.id.iv_6g_qr_code;
      AppCompatImageView iv6gQrCode = ViewBindings.findChildViewById(rootView, id);
      if (iv6gQrCode == null) {
        break missingId;
      }

      id = R.id.iv_net_error;
      AppCompatImageView ivNetError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetError == null) {
        break missingId;
      }

      id = R.id.iv_net_left;
      AppCompatImageView ivNetLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNetLeft == null) {
        break missingId;
      }

      id = R.id.iv_net_right;
      AppCompatImageView ivNetRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNetRight == null) {
        break missingId;
      }

      id = R.id.iv_net_switch;
      AppCompatImageView ivNetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivNetSwitch == null) {
        break missingId;
      }

      id = R.id.layout_24g;
      // The layout_ lookups return containers whose children are also looked up separately below.
      // Each reference is held directly, so callers never have to walk from a container to its
      // child.
      ConstraintLayout layout24g = ViewBindings.findChildViewById(rootView, id);
      if (layout24g == null) {
        break missingId;
      }

      id = R.id.layout_4g08;
      ConstraintLayout layout4g08 = ViewBindings.findChildViewById(rootView, id);
      if (layout4g08 == null) {
        break missingId;
      }

      id = R.id.layout_5g;
      ConstraintLayout layout5g = ViewBindings.findChildViewById(rootView, id);
      if (layout5g == null) {
        break missingId;
      }

      id = R.id.layout_6g;
      ConstraintLayout layout6g = ViewBindings.findChildViewById(rootView, id);
      if (layout6g == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_device_status;
      ConstraintLayout layoutDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceStatus == null) {
        break missingId;
      }

      id = R.id.layout_example_terminal;
      ConstraintLayout layoutExampleTerminal = ViewBindings.findChildViewById(rootView, id);
      if (layoutExampleTerminal == null) {
        break missingId;
      }

      id = R.id.layout_function;
      ConstraintLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layout_net_4g;
      ConstraintLayout layoutNet4g = ViewBindings.findChildViewById(rootView, id);
      if (layoutNet4g == null) {
        break missingId;
      }

      id = R.id.layout_net_eth;
      ConstraintLayout layoutNetEth = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetEth == null) {
        break missingId;
      }

      id = R.id.layout_net_info;
      ConstraintLayout layoutNetInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetInfo == null) {
        break missingId;
      }

      id = R.id.layout_net_info_child;
      ConstraintLayout layoutNetInfoChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetInfoChild == null) {
        break missingId;
      }

      id = R.id.layout_state_offline;
      LinearLayoutCompat layoutStateOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateOffline == null) {
        break missingId;
      }

      id = R.id.layout_status_error;
      LinearLayoutCompat layoutStatusError = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusError == null) {
        break missingId;
      }

      id = R.id.layout_timeout;
      ConstraintLayout layoutTimeout = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeout == null) {
        break missingId;
      }

      id = R.id.layout_tology;
      ConstraintLayout layoutTology = ViewBindings.findChildViewById(rootView, id);
      if (layoutTology == null) {
        break missingId;
      }

      id = R.id.layout_wifi_setting;
      ConstraintLayout layoutWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiSetting == null) {
        break missingId;
      }

      id = R.id.layout_wifi_setting_info;
      LinearLayoutCompat layoutWifiSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiSettingInfo == null) {
        break missingId;
      }

      id = R.id.list_example;
      // The three RecyclerView lookups come one after another. A missing list stops the block
      // before any later text views are searched, so the message names the first absent list.
      RecyclerView listExample = ViewBindings.findChildViewById(rootView, id);
      if (listExample == null) {
        break missingId;
      }

      id = R.id.list_function;
      RecyclerView listFunction = ViewBindings.findChildViewById(rootView, id);
      if (listFunction == null) {
        break missingId;
      }

      id = R.id.list_repeat_function;
      RecyclerView listRepeatFunction = ViewBindings.findChildViewById(rootView, id);
      if (listRepeatFunction == null) {
        break missingId;
      }

      id = R.id.ll_net_status;
      LinearLayoutCompat llNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNetStatus == null) {
        break missingId;
      }

      id = R.id.ll_net_status_detail;
      LinearLayout llNetStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNetStatusDetail == null) {
        break missingId;
      }

      id = R.id.ll_net_status_detail_sim;
      LinearLayout llNetStatusDetailSim = ViewBindings.findChildViewById(rootView, id);
      if (llNetStatusDetailSim == null) {
        break missingId;
      }

      id = R.id.net_dash_divide_line;
      // A view with this id that is not a DottedLineView fails with ClassCastException rather than
      // the missing-id exception.
      DottedLineView netDashDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (netDashDivideLine == null) {
        break missingId;
      }

      id = R.id.net_solid_divide_line;
      View netSolidDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (netSolidDivideLine == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because its contents are handled by the nested binding. A null
      // result breaks out like any other missing id.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built as soon as the title view is found, before the remaining lookups. If a later id is
      // missing, this nested binding is dropped along with the exception. Any check it makes on
      // its own inner views is its own and is not reported through id.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_24g_name;
      AppCompatTextView text24gName = ViewBindings.findChildViewById(rootView, id);
      if (text24gName == null) {
        break missingId;
      }

      id = R.id.text_24g_name_label;
      AppCompatTextView text24gNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (text24gNameLabel == null) {
        break missingId;
      }

      id = R.id.text_24g_pwd;
      // The password fields must be PasswdTextView instances; the same unchecked-cast rule
      // applies, so a plain text view under this id would fail at this assignment.
      PasswdTextView text24gPwd = ViewBindings.findChildViewById(rootView, id);
      if (text24gPwd == null) {
        break missingId;
      }

      id = R.id.text_24g_pwd_label;
      AppCompatTextView text24gPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (text24gPwdLabel == null) {
        break missingId;
      }

      id = R.id.text_4g_use;
      AppCompatTextView text4gUse = ViewBindings.findChildViewById(rootView, id);
      if (text4gUse == null) {
        break missingId;
      }

      id = R.id.text_4g_use_label;
      AppCompatTextView text4gUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (text4gUseLabel == null) {
        break missingId;
      }

      id = R.id.text_4g_use_unit;
      AppCompatTextView text4gUseUnit = ViewBindings.findChildViewById(rootView, id);
      if (text4gUseUnit == null) {
        break missingId;
      }

      id = R.id.text_5g_name;
      AppCompatTextView text5gName = ViewBindings.findChildViewById(rootView, id);
      if (text5gName == null) {
        break missingId;
      }

      id = R.id.text_5g_name_label;
      AppCompatTextView text5gNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (text5gNameLabel == null) {
        break missingId;
      }

      id = R.id.text_5g_pwd;
      PasswdTextView text5gPwd = ViewBindings.findChildViewById(rootView, id);
      if (text5gPwd == null) {
        break missingId;
      }

      id = R.id.text_5g_pwd_label;
      AppCompatTextView text5gPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (text5gPwdLabel == null) {
        break missingId;
      }

      id = R.id.text_6g_name;
      AppCompatTextView text6gName = ViewBindings.findChildViewById(rootView, id);
      if (text6gName == null) {
        break missingId;
      }

      id = R.id.text_6g_name_label;
      AppCompatTextView text6gNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (text6gNameLabel == null) {
        break missingId;
      }

      id = R.id.text_6g_pwd;
      PasswdTextView text6gPwd = ViewBindings.findChildViewById(rootView, id);
      if (text6gPwd == null) {
        break missingId;
      }

      id = R.id.text_6g_pwd_label;
      AppCompatTextView text6gPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (text6gPwdLabel == null) {
        break missingId;
      }

      // The lookups continue in the same alphabetical order as the fields. Adding a new required
      // view means adding a field, a lookup, a constructor parameter and an argument, all in
      // matching positions.
      id = R.id.text_all_node;
      AppCompatTextView textAllNode = ViewBindings.findChildViewById(rootView, id);
      if (textAllNode == null) {
        break missingId;
      }

      id = R.id.text_all_terminal;
      AppCompatTextView textAllTerminal = ViewBindings.findChildViewById(rootView, id);
      if (textAllTerminal == null) {
        break missingId;
      }

      id = R.id.text_allow_flow;
      AppCompatTextView textAllowFlow = ViewBindings.findChildViewById(rootView, id);
      if (textAllowFlow == null) {
        break missingId;
      }

      id = R.id.text_check;
      AppCompatTextView textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.text_err_tip;
      AppCompatTextView textErrTip = ViewBindings.findChildViewById(rootView, id);
      if (textErrTip == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_function;
      AppCompatTextView textFunction = ViewBindings.findChildViewById(rootView, id);
      if (textFunction == null) {
        break missingId;
      }

      id = R.id.text_limit_flow;
      AppCompatTextView textLimitFlow = ViewBindings.findChildViewById(rootView, id);
      if (textLimitFlow == null) {
        break missingId;
      }

      id = R.id.text_mobile_data_label;
      AppCompatTextView textMobileDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMobileDataLabel == null) {
        break missingId;
      }

      id = R.id.text_mobile_data_setting;
      AppCompatTextView textMobileDataSetting = ViewBindings.findChildViewById(rootView, id);
      if (textMobileDataSetting == null) {
        break missingId;
      }

      id = R.id.text_more_function;
      AppCompatTextView textMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (textMoreFunction == null) {
        break missingId;
      }

      id = R.id.text_net_close;
      AppCompatTextView textNetClose = ViewBindings.findChildViewById(rootView, id);
      if (textNetClose == null) {
        break missingId;
      }

      id = R.id.text_net_down;
      AppCompatTextView textNetDown = ViewBindings.findChildViewById(rootView, id);
      if (textNetDown == null) {
        break missingId;
      }

      id = R.id.text_net_error;
      AppCompatTextView textNetError = ViewBindings.findChildViewById(rootView, id);
      if (textNetError == null) {
        break missingId;
      }

      id = R.id.text_net_normal;
      AppCompatTextView textNetNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNetNormal == null) {
        break missingId;
      }

      id = R.id.text_net_status_eth;
      AppCompatTextView textNetStatusEth = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatusEth == null) {
        break missingId;
      }

      // This and the next lookup search two separate ids. Each needs its own view in the tree even
      // though the names differ only by a suffix.
      id = R.id.text_net_status_sim;
      AppCompatTextView textNetStatusSim = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatusSim == null) {
        break missingId;
      }

      id = R.id.text_net_status_sim_second;
      AppCompatTextView textNetStatusSimSecond = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatusSimSecond == null) {
        break missingId;
      }

      id = R.id.text_net_up;
      AppCompatTextView textNetUp = ViewBindings.findChildViewById(rootView, id);
      if (textNetUp == null) {
        break missingId;
      }

      id = R.id.text_setting;
      AppCompatTextView textSetting = ViewBindings.findChildViewById(rootView, id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.text_terminal;
      AppCompatTextView textTerminal = ViewBindings.findChildViewById(rootView, id);
      if (textTerminal == null) {
        break missingId;
      }

      id = R.id.text_terminal_empty;
      AppCompatTextView textTerminalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalEmpty == null) {
        break missingId;
      }

      id = R.id.text_time_open;
      AppCompatTextView textTimeOpen = ViewBindings.findChildViewById(rootView, id);
      if (textTimeOpen == null) {
        break missingId;
      }

      id = R.id.text_used_flow;
      AppCompatTextView textUsedFlow = ViewBindings.findChildViewById(rootView, id);
      if (textUsedFlow == null) {
        break missingId;
      }

      id = R.id.text_wifi_setting;
      AppCompatTextView textWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (textWifiSetting == null) {
        break missingId;
      }

      id = R.id.text_wifi_setting_more;
      AppCompatTextView textWifiSettingMore = ViewBindings.findChildViewById(rootView, id);
      if (textWifiSettingMore == null) {
        break missingId;
      }

      // The final lookup. Reaching past this check means every required id was found, so the
      // constructor call below receives no null argument.
      id = R.id.top_status_layout;
      ConstraintLayout topStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (topStatusLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup. A root of another
      // class throws ClassCastException instead of the missing-id message. The arguments must
      // follow the constructor's parameter order exactly, with binding_pageTitle in the pageTitle
      // slot.
      return new Activity4g08RouterMainBinding((ConstraintLayout) rootView, btnMobileDataSet,
          btnRefresh, customview4gUse, divideLineNetInfo, groupClose, groupError, groupNormal,
          imageNoWifi, imageOffline, iv24gQrCode, iv5gQrCode, iv6gQrCode, ivNetError, ivNetLeft,
          ivNetRight, ivNetSwitch, layout24g, layout4g08, layout5g, layout6g, layoutContent,
          layoutDeviceStatus, layoutExampleTerminal, layoutFunction, layoutNet4g, layoutNetEth,
          layoutNetInfo, layoutNetInfoChild, layoutStateOffline, layoutStatusError, layoutTimeout,
          layoutTology, layoutWifiSetting, layoutWifiSettingInfo, listExample, listFunction,
          listRepeatFunction, llNetStatus, llNetStatusDetail, llNetStatusDetailSim,
          netDashDivideLine, netSolidDivideLine, binding_pageTitle, text24gName, text24gNameLabel,
          text24gPwd, text24gPwdLabel, text4gUse, text4gUseLabel, text4gUseUnit, text5gName,
          text5gNameLabel, text5gPwd, text5gPwdLabel, text6gName, text6gNameLabel, text6gPwd,
          text6gPwdLabel, textAllNode, textAllTerminal, textAllowFlow, textCheck, textErrTip,
          textError, textFunction, textLimitFlow, textMobileDataLabel, textMobileDataSetting,
          textMoreFunction, textNetClose, textNetDown, textNetError, textNetNormal, textNetStatusEth,
          textNetStatusSim, textNetStatusSimSecond, textNetUp, textSetting, textTerminal,
          textTerminalEmpty, textTimeOpen, textUsedFlow, textWifiSetting, textWifiSettingMore,
          topStatusLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into the form
    // package:type/entry, for example ending in id/btn_refresh, so the message names the absent
    // view by its layout name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor the inflate overloads declare it. It passes
    // straight to the caller, which gets either a complete binding or this exception, never a
    // partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
