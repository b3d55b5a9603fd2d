/*
 * Holds typed references to the views of the activity_router_main layout, so callers can reach
 * them without calling findViewById themselves. A caller gets an instance from inflate, which
 * inflates that layout and passes its root to bind, or calls bind directly on a root view already
 * inflated from it. bind looks up each id in a fixed order beneath the root, and the constructor
 * stores every result in a public final field; the root itself is kept privately and returned by
 * getRoot. The first id that cannot be found stops the lookups and throws a NullPointerException
 * naming that id, so an instance exists only when every field is filled.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obrelor.base.widget.DottedLineView;
import com.obrelor.base.widget.PasswdTextView;
import com.obrelor.router.R;

/**
 * Implements ViewBinding, and the root ConstraintLayout satisfies its getRoot contract. An
 * instance does not change after construction, because every field is final and nothing reassigns
 * them. The object holds strong references to the whole view tree, so keeping it longer than the
 * owner of those views keeps the views reachable too.
 */
public final class ActivityRouterMainBinding implements ViewBinding {
	/**
	 * Private root of the tree. bind casts the view it was given to ConstraintLayout and stores it
	 * here, so this is the same object the caller passed to bind. It is exposed only through
	 * getRoot.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatButton btnRefresh;

	/**
	 * DottedLineView comes from the base widget package, and netDashDivideLine shares this type.
	 * Both lookups cast to it, so the layout must use that class or a subclass for dash_line and
	 * net_dash_divide_line.
	 */
	@NonNull
	public final DottedLineView dashLine;

	/**
	 * The fields typed as plain View accept whatever view class the layout uses for their ids,
	 * because their lookups need no narrower cast. Callers see only the View API through them.
	 */
	@NonNull
	public final View divideBlockNetInfoAp;

	@NonNull
	public final View divideLineNetInfo;

	@NonNull
	public final View divideLineNetInfoAp;

	/**
	 * Typed as ConstraintLayout, unlike groupClose, groupError and groupNormal, which are Group
	 * helpers. This field is therefore a container with its own children, and its lookup casts to
	 * ConstraintLayout.
	 */
	@NonNull
	public final ConstraintLayout groupApClose;

	/**
	 * Group is a ConstraintLayout helper view whose visibility is applied to the views it
	 * references. groupClose, groupError and groupNormal therefore let a caller show or hide whole
	 * sets of views with one call.
	 */
	@NonNull
	public final Group groupClose;

	/**
	 * Plain android LinearLayout, unlike the LinearLayoutCompat fields further down. The lookup
	 * for group_device_radio requires only this type, so LinearLayoutCompat, which extends
	 * LinearLayout, would also pass the cast.
	 */
	@NonNull
	public final LinearLayout groupDeviceRadio;

	@NonNull
	public final Group groupError;

	@NonNull
	public final Group groupNormal;

	@NonNull
	public final LinearLayout groupUpper;

	@NonNull
	public final AppCompatImageView image1;

	@NonNull
	public final AppCompatImageView image2;

	@NonNull
	public final AppCompatImageView image3;

	@NonNull
	public final AppCompatImageView imageExpanderStatus;

	@NonNull
	public final AppCompatImageView imageExtendState;

	@NonNull
	public final AppCompatImageView imageNoWifi;

	@NonNull
	public final AppCompatImageView imageOffline;

	@NonNull
	public final AppCompatImageView imageRepeatNode;

	@NonNull
	public final AppCompatImageView imageUpperNode;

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
	public final AppCompatImageView ivSettingWeb;

	@NonNull
	public final ConstraintLayout layout24g;

	@NonNull
	public final ConstraintLayout layout5g;

	@NonNull
	public final ConstraintLayout layout6g;

	@NonNull
	public final ConstraintLayout layoutAp;

	@NonNull
	public final ConstraintLayout layoutContent;

	@NonNull
	public final ConstraintLayout layoutDeviceStatus;

	@NonNull
	public final ConstraintLayout layoutExampleTerminal;

	@NonNull
	public final ConstraintLayout layoutExpand;

	@NonNull
	public final ConstraintLayout layoutExpandInfo;

	@NonNull
	public final LinearLayoutCompat layoutExtendA18;

	@NonNull
	public final ConstraintLayout layoutFunction;

	@NonNull
	public final ConstraintLayout layoutMoreFunctionHelp;

	@NonNull
	public final LinearLayoutCompat layoutNetError;

	@NonNull
	public final ConstraintLayout layoutNetInfo;

	@NonNull
	public final ConstraintLayout layoutNetInfoChild;

	@NonNull
	public final LinearLayoutCompat layoutStateOffline;

	@NonNull
	public final ConstraintLayout layoutTimeout;

	@NonNull
	public final ConstraintLayout layoutTology;

	@NonNull
	public final ConstraintLayout layoutTologyAp;

	@NonNull
	public final ConstraintLayout layoutTologyApRow;

	@NonNull
	public final ConstraintLayout layoutWifiSetting;

	@NonNull
	public final LinearLayoutCompat layoutWifiSettingInfo;

	@NonNull
	public final LinearLayoutCompat layoutWorkMode;

