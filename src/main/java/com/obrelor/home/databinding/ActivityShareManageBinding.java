/*
 * Wraps the activity_share_manage layout: a remove button, a list of shared devices, the title
 * bar, and text views for a nickname and a waiting-to-receive state. inflate creates the tree and
 * defers to bind. bind finds each child in order and throws with the resource name of the first
 * absent one. Two of the ids are read from the com.obrelor.router.app R class instead of this
 * module's R.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_share_manage.xml.
 */
public final class ActivityShareManageBinding implements ViewBinding {
  /**
   * Root view; bind casts its argument to LinearLayout, so the layout must use that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRemove;

  @NonNull
  public final RecyclerView listShareDevice;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textNick;

  @NonNull
  public final AppCompatTextView textWaitReceive;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private ActivityShareManageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRemove, @NonNull RecyclerView listShareDevice,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textNick,
      @NonNull AppCompatTextView textWaitReceive) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.listShareDevice = listShareDevice;
    this.pageTitle = pageTitle;
    this.textNick = textNick;
    this.textWaitReceive = textWaitReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareManageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw, with id naming the view that failed.
    missingId: {
      // Taken from com.obrelor.router.app.R rather than this module's R, so the btn_remove element
      // in the layout must carry that same id value or the lookup returns null.
      id = com.obrelor.router.app.R.id.btn_remove;
      AppCompatButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.list_share_device;
      RecyclerView listShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (listShareDevice == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built only after the page_title view has passed its null check.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      // Also resolved through com.obrelor.router.app.R; if the value does not match the layout,
      // control reaches the throw with this id.
      id = com.obrelor.router.app.R.id.text_wait_receive;
      AppCompatTextView textWaitReceive = ViewBindings.findChildViewById(rootView, id);
      if (textWaitReceive == null) {
        break missingId;
      }

      return new ActivityShareManageBinding((LinearLayout) rootView, btnRemove, listShareDevice,
          binding_pageTitle, textNick, textWaitReceive);
    }
    // If text_nick were missing, for example, the message would give its full resource name, not a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
