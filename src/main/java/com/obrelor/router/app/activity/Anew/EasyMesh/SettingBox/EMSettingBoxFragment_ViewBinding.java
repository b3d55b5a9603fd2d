/*
 * Connects EMSettingBoxFragment's view fields and click handling to an inflated view tree, and
 * later tears them down. The constructor finds each required view by ID, casts it to its field's
 * type and assigns it on the fragment. For each of the fifteen rows named in the fragment's
 * @OnClick, it also keeps the view in a private field here and attaches a listener that forwards
 * to the fragment's onClick. unbind undoes both steps and may run only once per instance, throwing
 * on a second call. The private click-view fields let it detach listeners after the fragment's own
 * fields are cleared.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.SettingBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

/**
 * Holds the fragment as target until unbind; a null target marks this binding as cleared.
 */
public class EMSettingBoxFragment_ViewBinding implements Unbinder {
    private EMSettingBoxFragment target;

    public EMSettingBoxFragment_ViewBinding(final EMSettingBoxFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        // Reused for each clickable row: found once, cast into the fragment field, then kept below
        // for listener removal.
        View view;
        // The description names both the field and onClick because this one view serves both.
        view = Utils.findRequiredView(source, R.id.wifi_setting_layout, "field 'mWiFiLayout' and method 'onClick'");
        target.mWiFiLayout = Utils.castView(view, R.id.wifi_setting_layout, "field 'mWiFiLayout'", LinearLayout.class);
        // Also stored here because unbind nulls the fragment's field before it detaches listeners.
        wifiClickView = view;
        // DebouncingOnClickListener drops clicks that come in before its re-enable runs on the
        // main thread, then calls doClick for the accepted one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the fragment's onClick can switch on its ID.
                target.onClick(p0);
            }
        });
        // Same steps as the row above. The fragment may later hide this row in bridge mode, but
        // the listener stays attached.
        view = Utils.findRequiredView(source, R.id.internet_setting_layout, "field 'mInternetLayout' and method 'onClick'");
        target.mInternetLayout = Utils.castView(view, R.id.internet_setting_layout, "field 'mInternetLayout'", LinearLayout.class);
        internetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guest_layout, "field 'mGuestLayout' and method 'onClick'");
        target.mGuestLayout = Utils.castView(view, R.id.guest_layout, "field 'mGuestLayout'", LinearLayout.class);
        guestClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.family_layout, "field 'mFamilyLayout' and method 'onClick'");
        target.mFamilyLayout = Utils.castView(view, R.id.family_layout, "field 'mFamilyLayout'", LinearLayout.class);
        familyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only one handler is bound here; which screen this row opens is decided in the fragment's
        // onClick.
        view = Utils.findRequiredView(source, R.id.black_layout, "field 'mBlackLayout' and method 'onClick'");
        target.mBlackLayout = Utils.castView(view, R.id.black_layout, "field 'mBlackLayout'", LinearLayout.class);
        blackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.led_layout, "field 'mLedLayout' and method 'onClick'");
        target.mLedLayout = Utils.castView(view, R.id.led_layout, "field 'mLedLayout'", LinearLayout.class);
        ledClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound even when setEnableItems hides it; a GONE view receives no clicks, so the listener
        // simply sits idle.
        view = Utils.findRequiredView(source, R.id.noops_layout, "field 'mNoopsLayout' and method 'onClick'");
        target.mNoopsLayout = Utils.castView(view, R.id.noops_layout, "field 'mNoopsLayout'", LinearLayout.class);
        noopsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.advance_layout, "field 'mAdvanceLayout' and method 'onClick'");
        target.mAdvanceLayout = Utils.castView(view, R.id.advance_layout, "field 'mAdvanceLayout'", LinearLayout.class);
        advanceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.admin_pwd_layout, "field 'mAdminLayout' and method 'onClick'");
        target.mAdminLayout = Utils.castView(view, R.id.admin_pwd_layout, "field 'mAdminLayout'", LinearLayout.class);
        adminClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // setEnableItems never touches this row, so its visibility comes from the layout alone.
        view = Utils.findRequiredView(source, R.id.system_main_layout, "field 'mSysMainLayout' and method 'onClick'");
        target.mSysMainLayout = Utils.castView(view, R.id.system_main_layout, "field 'mSysMainLayout'", LinearLayout.class);
        systemMainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.firmware_upgrade_layout, "field 'mFirmwareLayout' and method 'onClick'");
        target.mFirmwareLayout = Utils.castView(view, R.id.firmware_upgrade_layout, "field 'mFirmwareLayout'", LinearLayout.class);
        firmwareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound regardless of the conditions under which setEnableItems shows this row.
        view = Utils.findRequiredView(source, R.id.share_account_layout, "field 'mShareAccountLayout' and method 'onClick'");
        target.mShareAccountLayout = Utils.castView(view, R.id.share_account_layout, "field 'mShareAccountLayout'", LinearLayout.class);
        shareAccountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound and listened to even though the fragment hides it on each refresh.
        view = Utils.findRequiredView(source, R.id.priority_layout, "field 'priorityLayout' and method 'onClick'");
        target.priorityLayout = Utils.castView(view, R.id.priority_layout, "field 'priorityLayout'", LinearLayout.class);
        priorityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_layout, "field 'speedLayout' and method 'onClick'");
        target.speedLayout = Utils.castView(view, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
        speedClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last of the fifteen clickable rows. Each one has its field cleared and its listener
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.month_layout, "field 'monthLayout' and method 'onClick'");
        target.monthLayout = Utils.castView(view, R.id.month_layout, "field 'monthLayout'", LinearLayout.class);
        monthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain label with no listener, so no click-view field is kept for it.
        target.mTvBlackWhiteList = Utils.findRequiredViewAsType(source, R.id.tv_black_white_list, "field 'mTvBlackWhiteList'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling it, so the fragment's fields can still be
        // cleared after the binding is marked done.
        EMSettingBoxFragment bdFragment = target;
        if (bdFragment == null) {
            // Reached on a second unbind, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the field clearing, so a failure part-way still leaves this binding marked
        // as cleared.
        target = null;

        // From here on the fragment must not touch these views; each reads null until a new
        // binding is made.
        bdFragment.mIvBack = null;
        bdFragment.mTvTitleName = null;
        bdFragment.mTvMenu = null;
        bdFragment.mWiFiLayout = null;
        bdFragment.mInternetLayout = null;
        bdFragment.mGuestLayout = null;
        bdFragment.mFamilyLayout = null;
        bdFragment.mBlackLayout = null;
        bdFragment.mLedLayout = null;
        bdFragment.mNoopsLayout = null;
        bdFragment.mAdvanceLayout = null;
        bdFragment.mAdminLayout = null;
        bdFragment.mSysMainLayout = null;
        bdFragment.mFirmwareLayout = null;
        bdFragment.mShareAccountLayout = null;
        bdFragment.priorityLayout = null;
        bdFragment.speedLayout = null;
        bdFragment.monthLayout = null;
        bdFragment.mTvBlackWhiteList = null;

        // Relies on every click-view field being set, which holds because the constructor assigns
        // all fifteen before it can return.
        wifiClickView.setOnClickListener(null);
        wifiClickView = null;
        internetClickView.setOnClickListener(null);
        internetClickView = null;
        guestClickView.setOnClickListener(null);
        guestClickView = null;
        familyClickView.setOnClickListener(null);
        familyClickView = null;
        blackClickView.setOnClickListener(null);
        blackClickView = null;
        ledClickView.setOnClickListener(null);
        ledClickView = null;
        noopsClickView.setOnClickListener(null);
        noopsClickView = null;
        advanceClickView.setOnClickListener(null);
        advanceClickView = null;
        adminClickView.setOnClickListener(null);
        adminClickView = null;
        systemMainClickView.setOnClickListener(null);
        systemMainClickView = null;
        firmwareClickView.setOnClickListener(null);
        firmwareClickView = null;
        shareAccountClickView.setOnClickListener(null);
        shareAccountClickView = null;
        priorityClickView.setOnClickListener(null);
        priorityClickView = null;
        speedClickView.setOnClickListener(null);
        speedClickView = null;
        // Listener removal comes after field clearing; the order between the two groups does not
        // matter, since neither reads the other.
        monthClickView.setOnClickListener(null);
        monthClickView = null;
    }

    /**
     * Assigned only in the constructor and cleared only in unbind, one for each clickable row.
     */
    private View wifiClickView;
    private View internetClickView;
    private View guestClickView;
    private View familyClickView;
    private View blackClickView;
    private View ledClickView;
    private View noopsClickView;
    private View advanceClickView;
    private View adminClickView;
    private View systemMainClickView;
    private View firmwareClickView;
    private View shareAccountClickView;
    private View priorityClickView;
    private View speedClickView;
    private View monthClickView;
}
