/*
 * Connects MeshTr069Activity's annotated fields and its click handler to the views in the inflated
 * layout. The constructor looks up each required view by id and stores it in the activity's
 * fields. It also wires the back icon's clicks to onClick. unbind reverses this by nulling every
 * field and the listener, and it may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTr069;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MeshTr069Activity_ViewBinding implements Unbinder {
  private MeshTr069Activity target;

  /**
   * Keeps the back icon so that unbind can remove its click listener later.
   */
  private View view2131297574;

  public MeshTr069Activity_ViewBinding(MeshTr069Activity target) {
    // Searches the whole window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MeshTr069Activity_ViewBinding(final MeshTr069Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The message string names the field and method,
    // so the error points to the broken binding.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    // Stored because the anonymous listener below holds a reference to target, and unbind must
    // remove it.
    view2131297574 = view;
    // The debouncing listener suppresses a second click that arrives right after the first, so
    // onBackPressed is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup below also checks the view's type against the field. A layout view of the wrong
    // class fails here and does not fail later in showInfo.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.tvStatusTr069 = Utils.findRequiredViewAsType(source, R.id.tv_status_tr069, "field 'tvStatusTr069'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPwd = Utils.findRequiredViewAsType(source, R.id.tv_user_pwd, "field 'tvUserPwd'", TextView.class);
    target.tvNoticeStatus = Utils.findRequiredViewAsType(source, R.id.tv_notice_status, "field 'tvNoticeStatus'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textUserPwd = Utils.findRequiredViewAsType(source, R.id.text_user_pwd, "field 'textUserPwd'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.textStunStatus = Utils.findRequiredViewAsType(source, R.id.text_stun_status, "field 'textStunStatus'", TextView.class);
    target.tvNetAddr = Utils.findRequiredViewAsType(source, R.id.tv_net_addr, "field 'tvNetAddr'", TextView.class);
    target.tvNetPort = Utils.findRequiredViewAsType(source, R.id.tv_net_port, "field 'tvNetPort'", TextView.class);
  }

  @Override
  public void unbind() {
    MeshTr069Activity target = this.target;
    // A second unbind call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind sees the binder as already used.
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tvStatusTr069 = null;
    target.tvAddr = null;
    target.tvUserName = null;
    target.tvUserPwd = null;
    target.tvNoticeStatus = null;
    target.tvNoticeTime = null;
    target.textUserName = null;
    target.textUserPwd = null;
    target.tvPath = null;
    target.tvPort = null;
    target.textStunStatus = null;
    target.tvNetAddr = null;
    target.tvNetPort = null;

    // Detaching the listener releases its hold on the activity.
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
  }
}
