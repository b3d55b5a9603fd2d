/*
 * Wraps the activity_share_main layout: an invite button, a ViewPager2 for paged content, a
 * MagicIndicator tab strip and the shared title bar. inflate builds the tree and passes it to
 * bind. bind resolves each child by id in a fixed order and either returns a complete instance or
 * throws, naming the first id it could not find.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for res/layout/activity_share_main.xml.
 */
public final class ActivityShareMainBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ViewPager2 pageControl;

  /**
   * Tab indicator from the imported magicindicator library; nothing in this class links it to
   * pageControl.
   */
  @NonNull
  public final MagicIndicator pageTab;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityShareMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnInvite,
      @NonNull ViewPager2 pageControl, @NonNull MagicIndicator pageTab,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.pageControl = pageControl;
    this.pageTab = pageTab;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so an attachToParent of true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_share_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareMainBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, with id still holding the view that was not found.
    missingId: {
      id = R.id.btn_invite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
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

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title bar is wrapped only once its view is known to exist.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityShareMainBinding((LinearLayout) rootView, btnInvite, pageControl, pageTab,
          binding_pageTitle);
    }
    // Converts the numeric id into its resource name for the message; a missing page_tab, for
    // example, is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
