/*
 * Binds the recovery screen's views to the activity's fields. Three of them, the back icon, the
 * bar menu and the confirm text, go through debouncing listeners to the activity's single onClick.
 * The one-argument constructor binds from the window's decor view. unbind clears the fields and
 * listeners and may run only once.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterMail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class RecoverPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private RecoverPasswordActivity target;

  /**
   * The clickable views are kept apart from the target's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewIvGrayBack;
  private View viewTvBarMenu;
  private View viewTvMakeSure;

  public RecoverPasswordActivity_ViewBinding(RecoverPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecoverPasswordActivity_ViewBinding(final RecoverPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the layout lacks the id, and
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    viewIvGrayBack = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without handlers are found and type-checked in one step.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    viewTvBarMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'tvEmailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_make_sure, "field 'tvMakeSure' and method 'onClick'");
    target.tvMakeSure = Utils.castView(view, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
    viewTvMakeSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    RecoverPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the check above makes any second call fail.
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tvEmailAddress = null;
    target.tvMakeSure = null;
    target.tvRegister = null;

    viewIvGrayBack.setOnClickListener(null);
    viewIvGrayBack = null;
    viewTvBarMenu.setOnClickListener(null);
    viewTvBarMenu = null;
    viewTvMakeSure.setOnClickListener(null);
    viewTvMakeSure = null;
  }
}
