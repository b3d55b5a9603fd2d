/*
 * Looks up the activity's views by id, stores them in the activity's fields, and sends clicks on
 * ten of them to the activity's single onClick(View) method. The constructor does all of this at
 * once, so the activity's layout must already be inflated. If any id is missing or has the wrong
 * type, ButterKnife's Utils throws. The class keeps the target and the ten clickable views so that
 * unbind can clear the activity's fields and detach every listener. Call unbind only once; a
 * second call throws.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.NoSmothViewPager;

public class EasyMeshMainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets this to null, and that null is how unbind detects a
     * repeat call.
     */
    private EasyMeshMainActivity target;

    /**
     * Each of these ten fields holds a view that got a click listener. Unbind uses them to remove
     * the listeners after the activity's own fields have been nulled.
     */
    private View mPersonalView;
    private View mTvLoginView;
    private View mTvMessageCenterView;
    private View mTvNotificationView;
    private View mTvOnlineCustomView;
    private View mTvFeedbackView;
    private View mTvAboutUsView;
    private View mTvClearCacheView;
    private View mTvLogoutView;
    private View mTvSecretView;

    public EasyMeshMainActivity_ViewBinding(EasyMeshMainActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window,
        // drawer contents included.
        this(target, target.getWindow().getDecorView());
    }

    public EasyMeshMainActivity_ViewBinding(final EasyMeshMainActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description only names the field in the error message when the id is missing
        // or the view has the wrong type.
        target.mMainBottomLayout = Utils.findRequiredViewAsType(source, R.id.em_main_bottom_layout, "field 'mMainBottomLayout'", LinearLayout.class);
        target.mRbMainWifi = Utils.findRequiredViewAsType(source, R.id.radio_main_wifi, "field 'mRbMainWifi'", RadioButton.class);
        target.mRbMainSetting = Utils.findRequiredViewAsType(source, R.id.radio_main_setting, "field 'mRbMainSetting'", RadioButton.class);
        target.mRgMainBottom = Utils.findRequiredViewAsType(source, R.id.radio_group_main_bottom, "field 'mRgMainBottom'", RadioGroup.class);
        target.mMainContentFragment = Utils.findRequiredViewAsType(source, R.id.main_content_fragment, "field 'mMainContentFragment'", NoSmothViewPager.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        // Views that take a click are looked up as plain View first. The listener and the stored
        // field need that plain View, and castView then checks the type for the activity's typed
        // field.
        view = Utils.findRequiredView(source, R.id.iv_personal, "field 'mIvPersonal' and method 'onClick'");
        target.mIvPersonal = Utils.castView(view, R.id.iv_personal, "field 'mIvPersonal'", ImageView.class);
        mPersonalView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // finished. The target receives the clicked view and must tell the views apart by id,
        // because all ten listeners call the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
        target.mTvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'mTvAccountId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        mTvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message_center, "field 'mTvMessageCenter' and method 'onClick'");
        target.mTvMessageCenter = Utils.castView(view, R.id.tv_message_center, "field 'mTvMessageCenter'", TextView.class);
        mTvMessageCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notification, "field 'mTvNotification' and method 'onClick'");
        target.mTvNotification = Utils.castView(view, R.id.tv_notification, "field 'mTvNotification'", TextView.class);
        mTvNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This activity field has no m prefix, unlike its neighbours; the stored view field keeps
        // the m prefix, so the two names differ.
        view = Utils.findRequiredView(source, R.id.tv_online_custom, "field 'tvOnlineCustom' and method 'onClick'");
        target.tvOnlineCustom = Utils.castView(view, R.id.tv_online_custom, "field 'tvOnlineCustom'", TextView.class);
        mTvOnlineCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onClick'");
        target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
        mTvFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onClick'");
        target.mTvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
        mTvAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id is tv_clear_cache, the activity field is mTvClear, and the stored field is
        // mTvClearCacheView; all three refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'mTvClear' and method 'onClick'");
        target.mTvClear = Utils.castView(view, R.id.tv_clear_cache, "field 'mTvClear'", TextView.class);
        mTvClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
        target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        mTvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last click binding; each clickable view follows the same find, cast, store,
        // listen sequence.
        view = Utils.findRequiredView(source, R.id.tv_secret, "field 'mTvSecret' and method 'onClick'");
        target.mTvSecret = Utils.castView(view, R.id.tv_secret, "field 'mTvSecret'", TextView.class);
        mTvSecretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EasyMeshMainActivity target = this.target;
        // Reads the target into a local and nulls the field before clearing anything, so a second
        // unbind fails right away instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the activity, so it no longer reaches views from the old
        // layout.
        target.mMainBottomLayout = null;
        target.mRbMainWifi = null;
        target.mRbMainSetting = null;
        target.mRgMainBottom = null;
        target.mMainContentFragment = null;
        target.mDrawerLayout = null;
        target.mIvPersonal = null;
        target.mTvAccountName = null;
        target.mTvAccountId = null;
        target.mTvLogin = null;
        target.mTvMessageCenter = null;
        target.mTvNotification = null;
        target.tvOnlineCustom = null;
        target.mTvFeedback = null;
        target.mTvAboutUs = null;
        target.mTvClear = null;
        target.mTvLogout = null;
        target.mTvSecret = null;

        // The listeners are anonymous classes that capture the target. Setting them to null ends
        // that link from each view back to the activity.
        mPersonalView.setOnClickListener(null);
        mPersonalView = null;
        mTvLoginView.setOnClickListener(null);
        mTvLoginView = null;
        mTvMessageCenterView.setOnClickListener(null);
        mTvMessageCenterView = null;
        mTvNotificationView.setOnClickListener(null);
        mTvNotificationView = null;
        mTvOnlineCustomView.setOnClickListener(null);
        mTvOnlineCustomView = null;
        mTvFeedbackView.setOnClickListener(null);
        mTvFeedbackView = null;
        mTvAboutUsView.setOnClickListener(null);
        mTvAboutUsView = null;
        mTvClearCacheView.setOnClickListener(null);
        mTvClearCacheView = null;
        mTvLogoutView.setOnClickListener(null);
        mTvLogoutView = null;
        mTvSecretView.setOnClickListener(null);
        mTvSecretView = null;
    }
}