	/**
	 * This class sets no adapter or layout manager on the RecyclerView fields. Anything
	 * listExample, listFunction and listRepeatFunction display is configured by the caller or by
	 * the layout resource.
	 */
	@NonNull
	public final RecyclerView listExample;

	@NonNull
	public final RecyclerView listFunction;

	@NonNull
	public final RecyclerView listRepeatFunction;

	@NonNull
	public final LinearLayoutCompat llExtenderType;

	@NonNull
	public final LinearLayoutCompat llExtenderTypeBottom;

	/**
	 * Same DottedLineView type as dashLine, while its neighbour netSolidDivideLine is a plain
	 * View. The two lines are looked up separately under different ids.
	 */
	@NonNull
	public final DottedLineView netDashDivideLine;

	@NonNull
	public final View netSolidDivideLine;

	/**
	 * A nested binding object, unlike every other field, which holds a view. bind finds the view
	 * with id page_title and wraps it with LayoutNormalImageTitleBinding.bind, so that view's own
	 * children are reached through pageTitle and not through fields of this class.
	 */
	@NonNull
	public final LayoutNormalImageTitleBinding pageTitle;

	@NonNull
	public final ConstraintLayout rlNetStatus;

	@NonNull
	public final View solidLine;

	@NonNull
	public final AppCompatTextView text24gName;

	@NonNull
	public final AppCompatTextView text24gNameLabel;

	/**
	 * The password fields for 24g, 5g and 6g use the PasswdTextView type from the base widget
	 * package. Their lookups cast to that type, so the layout must declare that class or a
	 * subclass for these ids.
	 */
	@NonNull
	public final PasswdTextView text24gPwd;

	@NonNull
	public final AppCompatTextView text24gPwdLabel;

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
	public final AppCompatTextView textAllNodeAp;

	@NonNull
	public final AppCompatTextView textAllTerminal;

	@NonNull
	public final AppCompatTextView textApNetClose;

	@NonNull
	public final AppCompatTextView textApSetting;

	@NonNull
	public final AppCompatTextView textApTimeOpen;

	@NonNull
	public final AppCompatTextView textCheck;

	@NonNull
	public final AppCompatTextView textChoiceTip;

	/**
	 * Typed as plain TextView, not AppCompatTextView, as are textDeviceRadio5, textUpperRadio and
	 * textUpperRadio5. Any TextView subclass in the layout satisfies their lookups, but calls
	 * through these fields see only the TextView API.
	 */
	@NonNull
	public final TextView textDeviceRadio;

	@NonNull
	public final TextView textDeviceRadio5;

	@NonNull
	public final AppCompatTextView textDownNode;

	@NonNull
	public final AppCompatTextView textDownSsid2;

	@NonNull
	public final AppCompatTextView textDownSsid5;

	@NonNull
	public final AppCompatTextView textErrTip;

	@NonNull
	public final AppCompatTextView textError;

	@NonNull
	public final AppCompatTextView textExpanderStatus;

	@NonNull
	public final AppCompatTextView textExpanderType;

	@NonNull
	public final AppCompatTextView textExpanderTypeBottom;

	@NonNull
	public final AppCompatTextView textExpanderTypePercent;

	@NonNull
	public final AppCompatTextView textExpanderTypePercentBottom;

	@NonNull
	public final AppCompatTextView textExtendState;

	@NonNull
	public final AppCompatTextView textFunction;

	@NonNull
	public final AppCompatTextView textGoSet;

	@NonNull
	public final AppCompatTextView textMoreFunction;

	@NonNull
	public final AppCompatTextView textNetClose;

	@NonNull
	public final AppCompatTextView textNetDown;

	@NonNull
	public final AppCompatTextView textNetError;

	@NonNull
	public final AppCompatTextView textNetErrorTip;

	@NonNull
	public final AppCompatTextView textNetNormal;

	@NonNull
	public final AppCompatTextView textNetStatus;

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
	public final AppCompatTextView textTopologyTitleAp;

	@NonNull
	public final AppCompatTextView textUpNode;

	@NonNull
	public final AppCompatTextView textUpSsid2;

	@NonNull
	public final AppCompatTextView textUpSsid5;

	@NonNull
	public final TextView textUpperRadio;

	@NonNull
	public final TextView textUpperRadio5;

	@NonNull
	public final AppCompatTextView textWifiSetting;

	@NonNull
	public final AppCompatTextView textWifiSettingMore;

	@NonNull
	public final ConstraintLayout topStatusLayout;

	@NonNull
	public final AppCompatTextView tvMoreFunctionHelp;

	@NonNull
	public final AppCompatTextView tvStatusAp;

	@NonNull
	public final View viewLineDevice;

	@NonNull
	public final View viewLineExtender;

