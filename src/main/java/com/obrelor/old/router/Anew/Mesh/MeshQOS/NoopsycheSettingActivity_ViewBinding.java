/*
 * Connects NoopsycheSettingActivity's annotated fields and handler methods to the views of its
 * layout. The constructor finds each view by id under a root view, casts it, stores it in the
 * target's field, and attaches listeners that forward to onClick, onCheckedChanged and
 * afterTextChanged. Every view that received a listener, and every TextWatcher, is kept in a
 * field, so unbind can detach those listeners and null the target's fields. unbind works once; a
 * second call throws.
 */
package com.obrelor.old.router.Anew.Mesh.MeshQOS;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class NoopsycheSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null marks the bindings as released.
   */
  private NoopsycheSettingActivity target;

  /**
   * Views with listeners are kept so unbind can detach from the same objects.
   */
  private View view7f090526;

  private View view7f0909b2;

  private View view7f09095c;

  private View view7f090261;

  /**
   * The watcher instance is kept because removeTextChangedListener removes by identity.
   */
  private TextWatcher view7f090261TextWatcher;

  private View view7f09029d;

  private TextWatcher view7f09029dTextWatcher;

  private View view7f09029f;

  private TextWatcher view7f09029fTextWatcher;

  private View view7f0902a0;

  private TextWatcher view7f0902a0TextWatcher;

  public NoopsycheSettingActivity_ViewBinding(NoopsycheSettingActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; the activity
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NoopsycheSettingActivity_ViewBinding(final NoopsycheSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views cannot bind.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view7f090526 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. Back and save both go to the
    // same target.onClick, which dispatches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    view7f0909b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tlb_qos_set, "field 'tlbQosSet' and method 'onCheckedChanged'");
    target.tlbQosSet = Utils.castView(view, R.id.tlb_qos_set, "field 'tlbQosSet'", ToggleButton.class);
    view7f09095c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // These views are used only for visibility, so they are bound as plain View without a cast.
    target.layoutInterval = Utils.findRequiredView(source, R.id.layout_interval, "field 'layoutInterval'");
    target.closeStatusLayout = Utils.findRequiredViewAsType(source, R.id.close_status_layout, "field 'closeStatusLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_download, "field 'etDownload' and method 'afterTextChanged'");
    target.etDownload = Utils.castView(view, R.id.et_download, "field 'etDownload'", EditText.class);
    view7f090261 = view;
    // Only afterTextChanged forwards. All four watchers call the same target method, which
    // re-checks every field whatever changed.
    view7f090261TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090261TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_upload, "field 'etUpload' and method 'afterTextChanged'");
    target.etUpload = Utils.castView(view, R.id.et_upload, "field 'etUpload'", EditText.class);
    view7f09029d = view;
    // Same forwarding watcher as above, for the upload field.
    view7f09029dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09029dTextWatcher);
    target.openStatusLayout = Utils.findRequiredViewAsType(source, R.id.open_status_layout, "field 'openStatusLayout'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvWan1Title = Utils.findRequiredViewAsType(source, R.id.tv_wan1_title, "field 'tvWan1Title'", TextView.class);
    target.tvWan2Tip = Utils.findRequiredViewAsType(source, R.id.tv_wan2_tip, "field 'tvWan2Tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_wan2_download, "field 'etWan2Download' and method 'afterTextChanged'");
    target.etWan2Download = Utils.castView(view, R.id.et_wan2_download, "field 'etWan2Download'", EditText.class);
    view7f09029f = view;
    // The WAN2 fields get watchers too, so they affect the save button while WAN2 is open.
    view7f09029fTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09029fTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_wan2_upload, "field 'etWan2Upload' and method 'afterTextChanged'");
    target.etWan2Upload = Utils.castView(view, R.id.et_wan2_upload, "field 'etWan2Upload'", EditText.class);
    view7f0902a0 = view;
    view7f0902a0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0902a0TextWatcher);
    // The last two views take no listeners and are only assigned.
    target.openWan2Layout = Utils.findRequiredViewAsType(source, R.id.open_wan2_layout, "field 'openWan2Layout'", LinearLayout.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the teardown.
    NoopsycheSettingActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding onto its views after unbinding.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tlbQosSet = null;
    target.layoutInterval = null;
    target.closeStatusLayout = null;
    target.etDownload = null;
    target.etUpload = null;
    target.openStatusLayout = null;
    target.tvTip = null;
    target.tvWan1Title = null;
    target.tvWan2Tip = null;
    target.etWan2Download = null;
    target.etWan2Upload = null;
    target.openWan2Layout = null;
    target.bottomLine = null;

    // Detaching each listener stops any further callbacks into the activity, then the stored
    // references are dropped.
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f0909b2.setOnClickListener(null);
    view7f0909b2 = null;
    ((CompoundButton) view7f09095c).setOnCheckedChangeListener(null);
    view7f09095c = null;
    ((TextView) view7f090261).removeTextChangedListener(view7f090261TextWatcher);
    view7f090261TextWatcher = null;
    view7f090261 = null;
    ((TextView) view7f09029d).removeTextChangedListener(view7f09029dTextWatcher);
    view7f09029dTextWatcher = null;
    view7f09029d = null;
    ((TextView) view7f09029f).removeTextChangedListener(view7f09029fTextWatcher);
    view7f09029fTextWatcher = null;
    view7f09029f = null;
    ((TextView) view7f0902a0).removeTextChangedListener(view7f0902a0TextWatcher);
    view7f0902a0TextWatcher = null;
    view7f0902a0 = null;
  }
}
