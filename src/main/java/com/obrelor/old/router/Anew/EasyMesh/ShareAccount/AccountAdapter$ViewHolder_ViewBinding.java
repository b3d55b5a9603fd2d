/*
 * Binds the three views of an account row holder and later releases them. The constructor looks up
 * each view by id in the row layout and stores it on the holder's fields. unbind clears those
 * fields again.
 */
package com.obrelor.old.router.Anew.EasyMesh.ShareAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountAdapter.ViewHolder target;

  public AccountAdapter$ViewHolder_ViewBinding(AccountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'mIvAccount'", ImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountAdapter.ViewHolder target = this.target;
    // unbind can run only once, because the first call nulls target and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAccount = null;
    target.mTvAccount = null;
    target.mIvDel = null;
  }
}
