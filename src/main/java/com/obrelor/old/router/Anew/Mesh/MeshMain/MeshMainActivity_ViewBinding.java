/*
 * Connects the mesh main activity to its layout. It looks up the pager, the bottom radio group and
 * the drawer, and sends taps from ten views to the activity's single onClick. Each clickable view
 * is kept in a private field so unbind can detach its listener. unbind first clears the activity's
 * fields and may be called only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.obrelor.old.router.view.NoSmothViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and clicks (@OnClick), as ButterKnife's processor writes it.
 */
public class MeshMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being wired. unbind clears it, which is how a second call is detected.
   */
  private MeshMainActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove it. The eight plain views
   * are bound straight to activity fields and are not kept here.
   */
  private View view_tv_about_us;
  private View view_tv_message_center;
  private View view_tv_secret;
  private View view_tv_feedback;
  private View view_iv_personal;
  private View view_tv_notification;
  private View view_tv_clear_cache;
  private View view_tv_logout;
  private View view_tv_login;
  private View view_tv_online_custom;

  /**
   * Searches from the window's decor view, so it has to run after the content view is set;
   * otherwise the required lookups throw.
   */
  public MeshMainActivity_ViewBinding(MeshMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException with the quoted description if the id is missing or
   * the view has another type. Layout edits that remove these ids therefore fail at bind time.
   */
  public MeshMainActivity_ViewBinding(final MeshMainActivity target, View source) {
    this.target = target;

    View view;
    // This binding attaches no listener to the pager or the radio group, so none of their events
    // pass through here.
    target.mainContentFragment = Utils.findRequiredViewAsType(source, R.id.main_content_fragment, "field 'mainContentFragment'", NoSmothViewPager.class);
    target.mainRadioWifi = Utils.findRequiredViewAsType(source, R.id.main_radio_wifi, "field 'mainRadioWifi'", RadioButton.class);
    target.mainRadioSetting = Utils.findRequiredViewAsType(source, R.id.main_radio_setting, "field 'mainRadioSetting'", RadioButton.class);
    target.mainBottomRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_bottom_radio_group, "field 'mainBottomRadioGroup'", RadioGroup.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal' and method 'onClick'");
    target.ivPersonal = Utils.castView(view, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    view_iv_personal = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so quick double taps on these views reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views share this onClick and are told apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_center, "field 'tvMessageCenter' and method 'onClick'");
    target.tvMessageCenter = Utils.castView(view, R.id.tv_message_center, "field 'tvMessageCenter'", TextView.class);
    view_tv_message_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Account id and name are plain labels with no handler.
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notification, "field 'tvNotification' and method 'onClick'");
    target.tvNotification = Utils.castView(view, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    view_tv_notification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret, "field 'tvSecret' and method 'onClick'");
    target.tvSecret = Utils.castView(view, R.id.tv_secret, "field 'tvSecret'", TextView.class);
    view_tv_secret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    view_tv_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is tv_clear_cache but the field is tvClear. Error messages use the field name from
    // the description string.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear_cache, "field 'tvClear'", TextView.class);
    view_tv_clear_cache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    view_tv_about_us = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Login and logout are separate views with separate handlers, but both end in the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view_tv_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after the clickable views but needs no listener. Each lookup is independent, so their
    // order here does not matter.
    target.mainBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_layout, "field 'mainBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_online_custom, "field 'tvOnlineCustom' and method 'onClick'");
    target.tvOnlineCustom = Utils.castView(view, R.id.tv_online_custom, "field 'tvOnlineCustom'", TextView.class);
    view_tv_online_custom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeshMainActivity target = this.target;
    // A second unbind stops here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references first. After this, the activity must not use any of these
    // fields.
    target.mainContentFragment = null;
    target.mainRadioWifi = null;
    target.mainRadioSetting = null;
    target.mainBottomRadioGroup = null;
    target.drawerLayout = null;
    target.ivPersonal = null;
    target.tvMessageCenter = null;
    target.tvAccountId = null;
    target.tvAccountName = null;
    target.tvNotification = null;
    target.tvSecret = null;
    target.tvFeedback = null;
    target.tvClear = null;
    target.tvAboutUs = null;
    target.tvLogin = null;
    target.tvLogout = null;
    target.mainBottomLayout = null;
    target.tvOnlineCustom = null;

    // Removing each listener drops the anonymous handler that captured the activity, so the views
    // no longer reach it. The order of these removals does not matter.
    view_tv_about_us.setOnClickListener(null);
    view_tv_about_us = null;

    view_tv_message_center.setOnClickListener(null);
    view_tv_message_center = null;

    view_tv_secret.setOnClickListener(null);
    view_tv_secret = null;

    view_tv_feedback.setOnClickListener(null);
    view_tv_feedback = null;

    view_iv_personal.setOnClickListener(null);
    view_iv_personal = null;

    view_tv_notification.setOnClickListener(null);
    view_tv_notification = null;

    view_tv_clear_cache.setOnClickListener(null);
    view_tv_clear_cache = null;

    view_tv_logout.setOnClickListener(null);
    view_tv_logout = null;

    view_tv_login.setOnClickListener(null);
    view_tv_login = null;

    view_tv_online_custom.setOnClickListener(null);
    view_tv_online_custom = null;
  }
}
