/*
 * Connects the time zone search screen's views to the activity. It looks up the search field, the
 * list and the cancel button in the given root, and forwards each text change and cancel tap to
 * the activity's handlers. On unbind it detaches those listeners and clears the fields. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshTimeZone.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;

public class MeshTimeZoneSearchActivity_ViewBinding implements Unbinder {
  private MeshTimeZoneSearchActivity target;

  private View etSearchView;

  private TextWatcher etSearchTextWatcher;

  private View tvCancelView;

  public MeshTimeZoneSearchActivity_ViewBinding(MeshTimeZoneSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeshTimeZoneSearchActivity_ViewBinding(final MeshTimeZoneSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'afterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", CleanableEditText.class);
    etSearchView = view;
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The handler named afterTextChanged is driven from onTextChanged, once per edit, with the
        // changed text cast to Editable.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.rvTimeZone = Utils.findRequiredViewAsType(source, R.id.rv_timezone, "field 'rvTimeZone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeshTimeZoneSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvTimeZone = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
