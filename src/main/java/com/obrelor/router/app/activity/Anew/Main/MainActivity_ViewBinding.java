/*
 * Connects MainActivity's fields to the views of its layout and routes taps on ten of them to the
 * activity's onClick. The constructor looks every view up under one root and assigns it to its
 * field; for each clickable view it also keeps the raw View and attaches a
 * DebouncingOnClickListener. unbind later nulls each field and detaches each listener.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.obrelor.router.app.activity.Anew.Main;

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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields so unbind can still remove
   * their listeners after the fields are cleared.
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

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent or the view has the wrong type; the quoted
   * text names the field in that error.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mainBottomBarRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_radio_group, "field 'mainBottomBarRadioGroup'", RadioGroup.class);
    target.mDevices = Utils.findRequiredViewAsType(source, R.id.main_radio_btn_collect_device, "field 'mDevices'", RadioButton.class);
    target.mainBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_main_action, "field 'mainBottomLayout'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.id_main_fragment, "field 'pager'", NoSmothViewPager.class);
    target.mainRadioBtnUsb = Utils.findRequiredViewAsType(source, R.id.main_radio_btn_usb, "field 'mainRadioBtnUsb'", RadioButton.class);
    target.mainRadioBtnToolbox = Utils.findRequiredViewAsType(source, R.id.main_radio_btn_toolbox, "field 'mainRadioBtnToolbox'", RadioButton.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // One local is reused for each clickable view in turn.
    View view;
    // Fetched untyped first so the same object can be cast into the field and also stored for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal' and method 'onClick'");
    target.ivPersonal = Utils.castView(view, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    ivPersonalView = view;
    // DebouncingOnClickListener drops rapid repeat taps; every clickable view forwards to the same
    // target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Account name and id get no listeners, so they are not tracked for unbind.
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
    // The id and field names differ here, so a search by one name alone will not find the other.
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
    // Last binding; any view bound here must also be cleared in unbind.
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
    // Target is copied to a local and the field nulled first, so a second unbind hits the check
    // and throws instead of clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // stays alive.
    target.mainBottomBarRadioGroup = null;
    target.mDevices = null;
    target.mainBottomLayout = null;
    target.pager = null;
    target.mainRadioBtnUsb = null;
    target.mainRadioBtnToolbox = null;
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

    // Listeners are removed because each anonymous listener holds the activity; the views kept
    // here are then released.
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
