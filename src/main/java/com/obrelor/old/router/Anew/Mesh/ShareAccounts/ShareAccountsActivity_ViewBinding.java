/*
 * Binds the share-accounts activity's list, scroll wrapper, title and buttons to its fields and
 * routes three buttons to its onClick handler. Construction looks the views up and attaches the
 * listeners; unbind clears them again and may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.ShareAccounts;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class ShareAccountsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private ShareAccountsActivity target;

  /**
   * Only the three clickable views are kept here; the other bound views need no cleanup beyond
   * nulling the activity's fields.
   */
  private View viewBtnBack;
  private View viewBtnAdd;
  private View viewMeshShareaccountsAddBtn;

  /**
   * This form searches the activity window's decor view, so it covers the whole content hierarchy
   * and must run after the layout has been set.
   */
  public ShareAccountsActivity_ViewBinding(ShareAccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareAccountsActivity_ViewBinding(final ShareAccountsActivity target, View source) {
    this.target = target;

    View view;
    target.meshShareAccountsWrap = Utils.findRequiredViewAsType(source, R.id.mesh_share_accounts_wrap, "field 'meshShareAccountsWrap'", ScrollView.class);
    target.meshShareaccountsList = Utils.findRequiredViewAsType(source, R.id.mesh_shareaccounts_list, "field 'meshShareaccountsList'", ListView.class);
    // A missing btn_back, or one that is not an ImageButton, throws here and stops the binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add button in the list area has no field on the activity. It exists here only to deliver
    // clicks to the same onClick as the header buttons.
    view = Utils.findRequiredView(source, R.id.mesh_shareaccounts_add_btn, "method 'onClick'");
    viewMeshShareaccountsAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareAccountsActivity target = this.target;
    // A second unbind fails with this exception instead of dereferencing views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meshShareAccountsWrap = null;
    target.meshShareaccountsList = null;
    target.btnBack = null;
    target.mHeaderTitle = null;
    target.btnAdd = null;

    // Each listener is detached before its reference is dropped, so no view keeps pointing back at
    // the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewMeshShareaccountsAddBtn.setOnClickListener(null);
    viewMeshShareaccountsAddBtn = null;
  }
}
