/*
 * Gives typed access to the seven members that activity_add_node needs, among them a Lottie
 * animation view, a MagicIndicator tab strip, a ViewPager2 and the title bar binding. The inflate
 * overloads build the tree detached and defer to bind. bind resolves each id in turn and either
 * returns a complete binding or throws naming the first id it could not find, so no partly filled
 * binding is returned.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for res/layout/activity_add_node.xml.
 */
public final class ActivityAddNodeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnSearch;

  @NonNull
  public final LottieAnimationView imageAnime;

  @NonNull
  public final AppCompatImageView imageNothing;

  @NonNull
  public final ViewPager2 pageControl;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final MagicIndicator tabMesh;

  @NonNull
  public final AppCompatTextView textSearchTip;

  private ActivityAddNodeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnSearch, @NonNull LottieAnimationView imageAnime,
      @NonNull AppCompatImageView imageNothing, @NonNull ViewPager2 pageControl,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull MagicIndicator tabMesh,
      @NonNull AppCompatTextView textSearchTip) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.imageAnime = imageAnime;
    this.imageNothing = imageNothing;
    this.pageControl = pageControl;
    this.pageTitle = pageTitle;
    this.tabMesh = tabMesh;
    this.textSearchTip = textSearchTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_node, parent, false);
    if (attachToParent) {
      // Inflation used attach false, so this addView is the only attachment; attachToParent true
      // with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNodeBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order written, which is alphabetical by id name; if image_anime and
    // tab_mesh were both absent, the error would name image_anime.
    missingId: {
      id = R.id.btn_search;
      ConstraintLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.image_anime;
      LottieAnimationView imageAnime = ViewBindings.findChildViewById(rootView, id);
      if (imageAnime == null) {
        break missingId;
      }

      id = R.id.image_nothing;
      AppCompatImageView imageNothing = ViewBindings.findChildViewById(rootView, id);
      if (imageNothing == null) {
        break missingId;
      }

      id = R.id.page_control;
      ViewPager2 pageControl = ViewBindings.findChildViewById(rootView, id);
      if (pageControl == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title binding is created before tab_mesh and text_search_tip are checked; if either is
      // absent, it is dropped along with the other lookups.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tab_mesh;
      MagicIndicator tabMesh = ViewBindings.findChildViewById(rootView, id);
      if (tabMesh == null) {
        break missingId;
      }

      id = R.id.text_search_tip;
      AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTip == null) {
        break missingId;
      }

      // Every id was found by this point; a root of a type other than LinearLayout still throws
      // ClassCastException on the cast.
      return new ActivityAddNodeBinding((LinearLayout) rootView, btnSearch, imageAnime,
          imageNothing, pageControl, binding_pageTitle, tabMesh, textSearchTip);
    }
    // Only a break reaches this; id still holds the failing lookup, and getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
