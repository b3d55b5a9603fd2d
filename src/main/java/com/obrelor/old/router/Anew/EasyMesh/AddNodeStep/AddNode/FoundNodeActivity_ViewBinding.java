/*
 * Connects FoundNodeActivity's view fields to views in its layout and clears them again. Each
 * field is looked up by its layout id with a required, type-checked lookup. unbind then nulls
 * those same fields.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class FoundNodeActivity_ViewBinding
  implements Unbinder
{
  private FoundNodeActivity target;

  /**
   * Looks up the views under the activity window's decor view, so the layout must already be set.
   */
  public FoundNodeActivity_ViewBinding(FoundNodeActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup fail; the field name in quotes is
   * used in that error message.
   */
  public FoundNodeActivity_ViewBinding(FoundNodeActivity target, View source)
  {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mLvNode = Utils.findRequiredViewAsType(source, R.id.lv_found_node, "field 'mLvNode'", ListView.class);
    target.mTvCheckSN = Utils.findRequiredViewAsType(source, R.id.tv_check_sn, "field 'mTvCheckSN'", TextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    target.mBtnNotAdd = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnNotAdd'", Button.class);
  }

  @Override
  public void unbind()
  {
    FoundNodeActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mLvNode = null;
    target.mTvCheckSN = null;
    target.mBtnAdd = null;
    target.mBtnNotAdd = null;
  }
}
