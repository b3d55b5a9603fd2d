/*
 * Connects ADActivity's view fields to views found under a source view and sends clicks on the
 * back button to its onClick. The one-argument constructor searches the window's decor view.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.obrelor.old.router.Anew.Mesh;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  private View view7f0900bc;

  public ADActivity_ViewBinding(ADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ADActivity_ViewBinding(final ADActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // string names the field in that error.
    target.webAd = Utils.findRequiredViewAsType(source, R.id.web_ad, "field 'webAd'", WebView.class);
    target.tvTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_text_title, "field 'tvTextTitle'", TextView.class);
    target.webTitleLayout = Utils.findRequiredViewAsType(source, R.id.web_title_layout, "field 'webTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0900bc = view;
    // The back view is kept in a field so that unbind can take this listener off it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ADActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webAd = null;
    target.tvTextTitle = null;
    target.webTitleLayout = null;

    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
