/*
 * Binds the title, tip text, retry button and skip link of the trouble screen into
 * GuideTroubleActivity's fields and clears them on unbind. A missing view, or one of the wrong
 * type, makes the constructor throw IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideTroubleActivity_ViewBinding implements Unbinder {
  private GuideTroubleActivity target;

  public GuideTroubleActivity_ViewBinding(GuideTroubleActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideTroubleActivity_ViewBinding(GuideTroubleActivity target, View source) {
    this.target = target;

    target.mTvTroubleTitle = Utils.findRequiredViewAsType(source, R.id.tv_trouble_title, "field 'mTvTroubleTitle'", TextView.class);
    target.mTvTrouble = Utils.findRequiredViewAsType(source, R.id.tv_guide_trouble, "field 'mTvTrouble'", TextView.class);
    target.mBtnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideTroubleActivity target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTroubleTitle = null;
    target.mTvTrouble = null;
    target.mBtnRetry = null;
    target.mTvSkip = null;
  }
}
