/*
 * Binds the bottom scan fragment's list and button from an inflated view, then releases them. The
 * constructor looks up both required views by id and stores them in the fragment's fields.
 * unbind() clears those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.obrelor.old.router.Anew.Safe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SafeRestartCheckBottomFragment_ViewBinding implements Unbinder {
  private SafeRestartCheckBottomFragment target;

  public SafeRestartCheckBottomFragment_ViewBinding(SafeRestartCheckBottomFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent; the field text names the field in that
    // error.
    target.mCheckingList = Utils.findRequiredViewAsType(source, R.id.id_safe_check_checking_list, "field 'mCheckingList'", RecyclerView.class);
    target.mCheckingCancle = Utils.findRequiredViewAsType(source, R.id.id_safe_check_checking_cancle, "field 'mCheckingCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeRestartCheckBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckingList = null;
    target.mCheckingCancle = null;
  }
}
