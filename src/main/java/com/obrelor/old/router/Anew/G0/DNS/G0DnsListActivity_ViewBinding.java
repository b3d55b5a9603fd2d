/*
 * Connects the activity's title, menu text and list views by resource id and routes clicks on the
 * back icon to the activity's onClick, undoing all of it on unbind.
 */
package com.obrelor.old.router.Anew.G0.DNS;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class G0DnsListActivity_ViewBinding implements Unbinder {
  private G0DnsListActivity target;

  private View ivGrayBackView;

  public G0DnsListActivity_ViewBinding(G0DnsListActivity target) {
    // Without a source view, the window's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public G0DnsListActivity_ViewBinding(final G0DnsListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.dnsList = Utils.findRequiredViewAsType(source, R.id.dns_list, "field 'dnsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    ivGrayBackView = view;
    // The debouncing listener drops clicks that come too soon after another, so a quick double tap
    // on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    G0DnsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.dnsList = null;

    // The listener is detached so the back icon no longer calls into the released activity.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
  }
}
