/*
 * Connects FamilyNewGroupActivity to its layout by looking up the title, the Next button and the
 * name field and storing them in the activity's fields. Clicks on Next and on back are routed to
 * onClick, and finished edits in the name field go to afterTextChanged. The views that receive
 * listeners are kept so that unbind can detach them and clear every field it set.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class FamilyNewGroupActivity_ViewBinding implements Unbinder {
  private FamilyNewGroupActivity target;

  /**
   * Kept only so that unbind can remove the listeners attached in the constructor.
   */
  private View view7f0909b2;
  private View view7f09026f;
  private TextWatcher view7f09026fTextWatcher;
  private View view7f090526;

  public FamilyNewGroupActivity_ViewBinding(FamilyNewGroupActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyNewGroupActivity_ViewBinding(final FamilyNewGroupActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, and this text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    view7f0909b2 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a fast double tap normally calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_new_group_name, "field 'mGroupName' and method 'afterTextChanged'");
    target.mGroupName = Utils.castView(view, R.id.et_new_group_name, "field 'mGroupName'", CleanableEditText.class);
    view7f09026f = view;
    // Only the after-change hook forwards to the activity; the other two callbacks are required by
    // TextWatcher and do nothing.
    view7f09026fTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09026fTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyNewGroupActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.mGroupName = null;

    view7f0909b2.setOnClickListener(null);
    view7f0909b2 = null;
    ((TextView) view7f09026f).removeTextChangedListener(view7f09026fTextWatcher);
    view7f09026fTextWatcher = null;
    view7f09026f = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
  }
}
