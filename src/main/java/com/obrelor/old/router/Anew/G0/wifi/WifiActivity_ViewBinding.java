/*
 * Binds views from the Wi-Fi screen's layout onto fields of a WifiActivity and attaches listeners.
 * Each listener forwards to one of three target methods: onClick for six views, onCheckedChanged
 * for three toggle buttons and afterTextChanged for eight text fields. The view and watcher
 * references are kept in fields so that unbind can detach every listener and clear every field.
 * The constructor must run after the layout is inflated, and unbind may run only once.
 */
package com.obrelor.old.router.Anew.G0.wifi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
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

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class WifiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the binding as
   * already cleared.
   */
  private WifiActivity target;

  /**
   * Each of these fields holds a bound view only so unbind can remove its listener, and the
   * TextWatcher fields hold the exact watcher instances, since removeTextChangedListener needs the
   * same object that was added.
   */
  private View viewTlb24gBtn;
  private View viewTlb5gBtn;
  private View viewBtnBack;
  private View viewBtnAdd;
  private View viewMeshSettingWifiSsid;
  private TextWatcher viewMeshSettingWifiSsidTextWatcher;
  private View viewMeshSettingWifiPwd;
  private TextWatcher viewMeshSettingWifiPwdTextWatcher;
  private View viewMeshSettingWifiShare;
  private View viewMeshWifi24gSsid;
  private TextWatcher viewMeshWifi24gSsidTextWatcher;
  private View viewMeshWifi24gPwd;
  private TextWatcher viewMeshWifi24gPwdTextWatcher;
  private View viewMeshWifi5gSsid;
  private TextWatcher viewMeshWifi5gSsidTextWatcher;
  private View viewMeshWifi5gPwd;
  private TextWatcher viewMeshWifi5gPwdTextWatcher;
  private View viewTvSave;
  private View viewTlbDualBtn;
  private View viewChannelWifiSsidEt;
  private TextWatcher viewChannelWifiSsidEtTextWatcher;
  private View viewChannelWifiPwdEt;
  private TextWatcher viewChannelWifiPwdEtTextWatcher;
  private View viewLayout24g;
  private View viewLayout5g;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole Activity
   * window; setContentView must already have run, or the required lookups fail.
   */
  public WifiActivity_ViewBinding(WifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiActivity_ViewBinding(final WifiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, using the description string in its
    // message, and castView throws if the view is not the expected type, so a layout change shows
    // up here at bind time.
    view = Utils.findRequiredView(source, R.id.tlb_24g_btn, "field 'tlb24gBtn' and method 'onCheckedChanged'");
    target.tlb24gBtn = Utils.castView(view, R.id.tlb_24g_btn, "field 'tlb24gBtn'", ToggleButton.class);
    viewTlb24gBtn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Views without handlers are fetched and cast in one step, and no reference is kept because
    // unbind has no listener to remove from them.
    target.wifi24gContentLayout = Utils.findRequiredViewAsType(source, R.id.wifi_24g_content_layout, "field 'wifi24gContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tlb_5g_btn, "field 'tlb5gBtn' and method 'onCheckedChanged'");
    target.tlb5gBtn = Utils.castView(view, R.id.tlb_5g_btn, "field 'tlb5gBtn'", ToggleButton.class);
    viewTlb5gBtn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.wifi5gContentLayout = Utils.findRequiredViewAsType(source, R.id.wifi_5g_content_layout, "field 'wifi5gContentLayout'", LinearLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes while an earlier click is
    // still being handled, so fast repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wifi5gSwitchLayout = Utils.findRequiredViewAsType(source, R.id.wifi5g_switch_layout, "field 'wifi5gSwitchLayout'", LinearLayout.class);
    target.wifi24gSwitchLayout = Utils.findRequiredViewAsType(source, R.id.wifi24g_switch_layout, "field 'wifi24gSwitchLayout'", LinearLayout.class);
    target.oldWifiLayout = Utils.findRequiredViewAsType(source, R.id.old_wifi_layout, "field 'oldWifiLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mesh_setting_wifi_ssid, "field 'mWifiSsid' and method 'afterTextChanged'");
    target.mWifiSsid = Utils.castView(view, R.id.mesh_setting_wifi_ssid, "field 'mWifiSsid'", CleanableEditText.class);
    viewMeshSettingWifiSsid = view;
    // Only afterTextChanged forwards to the target, and it passes the Editable rather than the
    // view, so the target cannot tell which of the eight fields changed from the view alone.
    viewMeshSettingWifiSsidTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewMeshSettingWifiSsidTextWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_setting_wifi_pwd, "field 'mWifiPwd' and method 'afterTextChanged'");
    target.mWifiPwd = Utils.castView(view, R.id.mesh_setting_wifi_pwd, "field 'mWifiPwd'", DisplayPasswordEditText.class);
    viewMeshSettingWifiPwd = view;
    viewMeshSettingWifiPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewMeshSettingWifiPwdTextWatcher);
    // The field is named btnWiFiSave but its id is mesh_setting_wifi_share, so code in onClick
    // that switches on view ids must use mesh_setting_wifi_share.
    view = Utils.findRequiredView(source, R.id.mesh_setting_wifi_share, "field 'btnWiFiSave' and method 'onClick'");
    target.btnWiFiSave = Utils.castView(view, R.id.mesh_setting_wifi_share, "field 'btnWiFiSave'", Button.class);
    viewMeshSettingWifiShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mesh_wifi_24g_ssid, "field 'meshWifi24gSsid' and method 'afterTextChanged'");
    target.meshWifi24gSsid = Utils.castView(view, R.id.mesh_wifi_24g_ssid, "field 'meshWifi24gSsid'", CleanableEditText.class);
    viewMeshWifi24gSsid = view;
    viewMeshWifi24gSsidTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewMeshWifi24gSsidTextWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_wifi_24g_pwd, "field 'meshWifi24gPwd' and method 'afterTextChanged'");
    target.meshWifi24gPwd = Utils.castView(view, R.id.mesh_wifi_24g_pwd, "field 'meshWifi24gPwd'", DisplayPasswordEditText.class);
    viewMeshWifi24gPwd = view;
    viewMeshWifi24gPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewMeshWifi24gPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_wifi_5g_ssid, "field 'meshWifi5gSsid' and method 'afterTextChanged'");
    target.meshWifi5gSsid = Utils.castView(view, R.id.mesh_wifi_5g_ssid, "field 'meshWifi5gSsid'", CleanableEditText.class);
    viewMeshWifi5gSsid = view;
    viewMeshWifi5gSsidTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewMeshWifi5gSsidTextWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_wifi_5g_pwd, "field 'meshWifi5gPwd' and method 'afterTextChanged'");
    target.meshWifi5gPwd = Utils.castView(view, R.id.mesh_wifi_5g_pwd, "field 'meshWifi5gPwd'", DisplayPasswordEditText.class);
    viewMeshWifi5gPwd = view;
    viewMeshWifi5gPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewMeshWifi5gPwdTextWatcher);
    // tvSave is a TextView used as a clickable save control; it shares onClick with the back, add,
    // share and two channel layout views.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newWifiLayout = Utils.findRequiredViewAsType(source, R.id.new_wifi_layout, "field 'newWifiLayout'", LinearLayout.class);
    target.dualFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.dual_frequency_layout, "field 'dualFrequencyLayout'", LinearLayout.class);
    // The dual-frequency toggle goes through the same onCheckedChanged as the 2.4G and 5G toggles.
    view = Utils.findRequiredView(source, R.id.tlb_dual_btn, "field 'tlbDualBtn' and method 'onCheckedChanged'");
    target.tlbDualBtn = Utils.castView(view, R.id.tlb_dual_btn, "field 'tlbDualBtn'", ToggleButton.class);
    viewTlbDualBtn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The tips text is bound from the id tv_tips into the field tvDualTips.
    target.tvDualTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvDualTips'", TextView.class);
    target.channelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'channelLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.channel_wifi_ssid_et, "field 'channelSSIDEt' and method 'afterTextChanged'");
    target.channelSSIDEt = Utils.castView(view, R.id.channel_wifi_ssid_et, "field 'channelSSIDEt'", CleanableEditText.class);
    viewChannelWifiSsidEt = view;
    viewChannelWifiSsidEtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewChannelWifiSsidEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.channel_wifi_pwd_et, "field 'channelPWDET' and method 'afterTextChanged'");
    target.channelPWDET = Utils.castView(view, R.id.channel_wifi_pwd_et, "field 'channelPWDET'", DisplayPasswordEditText.class);
    viewChannelWifiPwdEt = view;
    viewChannelWifiPwdEtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewChannelWifiPwdEtTextWatcher);
    target.tv24GChannel = Utils.findRequiredViewAsType(source, R.id.tv_24g_channel, "field 'tv24GChannel'", TextView.class);
    target.tv5GChannel = Utils.findRequiredViewAsType(source, R.id.tv_5g_channel, "field 'tv5GChannel'", TextView.class);
    // The two channel rows are whole RelativeLayouts made clickable, and both route to onClick
    // like the buttons.
    view = Utils.findRequiredView(source, R.id.layout_24g, "field 'layout24G' and method 'onClick'");
    target.layout24G = Utils.castView(view, R.id.layout_24g, "field 'layout24G'", RelativeLayout.class);
    viewLayout24g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_5g, "field 'layout5G' and method 'onClick'");
    target.layout5G = Utils.castView(view, R.id.layout_5g, "field 'layout5G'", RelativeLayout.class);
    viewLayout5g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the fields can still be cleared after this.target
    // is nulled; a second call finds null and throws IllegalStateException.
    WifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the Activity is null, so any Activity code that touches
    // these views after unbind gets a NullPointerException.
    target.tlb24gBtn = null;
    target.wifi24gContentLayout = null;
    target.tlb5gBtn = null;
    target.wifi5gContentLayout = null;
    target.headerTitle = null;
    target.btnBack = null;
    target.btnAdd = null;
    target.wifi5gSwitchLayout = null;
    target.wifi24gSwitchLayout = null;
    target.oldWifiLayout = null;
    target.mWifiSsid = null;
    target.mWifiPwd = null;
    target.btnWiFiSave = null;
    target.meshWifi24gSsid = null;
    target.meshWifi24gPwd = null;
    target.meshWifi5gSsid = null;
    target.meshWifi5gPwd = null;
    target.tvSave = null;
    target.newWifiLayout = null;
    target.dualFrequencyLayout = null;
    target.tlbDualBtn = null;
    target.tvDualTips = null;
    target.channelLayout = null;
    target.channelSSIDEt = null;
    target.channelPWDET = null;
    target.tv24GChannel = null;
    target.tv5GChannel = null;
    target.layout24G = null;
    target.layout5G = null;

    ((CompoundButton) viewTlb24gBtn).setOnCheckedChangeListener(null);
    viewTlb24gBtn = null;
    ((CompoundButton) viewTlb5gBtn).setOnCheckedChangeListener(null);
    viewTlb5gBtn = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    ((TextView) viewMeshSettingWifiSsid).removeTextChangedListener(viewMeshSettingWifiSsidTextWatcher);
    viewMeshSettingWifiSsidTextWatcher = null;
    viewMeshSettingWifiSsid = null;
    ((TextView) viewMeshSettingWifiPwd).removeTextChangedListener(viewMeshSettingWifiPwdTextWatcher);
    viewMeshSettingWifiPwdTextWatcher = null;
    viewMeshSettingWifiPwd = null;
    viewMeshSettingWifiShare.setOnClickListener(null);
    viewMeshSettingWifiShare = null;
    ((TextView) viewMeshWifi24gSsid).removeTextChangedListener(viewMeshWifi24gSsidTextWatcher);
    viewMeshWifi24gSsidTextWatcher = null;
    viewMeshWifi24gSsid = null;
    ((TextView) viewMeshWifi24gPwd).removeTextChangedListener(viewMeshWifi24gPwdTextWatcher);
    viewMeshWifi24gPwdTextWatcher = null;
    viewMeshWifi24gPwd = null;
    ((TextView) viewMeshWifi5gSsid).removeTextChangedListener(viewMeshWifi5gSsidTextWatcher);
    viewMeshWifi5gSsidTextWatcher = null;
    viewMeshWifi5gSsid = null;
    ((TextView) viewMeshWifi5gPwd).removeTextChangedListener(viewMeshWifi5gPwdTextWatcher);
    viewMeshWifi5gPwdTextWatcher = null;
    viewMeshWifi5gPwd = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    ((CompoundButton) viewTlbDualBtn).setOnCheckedChangeListener(null);
    viewTlbDualBtn = null;
    ((TextView) viewChannelWifiSsidEt).removeTextChangedListener(viewChannelWifiSsidEtTextWatcher);
    viewChannelWifiSsidEtTextWatcher = null;
    viewChannelWifiSsidEt = null;
    ((TextView) viewChannelWifiPwdEt).removeTextChangedListener(viewChannelWifiPwdEtTextWatcher);
    viewChannelWifiPwdEtTextWatcher = null;
    viewChannelWifiPwdEt = null;
    // The last two click listeners are removed as the others were, leaving no reference from this
    // binding to any view or to the Activity.
    viewLayout24g.setOnClickListener(null);
    viewLayout24g = null;
    viewLayout5g.setOnClickListener(null);
    viewLayout5g = null;
  }
}
