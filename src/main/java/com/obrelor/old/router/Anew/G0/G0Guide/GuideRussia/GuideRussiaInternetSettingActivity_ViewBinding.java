/*
 * Wires the Russia internet-setting screen's views into the activity's fields and routes their
 * events to it, in Butterknife's generated-binder style. The constructor looks up each view by
 * resource id under the given root, casts it to its field type and stores it on the target. Two
 * clickable views forward taps to target.onClick, and eight edit fields forward every edit to the
 * single target.afterTextChanged. The binder keeps its own references to each listened view and
 * its watcher, so unbind can detach exactly those listeners after nulling the target's fields.
 * Binding must happen after the layout is set, and unbind may run only once.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideRussia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class GuideRussiaInternetSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the binder as
   * already unbound.
   */
  private GuideRussiaInternetSettingActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; each *View field below follows the
   * same pattern.
   */
  private View ivGrayBackView;

  private View etRussiaServiceAddrView;

  /**
   * The watcher instance is stored so unbind can remove this exact object, since a new anonymous
   * instance would not match. Each *TextWatcher field below follows the same rule.
   */
  private TextWatcher etRussiaServiceAddrTextWatcher;

  private View etRussiaAccountView;

  private TextWatcher etRussiaAccountTextWatcher;

  private View etRussiaPassView;

  private TextWatcher etRussiaPassTextWatcher;

  private View etRussiaMtuView;

  private TextWatcher etRussiaMtuTextWatcher;

  private View etRussiaIpView;

  private TextWatcher etRussiaIpTextWatcher;

  private View etRussiaMaskView;

  private TextWatcher etRussiaMaskTextWatcher;

  private View etRussiaGatewayView;

  private TextWatcher etRussiaGatewayTextWatcher;

  private View etRussiaPreferredView;

  private TextWatcher etRussiaPreferredTextWatcher;

  private View settingGuideNextBtnView;

  /**
   * Binds against the window's decor view, so the activity must already have its content view set
   * or the required lookups fail.
   */
  public GuideRussiaInternetSettingActivity_ViewBinding(GuideRussiaInternetSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; each required lookup throws IllegalStateException
   * naming the field if its id is absent or the cast to the field type fails.
   */
  public GuideRussiaInternetSettingActivity_ViewBinding(final GuideRussiaInternetSettingActivity target,
      View source) {
    this.target = target;

    // Reused for every view that also gets a listener, because the listener needs the raw View
    // while the target field needs the cast type.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    ivGrayBackView = view;
    // Debouncing listener: a burst of taps arriving before the first is handled reaches onClick
    // only once. The next button further down uses the same listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups with no listener are found and cast in one step and need no binder-side
    // reference, so unbind only nulls them.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.tvRussiaSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_russia_setting_title, "field 'tvRussiaSettingTitle'", TextView.class);
    target.tvRussiaServiceAddr = Utils.findRequiredViewAsType(source, R.id.tv_russia_service_addr, "field 'tvRussiaServiceAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_russia_service_addr, "field 'etRussiaServiceAddr' and method 'afterTextChanged'");
    target.etRussiaServiceAddr = Utils.castView(view, R.id.et_russia_service_addr, "field 'etRussiaServiceAddr'", CleanableEditText.class);
    etRussiaServiceAddrView = view;
    // Only afterTextChanged forwards; the other two callbacks are required by TextWatcher and left
    // empty. The activity receives the Editable but not which field changed, so one method handles
    // all eight watched fields.
    etRussiaServiceAddrTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRussiaServiceAddrTextWatcher);
    target.russiaServiceLayout = Utils.findRequiredViewAsType(source, R.id.russia_service_layout, "field 'russiaServiceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_russia_account, "field 'etRussiaAccount' and method 'afterTextChanged'");
    target.etRussiaAccount = Utils.castView(view, R.id.et_russia_account, "field 'etRussiaAccount'", CleanableEditText.class);
    etRussiaAccountView = view;
    etRussiaAccountTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRussiaAccountTextWatcher);
    // The password field is cast to DisplayPasswordEditText rather than CleanableEditText, so the
    // layout must declare that class for this id.
    view = Utils.findRequiredView(source, R.id.et_russia_pass, "field 'etRussiaPass' and method 'afterTextChanged'");
    target.etRussiaPass = Utils.castView(view, R.id.et_russia_pass, "field 'etRussiaPass'", DisplayPasswordEditText.class);
    etRussiaPassView = view;
    etRussiaPassTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRussiaPassTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_mtu, "field 'etRussiaMtu' and method 'afterTextChanged'");
    target.etRussiaMtu = Utils.castView(view, R.id.et_russia_mtu, "field 'etRussiaMtu'", CleanableEditText.class);
    etRussiaMtuView = view;
    etRussiaMtuTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRussiaMtuTextWatcher);
    target.russiaPppoeServerLayout = Utils.findRequiredViewAsType(source, R.id.russia_pppoe_server_layout, "field 'russiaPppoeServerLayout'", LinearLayout.class);
    // The two PPPoE name fields get no watcher, so editing them does not call afterTextChanged.
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_service_name, "field 'etServiceName'", CleanableEditText.class);
    target.etServerName = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_server_name, "field 'etServerName'", CleanableEditText.class);
    // The toggle is bound without any listener here, so any reaction to it has to be registered by
    // the activity itself.
    target.tlbRussiaAutoIp = Utils.findRequiredViewAsType(source, R.id.tlb_russia_auto_ip, "field 'tlbRussiaAutoIp'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.et_russia_ip, "field 'etRussiaIp' and method 'afterTextChanged'");
    target.etRussiaIp = Utils.castView(view, R.id.et_russia_ip, "field 'etRussiaIp'", CleanableEditText.class);
    etRussiaIpView = view;
    etRussiaIpTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRussiaIpTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_mask, "field 'etRussiaMask' and method 'afterTextChanged'");
    target.etRussiaMask = Utils.castView(view, R.id.et_russia_mask, "field 'etRussiaMask'", CleanableEditText.class);
    etRussiaMaskView = view;
    etRussiaMaskTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRussiaMaskTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_gateway, "field 'etRussiaGateway' and method 'afterTextChanged'");
    target.etRussiaGateway = Utils.castView(view, R.id.et_russia_gateway, "field 'etRussiaGateway'", CleanableEditText.class);
    etRussiaGatewayView = view;
    etRussiaGatewayTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRussiaGatewayTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_preferred, "field 'etRussiaPreferred' and method 'afterTextChanged'");
    target.etRussiaPreferred = Utils.castView(view, R.id.et_russia_preferred, "field 'etRussiaPreferred'", CleanableEditText.class);
    etRussiaPreferredView = view;
    etRussiaPreferredTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etRussiaPreferredTextWatcher);
    // The alternate field likewise has no watcher, unlike the preferred field above it.
    target.etRussiaAlternate = Utils.findRequiredViewAsType(source, R.id.et_russia_alternate, "field 'etRussiaAlternate'", CleanableEditText.class);
    target.manualIpLayout = Utils.findRequiredViewAsType(source, R.id.manual_ip_layout, "field 'manualIpLayout'", LinearLayout.class);
    // Its taps share target.onClick with the back image, so onClick must tell the two apart by the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.setting_guide_next_btn, "field 'settingGuideNextBtn' and method 'onClick'");
    target.settingGuideNextBtn = Utils.castView(view, R.id.setting_guide_next_btn, "field 'settingGuideNextBtn'", Button.class);
    settingGuideNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookups are the error layout and its two labels, which are fields only, with no
    // listener.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.russia_error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.russia_name, "field 'tvName'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.russia_pass, "field 'tvPass'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a second call sees null and throws
    // instead of unbinding twice.
    GuideRussiaInternetSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to this layout's views; the activity
    // reading any of them after unbind gets null.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tvRussiaSettingTitle = null;
    target.tvRussiaServiceAddr = null;
    target.etRussiaServiceAddr = null;
    target.russiaServiceLayout = null;
    target.etRussiaAccount = null;
    target.etRussiaPass = null;
    target.etRussiaMtu = null;
    target.russiaPppoeServerLayout = null;
    target.etServiceName = null;
    target.etServerName = null;
    target.tlbRussiaAutoIp = null;
    target.etRussiaIp = null;
    target.etRussiaMask = null;
    target.etRussiaGateway = null;
    target.etRussiaPreferred = null;
    target.etRussiaAlternate = null;
    target.manualIpLayout = null;
    target.settingGuideNextBtn = null;
    target.errorLayout = null;
    target.tvName = null;
    target.tvPass = null;

    // Listeners are detached through the binder's own references, which are still set at this
    // point, and only then are those references nulled too.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    ((TextView) etRussiaServiceAddrView).removeTextChangedListener(etRussiaServiceAddrTextWatcher);
    etRussiaServiceAddrTextWatcher = null;
    etRussiaServiceAddrView = null;
    ((TextView) etRussiaAccountView).removeTextChangedListener(etRussiaAccountTextWatcher);
    etRussiaAccountTextWatcher = null;
    etRussiaAccountView = null;
    ((TextView) etRussiaPassView).removeTextChangedListener(etRussiaPassTextWatcher);
    etRussiaPassTextWatcher = null;
    etRussiaPassView = null;
    ((TextView) etRussiaMtuView).removeTextChangedListener(etRussiaMtuTextWatcher);
    etRussiaMtuTextWatcher = null;
    etRussiaMtuView = null;
    ((TextView) etRussiaIpView).removeTextChangedListener(etRussiaIpTextWatcher);
    etRussiaIpTextWatcher = null;
    etRussiaIpView = null;
    ((TextView) etRussiaMaskView).removeTextChangedListener(etRussiaMaskTextWatcher);
    etRussiaMaskTextWatcher = null;
    etRussiaMaskView = null;
    ((TextView) etRussiaGatewayView).removeTextChangedListener(etRussiaGatewayTextWatcher);
    etRussiaGatewayTextWatcher = null;
    etRussiaGatewayView = null;
    ((TextView) etRussiaPreferredView).removeTextChangedListener(etRussiaPreferredTextWatcher);
    etRussiaPreferredTextWatcher = null;
    etRussiaPreferredView = null;

    // Removing the click listener releases the anonymous object that holds the final target
    // reference.
    settingGuideNextBtnView.setOnClickListener(null);
    settingGuideNextBtnView = null;
  }
}
