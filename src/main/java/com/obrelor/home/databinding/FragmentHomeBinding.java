/*
 * Wraps the fragment_home layout and exposes its root ConstraintLayout plus fourteen required
 * children as final fields. Thirteen of those fields are plain views, such as a ViewPager2 with a
 * MagicIndicator tab strip, a DraggableView and several text views. The fourteenth is a nested
 * ViewStopUpdateNoticeBinding. Both inflate methods funnel into bind, the only caller of the
 * private constructor. bind checks all fourteen IDs in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.base.widget.DraggableView;
import com.obrelor.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageButton btnAdd;

  public final AppCompatTextView btnLogin;

  /**
   * A binding object, not a view: bind passes the view found at card_stop_update_notice to
   * ViewStopUpdateNoticeBinding.bind and stores the result here, so that card's children are
   * reached through this field.
   */
  public final ViewStopUpdateNoticeBinding cardStopUpdateNotice;

  public final DraggableView draggableView;

  /**
   * Bound from image_ai, a different ID from the img_ai view below; each lookup is required on its
   * own.
   */
  public final AppCompatImageView imageAi;

  public final AppCompatImageView imgAi;

  public final ConstraintLayout layoutLogin;

  public final RelativeLayout layoutMainHeader;

  public final ViewPager2 pageControl;

  public final MagicIndicator pageTab;

  public final AppCompatTextView textCloud;

  public final AppCompatTextView textGreet;

  public final AppCompatTextView textNetTip;

  public final AppCompatTextView tvLoginInfo;

  /**
   * Private, so instances come only from bind, already fully resolved.
   */
  private FragmentHomeBinding(ConstraintLayout rootView, AppCompatImageButton btnAdd,
      AppCompatTextView btnLogin, ViewStopUpdateNoticeBinding cardStopUpdateNotice,
      DraggableView draggableView, AppCompatImageView imageAi, AppCompatImageView imgAi,
      ConstraintLayout layoutLogin, RelativeLayout layoutMainHeader, ViewPager2 pageControl,
      MagicIndicator pageTab, AppCompatTextView textCloud, AppCompatTextView textGreet,
      AppCompatTextView textNetTip, AppCompatTextView tvLoginInfo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnLogin = btnLogin;
    this.cardStopUpdateNotice = cardStopUpdateNotice;
    this.draggableView = draggableView;
    this.imageAi = imageAi;
    this.imgAi = imgAi;
    this.layoutLogin = layoutLogin;
    this.layoutMainHeader = layoutMainHeader;
    this.pageControl = pageControl;
    this.pageTab = pageTab;
    this.textCloud = textCloud;
    this.textGreet = textGreet;
    this.textNetTip = textNetTip;
    this.tvLoginInfo = tvLoginInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout root itself, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose tree contains every ID below.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks here past the return, with id still naming the failed lookup.
    missingId: {
      id = R.id.btn_add;
      // null if no descendant carries this ID; a descendant of another class throws
      // ClassCastException at this assignment.
      AppCompatImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.card_stop_update_notice;
      // Fetched as a plain View because it is not stored directly but handed to the nested
      // binding's bind.
      View cardStopUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (cardStopUpdateNotice == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later IDs are checked, and its result rather than
      // the raw view goes into the constructor.
      ViewStopUpdateNoticeBinding binding_cardStopUpdateNotice = ViewStopUpdateNoticeBinding.bind(cardStopUpdateNotice);

      id = R.id.draggable_view;
      DraggableView draggableView = ViewBindings.findChildViewById(rootView, id);
      if (draggableView == null) {
        break missingId;
      }

      id = R.id.image_ai;
      AppCompatImageView imageAi = ViewBindings.findChildViewById(rootView, id);
      if (imageAi == null) {
        break missingId;
      }

      id = R.id.img_ai;
      AppCompatImageView imgAi = ViewBindings.findChildViewById(rootView, id);
      if (imgAi == null) {
        break missingId;
      }

      id = R.id.layout_login;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_main_header;
      RelativeLayout layoutMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainHeader == null) {
        break missingId;
      }

      id = R.id.page_control;
      ViewPager2 pageControl = ViewBindings.findChildViewById(rootView, id);
      if (pageControl == null) {
        break missingId;
      }

      id = R.id.page_tab;
      MagicIndicator pageTab = ViewBindings.findChildViewById(rootView, id);
      if (pageTab == null) {
        break missingId;
      }

      id = R.id.text_cloud;
      AppCompatTextView textCloud = ViewBindings.findChildViewById(rootView, id);
      if (textCloud == null) {
        break missingId;
      }

      id = R.id.text_greet;
      AppCompatTextView textGreet = ViewBindings.findChildViewById(rootView, id);
      if (textGreet == null) {
        break missingId;
      }

      id = R.id.text_net_tip;
      AppCompatTextView textNetTip = ViewBindings.findChildViewById(rootView, id);
      if (textNetTip == null) {
        break missingId;
      }

      id = R.id.tv_login_info;
      AppCompatTextView tvLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInfo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnAdd, btnLogin,
          binding_cardStopUpdateNotice, draggableView, imageAi, imgAi, layoutLogin, layoutMainHeader,
          pageControl, pageTab, textCloud, textGreet, textNetTip, tvLoginInfo);
    }
    // Converts the failed numeric ID to package:type/entry text; a missing page_tab gives a
    // message ending in id/page_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
