/*
 * Wires DNSActivity's views and handlers. The constructor looks up each required view in the
 * source tree, stores it in the activity's field, and attaches listeners that forward clicks to
 * onClick and DNS1 edits to afterTextChanged. Views that carry a listener are also kept here so
 * that unbind can detach them. unbind works once and clears the activity's fields.
 */
package com.obrelor.old.router.Anew.G0.DNS;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class DNSActivity_ViewBinding implements Unbinder {
  private DNSActivity target;

  private View tvBarMenuView;
  private View editDns1View;
  private TextWatcher editDns1TextWatcher;
  private View ivGrayBackView;
  private View rlTypeView;

  public DNSActivity_ViewBinding(DNSActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set; a missing
    // required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public DNSActivity_ViewBinding(final DNSActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    tvBarMenuView = view;
    // All three clickable views use the debouncing listener, so rapid repeated taps are collapsed
    // before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textWanName = Utils.findRequiredViewAsType(source, R.id.text_wan_name, "field 'textWanName'", TextView.class);
    target.textWanType = Utils.findRequiredViewAsType(source, R.id.text_wan_type, "field 'textWanType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_dns1, "field 'editDns1' and method 'afterTextChanged'");
    target.editDns1 = Utils.castView(view, R.id.edit_dns1, "field 'editDns1'", EditText.class);
    editDns1View = view;
    // Only afterTextChanged is forwarded; the other two callbacks are required by TextWatcher and
    // left empty.
    editDns1TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editDns1TextWatcher);
    target.editDns2 = Utils.findRequiredViewAsType(source, R.id.edit_dns2, "field 'editDns2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    ivGrayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onClick'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DNSActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.textWanName = null;
    target.textWanType = null;
    target.editDns1 = null;
    target.editDns2 = null;

    // Removing the listeners drops the anonymous classes' references to the activity, along with
    // the stored views.
    tvBarMenuView.setOnClickListener(null);
    tvBarMenuView = null;
    ((TextView) editDns1View).removeTextChangedListener(editDns1TextWatcher);
    editDns1TextWatcher = null;
    editDns1View = null;
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
  }
}
