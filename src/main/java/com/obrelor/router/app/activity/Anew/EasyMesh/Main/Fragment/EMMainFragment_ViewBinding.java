/*
 * Looks up the fragment's views under a root view supplied by the caller and stores them in twenty
 * fields of EMMainFragment. Unlike the activity binding, there is no one-argument constructor, so
 * the caller must pass the inflated fragment view. No click listeners are attached here, so the
 * binding keeps only the target and unbind just nulls those twenty fields. Any missing id or wrong
 * view type makes construction throw. Call unbind once; a second call throws.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Main.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.TopologicalNewView;

public class EMMainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
     */
    private EMMainFragment target;

    public EMMainFragment_ViewBinding(EMMainFragment target, View source) {
        this.target = target;

        // Each lookup casts to the listed class and throws if the view found under that id has a
        // different type.
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title, "field 'titleToolBar'", TextView.class);
        target.headerMenu = Utils.findRequiredViewAsType(source, R.id.id_menu, "field 'headerMenu'", ImageView.class);
        target.mTitleExplosionIcon = Utils.findRequiredViewAsType(source, R.id.id_header_title_explosion_icon, "field 'mTitleExplosionIcon'", ImageView.class);
        target.fragmentcontent = Utils.findRequiredViewAsType(source, R.id.id_connect_devices_fragment, "field 'fragmentcontent'", LinearLayout.class);
        target.mUpRateLayout = Utils.findRequiredViewAsType(source, R.id.main_up_rate_layout, "field 'mUpRateLayout'", LinearLayout.class);
        target.meshPageUpRoate = Utils.findRequiredViewAsType(source, R.id.mesh_page_up_roate, "field 'meshPageUpRoate'", TextView.class);
        target.tvMeshSpeedUpUnit = Utils.findRequiredViewAsType(source, R.id.tv_mesh_speed_up_unit, "field 'tvMeshSpeedUpUnit'", TextView.class);
        target.mDownRateLayout = Utils.findRequiredViewAsType(source, R.id.main_down_rate_layout, "field 'mDownRateLayout'", LinearLayout.class);
        target.meshPageDownRoate = Utils.findRequiredViewAsType(source, R.id.mesh_page_down_roate, "field 'meshPageDownRoate'", TextView.class);
        target.tvMeshSpeedDownUnit = Utils.findRequiredViewAsType(source, R.id.tv_mesh_speed_down_unit, "field 'tvMeshSpeedDownUnit'", TextView.class);
        target.meshPageNetStatus = Utils.findRequiredViewAsType(source, R.id.mesh_page_net_status, "field 'meshPageNetStatus'", ImageView.class);
        target.meshPageErrorImg = Utils.findRequiredViewAsType(source, R.id.mesh_page_error_img, "field 'meshPageErrorImg'", ImageView.class);
        target.meshPageErrorInfo = Utils.findRequiredViewAsType(source, R.id.mesh_page_error_info, "field 'meshPageErrorInfo'", TextView.class);
        target.meshPageTroubleNext = Utils.findRequiredViewAsType(source, R.id.mesh_page_trouble_next, "field 'meshPageTroubleNext'", TextView.class);
        // Uses the untyped lookup with no cast, so this field gets whatever View the id resolves
        // to.
        target.meshPageTroubleLayout = Utils.findRequiredView(source, R.id.mesh_page_trouble_layout, "field 'meshPageTroubleLayout'");
        // Checks the type against the custom TopologicalNewView class, so a layout that uses a
        // plain view for this id fails here.
        target.meshTopologicalNotes = Utils.findRequiredViewAsType(source, R.id.mesh_topological_notes, "field 'meshTopologicalNotes'", TopologicalNewView.class);
        target.mIvAddNode = Utils.findRequiredViewAsType(source, R.id.iv_em_add_node, "field 'mIvAddNode'", ImageView.class);
        target.mShowDevNum = Utils.findRequiredViewAsType(source, R.id.show_connect_dev_layout, "field 'mShowDevNum'", LinearLayout.class);
        target.meshPageDevNum = Utils.findRequiredViewAsType(source, R.id.mesh_page_dev_num, "field 'meshPageDevNum'", TextView.class);
        // Like the trouble layout, this is bound as a plain View without a type check.
        target.mesh_home_page_layout = Utils.findRequiredView(source, R.id.mesh_home_page_layout, "field 'mesh_home_page_layout'");
    }

    @Override
    public void unbind() {
        EMMainFragment target = this.target;
        // Reads the target into a local and clears the field first, so repeat calls are rejected
        // before any fields are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twenty fields in the order they were bound, so the fragment no longer holds
        // the old view tree.
        target.titleToolBar = null;
        target.headerMenu = null;
        target.mTitleExplosionIcon = null;
        target.fragmentcontent = null;
        target.mUpRateLayout = null;
        target.meshPageUpRoate = null;
        target.tvMeshSpeedUpUnit = null;
        target.mDownRateLayout = null;
        target.meshPageDownRoate = null;
        target.tvMeshSpeedDownUnit = null;
        target.meshPageNetStatus = null;
        target.meshPageErrorImg = null;
        target.meshPageErrorInfo = null;
        target.meshPageTroubleNext = null;
        target.meshPageTroubleLayout = null;
        target.meshTopologicalNotes = null;
        target.mIvAddNode = null;
        target.mShowDevNum = null;
        target.meshPageDevNum = null;
        target.mesh_home_page_layout = null;
    }
}
