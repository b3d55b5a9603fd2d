/*
 * Wires the activity to its layout: finds the title, menu label, save button and name field by id.
 * Debounced click listeners on the save button and back icon both go to onClick, and a text
 * watcher forwards only the after-change event. unbind undoes all of it, nulling the fields and
 * detaching the listeners and the watcher so the views no longer hold callbacks into the activity.
 */
package com.obrelor.old.router.Anew.Mesh.ConnectDevGroup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddDevToNewFamilyRuleActivity_ViewBinding implements Unbinder {
  private AddDevToNewFamilyRuleActivity target;

  private View view7f0900df;

  private View view7f090292;

  private TextWatcher view7f090292TextWatcher;

  private View view7f090526;

  public AddDevToNewFamilyRuleActivity_ViewBinding(AddDevToNewFamilyRuleActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDevToNewFamilyRuleActivity_ViewBinding(final AddDevToNewFamilyRuleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    // The button is looked up once and then cast, and the description names both the field and the
    // method so a missing id is easy to trace.
    view = Utils.findRequiredView(source, R.id.btn_save_new_group, "field 'btnSaveNewGroup' and method 'onClick'");
    target.btnSaveNewGroup = Utils.castView(view, R.id.btn_save_new_group, "field 'btnSaveNewGroup'", Button.class);
    view7f0900df = view;
    // ButterKnife's debouncing listener drops a click that arrives before clicks are re-enabled on
    // the main thread after the previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_set_group_name, "field 'mSetName' and method 'afterTextChanged'");
    target.mSetName = Utils.castView(view, R.id.et_set_group_name, "field 'mSetName'", EditText.class);
    view7f090292 = view;
    // Only the after-change callback is forwarded, and the other two stay empty because
    // TextWatcher requires them.
    view7f090292TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f090292TextWatcher);
    // The back icon has no field, only a click binding, so it is kept here just to detach the
    // listener later.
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
    AddDevToNewFamilyRuleActivity target = this.target;
    // A second unbind throws because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.btnSaveNewGroup = null;
    target.mSetName = null;

    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    ((TextView) view7f090292).removeTextChangedListener(view7f090292TextWatcher);
    view7f090292TextWatcher = null;
    view7f090292 = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
  }
}
