/*
 * Fills a ContentsHolder's five view fields from an inflated USB item view and releases them
 * again: the constructor binds each field, and unbind clears them once.
 */
package com.obrelor.old.router.view.recycleviewUtils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class RecyclerUsbDirectoryAdapter$ContentsHolder_ViewBinding implements Unbinder {
  private RecyclerUsbDirectoryAdapter.ContentsHolder target;

  public RecyclerUsbDirectoryAdapter$ContentsHolder_ViewBinding(RecyclerUsbDirectoryAdapter.ContentsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the found view is not of the given
    // class; the quoted string names the field in that error.
    target.fileNametv = Utils.findRequiredViewAsType(source, R.id.filename_tv, "field 'fileNametv'", TextView.class);
    target.updateTimeSizetv = Utils.findRequiredViewAsType(source, R.id.update_time_tv, "field 'updateTimeSizetv'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerUsbDirectoryAdapter.ContentsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call hit the check above
    // and throw, so each binding can be released only once.
    this.target = null;

    target.fileNametv = null;
    target.updateTimeSizetv = null;
    target.fileIcon = null;
    target.checkBox = null;
    target.arrowIcon = null;
  }
}
