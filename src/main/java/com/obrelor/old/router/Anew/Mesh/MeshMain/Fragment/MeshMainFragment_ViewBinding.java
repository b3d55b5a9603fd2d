/*
 * Connects a MeshMainFragment to its inflated layout. The constructor looks up seventeen views
 * under the given root by resource id and stores each one in a field of the fragment, and unbind
 * reverses this. Between the two calls the binder keeps the fragment in target, and that field is
 * also the guard against unbinding twice. Construct it only once the layout exists, and unbind it
 * before the fragment's views are dropped.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain.Fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.TopologicalView;

public class MeshMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind call.
     */
    private MeshMainFragment target;

    public MeshMainFragment_ViewBinding(MeshMainFragment target, View source) {
        this.target = target;

        // Each lookup is required. If the id is missing under source, Butter Knife's Utils throws
        // an error naming the quoted field. The typed variant also fails when the view found is
        // not of the given class.
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title, "field 'titleToolBar'", TextView.class);
        target.headerMenu = Utils.findRequiredViewAsType(source, R.id.id_menu, "field 'headerMenu'", ImageView.class);
        target.mTitleExplosionIcon = Utils.findRequiredViewAsType(source, R.id.id_header_title_explosion_icon, "field 'mTitleExplosionIcon'", ImageView.class);
        target.fragmentcontent = Utils.findRequiredViewAsType(source, R.id.id_connect_devices_fragment, "field 'fragmentcontent'", LinearLayout.class);
        target.mShowDevNum = Utils.findRequiredViewAsType(source, R.id.show_connect_dev_layout, "field 'mShowDevNum'", LinearLayout.class);
        target.meshPageDevNum = Utils.findRequiredViewAsType(source, R.id.mesh_page_dev_num, "field 'meshPageDevNum'", TextView.class);
        target.meshPageUpRoate = Utils.findRequiredViewAsType(source, R.id.mesh_page_up_roate, "field 'meshPageUpRoate'", TextView.class);
        target.meshPageDownRoate = Utils.findRequiredViewAsType(source, R.id.mesh_page_down_roate, "field 'meshPageDownRoate'", TextView.class);
        target.tvMeshSpeedUpUnit = Utils.findRequiredViewAsType(source, R.id.tv_mesh_speed_up_unit, "field 'tvMeshSpeedUpUnit'", TextView.class);
        target.tvMeshSpeedDownUnit = Utils.findRequiredViewAsType(source, R.id.tv_mesh_speed_down_unit, "field 'tvMeshSpeedDownUnit'", TextView.class);
        target.meshPageNetStatus = Utils.findRequiredViewAsType(source, R.id.mesh_page_net_status, "field 'meshPageNetStatus'", ImageView.class);
        target.meshPageErrorImg = Utils.findRequiredViewAsType(source, R.id.mesh_page_error_img, "field 'meshPageErrorImg'", ImageView.class);
        target.meshPageErrorInfo = Utils.findRequiredViewAsType(source, R.id.mesh_page_error_info, "field 'meshPageErrorInfo'", TextView.class);
        target.meshPageTroubleNext = Utils.findRequiredViewAsType(source, R.id.mesh_page_trouble_next, "field 'meshPageTroubleNext'", ImageButton.class);
        // This view and mesh_home_page_layout are bound as plain View with no class check, so
        // whatever view sits under each of these ids is accepted.
        target.meshPageTroubleLayout = Utils.findRequiredView(source, R.id.mesh_page_trouble_layout, "field 'meshPageTroubleLayout'");
        target.meshTopologicalNotes = Utils.findRequiredViewAsType(source, R.id.mesh_topological_notes, "field 'meshTopologicalNotes'", TopologicalView.class);
        target.mesh_home_page_layout = Utils.findRequiredView(source, R.id.mesh_home_page_layout, "field 'mesh_home_page_layout'");
    }

    @Override
    public void unbind() {
        MeshMainFragment target = this.target;
        // Copying target to a local lets the method clear the shared field first and still null
        // the fragment's fields afterwards. A second call then finds null and throws rather than
        // passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the fragment's references into its old view tree, so
        // any read of these fields after unbind returns null.
        target.titleToolBar = null;
        target.headerMenu = null;
        target.mTitleExplosionIcon = null;
        target.fragmentcontent = null;
        target.mShowDevNum = null;
        target.meshPageDevNum = null;
        target.meshPageUpRoate = null;
        target.meshPageDownRoate = null;
        target.tvMeshSpeedUpUnit = null;
        target.tvMeshSpeedDownUnit = null;
        target.meshPageNetStatus = null;
        target.meshPageErrorImg = null;
        target.meshPageErrorInfo = null;
        target.meshPageTroubleNext = null;
        target.meshPageTroubleLayout = null;
        target.meshTopologicalNotes = null;
        target.mesh_home_page_layout = null;
    }
}
