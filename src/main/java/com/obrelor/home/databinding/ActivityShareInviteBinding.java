/*
 * Wraps the views of the activity_share_invite layout as typed fields: an invite button, a refresh
 * button, an account input, a QR image, a waiting-invite container, an invite list, the shared
 * title bar and a QR refresh text. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by id and either returns a fully populated instance or throws
 * with the resource name of the first missing view. Every field is final and set once in the
 * private constructor.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_share_invite.xml.
 */
public final class ActivityShareInviteBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the supplied root to LinearLayout, so the layout's
   * root element must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final AppCompatButton btnRefresh;

  @NonNull
  public final ClearEditText editAccount;

  @NonNull
  public final AppCompatImageView imageQr;

  @NonNull
  public final LinearLayout layoutWaiteInvite;

  @NonNull
  public final RecyclerView listInvite;

  /**
   * Kept as a nested binding built from the view found under page_title, so its own children are
   * reachable without a second lookup.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textQrRefresh;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found.
   */
  private ActivityShareInviteBinding(@NonNull LinearLayout rootView, @NonNull Button btnInvite,
      @NonNull AppCompatButton btnRefresh, @NonNull ClearEditText editAccount,
      @NonNull AppCompatImageView imageQr, @NonNull LinearLayout layoutWaiteInvite,
      @NonNull RecyclerView listInvite, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textQrRefresh) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.btnRefresh = btnRefresh;
    this.editAccount = editAccount;
    this.imageQr = imageQr;
    this.layoutWaiteInvite = layoutWaiteInvite;
    this.listInvite = listInvite;
    this.pageTitle = pageTitle;
    this.textQrRefresh = textQrRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the view is added manually afterwards, so passing
    // attachToParent as true needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_share_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareInviteBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a failed lookup the code below the block knows which
    // view was missing.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and landing on the
    // throw; only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.btn_invite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      AppCompatButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.edit_account;
      ClearEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.image_qr;
      AppCompatImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.layout_waite_invite;
      LinearLayout layoutWaiteInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiteInvite == null) {
        break missingId;
      }

      id = R.id.list_invite;
      RecyclerView listInvite = ViewBindings.findChildViewById(rootView, id);
      if (listInvite == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind always receives a real view.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_qr_refresh;
      AppCompatTextView textQrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textQrRefresh == null) {
        break missingId;
      }

      return new ActivityShareInviteBinding((LinearLayout) rootView, btnInvite, btnRefresh,
          editAccount, imageQr, layoutWaiteInvite, listInvite, binding_pageTitle, textQrRefresh);
    }
    // If btn_refresh is absent, for example, id still equals R.id.btn_refresh here and the message
    // names that resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
