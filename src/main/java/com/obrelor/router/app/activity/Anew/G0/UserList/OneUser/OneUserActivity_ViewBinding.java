/*
 * Connects OneUserActivity's nine annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. Each
 * lookup uses ButterKnife's required-view helper, which fails with the quoted field name in its
 * message when the view cannot be bound.
 */
package com.obrelor.router.app.activity.Anew.G0.UserList.OneUser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class OneUserActivity_ViewBinding implements Unbinder {
    private OneUserActivity target;

    public OneUserActivity_ViewBinding(OneUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OneUserActivity_ViewBinding(OneUserActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvMenu'", TextView.class);
        target.tvOneDevRemark = Utils.findRequiredViewAsType(source, R.id.tv_one_dev_remark, "field 'tvOneDevRemark'", TextView.class);
        target.tvOneDevGroup = Utils.findRequiredViewAsType(source, R.id.tv_one_dev_group, "field 'tvOneDevGroup'", TextView.class);
        target.tvOneDevDetail = Utils.findRequiredViewAsType(source, R.id.tv_one_dev_detail, "field 'tvOneDevDetail'", RelativeLayout.class);
        target.remarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", RelativeLayout.class);
        target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", RelativeLayout.class);
        // The tvBlack field is bound to the tv_delete id, which is the id its click case in the
        // activity handles.
        target.tvBlack = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvBlack'", TextView.class);
    }

    @Override
    public void unbind() {
        OneUserActivity target = this.target;
        // Unbinding can happen only once. After target is nulled below, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity release its views; any later access to them sees
        // null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.tvOneDevRemark = null;
        target.tvOneDevGroup = null;
        target.tvOneDevDetail = null;
        target.remarksLayout = null;
        target.groupLayout = null;
        target.tvBlack = null;
    }
}
