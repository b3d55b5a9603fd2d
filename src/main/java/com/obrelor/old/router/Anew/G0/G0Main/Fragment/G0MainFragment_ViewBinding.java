/*
 * Butter Knife binding that, when constructed, looks up sixteen views by resource id inside the
 * given source view. It stores each one in a field of a G0MainFragment, cast to that field's
 * widget type. unbind reverses this by nulling the same fields, and may be called only once per
 * binding. The stored target doubles as the marker of whether the bindings are still live.
 */
package com.obrelor.old.router.Anew.G0.G0Main.Fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Main.G0TopologicalView;

public class G0MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it and uses null to detect a repeated
   * call.
   */
  private G0MainFragment target;

  /**
   * Each lookup uses Butter Knife's required-view helpers, which throw an IllegalStateException
   * naming the field when the id is not found under source, so the inflated layout must contain
   * every id listed here.
   */
  public G0MainFragment_ViewBinding(G0MainFragment target, View source) {
    this.target = target;

    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title, "field 'titleToolBar'", TextView.class);
    target.mTitleExplosionIcon = Utils.findRequiredViewAsType(source, R.id.id_header_title_explosion_icon, "field 'mTitleExplosionIcon'", ImageView.class);
    target.headerMenu = Utils.findRequiredViewAsType(source, R.id.id_menu, "field 'headerMenu'", ImageView.class);
    // clickView, meshPageTroubleLayout and mesh_home_page_layout are bound as plain View with no
    // cast, so any widget type under those ids is accepted.
    target.clickView = Utils.findRequiredView(source, R.id.id_click, "field 'clickView'");
    target.fragmentcontent = Utils.findRequiredViewAsType(source, R.id.id_connect_devices_fragment, "field 'fragmentcontent'", LinearLayout.class);
    target.mShowDevNum = Utils.findRequiredViewAsType(source, R.id.show_connect_dev_layout, "field 'mShowDevNum'", LinearLayout.class);
    target.meshPageDevNum = Utils.findRequiredViewAsType(source, R.id.mesh_page_dev_num, "field 'meshPageDevNum'", TextView.class);
    target.meshPageUpRoate = Utils.findRequiredViewAsType(source, R.id.mesh_page_up_roate, "field 'meshPageUpRoate'", TextView.class);
    target.meshPageDownRoate = Utils.findRequiredViewAsType(source, R.id.mesh_page_down_roate, "field 'meshPageDownRoate'", TextView.class);
    target.meshPageNetStatus = Utils.findRequiredViewAsType(source, R.id.mesh_page_net_status, "field 'meshPageNetStatus'", ImageView.class);
    target.meshPageErrorImg = Utils.findRequiredViewAsType(source, R.id.mesh_page_error_img, "field 'meshPageErrorImg'", ImageView.class);
    target.meshPageErrorInfo = Utils.findRequiredViewAsType(source, R.id.mesh_page_error_info, "field 'meshPageErrorInfo'", TextView.class);
    target.meshPageTroubleNext = Utils.findRequiredViewAsType(source, R.id.mesh_page_trouble_next, "field 'meshPageTroubleNext'", ImageButton.class);
    target.meshPageTroubleLayout = Utils.findRequiredView(source, R.id.g0_page_trouble_layout, "field 'meshPageTroubleLayout'");
    target.goTopologicalNotes = Utils.findRequiredViewAsType(source, R.id.mesh_topological_notes, "field 'goTopologicalNotes'", G0TopologicalView.class);
    target.mesh_home_page_layout = Utils.findRequiredView(source, R.id.g0_home_page_layout, "field 'mesh_home_page_layout'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the view fields are nulled,
    // so a second unbind finds null and throws instead of running again.
    G0MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views of the layout it was
    // bound to.
    target.titleToolBar = null;
    target.mTitleExplosionIcon = null;
    target.headerMenu = null;
    target.clickView = null;
    target.fragmentcontent = null;
    target.mShowDevNum = null;
    target.meshPageDevNum = null;
    target.meshPageUpRoate = null;
    target.meshPageDownRoate = null;
    target.meshPageNetStatus = null;
    target.meshPageErrorImg = null;
    target.meshPageErrorInfo = null;
    target.meshPageTroubleNext = null;
    target.meshPageTroubleLayout = null;
    target.goTopologicalNotes = null;
    target.mesh_home_page_layout = null;
  }
}
