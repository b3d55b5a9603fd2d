/*
 * Connects the personal-center activity's fields to the views in its layout, Butter Knife style.
 * The constructor looks up every view by its resource id inside a root view and assigns it to the
 * matching field on the activity. `unbind` later sets each of those fields back to null. Because
 * every lookup is the required kind, a missing view or one of the wrong class fails right away
 * while binding, rather than as a null later on. So the fields are only usable between
 * construction and `unbind`.
 */
package com.obrelor.router.app.activity.Anew.PersonalCenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by `unbind`, and that null is how a second
     * `unbind` call is detected.
     */
    private PersonalCenterActivity target;

    /**
     * For a whole activity the root is the window's decor view, so every id in the activity's
     * content can be found from it.
     */
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each field is assigned in turn from `source`. The quoted text such as `field 'aboutLayout'`
     * only names the field in the exception thrown when that view is absent or has another type.
     * The activity's fields must therefore be reachable from this package.
     */
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
        this.target = target;

        target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_about_layout, "field 'aboutLayout'", RelativeLayout.class);
        target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_notification_layout, "field 'notificationLayout'", RelativeLayout.class);
        target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
        target.clearCacheLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
        target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.personal_center_tv_cache_size, "field 'cacheSizeTv'", TextView.class);
        target.accountLogoutBtn = Utils.findRequiredViewAsType(source, R.id.personal_center_btn_logout, "field 'accountLogoutBtn'", Button.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.loginLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_login_layout, "field 'loginLayout'", RelativeLayout.class);
        target.unLoginLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_unlogin_layout, "field 'unLoginLayout'", RelativeLayout.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.personal_center_ig_user, "field 'userImage'", ImageView.class);
        target.accountTx = Utils.findRequiredViewAsType(source, R.id.personal_center_tx_account, "field 'accountTx'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.accountLoginBtn = Utils.findRequiredViewAsType(source, R.id.personal_center_btn_cloud_login, "field 'accountLoginBtn'", Button.class);
        target.registerBtn = Utils.findRequiredViewAsType(source, R.id.personal_center_btn_cloud_register, "field 'registerBtn'", Button.class);
        target.tvSupportType = Utils.findRequiredViewAsType(source, R.id.tv_support_type, "field 'tvSupportType'", TextView.class);
        target.personalCenterTxId = Utils.findRequiredViewAsType(source, R.id.personal_center_tx_id, "field 'personalCenterTxId'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and cleared before its fields are nulled. A second call then sees
        // null and throws `IllegalStateException`, instead of silently clearing an activity that
        // was already released.
        PersonalCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutLayout = null;
        target.notificationLayout = null;
        target.feedbackLayout = null;
        target.clearCacheLayout = null;
        target.cacheSizeTv = null;
        target.accountLogoutBtn = null;
        target.headerTitle = null;
        target.btnBack = null;
        target.loginLayout = null;
        target.unLoginLayout = null;
        target.userImage = null;
        target.accountTx = null;
        target.bottomLayout = null;
        target.accountLoginBtn = null;
        target.registerBtn = null;
        target.tvSupportType = null;
        target.personalCenterTxId = null;
    }
}
