/*
 * Binds AddNewGroupActivity's fields to its layout for ButterKnife and routes the name field's
 * text changes to the activity. The constructor looks up each required view and casts the EditText
 * separately, because the same view also gets a TextWatcher. unbind nulls the fields and removes
 * that watcher, and it may run only once.
 */
package com.obrelor.old.router.Anew.G0.ConnectDevGroup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddNewGroupActivity_ViewBinding implements Unbinder {
  private AddNewGroupActivity target;

  private View mSetNameView;

  private TextWatcher mSetNameWatcher;

  public AddNewGroupActivity_ViewBinding(AddNewGroupActivity target) {
    // Searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewGroupActivity_ViewBinding(final AddNewGroupActivity target, View source) {
    this.target = target;

    View view;
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.btnSaveNewGroup = Utils.findRequiredViewAsType(source, R.id.btn_save_new_group, "field 'btnSaveNewGroup'", Button.class);
    // The name field is looked up once as a plain View, so one reference serves both the field and
    // the watcher; the message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.et_set_group_name, "field 'mSetName' and method 'afterTextChanged'");
    target.mSetName = Utils.castView(view, R.id.et_set_group_name, "field 'mSetName'", EditText.class);
    this.mSetNameView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty because
    // the activity listens for that one alone.
    mSetNameWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(mSetNameWatcher);
  }

  @Override
  public void unbind() {
    AddNewGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.btnSaveNewGroup = null;
    target.mSetName = null;

    ((TextView) mSetNameView).removeTextChangedListener(mSetNameWatcher);
    mSetNameWatcher = null;
    mSetNameView = null;
  }
}
