/*
 * Connects an InternetSettingsActivity to the views of its layout. The constructor looks up each
 * required view by resource id, casts it and stores it in a field of the activity. It also
 * attaches a text watcher to seven of the edit fields, so an edit in any of them calls the
 * activity's afterTextChanged. Each of those seven views is kept in a field next to its own
 * watcher, so unbind can later detach exactly that watcher from exactly that view. Binding runs
 * once, after the activity's content view exists, and unbind may follow at most once, since it
 * clears the activity's view fields and refuses a second call.
 */
package com.obrelor.old.router.Anew.InternetSettings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * Apart from the activity itself, the only state unbind needs is the seven view and watcher pairs
 * held below.
 */
public class InternetSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released, and unbind checks that before doing anything else.
   */
  private InternetSettingsActivity target;

  /**
   * Views and watchers are stored in pairs like this one so that removal later passes the same
   * listener object that was added. A new TextWatcher instance would not match, and the original
   * would stay attached.
   */
  private View view7f09028e;

  private TextWatcher view7f09028eTextWatcher;

  private View view7f090281;

  private TextWatcher view7f090281TextWatcher;

  private View view7f090287;

  private TextWatcher view7f090287TextWatcher;

  private View view7f090284;

  private TextWatcher view7f090284TextWatcher;

  private View view7f090285;

  private TextWatcher view7f090285TextWatcher;

  private View view7f090283;

  private TextWatcher view7f090283TextWatcher;

  private View view7f09028c;

  private TextWatcher view7f09028cTextWatcher;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set. Otherwise the required lookups below find nothing and throw.
   */
  public InternetSettingsActivity_ViewBinding(InternetSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous watchers can capture it. They call through this parameter
   * rather than the field, so they keep reaching the activity even after unbind has nulled the
   * field. That is why unbind has to detach them explicitly.
   */
  public InternetSettingsActivity_ViewBinding(final InternetSettingsActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks the id up under source and casts the view to the
    // given class. A missing view or a wrong type raises an IllegalStateException whose message
    // carries the quoted description, so binding stops at the first bad id instead of leaving a
    // null field behind.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The wan2 block further down repeats these view kinds under its own ids, except that it has
    // no counterpart of wan1tileLayout; it adds malaysiaLayout and the ISP type views instead.
    target.wan1EtAdslUser = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_et_adsl_user, "field 'wan1EtAdslUser'", CleanableEditText.class);
    // The layout must use a DisplayPasswordEditText for this id. Putting a CleanableEditText there
    // would make this cast fail at bind time.
    target.wan1EtAdslPwd = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_et_adsl_pwd, "field 'wan1EtAdslPwd'", DisplayPasswordEditText.class);
    target.wan1LayoutAdsl = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_layout_adsl, "field 'wan1LayoutAdsl'", LinearLayout.class);
    target.wan1EtStaticIp = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_et_static_ip, "field 'wan1EtStaticIp'", CleanableEditText.class);
    target.wan1EditStaticMask = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_edit_static_mask, "field 'wan1EditStaticMask'", CleanableEditText.class);
    target.wan1EditStaticGateway = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_edit_static_gateway, "field 'wan1EditStaticGateway'", CleanableEditText.class);
    target.wan1EditStaticDns1 = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_edit_static_dns1, "field 'wan1EditStaticDns1'", CleanableEditText.class);
    target.wan1EditStaticDns2 = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_edit_static_dns2, "field 'wan1EditStaticDns2'", CleanableEditText.class);
    target.wan1LayoutStaticIp = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_layout_static_ip, "field 'wan1LayoutStaticIp'", LinearLayout.class);
    target.wan1SetLayout = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_set_layout, "field 'wan1SetLayout'", RelativeLayout.class);
    target.wan1TvNetworkStatus = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_tv_network_status, "field 'wan1TvNetworkStatus'", TextView.class);
    target.wan1LayoutNetworkStatus = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_layout_network_status, "field 'wan1LayoutNetworkStatus'", LinearLayout.class);
    target.wan1Layout = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_layout, "field 'wan1Layout'", LinearLayout.class);
    // The field name says 'tile' where the id says 'title'. The description quotes the field name,
    // so an error message names the activity field as it is spelled.
    target.wan1tileLayout = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_title_layout, "field 'wan1tileLayout'", LinearLayout.class);
    target.wan1RadioGroup = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan1_radio_group, "field 'wan1RadioGroup'", RadioGroup.class);
    target.wan2EtAdslUser = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_et_adsl_user, "field 'wan2EtAdslUser'", CleanableEditText.class);
    target.wan2EtAdslPwd = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_et_adsl_pwd, "field 'wan2EtAdslPwd'", DisplayPasswordEditText.class);
    target.wan2LayoutAdsl = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_layout_adsl, "field 'wan2LayoutAdsl'", LinearLayout.class);
    target.wan2EtStaticIp = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_et_static_ip, "field 'wan2EtStaticIp'", CleanableEditText.class);
    target.wan2EditStaticMask = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_edit_static_mask, "field 'wan2EditStaticMask'", CleanableEditText.class);
    target.wan2EditStaticGateway = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_edit_static_gateway, "field 'wan2EditStaticGateway'", CleanableEditText.class);
    target.wan2EditStaticDns1 = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_edit_static_dns1, "field 'wan2EditStaticDns1'", CleanableEditText.class);
    target.wan2EditStaticDns2 = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_edit_static_dns2, "field 'wan2EditStaticDns2'", CleanableEditText.class);
    target.wan2LayoutStaticIp = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_layout_static_ip, "field 'wan2LayoutStaticIp'", LinearLayout.class);
    target.wan2SetLayout = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_set_layout, "field 'wan2SetLayout'", RelativeLayout.class);
    target.wan2TvNetworkStatus = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_tv_network_status, "field 'wan2TvNetworkStatus'", TextView.class);
    target.wan2LayoutNetworkStatus = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_layout_network_status, "field 'wan2LayoutNetworkStatus'", LinearLayout.class);
    target.wan2Layout = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_layout, "field 'wan2Layout'", LinearLayout.class);
    target.malaysiaLayout = Utils.findRequiredViewAsType(source, R.id.malaysia_layout, "field 'malaysiaLayout'", LinearLayout.class);
    target.tvIspType = Utils.findRequiredViewAsType(source, R.id.tv_isp_type, "field 'tvIspType'", TextView.class);
    target.ispTypeChoice = Utils.findRequiredViewAsType(source, R.id.isp_type_choice, "field 'ispTypeChoice'", LinearLayout.class);
    target.wan2RadioGroup = Utils.findRequiredViewAsType(source, R.id.internet_settings_wan2_radio_group, "field 'wan2RadioGroup'", RadioGroup.class);
    target.russiaTip = Utils.findRequiredViewAsType(source, R.id.internet_setting_tip_russia, "field 'russiaTip'", TextView.class);
    // Plain findRequiredView with no type check, because lineWan1Network is typed View, so any
    // kind of view with this id is accepted.
    target.lineWan1Network = Utils.findRequiredView(source, R.id.line_wan1_network, "field 'lineWan1Network'");
    target.russiaLayout = Utils.findRequiredViewAsType(source, R.id.russia_layout, "field 'russiaLayout'", LinearLayout.class);
    target.russiaRadioGroup = Utils.findRequiredViewAsType(source, R.id.russia_radio_group, "field 'russiaRadioGroup'", RadioGroup.class);
    target.russiaServiceLayout = Utils.findRequiredViewAsType(source, R.id.russia_service_layout, "field 'russiaServiceLayout'", RelativeLayout.class);
    target.tvRussiaServiceAddr = Utils.findRequiredViewAsType(source, R.id.tv_russia_service_addr, "field 'tvRussiaServiceAddr'", TextView.class);
    // This local variable shadows the field of the same name. The view is looked up once, and that
    // one object feeds the activity field through castView, this binding's own field and the
    // watcher.
    View view7f09028e;
    // The description names both the field and the method, so if the view is missing, the error
    // shows that both bindings depend on it.
    view7f09028e = Utils.findRequiredView(source, R.id.et_russia_service_addr, "field 'etRussiaServiceAddr' and method 'afterTextChanged'");
    // castView only checks the type of the view already found. A mismatch throws
    // IllegalStateException with the quoted field description.
    target.etRussiaServiceAddr = Utils.castView(view7f09028e, R.id.et_russia_service_addr, "field 'etRussiaServiceAddr'", CleanableEditText.class);
    this.view7f09028e = view7f09028e;
    // Only afterTextChanged forwards anything. The activity receives just the Editable, with no id
    // of the field it came from, and the same method serves all seven watched fields.
    this.view7f09028eTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }
    };
    ((TextView) view7f09028e).addTextChangedListener(view7f09028eTextWatcher);
    // The account field follows the same pattern: find it once, cast it into the activity field,
    // keep the view, and attach a fresh watcher that forwards to afterTextChanged.
    View view7f090281;
    view7f090281 = Utils.findRequiredView(source, R.id.et_russia_account, "field 'etRussiaAccount' and method 'afterTextChanged'");
    target.etRussiaAccount = Utils.castView(view7f090281, R.id.et_russia_account, "field 'etRussiaAccount'", CleanableEditText.class);
    this.view7f090281 = view7f090281;
    this.view7f090281TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }
    };
    ((TextView) view7f090281).addTextChangedListener(view7f090281TextWatcher);
    // This view is cast to DisplayPasswordEditText for the activity, but the watcher is added
    // through a TextView cast. That works as long as the layout's view for this id is some kind of
    // TextView.
    View view7f090287;
    view7f090287 = Utils.findRequiredView(source, R.id.et_russia_pass, "field 'etRussiaPwd' and method 'afterTextChanged'");
    target.etRussiaPwd = Utils.castView(view7f090287, R.id.et_russia_pass, "field 'etRussiaPwd'", DisplayPasswordEditText.class);
    this.view7f090287 = view7f090287;
    this.view7f090287TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }
    };
    ((TextView) view7f090287).addTextChangedListener(view7f090287TextWatcher);
    // The MTU, service name and server name fields and the auto-IP toggle get no watcher. Edits to
    // them never trigger afterTextChanged, so the activity only sees them when it reads these
    // fields itself.
    target.etRussiaMtu = Utils.findRequiredViewAsType(source, R.id.et_russia_mtu, "field 'etRussiaMtu'", CleanableEditText.class);
    target.etRussiaServiceName = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_service_name, "field 'etRussiaServiceName'", CleanableEditText.class);
    target.russiaPPPoeServerLayout = Utils.findRequiredViewAsType(source, R.id.russia_pppoe_server_layout, "field 'russiaPPPoeServerLayout'", LinearLayout.class);
    target.etRussiaServerName = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_server_name, "field 'etRussiaServerName'", CleanableEditText.class);
    target.btnAutoIp = Utils.findRequiredViewAsType(source, R.id.tlb_russia_auto_ip, "field 'btnAutoIp'", ToggleButton.class);
    // The manual IP, mask, gateway and preferred fields below are all watched, each with its own
    // stored view and watcher pair.
    View view7f090284;
    view7f090284 = Utils.findRequiredView(source, R.id.et_russia_ip, "field 'editRussiaIp' and method 'afterTextChanged'");
    target.editRussiaIp = Utils.castView(view7f090284, R.id.et_russia_ip, "field 'editRussiaIp'", CleanableEditText.class);
    this.view7f090284 = view7f090284;
    this.view7f090284TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }
    };
    ((TextView) view7f090284).addTextChangedListener(view7f090284TextWatcher);
    View view7f090285;
    view7f090285 = Utils.findRequiredView(source, R.id.et_russia_mask, "field 'editRussiaMask' and method 'afterTextChanged'");
    target.editRussiaMask = Utils.castView(view7f090285, R.id.et_russia_mask, "field 'editRussiaMask'", CleanableEditText.class);
    this.view7f090285 = view7f090285;
    this.view7f090285TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }
    };
    ((TextView) view7f090285).addTextChangedListener(view7f090285TextWatcher);
    View view7f090283;
    view7f090283 = Utils.findRequiredView(source, R.id.et_russia_gateway, "field 'editRussiaGateway' and method 'afterTextChanged'");
    target.editRussiaGateway = Utils.castView(view7f090283, R.id.et_russia_gateway, "field 'editRussiaGateway'", CleanableEditText.class);
    this.view7f090283 = view7f090283;
    this.view7f090283TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }
    };
    ((TextView) view7f090283).addTextChangedListener(view7f090283TextWatcher);
    View view7f09028c;
    view7f09028c = Utils.findRequiredView(source, R.id.et_russia_preferred, "field 'editRussiaPreferred' and method 'afterTextChanged'");
    target.editRussiaPreferred = Utils.castView(view7f09028c, R.id.et_russia_preferred, "field 'editRussiaPreferred'", CleanableEditText.class);
    this.view7f09028c = view7f09028c;
    this.view7f09028cTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // unused
      }
    };
    ((TextView) view7f09028c).addTextChangedListener(view7f09028cTextWatcher);
    // Unlike the preferred field just above, the alternate field gets no watcher, so typing into
    // it does not call afterTextChanged.
    target.editRussiaAlternate = Utils.findRequiredViewAsType(source, R.id.et_russia_alternate, "field 'editRussiaAlternate'", CleanableEditText.class);
    target.manualIpLayout = Utils.findRequiredViewAsType(source, R.id.manual_ip_layout, "field 'manualIpLayout'", LinearLayout.class);
  }

  /**
   * Releases the activity's view references and detaches the seven watchers. Afterwards the
   * binding holds nothing, and a second call throws.
   */
  @Override
  public void unbind() {
    InternetSettingsActivity target = this.target;
    // Checking the local copy makes a repeated call fail fast with IllegalStateException instead
    // of clearing fields on an activity that may already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulling each activity field drops its reference to a view. Any activity code that runs after
    // unbind and touches these fields will see null.
    target.backBtn = null;
    target.saveBtn = null;
    target.headerTitle = null;
    target.wan1EtAdslUser = null;
    target.wan1EtAdslPwd = null;
    target.wan1LayoutAdsl = null;
    target.wan1EtStaticIp = null;
    target.wan1EditStaticMask = null;
    target.wan1EditStaticGateway = null;
    target.wan1EditStaticDns1 = null;
    target.wan1EditStaticDns2 = null;
    target.wan1LayoutStaticIp = null;
    target.wan1SetLayout = null;
    target.wan1TvNetworkStatus = null;
    target.wan1LayoutNetworkStatus = null;
    target.wan1Layout = null;
    target.wan1tileLayout = null;
    target.wan1RadioGroup = null;
    target.wan2EtAdslUser = null;
    target.wan2EtAdslPwd = null;
    target.wan2LayoutAdsl = null;
    target.wan2EtStaticIp = null;
    target.wan2EditStaticMask = null;
    target.wan2EditStaticGateway = null;
    target.wan2EditStaticDns1 = null;
    target.wan2EditStaticDns2 = null;
    target.wan2LayoutStaticIp = null;
    target.wan2SetLayout = null;
    target.wan2TvNetworkStatus = null;
    target.wan2LayoutNetworkStatus = null;
    target.wan2Layout = null;
    target.malaysiaLayout = null;
    target.tvIspType = null;
    target.ispTypeChoice = null;
    target.wan2RadioGroup = null;
    target.russiaTip = null;
    target.lineWan1Network = null;
    target.russiaLayout = null;
    target.russiaRadioGroup = null;
    target.russiaServiceLayout = null;
    target.tvRussiaServiceAddr = null;
    target.etRussiaServiceAddr = null;
    target.etRussiaAccount = null;
    target.etRussiaPwd = null;
    target.etRussiaMtu = null;
    target.etRussiaServiceName = null;
    target.russiaPPPoeServerLayout = null;
    target.etRussiaServerName = null;
    target.btnAutoIp = null;
    target.editRussiaIp = null;
    target.editRussiaMask = null;
    target.editRussiaGateway = null;
    target.editRussiaPreferred = null;
    target.editRussiaAlternate = null;
    target.manualIpLayout = null;

    ((TextView) view7f09028e).removeTextChangedListener(view7f09028eTextWatcher);
    // The watcher has just been detached from the stored view, and now both fields are dropped so
    // this binding keeps no link to the view tree. The removal has to come first, because it needs
    // both references.
    view7f09028eTextWatcher = null;
    view7f09028e = null;
    ((TextView) view7f090281).removeTextChangedListener(view7f090281TextWatcher);
    view7f090281TextWatcher = null;
    view7f090281 = null;
    ((TextView) view7f090287).removeTextChangedListener(view7f090287TextWatcher);
    view7f090287TextWatcher = null;
    view7f090287 = null;
    ((TextView) view7f090284).removeTextChangedListener(view7f090284TextWatcher);
    view7f090284TextWatcher = null;
    view7f090284 = null;
    ((TextView) view7f090285).removeTextChangedListener(view7f090285TextWatcher);
    view7f090285TextWatcher = null;
    view7f090285 = null;
    ((TextView) view7f090283).removeTextChangedListener(view7f090283TextWatcher);
    view7f090283TextWatcher = null;
    view7f090283 = null;
    ((TextView) view7f09028c).removeTextChangedListener(view7f09028cTextWatcher);
    view7f09028cTextWatcher = null;
    // Every field given a watcher in the constructor needs a matching remove here. Without it,
    // that watcher would keep calling the activity after unbind through its captured target.
    view7f09028c = null;
  }
}
