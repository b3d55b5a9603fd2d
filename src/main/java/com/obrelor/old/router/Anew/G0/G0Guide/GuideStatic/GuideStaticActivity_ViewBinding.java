/*
 * Connects GuideStaticActivity's layout to its fields and handlers by looking up each view by id,
 * casting it to the field type and assigning it to the target. The back, Next and other-mode views
 * get click listeners that forward to onClick, and the IP, mask, gateway and DNS1 fields get text
 * watchers that forward to afterTextChanged. Each view that has a listener is kept, along with its
 * watcher, so unbind can later detach that exact listener. unbind clears the target's fields and
 * every listener and works only once; a second call throws IllegalStateException.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GuideStaticActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GuideStaticActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View view7f0900bc;

  private View view7f090639;

  /**
   * The same watcher instance must be kept because removeTextChangedListener needs the object that
   * was added.
   */
  private TextWatcher view7f090639TextWatcher;

  private View view7f09063a;

  private TextWatcher view7f09063aTextWatcher;

  private View view7f090638;

  private TextWatcher view7f090638TextWatcher;

  private View view7f090636;

  private TextWatcher view7f090636TextWatcher;

  private View view7f090857;

  private View view7f090858;

  public GuideStaticActivity_ViewBinding(GuideStaticActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GuideStaticActivity_ViewBinding(final GuideStaticActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing from the layout; the text names the field and
    // method for that message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view7f0900bc = view;
    // The debouncing listener filters rapid repeated clicks before they reach onClick, adding to
    // the activity's own mDoubleCheck latch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSave has no listener, so no view reference is kept for it.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mesh_guide_static_ip, "field 'mSettingGuideStaticIp' and method 'afterTextChanged'");
    target.mSettingGuideStaticIp = Utils.castView(view, R.id.mesh_guide_static_ip, "field 'mSettingGuideStaticIp'", EditText.class);
    view7f090639 = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks stay empty to match
    // the AFTER_TEXT_CHANGED binding.
    view7f090639TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f090639TextWatcher);
    // The mask, gateway and DNS1 fields repeat the IP field's pattern, each with its own watcher
    // instance.
    view = Utils.findRequiredView(source, R.id.mesh_guide_static_mask, "field 'mSettingGuideStaticMask' and method 'afterTextChanged'");
    target.mSettingGuideStaticMask = Utils.castView(view, R.id.mesh_guide_static_mask, "field 'mSettingGuideStaticMask'", EditText.class);
    view7f09063a = view;
    view7f09063aTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f09063aTextWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_guide_static_gateway, "field 'mSettingGuideStaticGateway' and method 'afterTextChanged'");
    target.mSettingGuideStaticGateway = Utils.castView(view, R.id.mesh_guide_static_gateway, "field 'mSettingGuideStaticGateway'", EditText.class);
    view7f090638 = view;
    view7f090638TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f090638TextWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_guide_static_dns1, "field 'mSettingGuideStaticDns1' and method 'afterTextChanged'");
    target.mSettingGuideStaticDns1 = Utils.castView(view, R.id.mesh_guide_static_dns1, "field 'mSettingGuideStaticDns1'", EditText.class);
    view7f090636 = view;
    view7f090636TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f090636TextWatcher);
    // DNS2 gets no watcher, so editing it never re-checks the Next button.
    target.mSettingGuideStaticDns2 = Utils.findRequiredViewAsType(source, R.id.mesh_guide_static_dns2, "field 'mSettingGuideStaticDns2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mSeetingGuideNextBtn' and method 'onClick'");
    target.mSeetingGuideNextBtn = Utils.castView(view, R.id.setting_guide_next_btn, "field 'mSeetingGuideNextBtn'", Button.class);
    view7f090857 = view;
    // Both the Next button and the other-mode link send clicks to the same onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode' and method 'onClick'");
    target.mOtherMode = Utils.castView(view, R.id.setting_guide_other_mode, "field 'mOtherMode'", TextView.class);
    view7f090858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStaticTip = Utils.findRequiredViewAsType(source, R.id.mesh_guide_staticip_tip, "field 'mStaticTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideStaticActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a concurrent or later call sees the
    // bindings as gone.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mSettingGuideStaticIp = null;
    target.mSettingGuideStaticMask = null;
    target.mSettingGuideStaticGateway = null;
    target.mSettingGuideStaticDns1 = null;
    target.mSettingGuideStaticDns2 = null;
    target.mSeetingGuideNextBtn = null;
    target.mOtherMode = null;
    target.mStaticTip = null;

    // Detaching listeners removes the views' references back to the activity, which the anonymous
    // listeners hold through target.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    ((TextView) view7f090639).removeTextChangedListener(view7f090639TextWatcher);
    view7f090639TextWatcher = null;
    view7f090639 = null;
    ((TextView) view7f09063a).removeTextChangedListener(view7f09063aTextWatcher);
    view7f09063aTextWatcher = null;
    view7f09063a = null;
    ((TextView) view7f090638).removeTextChangedListener(view7f090638TextWatcher);
    view7f090638TextWatcher = null;
    view7f090638 = null;
    ((TextView) view7f090636).removeTextChangedListener(view7f090636TextWatcher);
    view7f090636TextWatcher = null;
    view7f090636 = null;
    view7f090857.setOnClickListener(null);
    view7f090857 = null;
    view7f090858.setOnClickListener(null);
    view7f090858 = null;
  }
}
