/*
 * Binds views from a G0MainActivity layout into the activity's fields and sends clicks from ten of
 * those views to the activity's single onClick method. The constructor looks each view up by
 * resource id under a source view, which is the window's decor view by default. A missing view, or
 * one of the wrong type, throws at once. For each clickable view it keeps a reference so that
 * unbind can detach the listener later. unbind is meant to run once after construction: it nulls
 * the activity fields, clears the listeners and drops the kept references, and a second call
 * throws.
 */
package com.obrelor.old.router.Anew.G0.G0Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.NoSmothViewPager;

public class G0MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so a null here means the bindings are
   * already cleared.
   */
  private G0MainActivity target;

  /**
   * Each of the ten *View fields holds a view wired to onClick. It exists only so unbind can
   * remove that view's listener after the matching activity field has been nulled.
   */
  private View ivPersonalView;

  private View tvLoginView;

  private View tvMessageCenterView;

  private View tvNotificationView;

  private View tvOnlineCustomView;

  private View tvFeedbackView;

  private View tvAboutUsView;

  private View tvClearView;

  private View tvLogoutView;

  private View tvSecretView;

  public G0MainActivity_ViewBinding(G0MainActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // on the window; otherwise every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  public G0MainActivity_ViewBinding(final G0MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up and casts in one step. If the view is absent or of
    // another type it throws, and the quoted description names the field in the error.
    target.mainRadioWifi = Utils.findRequiredViewAsType(source, R.id.main_radio_wifi, "field 'mainRadioWifi'", RadioButton.class);
    target.mainRadioSetting = Utils.findRequiredViewAsType(source, R.id.main_radio_setting, "field 'mainRadioSetting'", RadioButton.class);
    target.mainBottomRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_bottom_radio_group, "field 'mainBottomRadioGroup'", RadioGroup.class);
    target.mainBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_layout, "field 'mainBottomLayout'", RelativeLayout.class);
    target.mainContentFragment = Utils.findRequiredViewAsType(source, R.id.main_content_fragment, "field 'mainContentFragment'", NoSmothViewPager.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    View view;
    // Lookup and cast are split here because this view fills a field and also gets a listener. The
    // description mentions both, so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal' and method 'onClick'");
    target.ivPersonal = Utils.castView(view, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    ivPersonalView = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onClick. The anonymous
    // class captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, so onClick has to tell the views apart by the
        // view it is handed.
        target.onClick(p0);
      }
    });
    // These two text views are bound as fields only and get no click listener, so they have no
    // kept *View reference.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_center, "field 'tvMessageCenter' and method 'onClick'");
    target.tvMessageCenter = Utils.castView(view, R.id.tv_message_center, "field 'tvMessageCenter'", TextView.class);
    tvMessageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification, "field 'tvNotification' and method 'onClick'");
    target.tvNotification = Utils.castView(view, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    tvNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_custom, "field 'tvOnlineCustom' and method 'onClick'");
    target.tvOnlineCustom = Utils.castView(view, R.id.tv_online_custom, "field 'tvOnlineCustom'", TextView.class);
    tvOnlineCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is tv_clear_cache while the field is tvClear. Error messages use the field
    // name from the description string.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear_cache, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret, "field 'tvSecret' and method 'onClick'");
    target.tvSecret = Utils.castView(view, R.id.tv_secret, "field 'tvSecret'", TextView.class);
    tvSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled before the rest of the teardown uses the
    // activity.
    G0MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before any other step makes a repeat call hit the check above and throw, instead of
    // failing on the already-nulled *View references.
    this.target = null;

    // After this, activity code that reads these fields gets null, so the views must not be used
    // once unbind has run.
    target.mainRadioWifi = null;
    target.mainRadioSetting = null;
    target.mainBottomRadioGroup = null;
    target.mainBottomLayout = null;
    target.mainContentFragment = null;
    target.drawerLayout = null;
    target.ivPersonal = null;
    target.tvAccountName = null;
    target.tvAccountId = null;
    target.tvLogin = null;
    target.tvMessageCenter = null;
    target.tvNotification = null;
    target.tvOnlineCustom = null;
    target.tvFeedback = null;
    target.tvAboutUs = null;
    target.tvClear = null;
    target.tvLogout = null;
    target.tvSecret = null;

    // The listeners hold the activity through the captured target. Removing them stops these views
    // from keeping the activity reachable after unbind.
    ivPersonalView.setOnClickListener(null);
    ivPersonalView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvMessageCenterView.setOnClickListener(null);
    tvMessageCenterView = null;
    tvNotificationView.setOnClickListener(null);
    tvNotificationView = null;
    tvOnlineCustomView.setOnClickListener(null);
    tvOnlineCustomView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvSecretView.setOnClickListener(null);
    tvSecretView = null;
  }
}
