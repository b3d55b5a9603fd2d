/*
 * Wires the activity's views and listeners in one pass and undoes that wiring in unbind. The
 * constructor looks up each view by id and stores it in the activity's fields. For clicked or
 * watched views it also keeps the view and its listener here, because unbind needs those same
 * instances to detach them. Every click goes to one onClick and every watched edit to one
 * afterTextChanged, so the activity must tell the sources apart itself. Construct this after the
 * layout is in place, and call unbind at most once.
 */
package com.obrelor.old.router.Anew.G0.InternetSetting.wansettings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * Binds WANSettingsActivity's fields to the views of g0_activity_wan_settings. The auto-IP switch,
 * save, the WAN type row and back go to its onClick; the address, account, MTU and server fields
 * it watches go to its afterTextChanged.
 */
public class WANSettingsActivity_ViewBinding implements Unbinder {
  /**
   * unbind reads it once, nulls it, and then works on a local copy, which is how a repeated call
   * is detected.
   */
  private WANSettingsActivity target;

  /**
   * Click targets are kept so unbind can clear their listeners after the activity's own fields
   * have already been nulled.
   */
  private View ivGrayBackClickView;
  private View tvBarMenuClickView;
  /**
   * Each watched EditText is stored together with its TextWatcher, because
   * removeTextChangedListener needs the exact instance that was added.
   */
  private View textIpView;
  private TextWatcher textIpWatcher;
  private View textMaskView;
  private TextWatcher textMaskWatcher;
  private View textGatewayView;
  private TextWatcher textGatewayWatcher;
  private View textPrimaryDnsView;
  private TextWatcher textPrimaryDnsWatcher;
  private View textSecondDnsView;
  private TextWatcher textSecondDnsWatcher;
  private View editAccountView;
  private TextWatcher editAccountWatcher;
  private View editPasswordView;
  private TextWatcher editPasswordWatcher;
  private View llWanTypeClickView;
  private View btnAutoIpClickView;
  /**
   * The Russia-prefixed fields form a second address block, watched the same way as the plain
   * ones.
   */
  private View textRussiaIpView;
  private TextWatcher textRussiaIpWatcher;
  private View textRussiaMaskView;
  private TextWatcher textRussiaMaskWatcher;
  private View textRussiaGatewayView;
  private TextWatcher textRussiaGatewayWatcher;
  private View textRussiaPrimaryDnsView;
  private TextWatcher textRussiaPrimaryDnsWatcher;
  private View textRussiaSecondDnsView;
  private TextWatcher textRussiaSecondDnsWatcher;
  /**
   * The L2tp, MTU and PPTP fields are watched, while the service and server fields are bound
   * without a watcher.
   */
  private View textL2tpView;
  private TextWatcher textL2tpWatcher;
  /**
   * Holds the MTU field as a plain View; unbind casts it back to TextView to remove
   * textMtuWatcher.
   */
  private View textMtuView;
  private TextWatcher textMtuWatcher;
  private View textPptpView;
  private TextWatcher textPptpWatcher;

