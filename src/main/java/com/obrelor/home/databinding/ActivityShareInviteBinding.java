package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_share_invite.xml.
 */
public final class ActivityShareInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageQr;

  @NonNull
  public final LinearLayout layoutWaiteInvite;

  @NonNull
  public final RecyclerView listInvite;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityShareInviteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageQr, @NonNull LinearLayout layoutWaiteInvite,
      @NonNull RecyclerView listInvite, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.imageQr = imageQr;
    this.layoutWaiteInvite = layoutWaiteInvite;
    this.listInvite = listInvite;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityShareInviteBinding((LinearLayout) rootView, imageQr, layoutWaiteInvite,
          listInvite, binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
