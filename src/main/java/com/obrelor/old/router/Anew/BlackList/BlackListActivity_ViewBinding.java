/*
 * Finds each view field of BlackListActivity by its id and assigns it, then sets all of them back
 * to null when unbind runs. The one-argument constructor searches the activity's window decor
 * view, so the layout must already be set when it runs. unbind may be called only once.
 */
package com.obrelor.old.router.Anew.BlackList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    public BlackListActivity_ViewBinding(BlackListActivity target) {
        // Uses the decor view of the activity's window as the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type; the quoted field name is used in that error message.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
        target.blackListView = Utils.findRequiredViewAsType(source, R.id.black_list_recycler_view, "field 'blackListView'", RecyclerView.class);
        target.removeAllBtn = Utils.findRequiredViewAsType(source, R.id.black_list_btn_remove_all, "field 'removeAllBtn'", Button.class);
        target.blackListBottomLayout = Utils.findRequiredViewAsType(source, R.id.black_list_bottom_layout, "field 'blackListBottomLayout'", LinearLayout.class);
        target.blackListLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.black_list_layout_empty, "field 'blackListLayoutEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this object no longer holds
        // on to the activity.
        this.target = null;

        // After this, the activity's null check on blackListView makes late list replies return
        // early.
        target.headerTitle = null;
        target.backBtn = null;
        target.saveBtn = null;
        target.blackListView = null;
        target.removeAllBtn = null;
        target.blackListBottomLayout = null;
        target.blackListLayoutEmpty = null;
    }
}