  /**
   * Binds against the activity's own window, so it is meant for use once the content view has been
   * set.
   */
  public WANSettingsActivity_ViewBinding(WANSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view tree holding all the ids can serve as source, since every lookup starts there.
   */
  public WANSettingsActivity_ViewBinding(final WANSettingsActivity target, View source) {
    this.target = target;

    // Reused for each view that also needs a listener; that view is then remembered in its own
    // field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing, naming the field
    // from the description string.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the same description on a
    // mismatch, so a type change in the layout fails here rather than later.
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    ivGrayBackClickView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a fast double tap normally
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks are delivered on the main thread, so onClick runs there.
        target.onClick(p0);
      }
    });
    // The back icon and the bar menu call the same onClick, so the activity must branch on the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    tvBarMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two labels are display-only: no listener is attached, so unbind only clears the
    // fields.
    target.textTypeWan = Utils.findRequiredViewAsType(source, R.id.text_type_wan, "field 'textTypeWan'", TextView.class);
    target.textDhcpTip = Utils.findRequiredViewAsType(source, R.id.text_dhcp_tip, "field 'textDhcpTip'", TextView.class);
    // The description names both a field and a method because this view fills target.textIp and
    // also feeds the text watcher.
    view = Utils.findRequiredView(source, R.id.text_ip, "field 'textIp' and method 'afterTextChanged'");
    target.textIp = Utils.castView(view, R.id.text_ip, "field 'textIp'", EditText.class);
    textIpView = view;
    textIpWatcher = new TextWatcher() {
      // Only afterTextChanged forwards. The other two callbacks are empty, so the activity hears
      // of each edit once, after the text has changed.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Every watcher passes only the Editable, so one activity method serves all fields and
        // must identify the field from that object.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textIpWatcher);
    // The mask, gateway and both DNS fields follow the IP pattern: a plain EditText, a stored view
    // and a stored watcher.
    view = Utils.findRequiredView(source, R.id.text_mask, "field 'textMask' and method 'afterTextChanged'");
    target.textMask = Utils.castView(view, R.id.text_mask, "field 'textMask'", EditText.class);
    textMaskView = view;
    textMaskWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textMaskWatcher);
    view = Utils.findRequiredView(source, R.id.text_gateway, "field 'textGateway' and method 'afterTextChanged'");
    target.textGateway = Utils.castView(view, R.id.text_gateway, "field 'textGateway'", EditText.class);
    textGatewayView = view;
    textGatewayWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textGatewayWatcher);
    // The DNS fields report through the same afterTextChanged as the address fields, so a change
    // to any of them looks the same to the activity.
    view = Utils.findRequiredView(source, R.id.text_primary_dns, "field 'textPrimaryDns' and method 'afterTextChanged'");
    target.textPrimaryDns = Utils.castView(view, R.id.text_primary_dns, "field 'textPrimaryDns'", EditText.class);
    textPrimaryDnsView = view;
    textPrimaryDnsWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textPrimaryDnsWatcher);
    view = Utils.findRequiredView(source, R.id.text_second_dns, "field 'textSecondDns' and method 'afterTextChanged'");
    target.textSecondDns = Utils.castView(view, R.id.text_second_dns, "field 'textSecondDns'", EditText.class);
    textSecondDnsView = view;
    textSecondDnsWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textSecondDnsWatcher);
    // The account field is bound as CleanableEditText. The cast to TextView when adding its
    // watcher relies on that type being a TextView subclass.
    view = Utils.findRequiredView(source, R.id.edit_account, "field 'editAccount' and method 'afterTextChanged'");
    target.editAccount = Utils.castView(view, R.id.edit_account, "field 'editAccount'", CleanableEditText.class);
    editAccountView = view;
    editAccountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editAccountWatcher);
    // The password field uses DisplayPasswordEditText and is watched like the others, so every
    // keystroke in it also reaches afterTextChanged.
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'afterTextChanged'");
    target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", DisplayPasswordEditText.class);
    editPasswordView = view;
    editPasswordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editPasswordWatcher);
    // The WAN type row is a LinearLayout that both becomes a field and takes clicks, unlike the
    // containers bound after it.
    view = Utils.findRequiredView(source, R.id.ll_wan_type, "field 'llWanType' and method 'onClick'");
    target.llWanType = Utils.castView(view, R.id.ll_wan_type, "field 'llWanType'", LinearLayout.class);
    llWanTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These containers get field bindings only, with no listener to detach later.
    target.llStatic = Utils.findRequiredViewAsType(source, R.id.ll_static, "field 'llStatic'", LinearLayout.class);
    target.llPppoe = Utils.findRequiredViewAsType(source, R.id.ll_pppoe, "field 'llPppoe'", LinearLayout.class);
    target.llMtu = Utils.findRequiredViewAsType(source, R.id.ll_mtu, "field 'llMtu'", LinearLayout.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llPptp = Utils.findRequiredViewAsType(source, R.id.ll_pptp, "field 'llPptp'", LinearLayout.class);
    target.llL2tp = Utils.findRequiredViewAsType(source, R.id.ll_l2tp, "field 'llL2tp'", LinearLayout.class);
    target.llRussia = Utils.findRequiredViewAsType(source, R.id.ll_russia, "field 'llRussia'", LinearLayout.class);
    target.llRussiaStatic = Utils.findRequiredViewAsType(source, R.id.ll_russia_static, "field 'llRussiaStatic'", LinearLayout.class);
    // allWanLayout must be a ConstraintLayout in the layout, or the typed lookup throws.
    target.allWanLayout = Utils.findRequiredViewAsType(source, R.id.all_wan_layout, "field 'allWanLayout'", ConstraintLayout.class);
    // The auto-IP control is an ImageView that takes clicks and shares onClick with the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btn_auto_ip, "field 'btnAutoIp' and method 'onClick'");
    target.btnAutoIp = Utils.castView(view, R.id.btn_auto_ip, "field 'btnAutoIp'", ImageView.class);
    btnAutoIpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_russia_ip, "field 'textRussiaIp' and method 'afterTextChanged'");
    target.textRussiaIp = Utils.castView(view, R.id.text_russia_ip, "field 'textRussiaIp'", CleanableEditText.class);
    textRussiaIpView = view;
    textRussiaIpWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textRussiaIpWatcher);
    // The Russia mask, gateway and DNS fields below follow the same pattern as the Russia IP
    // field, all as CleanableEditText.
    view = Utils.findRequiredView(source, R.id.text_russia_mask, "field 'textRussiaMask' and method 'afterTextChanged'");
    target.textRussiaMask = Utils.castView(view, R.id.text_russia_mask, "field 'textRussiaMask'", CleanableEditText.class);
    textRussiaMaskView = view;
    textRussiaMaskWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textRussiaMaskWatcher);
    view = Utils.findRequiredView(source, R.id.text_russia_gateway, "field 'textRussiaGateway' and method 'afterTextChanged'");
    target.textRussiaGateway = Utils.castView(view, R.id.text_russia_gateway, "field 'textRussiaGateway'", CleanableEditText.class);
    textRussiaGatewayView = view;
    textRussiaGatewayWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textRussiaGatewayWatcher);
    view = Utils.findRequiredView(source, R.id.text_russia_primary_dns, "field 'textRussiaPrimaryDns' and method 'afterTextChanged'");
    target.textRussiaPrimaryDns = Utils.castView(view, R.id.text_russia_primary_dns, "field 'textRussiaPrimaryDns'", CleanableEditText.class);
    textRussiaPrimaryDnsView = view;
    textRussiaPrimaryDnsWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textRussiaPrimaryDnsWatcher);
    view = Utils.findRequiredView(source, R.id.text_russia_second_dns, "field 'textRussiaSecondDns' and method 'afterTextChanged'");
    target.textRussiaSecondDns = Utils.castView(view, R.id.text_russia_second_dns, "field 'textRussiaSecondDns'", CleanableEditText.class);
    textRussiaSecondDnsView = view;
    textRussiaSecondDnsWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textRussiaSecondDnsWatcher);
    // textService and textServer get no watcher, so typing in them does not call afterTextChanged.
    // Their text is seen only when the activity reads these fields.
    target.textService = Utils.findRequiredViewAsType(source, R.id.text_service, "field 'textService'", CleanableEditText.class);
    target.textServer = Utils.findRequiredViewAsType(source, R.id.text_server, "field 'textServer'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.text_l2tp, "field 'textL2tp' and method 'afterTextChanged'");
    target.textL2tp = Utils.castView(view, R.id.text_l2tp, "field 'textL2tp'", CleanableEditText.class);
    textL2tpView = view;
    textL2tpWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textL2tpWatcher);
    // MTU is entered as text through the same watcher path; the binding does no numeric parsing or
    // range check.
    view = Utils.findRequiredView(source, R.id.text_mtu, "field 'textMtu' and method 'afterTextChanged'");
    target.textMtu = Utils.castView(view, R.id.text_mtu, "field 'textMtu'", CleanableEditText.class);
    textMtuView = view;
    textMtuWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textMtuWatcher);
    // The PPTP field is bound last, and unbind also detaches its watcher last.
    view = Utils.findRequiredView(source, R.id.text_pptp, "field 'textPptp' and method 'afterTextChanged'");
    target.textPptp = Utils.castView(view, R.id.text_pptp, "field 'textPptp'", CleanableEditText.class);
    textPptpView = view;
    textPptpWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textPptpWatcher);
  }

  /**
   * Detaches everything the constructor set up. Afterwards the activity's view fields are null and
   * no listener here points back at it.
   */
  @Override
  public void unbind() {
    WANSettingsActivity target = this.target;
    // A second call throws IllegalStateException because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are, so a failure partway through still marks the
    // bindings as released.
    this.target = null;

    // Each of the 34 fields assigned in the constructor is nulled here, so adding a binding means
    // adding its reset too.
    target.tvTitleName = null;
    target.ivGrayBack = null;
    target.tvBarMenu = null;
    target.textTypeWan = null;
    target.textDhcpTip = null;
    target.textIp = null;
    target.textMask = null;
    target.textGateway = null;
    target.textPrimaryDns = null;
    target.textSecondDns = null;
    target.editAccount = null;
    target.editPassword = null;
    target.llWanType = null;
    target.llStatic = null;
    target.llPppoe = null;
    target.llMtu = null;
    target.llServer = null;
    target.llService = null;
    target.llPptp = null;
    target.llL2tp = null;
    target.llRussia = null;
    target.llRussiaStatic = null;
    target.allWanLayout = null;
    target.btnAutoIp = null;
    target.textRussiaIp = null;
    target.textRussiaMask = null;
    target.textRussiaGateway = null;
    target.textRussiaPrimaryDns = null;
    target.textRussiaSecondDns = null;
    target.textService = null;
    target.textServer = null;
    target.textL2tp = null;
    target.textMtu = null;
    target.textPptp = null;

    // Listeners are detached in the same order they were attached in the constructor.
    ivGrayBackClickView.setOnClickListener(null);
    ivGrayBackClickView = null;
    tvBarMenuClickView.setOnClickListener(null);
    tvBarMenuClickView = null;
    ((TextView) textIpView).removeTextChangedListener(textIpWatcher);
    // The watcher is removed from its view before both references are nulled. Nulling first would
    // pass null to removeTextChangedListener and leave the original watcher attached, still
    // holding the activity.
    textIpWatcher = null;
    textIpView = null;
    ((TextView) textMaskView).removeTextChangedListener(textMaskWatcher);
    textMaskWatcher = null;
    textMaskView = null;
    ((TextView) textGatewayView).removeTextChangedListener(textGatewayWatcher);
    textGatewayWatcher = null;
    textGatewayView = null;
    ((TextView) textPrimaryDnsView).removeTextChangedListener(textPrimaryDnsWatcher);
    textPrimaryDnsWatcher = null;
    textPrimaryDnsView = null;
    ((TextView) textSecondDnsView).removeTextChangedListener(textSecondDnsWatcher);
    textSecondDnsWatcher = null;
    textSecondDnsView = null;
    ((TextView) editAccountView).removeTextChangedListener(editAccountWatcher);
    editAccountWatcher = null;
    editAccountView = null;
    ((TextView) editPasswordView).removeTextChangedListener(editPasswordWatcher);
    editPasswordWatcher = null;
    editPasswordView = null;
    // The WAN type row and the auto-IP control are click targets, so setOnClickListener(null) is
    // all they need.
    llWanTypeClickView.setOnClickListener(null);
    llWanTypeClickView = null;
    btnAutoIpClickView.setOnClickListener(null);
    btnAutoIpClickView = null;
    ((TextView) textRussiaIpView).removeTextChangedListener(textRussiaIpWatcher);
    textRussiaIpWatcher = null;
    textRussiaIpView = null;
    ((TextView) textRussiaMaskView).removeTextChangedListener(textRussiaMaskWatcher);
    textRussiaMaskWatcher = null;
    textRussiaMaskView = null;
    ((TextView) textRussiaGatewayView).removeTextChangedListener(textRussiaGatewayWatcher);
    textRussiaGatewayWatcher = null;
    textRussiaGatewayView = null;
    ((TextView) textRussiaPrimaryDnsView).removeTextChangedListener(textRussiaPrimaryDnsWatcher);
    textRussiaPrimaryDnsWatcher = null;
    textRussiaPrimaryDnsView = null;
    ((TextView) textRussiaSecondDnsView).removeTextChangedListener(textRussiaSecondDnsWatcher);
    textRussiaSecondDnsWatcher = null;
    textRussiaSecondDnsView = null;
    ((TextView) textL2tpView).removeTextChangedListener(textL2tpWatcher);
    textL2tpWatcher = null;
    textL2tpView = null;
    ((TextView) textMtuView).removeTextChangedListener(textMtuWatcher);
    textMtuWatcher = null;
    textMtuView = null;
    ((TextView) textPptpView).removeTextChangedListener(textPptpWatcher);
    textPptpWatcher = null;
    // After this last reset every listener field here is null, which matches what the null target
    // already signals.
    textPptpView = null;
  }
}
