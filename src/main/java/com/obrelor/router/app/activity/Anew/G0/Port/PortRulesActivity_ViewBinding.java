/*
 * Binds the views of a port-rule screen into fields of a PortRulesActivity and wires their events
 * back to it, then undoes all of that on unbind. The constructor looks up each view id under a
 * root view, casts it to the field's widget type and assigns it to the activity. Clickable views
 * get a debounced listener that calls the activity's single onClick, and the two port EditTexts
 * get a text watcher that calls its afterTextChanged. Views with listeners are also kept here, so
 * unbind can detach those listeners before it nulls the activity's fields.
 */
package com.obrelor.router.app.activity.Anew.G0.Port;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class PortRulesActivity_ViewBinding implements Unbinder {
  private PortRulesActivity target;

  /**
   * Only views that received a listener are kept here, so unbind can detach exactly those
   * listeners; views bound purely as fields are not stored.
   */
  private View view2131755741;
  private View view2131755754;
  private View view2131755756;
  private View view2131755757;
  /**
   * The watcher instance is kept because removeTextChangedListener must receive the same object
   * that was added.
   */
  private TextWatcher view2131755757TextWatcher;
  private View view2131755758;
  private TextWatcher view2131755758TextWatcher;
  private View view2131755760;
  private View view2131755761;
  private View view2131755762;

  public PortRulesActivity_ViewBinding(PortRulesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PortRulesActivity_ViewBinding(final PortRulesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view2131755741 = view;
    // Every clickable view sends its clicks to the same target.onClick, which must tell them apart
    // by the view it receives; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display views are only looked up and cast in one step, with no listener and no stored
    // reference.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    view2131755754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.port_device_type, "field 'deviceType'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.port_device_name, "field 'deviceName'", TextView.class);
    target.deviceIP = Utils.findRequiredViewAsType(source, R.id.port_device_ip, "field 'deviceIP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_common_port, "field 'rlComPort' and method 'onClick'");
    target.rlComPort = Utils.castView(view, R.id.rl_common_port, "field 'rlComPort'", RelativeLayout.class);
    view2131755756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvComPort = Utils.findRequiredViewAsType(source, R.id.tv_common_port, "field 'tvComPort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_internal_port, "field 'tvInterPort' and method 'afterTextChanged'");
    target.tvInterPort = Utils.castView(view, R.id.tv_internal_port, "field 'tvInterPort'", EditText.class);
    view2131755757 = view;
    // Edits to either port field reach the activity through onTextChanged, so the handler sees
    // every change as it happens rather than once after the edit.
    view2131755757TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The CharSequence is cast to Editable through Utils.castParam, which holds for EditText
        // content; the other three arguments are not passed on.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755757TextWatcher);
    // Both port fields share the same activity handler, so afterTextChanged gets only the text and
    // cannot tell which field changed.
    view = Utils.findRequiredView(source, R.id.tv_external_port, "field 'tvExterPort' and method 'afterTextChanged'");
    target.tvExterPort = Utils.castView(view, R.id.tv_external_port, "field 'tvExterPort'", EditText.class);
    view2131755758 = view;
    view2131755758TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755758TextWatcher);
    view = Utils.findRequiredView(source, R.id.rl_protocol, "field 'rlProto' and method 'onClick'");
    target.rlProto = Utils.castView(view, R.id.rl_protocol, "field 'rlProto'", RelativeLayout.class);
    view2131755760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProto = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_api, "field 'rlApi' and method 'onClick'");
    target.rlApi = Utils.castView(view, R.id.rl_api, "field 'rlApi'", RelativeLayout.class);
    view2131755761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvApi = Utils.findRequiredViewAsType(source, R.id.tv_api, "field 'tvApi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131755762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PortRulesActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of calling into views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind; code touching
    // them afterwards gets a NullPointerException.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.deviceType = null;
    target.deviceName = null;
    target.deviceIP = null;
    target.rlComPort = null;
    target.tvComPort = null;
    target.tvInterPort = null;
    target.tvExterPort = null;
    target.rlProto = null;
    target.tvProto = null;
    target.rlApi = null;
    target.tvApi = null;
    target.tvDelete = null;

    // Listeners are removed so the views no longer reference the anonymous classes that capture
    // the activity.
    view2131755741.setOnClickListener(null);
    view2131755741 = null;
    view2131755754.setOnClickListener(null);
    view2131755754 = null;
    view2131755756.setOnClickListener(null);
    view2131755756 = null;
    ((TextView) view2131755757).removeTextChangedListener(view2131755757TextWatcher);
    view2131755757TextWatcher = null;
    view2131755757 = null;
    ((TextView) view2131755758).removeTextChangedListener(view2131755758TextWatcher);
    view2131755758TextWatcher = null;
    view2131755758 = null;
    view2131755760.setOnClickListener(null);
    view2131755760 = null;
    view2131755761.setOnClickListener(null);
    view2131755761 = null;
    view2131755762.setOnClickListener(null);
    view2131755762 = null;
  }
}