	/**
	 * Private, so instances come only from bind, which makes sure every argument is non-null.
	 * Parameters follow the field order, and the call in bind must pass arguments in exactly this
	 * sequence. Many parameters share a type, so swapping two of the same type would still compile
	 * and silently bind the wrong views. Any edit here must be mirrored in the field list, the
	 * assignments and the call in bind.
	 */
	private ActivityRouterMainBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatButton btnRefresh, @NonNull DottedLineView dashLine,
			@NonNull View divideBlockNetInfoAp, @NonNull View divideLineNetInfo,
			@NonNull View divideLineNetInfoAp, @NonNull ConstraintLayout groupApClose,
			@NonNull Group groupClose, @NonNull LinearLayout groupDeviceRadio,
			@NonNull Group groupError, @NonNull Group groupNormal, @NonNull LinearLayout groupUpper,
			@NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2,
			@NonNull AppCompatImageView image3, @NonNull AppCompatImageView imageExpanderStatus,
			@NonNull AppCompatImageView imageExtendState, @NonNull AppCompatImageView imageNoWifi,
			@NonNull AppCompatImageView imageOffline, @NonNull AppCompatImageView imageRepeatNode,
			@NonNull AppCompatImageView imageUpperNode, @NonNull AppCompatImageView iv24gQrCode,
			@NonNull AppCompatImageView iv5gQrCode, @NonNull AppCompatImageView iv6gQrCode,
			@NonNull AppCompatImageView ivNetError, @NonNull AppCompatImageView ivNetLeft,
			@NonNull AppCompatImageView ivNetRight, @NonNull AppCompatImageView ivSettingWeb,
			@NonNull ConstraintLayout layout24g, @NonNull ConstraintLayout layout5g,
			@NonNull ConstraintLayout layout6g, @NonNull ConstraintLayout layoutAp,
			@NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutDeviceStatus,
			@NonNull ConstraintLayout layoutExampleTerminal, @NonNull ConstraintLayout layoutExpand,
			@NonNull ConstraintLayout layoutExpandInfo,
			@NonNull LinearLayoutCompat layoutExtendA18,
			@NonNull ConstraintLayout layoutFunction,
			@NonNull ConstraintLayout layoutMoreFunctionHelp,
			@NonNull LinearLayoutCompat layoutNetError, @NonNull ConstraintLayout layoutNetInfo,
			@NonNull ConstraintLayout layoutNetInfoChild,
			@NonNull LinearLayoutCompat layoutStateOffline,
			@NonNull ConstraintLayout layoutTimeout, @NonNull ConstraintLayout layoutTology,
			@NonNull ConstraintLayout layoutTologyAp, @NonNull ConstraintLayout layoutTologyApRow,
			@NonNull ConstraintLayout layoutWifiSetting,
			@NonNull LinearLayoutCompat layoutWifiSettingInfo,
			@NonNull LinearLayoutCompat layoutWorkMode, @NonNull RecyclerView listExample,
			@NonNull RecyclerView listFunction, @NonNull RecyclerView listRepeatFunction,
			@NonNull LinearLayoutCompat llExtenderType,
			@NonNull LinearLayoutCompat llExtenderTypeBottom,
			@NonNull DottedLineView netDashDivideLine, @NonNull View netSolidDivideLine,
			@NonNull LayoutNormalImageTitleBinding pageTitle,
			@NonNull ConstraintLayout rlNetStatus, @NonNull View solidLine,
			@NonNull AppCompatTextView text24gName, @NonNull AppCompatTextView text24gNameLabel,
			@NonNull PasswdTextView text24gPwd, @NonNull AppCompatTextView text24gPwdLabel,
			@NonNull AppCompatTextView text5gName, @NonNull AppCompatTextView text5gNameLabel,
			@NonNull PasswdTextView text5gPwd, @NonNull AppCompatTextView text5gPwdLabel,
			@NonNull AppCompatTextView text6gName, @NonNull AppCompatTextView text6gNameLabel,
			@NonNull PasswdTextView text6gPwd, @NonNull AppCompatTextView text6gPwdLabel,
			@NonNull AppCompatTextView textAllNode, @NonNull AppCompatTextView textAllNodeAp,
			@NonNull AppCompatTextView textAllTerminal,
			@NonNull AppCompatTextView textApNetClose, @NonNull AppCompatTextView textApSetting,
			@NonNull AppCompatTextView textApTimeOpen, @NonNull AppCompatTextView textCheck,
			@NonNull AppCompatTextView textChoiceTip, @NonNull TextView textDeviceRadio,
			@NonNull TextView textDeviceRadio5, @NonNull AppCompatTextView textDownNode,
			@NonNull AppCompatTextView textDownSsid2,
			@NonNull AppCompatTextView textDownSsid5, @NonNull AppCompatTextView textErrTip,
			@NonNull AppCompatTextView textError, @NonNull AppCompatTextView textExpanderStatus,
			@NonNull AppCompatTextView textExpanderType,
			@NonNull AppCompatTextView textExpanderTypeBottom,
			@NonNull AppCompatTextView textExpanderTypePercent,
			@NonNull AppCompatTextView textExpanderTypePercentBottom,
			@NonNull AppCompatTextView textExtendState,
			@NonNull AppCompatTextView textFunction, @NonNull AppCompatTextView textGoSet,
			@NonNull AppCompatTextView textMoreFunction,
			@NonNull AppCompatTextView textNetClose, @NonNull AppCompatTextView textNetDown,
			@NonNull AppCompatTextView textNetError, @NonNull AppCompatTextView textNetErrorTip,
			@NonNull AppCompatTextView textNetNormal, @NonNull AppCompatTextView textNetStatus,
			@NonNull AppCompatTextView textNetUp, @NonNull AppCompatTextView textSetting,
			@NonNull AppCompatTextView textTerminal, @NonNull AppCompatTextView textTerminalEmpty,
			@NonNull AppCompatTextView textTimeOpen,
			@NonNull AppCompatTextView textTopologyTitleAp, @NonNull AppCompatTextView textUpNode,
			@NonNull AppCompatTextView textUpSsid2, @NonNull AppCompatTextView textUpSsid5,
			@NonNull TextView textUpperRadio, @NonNull TextView textUpperRadio5,
			@NonNull AppCompatTextView textWifiSetting,
			@NonNull AppCompatTextView textWifiSettingMore,
			@NonNull ConstraintLayout topStatusLayout,
			@NonNull AppCompatTextView tvMoreFunctionHelp,
			@NonNull AppCompatTextView tvStatusAp, @NonNull View viewLineDevice,
			@NonNull View viewLineExtender) {
		// Plain field assignments in declaration order. No view is read or changed, so
		// constructing an instance has no effect on the view tree.
		this.rootView = rootView;
		this.btnRefresh = btnRefresh;
		this.dashLine = dashLine;
		this.divideBlockNetInfoAp = divideBlockNetInfoAp;
		this.divideLineNetInfo = divideLineNetInfo;
		this.divideLineNetInfoAp = divideLineNetInfoAp;
		this.groupApClose = groupApClose;
		this.groupClose = groupClose;
		this.groupDeviceRadio = groupDeviceRadio;
		this.groupError = groupError;
		this.groupNormal = groupNormal;
		this.groupUpper = groupUpper;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		this.imageExpanderStatus = imageExpanderStatus;
		this.imageExtendState = imageExtendState;
		this.imageNoWifi = imageNoWifi;
		this.imageOffline = imageOffline;
		this.imageRepeatNode = imageRepeatNode;
		this.imageUpperNode = imageUpperNode;
		this.iv24gQrCode = iv24gQrCode;
		this.iv5gQrCode = iv5gQrCode;
		this.iv6gQrCode = iv6gQrCode;
		this.ivNetError = ivNetError;
		this.ivNetLeft = ivNetLeft;
		this.ivNetRight = ivNetRight;
		this.ivSettingWeb = ivSettingWeb;
		this.layout24g = layout24g;
		this.layout5g = layout5g;
		this.layout6g = layout6g;
		this.layoutAp = layoutAp;
		this.layoutContent = layoutContent;
		this.layoutDeviceStatus = layoutDeviceStatus;
		this.layoutExampleTerminal = layoutExampleTerminal;
		this.layoutExpand = layoutExpand;
		this.layoutExpandInfo = layoutExpandInfo;
		this.layoutExtendA18 = layoutExtendA18;
		this.layoutFunction = layoutFunction;
		this.layoutMoreFunctionHelp = layoutMoreFunctionHelp;
		this.layoutNetError = layoutNetError;
		this.layoutNetInfo = layoutNetInfo;
		this.layoutNetInfoChild = layoutNetInfoChild;
		this.layoutStateOffline = layoutStateOffline;
		this.layoutTimeout = layoutTimeout;
		this.layoutTology = layoutTology;
		this.layoutTologyAp = layoutTologyAp;
		this.layoutTologyApRow = layoutTologyApRow;
		this.layoutWifiSetting = layoutWifiSetting;
		this.layoutWifiSettingInfo = layoutWifiSettingInfo;
		this.layoutWorkMode = layoutWorkMode;
		this.listExample = listExample;
		this.listFunction = listFunction;
		this.listRepeatFunction = listRepeatFunction;
		this.llExtenderType = llExtenderType;
		this.llExtenderTypeBottom = llExtenderTypeBottom;
		this.netDashDivideLine = netDashDivideLine;
		this.netSolidDivideLine = netSolidDivideLine;
		// Stores the nested binding object built in bind, not the raw view found under page_title.
		this.pageTitle = pageTitle;
		this.rlNetStatus = rlNetStatus;
		this.solidLine = solidLine;
		this.text24gName = text24gName;
		this.text24gNameLabel = text24gNameLabel;
		this.text24gPwd = text24gPwd;
		this.text24gPwdLabel = text24gPwdLabel;
		this.text5gName = text5gName;
		this.text5gNameLabel = text5gNameLabel;
		this.text5gPwd = text5gPwd;
		this.text5gPwdLabel = text5gPwdLabel;
		this.text6gName = text6gName;
		this.text6gNameLabel = text6gNameLabel;
		this.text6gPwd = text6gPwd;
		this.text6gPwdLabel = text6gPwdLabel;
		this.textAllNode = textAllNode;
		this.textAllNodeAp = textAllNodeAp;
		this.textAllTerminal = textAllTerminal;
		this.textApNetClose = textApNetClose;
		this.textApSetting = textApSetting;
		this.textApTimeOpen = textApTimeOpen;
		this.textCheck = textCheck;
		this.textChoiceTip = textChoiceTip;
		this.textDeviceRadio = textDeviceRadio;
		this.textDeviceRadio5 = textDeviceRadio5;
		this.textDownNode = textDownNode;
		this.textDownSsid2 = textDownSsid2;
		this.textDownSsid5 = textDownSsid5;
		this.textErrTip = textErrTip;
		this.textError = textError;
		this.textExpanderStatus = textExpanderStatus;
		this.textExpanderType = textExpanderType;
		this.textExpanderTypeBottom = textExpanderTypeBottom;
		this.textExpanderTypePercent = textExpanderTypePercent;
		this.textExpanderTypePercentBottom = textExpanderTypePercentBottom;
		this.textExtendState = textExtendState;
		this.textFunction = textFunction;
		this.textGoSet = textGoSet;
		this.textMoreFunction = textMoreFunction;
		this.textNetClose = textNetClose;
		this.textNetDown = textNetDown;
		this.textNetError = textNetError;
		this.textNetErrorTip = textNetErrorTip;
		this.textNetNormal = textNetNormal;
		this.textNetStatus = textNetStatus;
		this.textNetUp = textNetUp;
		this.textSetting = textSetting;
		this.textTerminal = textTerminal;
		this.textTerminalEmpty = textTerminalEmpty;
		this.textTimeOpen = textTimeOpen;
		this.textTopologyTitleAp = textTopologyTitleAp;
		this.textUpNode = textUpNode;
		this.textUpSsid2 = textUpSsid2;
		this.textUpSsid5 = textUpSsid5;
		this.textUpperRadio = textUpperRadio;
		this.textUpperRadio5 = textUpperRadio5;
		this.textWifiSetting = textWifiSetting;
		this.textWifiSettingMore = textWifiSettingMore;
		this.topStatusLayout = topStatusLayout;
		this.tvMoreFunctionHelp = tvMoreFunctionHelp;
		this.tvStatusAp = tvStatusAp;
		this.viewLineDevice = viewLineDevice;
		this.viewLineExtender = viewLineExtender;
	}

	/**
	 * Returns the same root object on every call. Callers hand it to something that displays it,
	 * for example an activity's setContentView, unless inflate has already attached it to a
	 * parent.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Form with no parent: the root is inflated without layout parameters derived from a parent
	 * and is not attached. The caller must place it, for example with
	 * setContentView(binding.getRoot()).
	 */
	@NonNull
	public static ActivityRouterMainBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates activity_router_main, using parent only as a source of layout parameters, then
	 * binds the result. Precondition: parent must be non-null when attachToParent is true, because
	 * the attach step calls parent.addView.
	 */
	@NonNull
	public static ActivityRouterMainBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// false is always passed so the inflater returns the layout's own root. With true,
		// LayoutInflater would return parent instead, and bind would search the wrong tree and
		// cast parent to ConstraintLayout. Passing parent still lets the inflater build layout
		// parameters suited to it.
		View root = inflater.inflate(R.layout.activity_router_main, parent, false);
		// Attaching by hand after inflation keeps the layout parameters built from parent, and
		// addView with no index appends the root as the last child of parent.
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after the optional attach, so if bind throws, the root has already been added
		// to parent.
		return bind(root);
	}

	/**
	 * Checks each required id with ViewBindings.findChildViewById, which searches the descendants
	 * of rootView but not rootView itself and returns null when the id is absent. rootView must
	 * come from activity_router_main or from a layout with the same ids and view types. If a view
	 * of another class sits under one of these ids, the assignment throws ClassCastException,
	 * because the generic result is cast to the local variable's type.
	 */
	@NonNull
	public static ActivityRouterMainBinding bind(@NonNull View rootView) {
		// id always holds the id currently being looked up. When a lookup fails, the break leaves
		// id naming the first missing view, and the code after the block turns it into the
		// exception message.
		int id;
		// The labeled block gives a single exit for failure: every break missingId skips the
		// constructor call and lands on the throw below. Full success returns from inside the
		// block, so the code after the block runs only when a lookup has failed.
		missingId: {
			// Lookups run in alphabetical order of field names, and that order decides which id is
			// reported when several are missing. For example, if both btn_refresh and dash_line
			// are absent, this first check breaks and the message names btn_refresh.
			id = R.id.btn_refresh;
			AppCompatButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
			// The null check is needed even though the field is marked @NonNull, because the
			// annotation is not enforced at runtime. These checks are what let the constructor
			// rely on non-null arguments.
			if (btnRefresh == null) {
				break missingId;
			}

			id = R.id.dash_line;
			DottedLineView dashLine = ViewBindings.findChildViewById(rootView, id);
			if (dashLine == null) {
				break missingId;
			}

			id = R.id.divide_block_net_info_ap;
			View divideBlockNetInfoAp = ViewBindings.findChildViewById(rootView, id);
			if (divideBlockNetInfoAp == null) {
				break missingId;
			}

			id = R.id.divide_line_net_info;
			View divideLineNetInfo = ViewBindings.findChildViewById(rootView, id);
			if (divideLineNetInfo == null) {
				break missingId;
			}

			id = R.id.divide_line_net_info_ap;
			View divideLineNetInfoAp = ViewBindings.findChildViewById(rootView, id);
			if (divideLineNetInfoAp == null) {
				break missingId;
			}

			id = R.id.group_ap_close;
			ConstraintLayout groupApClose = ViewBindings.findChildViewById(rootView, id);
			if (groupApClose == null) {
				break missingId;
			}

			id = R.id.group_close;
			// A Group is itself a view in the hierarchy, so it is found the same way as the views
			// it controls. If the id is missing, the failure is reported like any other.
			Group groupClose = ViewBindings.findChildViewById(rootView, id);
			if (groupClose == null) {
				break missingId;
			}

			id = R.id.group_device_radio;
			LinearLayout groupDeviceRadio = ViewBindings.findChildViewById(rootView, id);
			if (groupDeviceRadio == null) {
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

			id = R.id.group_upper;
			LinearLayout groupUpper = ViewBindings.findChildViewById(rootView, id);
			if (groupUpper == null) {
				break missingId;
			}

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

			id = R.id.image_expander_status;
			AppCompatImageView imageExpanderStatus = ViewBindings.findChildViewById(rootView, id);
			if (imageExpanderStatus == null) {
				break missingId;
			}

			id = R.id.image_extend_state;
			AppCompatImageView imageExtendState = ViewBindings.findChildViewById(rootView, id);
			if (imageExtendState == null) {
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

			id = R.id.image_repeat_node;
			AppCompatImageView imageRepeatNode = ViewBindings.findChildViewById(rootView, id);
			if (imageRepeatNode == null) {
				break missingId;
			}

			id = R.id.image_upper_node;
			AppCompatImageView imageUpperNode = ViewBindings.findChildViewById(rootView, id);
			if (imageUpperNode == null) {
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

			id = R.id.iv_setting_web;
			AppCompatImageView ivSettingWeb = ViewBindings.findChildViewById(rootView, id);
			if (ivSettingWeb == null) {
				break missingId;
			}

			// layout_24g, layout_5g and layout_6g are each required, and no field in this class is
			// optional. A layout that omits any one of them makes bind throw.
			id = R.id.layout_24g;
			ConstraintLayout layout24g = ViewBindings.findChildViewById(rootView, id);
			if (layout24g == null) {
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

			id = R.id.layout_ap;
			ConstraintLayout layoutAp = ViewBindings.findChildViewById(rootView, id);
			if (layoutAp == null) {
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

			id = R.id.layout_expand;
			ConstraintLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
			if (layoutExpand == null) {
				break missingId;
			}

			id = R.id.layout_expand_info;
			ConstraintLayout layoutExpandInfo = ViewBindings.findChildViewById(rootView, id);
			if (layoutExpandInfo == null) {
				break missingId;
			}

			id = R.id.layout_extend_a18;
			LinearLayoutCompat layoutExtendA18 = ViewBindings.findChildViewById(rootView, id);
			if (layoutExtendA18 == null) {
				break missingId;
			}

			id = R.id.layout_function;
			ConstraintLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
			if (layoutFunction == null) {
				break missingId;
			}

			id = R.id.layout_more_function_help;
			ConstraintLayout layoutMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
			if (layoutMoreFunctionHelp == null) {
				break missingId;
			}

			id = R.id.layout_net_error;
			LinearLayoutCompat layoutNetError = ViewBindings.findChildViewById(rootView, id);
			if (layoutNetError == null) {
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

			id = R.id.layout_tology_ap;
			ConstraintLayout layoutTologyAp = ViewBindings.findChildViewById(rootView, id);
			if (layoutTologyAp == null) {
				break missingId;
			}

			id = R.id.layout_tology_ap_row;
			ConstraintLayout layoutTologyApRow = ViewBindings.findChildViewById(rootView, id);
			if (layoutTologyApRow == null) {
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

			id = R.id.layout_work_mode;
			LinearLayoutCompat layoutWorkMode = ViewBindings.findChildViewById(rootView, id);
			if (layoutWorkMode == null) {
				break missingId;
			}

			// The lookup checks only that a RecyclerView exists under list_example. It leaves the
			// adapter, layout manager and items untouched.
			id = R.id.list_example;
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

			id = R.id.ll_extender_type;
			LinearLayoutCompat llExtenderType = ViewBindings.findChildViewById(rootView, id);
			if (llExtenderType == null) {
				break missingId;
			}

			id = R.id.ll_extender_type_bottom;
			LinearLayoutCompat llExtenderTypeBottom = ViewBindings.findChildViewById(rootView, id);
			if (llExtenderTypeBottom == null) {
				break missingId;
			}

			id = R.id.net_dash_divide_line;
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
			// Looked up as a plain View, because its concrete class is a matter for the nested
			// binding's bind and not for this method.
			View pageTitle = ViewBindings.findChildViewById(rootView, id);
			if (pageTitle == null) {
				break missingId;
			}
			// Any exception thrown by the nested bind passes straight out of this method and
			// bypasses the missingId message below. The constructor receives binding_pageTitle,
			// not the raw view.
			LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

			id = R.id.rl_net_status;
			ConstraintLayout rlNetStatus = ViewBindings.findChildViewById(rootView, id);
			if (rlNetStatus == null) {
				break missingId;
			}

			id = R.id.solid_line;
			View solidLine = ViewBindings.findChildViewById(rootView, id);
			if (solidLine == null) {
				break missingId;
			}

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
			// Cast to PasswdTextView. A plain TextView under text_24g_pwd would fail here with
			// ClassCastException, not with the missing-id message.
			PasswdTextView text24gPwd = ViewBindings.findChildViewById(rootView, id);
			if (text24gPwd == null) {
				break missingId;
			}

			id = R.id.text_24g_pwd_label;
			AppCompatTextView text24gPwdLabel = ViewBindings.findChildViewById(rootView, id);
			if (text24gPwdLabel == null) {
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

			id = R.id.text_all_node;
			AppCompatTextView textAllNode = ViewBindings.findChildViewById(rootView, id);
			if (textAllNode == null) {
				break missingId;
			}

			id = R.id.text_all_node_ap;
			AppCompatTextView textAllNodeAp = ViewBindings.findChildViewById(rootView, id);
			if (textAllNodeAp == null) {
				break missingId;
			}

			id = R.id.text_all_terminal;
			AppCompatTextView textAllTerminal = ViewBindings.findChildViewById(rootView, id);
			if (textAllTerminal == null) {
				break missingId;
			}

			id = R.id.text_ap_net_close;
			AppCompatTextView textApNetClose = ViewBindings.findChildViewById(rootView, id);
			if (textApNetClose == null) {
				break missingId;
			}

			id = R.id.text_ap_setting;
			AppCompatTextView textApSetting = ViewBindings.findChildViewById(rootView, id);
			if (textApSetting == null) {
				break missingId;
			}

			id = R.id.text_ap_time_open;
			AppCompatTextView textApTimeOpen = ViewBindings.findChildViewById(rootView, id);
			if (textApTimeOpen == null) {
				break missingId;
			}

			id = R.id.text_check;
			AppCompatTextView textCheck = ViewBindings.findChildViewById(rootView, id);
			if (textCheck == null) {
				break missingId;
			}

			id = R.id.text_choice_tip;
			AppCompatTextView textChoiceTip = ViewBindings.findChildViewById(rootView, id);
			if (textChoiceTip == null) {
				break missingId;
			}

			id = R.id.text_device_radio;
			// Only TextView is required here, so any TextView subclass in the layout satisfies the
			// cast.
			TextView textDeviceRadio = ViewBindings.findChildViewById(rootView, id);
			if (textDeviceRadio == null) {
				break missingId;
			}

			id = R.id.text_device_radio5;
			TextView textDeviceRadio5 = ViewBindings.findChildViewById(rootView, id);
			if (textDeviceRadio5 == null) {
				break missingId;
			}

			id = R.id.text_down_node;
			AppCompatTextView textDownNode = ViewBindings.findChildViewById(rootView, id);
			if (textDownNode == null) {
				break missingId;
			}

			id = R.id.text_down_ssid2;
			AppCompatTextView textDownSsid2 = ViewBindings.findChildViewById(rootView, id);
			if (textDownSsid2 == null) {
				break missingId;
			}

			id = R.id.text_down_ssid5;
			AppCompatTextView textDownSsid5 = ViewBindings.findChildViewById(rootView, id);
			if (textDownSsid5 == null) {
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

			id = R.id.text_expander_status;
			AppCompatTextView textExpanderStatus = ViewBindings.findChildViewById(rootView, id);
			if (textExpanderStatus == null) {
				break missingId;
			}

			id = R.id.text_expander_type;
			AppCompatTextView textExpanderType = ViewBindings.findChildViewById(rootView, id);
			if (textExpanderType == null) {
				break missingId;
			}

			id = R.id.text_expander_type_bottom;
			AppCompatTextView textExpanderTypeBottom = ViewBindings.findChildViewById(rootView, id);
			if (textExpanderTypeBottom == null) {
				break missingId;
			}

			id = R.id.text_expander_type_percent;
			AppCompatTextView textExpanderTypePercent = ViewBindings.findChildViewById(rootView, id);
			if (textExpanderTypePercent == null) {
				break missingId;
			}

			id = R.id.text_expander_type_percent_bottom;
			AppCompatTextView textExpanderTypePercentBottom = ViewBindings.findChildViewById(rootView, id);
			if (textExpanderTypePercentBottom == null) {
				break missingId;
			}

			id = R.id.text_extend_state;
			AppCompatTextView textExtendState = ViewBindings.findChildViewById(rootView, id);
			if (textExtendState == null) {
				break missingId;
			}

			id = R.id.text_function;
			AppCompatTextView textFunction = ViewBindings.findChildViewById(rootView, id);
			if (textFunction == null) {
				break missingId;
			}

			id = R.id.text_go_set;
			AppCompatTextView textGoSet = ViewBindings.findChildViewById(rootView, id);
			if (textGoSet == null) {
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

			id = R.id.text_net_error_tip;
			AppCompatTextView textNetErrorTip = ViewBindings.findChildViewById(rootView, id);
			if (textNetErrorTip == null) {
				break missingId;
			}

			id = R.id.text_net_normal;
			AppCompatTextView textNetNormal = ViewBindings.findChildViewById(rootView, id);
			if (textNetNormal == null) {
				break missingId;
			}

			id = R.id.text_net_status;
			AppCompatTextView textNetStatus = ViewBindings.findChildViewById(rootView, id);
			if (textNetStatus == null) {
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

			id = R.id.text_topology_title_ap;
			AppCompatTextView textTopologyTitleAp = ViewBindings.findChildViewById(rootView, id);
			if (textTopologyTitleAp == null) {
				break missingId;
			}

			id = R.id.text_up_node;
			AppCompatTextView textUpNode = ViewBindings.findChildViewById(rootView, id);
			if (textUpNode == null) {
				break missingId;
			}

			id = R.id.text_up_ssid2;
			AppCompatTextView textUpSsid2 = ViewBindings.findChildViewById(rootView, id);
			if (textUpSsid2 == null) {
				break missingId;
			}

			id = R.id.text_up_ssid5;
			AppCompatTextView textUpSsid5 = ViewBindings.findChildViewById(rootView, id);
			if (textUpSsid5 == null) {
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

			// findChildViewById searches whole subtrees, so it finds views nested inside
			// containers such as top_status_layout as well as direct children. If an id appears
			// more than once, the first match wins, searching children in order and each child
			// depth-first.
			id = R.id.top_status_layout;
			ConstraintLayout topStatusLayout = ViewBindings.findChildViewById(rootView, id);
			if (topStatusLayout == null) {
				break missingId;
			}

			id = R.id.tv_more_function_help;
			AppCompatTextView tvMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
			if (tvMoreFunctionHelp == null) {
				break missingId;
			}

			id = R.id.tv_status_ap;
			AppCompatTextView tvStatusAp = ViewBindings.findChildViewById(rootView, id);
			if (tvStatusAp == null) {
				break missingId;
			}

			id = R.id.view_line_device;
			View viewLineDevice = ViewBindings.findChildViewById(rootView, id);
			if (viewLineDevice == null) {
				break missingId;
			}

			id = R.id.view_line_extender;
			// This is the last check. Reaching the return below means every lookup above produced
			// a non-null view of the expected type.
			View viewLineExtender = ViewBindings.findChildViewById(rootView, id);
			if (viewLineExtender == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout only after every child lookup succeeds. A root
			// of another class therefore fails here with ClassCastException even when every id
			// exists. Arguments must stay in the constructor's parameter order, with
			// binding_pageTitle, not the raw view, filling the pageTitle slot.
			return new ActivityRouterMainBinding((ConstraintLayout) rootView, btnRefresh, dashLine,
					divideBlockNetInfoAp, divideLineNetInfo, divideLineNetInfoAp, groupApClose,
					groupClose, groupDeviceRadio, groupError, groupNormal, groupUpper, image1, image2,
					image3, imageExpanderStatus, imageExtendState, imageNoWifi, imageOffline,
					imageRepeatNode, imageUpperNode, iv24gQrCode, iv5gQrCode, iv6gQrCode, ivNetError,
					ivNetLeft, ivNetRight, ivSettingWeb, layout24g, layout5g, layout6g, layoutAp,
					layoutContent, layoutDeviceStatus, layoutExampleTerminal, layoutExpand,
					layoutExpandInfo, layoutExtendA18, layoutFunction, layoutMoreFunctionHelp,
					layoutNetError, layoutNetInfo, layoutNetInfoChild, layoutStateOffline, layoutTimeout,
					layoutTology, layoutTologyAp, layoutTologyApRow, layoutWifiSetting,
					layoutWifiSettingInfo, layoutWorkMode, listExample, listFunction, listRepeatFunction,
					llExtenderType, llExtenderTypeBottom, netDashDivideLine, netSolidDivideLine,
					binding_pageTitle, rlNetStatus, solidLine, text24gName, text24gNameLabel, text24gPwd,
					text24gPwdLabel, text5gName, text5gNameLabel, text5gPwd, text5gPwdLabel, text6gName,
					text6gNameLabel, text6gPwd, text6gPwdLabel, textAllNode, textAllNodeAp,
					textAllTerminal, textApNetClose, textApSetting, textApTimeOpen, textCheck,
					textChoiceTip, textDeviceRadio, textDeviceRadio5, textDownNode, textDownSsid2,
					textDownSsid5, textErrTip, textError, textExpanderStatus, textExpanderType,
					textExpanderTypeBottom, textExpanderTypePercent, textExpanderTypePercentBottom,
					textExtendState, textFunction, textGoSet, textMoreFunction, textNetClose, textNetDown,
					textNetError, textNetErrorTip, textNetNormal, textNetStatus, textNetUp, textSetting,
					textTerminal, textTerminalEmpty, textTimeOpen, textTopologyTitleAp, textUpNode,
					textUpSsid2, textUpSsid5, textUpperRadio, textUpperRadio5, textWifiSetting,
					textWifiSettingMore, topStatusLayout, tvMoreFunctionHelp, tvStatusAp, viewLineDevice,
					viewLineExtender);
		}
		// Reached only through a break. getResourceName turns the numeric id into a readable name
		// of the form package:type/entry; for example, if the dash_line lookup failed, the name
		// ends in id/dash_line.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing instead of returning null means callers of bind and inflate never receive a
		// partly filled binding. A caller that wants to tolerate a missing view must catch this
		// exception, since no binding object is produced in that case.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
