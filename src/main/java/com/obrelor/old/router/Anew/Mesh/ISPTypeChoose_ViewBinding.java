/*
 * Connects an ISPTypeChoose activity to its layout. It finds sixteen views into the activity's
 * fields and gives eight views a debouncing click listener that forwards to the activity's
 * onClick(View). Seven of those eight are also stored in activity fields, being found once and
 * then cast, while the back arrow is click-only. The eight click views are kept here as well so
 * unbind() can detach their listeners, and unbind() may be called only once.
 */
package com.obrelor.old.router.Anew.Mesh;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ISPTypeChoose_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is null after unbind(), which makes a repeated unbind() throw.
   */
  private ISPTypeChoose target;

  /**
   * This field and the seven View fields after it keep the click targets so unbind() can remove
   * their listeners.
   */
  private View view2131297723;

  private View view2131297575;

  private View view2131297822;

  private View view2131298438;

  private View view2131297824;

  private View view2131297721;

  private View view2131296400;

  private View view2131296763;

  public ISPTypeChoose_ViewBinding(ISPTypeChoose target) {
    // Searches the window's decor view, so it needs the content view already set, as
    // ISPTypeChoose.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ISPTypeChoose_ViewBinding(final ISPTypeChoose target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast with castView, so one instance serves both the field and the listener. A missing
    // id or a wrong class throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.unifi_layout, "field 'unifiLayout' and method 'onClick'");
    target.unifiLayout = Utils.castView(view, R.id.unifi_layout, "field 'unifiLayout'", RelativeLayout.class);
    view2131297723 = view;
    // With a debounced listener, a click right after an accepted one is ignored, so a quick double
    // tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maxis_layout, "field 'maxisLayout' and method 'onClick'");
    target.maxisLayout = Utils.castView(view, R.id.maxis_layout, "field 'maxisLayout'", RelativeLayout.class);
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_layout, "field 'specialLayout' and method 'onClick'");
    target.specialLayout = Utils.castView(view, R.id.special_layout, "field 'specialLayout'", RelativeLayout.class);
    view2131297822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.universal_layout, "field 'universalLayout' and method 'onClick'");
    target.universalLayout = Utils.castView(view, R.id.universal_layout, "field 'universalLayout'", RelativeLayout.class);
    view2131298438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_layout, "field 'customLayout' and method 'onClick'");
    target.customLayout = Utils.castView(view, R.id.custom_layout, "field 'customLayout'", RelativeLayout.class);
    view2131297824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached to these checkboxes; clicks reach onClick only through the rows and
    // the back arrow.
    target.cbUnifi = Utils.findRequiredViewAsType(source, R.id.cb_unifi, "field 'cbUnifi'", CheckBox.class);
    target.cbMaxis = Utils.findRequiredViewAsType(source, R.id.cb_maxis, "field 'cbMaxis'", CheckBox.class);
    target.cbSpecial = Utils.findRequiredViewAsType(source, R.id.cb_special, "field 'cbSpecial'", CheckBox.class);
    target.cbUniversal = Utils.findRequiredViewAsType(source, R.id.cb_universal, "field 'cbUniversal'", CheckBox.class);
    target.cbCustom = Utils.findRequiredViewAsType(source, R.id.cb_custom, "field 'cbCustom'", CheckBox.class);
    target.cbCelcom = Utils.findRequiredViewAsType(source, R.id.cb_celcom, "field 'cbCelcom'", CheckBox.class);
    target.cbDigi = Utils.findRequiredViewAsType(source, R.id.cb_digi, "field 'cbDigi'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    // Celcom and Digi rows are bound after the checkboxes, which does not matter since each lookup
    // is independent and all complete before the constructor returns.
    view = Utils.findRequiredView(source, R.id.celcom_layout, "field 'celcomLayout' and method 'onClick'");
    target.celcomLayout = Utils.castView(view, R.id.celcom_layout, "field 'celcomLayout'", RelativeLayout.class);
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_layout, "field 'digiLayout' and method 'onClick'");
    target.digiLayout = Utils.castView(view, R.id.digi_layout, "field 'digiLayout'", RelativeLayout.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow has no field in the activity and is only wired to onClick, where it leads to
    // onBackPressed.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ISPTypeChoose target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what lets the null check above catch a second call.
    this.target = null;

    // After this the activity's sixteen view fields are null, so any activity code that uses them
    // after unbinding meets null.
    target.unifiLayout = null;
    target.maxisLayout = null;
    target.specialLayout = null;
    target.universalLayout = null;
    target.customLayout = null;
    target.cbUnifi = null;
    target.cbMaxis = null;
    target.cbSpecial = null;
    target.cbUniversal = null;
    target.cbCustom = null;
    target.cbCelcom = null;
    target.cbDigi = null;
    target.tvTitle = null;
    target.tvBarMenu = null;
    target.celcomLayout = null;
    target.digiLayout = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener classes.
    view2131297723.setOnClickListener(null);
    view2131297723 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131297822.setOnClickListener(null);
    view2131297822 = null;
    view2131298438.setOnClickListener(null);
    view2131298438 = null;
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}
