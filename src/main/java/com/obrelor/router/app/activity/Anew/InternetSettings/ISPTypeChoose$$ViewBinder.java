/*
 * Binds the ISP type chooser's six checkboxes, the save label, the title and the Russia row to
 * their fields. It also attaches a debounced click listener to the six option rows and the back
 * button, each of which forwards to the activity's onClick. The Russia row is the only row kept as
 * a field, because the activity toggles its visibility. The other rows are looked up only to
 * receive listeners.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class ISPTypeChoose$$ViewBinder<T extends ISPTypeChoose> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must hold all sixteen ids or binding throws. Views
   * bound to fields are cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_normal, "field 'cbNormal'");
    target.cbNormal = finder.castView(view, R.id.cb_normal, "field 'cbNormal'");
    view = finder.findRequiredView(source, R.id.cb_russia, "field 'cbRussia'");
    target.cbRussia = finder.castView(view, R.id.cb_russia, "field 'cbRussia'");
    view = finder.findRequiredView(source, R.id.cb_unifi, "field 'cbUnifi'");
    target.cbUnifi = finder.castView(view, R.id.cb_unifi, "field 'cbUnifi'");
    view = finder.findRequiredView(source, R.id.cb_maxis, "field 'cbMaxis'");
    target.cbMaxis = finder.castView(view, R.id.cb_maxis, "field 'cbMaxis'");
    view = finder.findRequiredView(source, R.id.cb_maxis_special, "field 'cbMaxisSpecial'");
    target.cbMaxisSpecial = finder.castView(view, R.id.cb_maxis_special, "field 'cbMaxisSpecial'");
    view = finder.findRequiredView(source, R.id.cb_manual, "field 'cbManual'");
    target.cbManual = finder.castView(view, R.id.cb_manual, "field 'cbManual'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    // One lookup serves both the russiaLayout field and its click listener. The description string
    // names both uses for the error message.
    view = finder.findRequiredView(source, R.id.russia_layout, "field 'russiaLayout' and method 'onClick'");
    target.russiaLayout = finder.castView(view, R.id.russia_layout, "field 'russiaLayout'");
    // Every listener here is debounced, so a double tap on a row reaches onClick only once before
    // the next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The normal, unifi, maxis, maxis-special and manual rows are not stored. The activity reaches
    // the unifi and maxis rows through findViewById when it needs them.
    view = finder.findRequiredView(source, R.id.normal_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unifi_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maxis_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maxis_special_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manual_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets the same shared onClick, which tells the sources apart by view id.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the nine bound fields. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cbNormal = null;
    target.cbRussia = null;
    target.cbUnifi = null;
    target.cbMaxis = null;
    target.cbMaxisSpecial = null;
    target.cbManual = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.russiaLayout = null;
  }
}
