/*
 * Assigns each view field of a TestNewView by looking up its resource id under a root view, and
 * clears those fields again on unbind(). Every lookup checks the view's type against the field,
 * and each instance can be unbound only once.
 */
package com.obrelor.router.app.activity.Anew;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.MyGridView;

public class TestNewView_ViewBinding implements Unbinder {
    private TestNewView target;

    public TestNewView_ViewBinding(TestNewView target) {
        // Takes the activity's window decor view as the root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public TestNewView_ViewBinding(TestNewView target, View source) {
        this.target = target;

        // Throws an exception that names the field if the id is missing or the view has a
        // different type.
        target.idMygridView = Utils.findRequiredViewAsType(source, R.id.id_mygrid_view_0, "field 'idMygridView'", MyGridView.class);
        target.idMygridView1 = Utils.findRequiredViewAsType(source, R.id.id_mygrid_view_1, "field 'idMygridView1'", MyGridView.class);
        target.idTestButtonExpand = Utils.findRequiredViewAsType(source, R.id.id_test_button_expand, "field 'idTestButtonExpand'", Button.class);
        target.idMygridView2 = Utils.findRequiredViewAsType(source, R.id.id_mygrid_view_2, "field 'idMygridView2'", MyGridView.class);
        target.idTestMoveView = Utils.findRequiredViewAsType(source, R.id.id_test_move_view, "field 'idTestMoveView'", LinearLayout.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.id_all_test, "field 'all'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TestNewView target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding on to its views after unbinding.
        target.idMygridView = null;
        target.idMygridView1 = null;
        target.idTestButtonExpand = null;
        target.idMygridView2 = null;
        target.idTestMoveView = null;
        target.all = null;
    }
}
