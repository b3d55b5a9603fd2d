/*
 * Binds activity_child_apply, whose views come in groups for game, install, pay, social, video and
 * website, each with a layout_, a switch_ and a text_rule_ entry, plus the title bar binding.
 * inflate builds the tree unattached and hands it to bind. bind checks all nineteen ids in
 * alphabetical order and returns a binding only when every one is found; the first absent id is
 * reported in a NullPointerException. Views are only looked up here, never created or changed.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_child_apply.xml.
 */
public final class ActivityChildApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, while the other layout_ fields are linear layouts or an EditText; bind
   * casts the view found under layout_game to this type.
   */
  @NonNull
  public final ImageView layoutGame;

  @NonNull
  public final LinearLayout layoutInstall;

  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final LinearLayout layoutSocial;

  @NonNull
  public final LinearLayoutCompat layoutVideo;

  /**
   * Typed as EditText; the view under layout_website must be an EditText or a subclass, or the
   * cast in bind throws.
   */
  @NonNull
  public final EditText layoutWebsite;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * switchGame is a plain ImageView while the other five switches are AppCompatImageView; since
   * AppCompatImageView extends ImageView, either field accepts an AppCompatImageView from the
   * layout.
   */
  @NonNull
  public final ImageView switchGame;

  @NonNull
  public final AppCompatImageView switchInstall;

  @NonNull
  public final AppCompatImageView switchPay;

  @NonNull
  public final AppCompatImageView switchSocial;

  @NonNull
  public final AppCompatImageView switchVideo;

  @NonNull
  public final AppCompatImageView switchWebsite;

  /**
   * The six text_rule_ fields all share one type, so code can treat them alike regardless of
   * group.
   */
  @NonNull
  public final AppCompatTextView textRuleGame;

  @NonNull
  public final AppCompatTextView textRuleInstall;

  @NonNull
  public final AppCompatTextView textRulePay;

  @NonNull
  public final AppCompatTextView textRuleSocial;

  @NonNull
  public final AppCompatTextView textRuleVideo;

  @NonNull
  public final AppCompatTextView textRuleWebsite;

  /**
   * Twenty parameters, one per field and in the same order as the fields; only bind calls it,
   * after every lookup has succeeded.
   */
  private ActivityChildApplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView layoutGame,
      @NonNull LinearLayout layoutInstall, @NonNull LinearLayout layoutPay,
      @NonNull LinearLayout layoutSocial, @NonNull LinearLayoutCompat layoutVideo,
      @NonNull EditText layoutWebsite, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull ImageView switchGame, @NonNull AppCompatImageView switchInstall,
      @NonNull AppCompatImageView switchPay, @NonNull AppCompatImageView switchSocial,
      @NonNull AppCompatImageView switchVideo, @NonNull AppCompatImageView switchWebsite,
      @NonNull AppCompatTextView textRuleGame, @NonNull AppCompatTextView textRuleInstall,
      @NonNull AppCompatTextView textRulePay, @NonNull AppCompatTextView textRuleSocial,
      @NonNull AppCompatTextView textRuleVideo, @NonNull AppCompatTextView textRuleWebsite) {
    this.rootView = rootView;
    this.layoutGame = layoutGame;
    this.layoutInstall = layoutInstall;
    this.layoutPay = layoutPay;
    this.layoutSocial = layoutSocial;
    this.layoutVideo = layoutVideo;
    this.layoutWebsite = layoutWebsite;
    this.pageTitle = pageTitle;
    this.switchGame = switchGame;
    this.switchInstall = switchInstall;
    this.switchPay = switchPay;
    this.switchSocial = switchSocial;
    this.switchVideo = switchVideo;
    this.switchWebsite = switchWebsite;
    this.textRuleGame = textRuleGame;
    this.textRuleInstall = textRuleInstall;
    this.textRulePay = textRulePay;
    this.textRuleSocial = textRuleSocial;
    this.textRuleVideo = textRuleVideo;
    this.textRuleWebsite = textRuleWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attach false, returning a detached binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_apply, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand because inflation passed false; attachToParent true with a
      // null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildApplyBinding bind(@NonNull View rootView) {
    int id;
    // The nineteen lookups run in sequence; the first null breaks out, so later ids are not looked
    // up at all.
    missingId: {
      id = R.id.layout_game;
      // findChildViewById is generic, so the declared local type decides the cast; a view of an
      // incompatible type throws ClassCastException here instead of reaching the missing-id error.
      ImageView layoutGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layout_install;
      LinearLayout layoutInstall = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstall == null) {
        break missingId;
      }

      id = R.id.layout_pay;
      LinearLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.layout_social;
      LinearLayout layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LinearLayoutCompat layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.layout_website;
      // The website group's layout_ entry is looked up as an EditText, unlike the container types
      // used for the install, pay, social and video groups.
      EditText layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // page_title sits between the layout_ and switch_ groups in the order; its binding is built
      // here and dropped if any later switch_ or text_rule_ id is missing.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.switch_game;
      ImageView switchGame = ViewBindings.findChildViewById(rootView, id);
      if (switchGame == null) {
        break missingId;
      }

      id = R.id.switch_install;
      AppCompatImageView switchInstall = ViewBindings.findChildViewById(rootView, id);
      if (switchInstall == null) {
        break missingId;
      }

      id = R.id.switch_pay;
      AppCompatImageView switchPay = ViewBindings.findChildViewById(rootView, id);
      if (switchPay == null) {
        break missingId;
      }

      id = R.id.switch_social;
      AppCompatImageView switchSocial = ViewBindings.findChildViewById(rootView, id);
      if (switchSocial == null) {
        break missingId;
      }

      id = R.id.switch_video;
      AppCompatImageView switchVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchVideo == null) {
        break missingId;
      }

      id = R.id.switch_website;
      AppCompatImageView switchWebsite = ViewBindings.findChildViewById(rootView, id);
      if (switchWebsite == null) {
        break missingId;
      }

      id = R.id.text_rule_game;
      AppCompatTextView textRuleGame = ViewBindings.findChildViewById(rootView, id);
      if (textRuleGame == null) {
        break missingId;
      }

      id = R.id.text_rule_install;
      AppCompatTextView textRuleInstall = ViewBindings.findChildViewById(rootView, id);
      if (textRuleInstall == null) {
        break missingId;
      }

      id = R.id.text_rule_pay;
      AppCompatTextView textRulePay = ViewBindings.findChildViewById(rootView, id);
      if (textRulePay == null) {
        break missingId;
      }

      id = R.id.text_rule_social;
      AppCompatTextView textRuleSocial = ViewBindings.findChildViewById(rootView, id);
      if (textRuleSocial == null) {
        break missingId;
      }

      id = R.id.text_rule_video;
      AppCompatTextView textRuleVideo = ViewBindings.findChildViewById(rootView, id);
      if (textRuleVideo == null) {
        break missingId;
      }

      id = R.id.text_rule_website;
      AppCompatTextView textRuleWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textRuleWebsite == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with the title binding in place of the raw title
      // view.
      return new ActivityChildApplyBinding((LinearLayout) rootView, layoutGame, layoutInstall,
          layoutPay, layoutSocial, layoutVideo, layoutWebsite, binding_pageTitle, switchGame,
          switchInstall, switchPay, switchSocial, switchVideo, switchWebsite, textRuleGame,
          textRuleInstall, textRulePay, textRuleSocial, textRuleVideo, textRuleWebsite);
    }
    // Only a break reaches this line; id holds the failing resource id, and getResourceName turns
    // it into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
