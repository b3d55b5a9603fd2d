/*
 * Holds final references to the fifteen required views of the signal strength screen. These are a
 * back button and title inside a RelativeLayout header, a SeekBar, a project wheelView, three
 * level labels, mode and tip texts, and their containers. inflate builds the tree from
 * activity_signal_strength and passes the root to bind. bind finds each child by id and calls the
 * private constructor only when all are present. If any is missing, it throws a
 * NullPointerException naming the first absent id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.wheelView;

/**
 * Binding for res/layout/activity_signal_strength.xml.
 */
public final class ActivitySignalStrengthBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot with the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found anywhere below the root, so it is bound here even though it sits inside the header.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * The header is a plain RelativeLayout here, not a nested binding. Its back button and title are
   * therefore separate fields of this class.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout powerWrap;

  @NonNull
  public final Button signalStrengthBtnModify;

  /**
   * The slider view, cast from the looked-up view to SeekBar.
   */
  @NonNull
  public final SeekBar signalStrengthSeekBar;

  @NonNull
  public final TextView signalStrengthTvAutoLink;

  @NonNull
  public final TextView signalStrengthTvMode;

  @NonNull
  public final TextView signalStrengthTvModeTip;

  /**
   * Declared with the project class wheelView, used by that exact name, and cast from the
   * looked-up view.
   */
  @NonNull
  public final wheelView signalStrengthWheelview;

  /**
   * The three signal level labels. They are looked up in the order high, low, medium, following
   * their ids.
   */
  @NonNull
  public final TextView signalTvHigh;

  @NonNull
  public final TextView signalTvLow;

  @NonNull
  public final TextView signalTvMedium;

  @NonNull
  public final TextView tips;

  @NonNull
  public final RelativeLayout wheelViewLayout;

  /**
   * Takes the root and fifteen children in the order bind passes them. Many are TextViews, so a
   * swapped pair would compile, and the signature and the call in bind must change together.
   */
  private ActivitySignalStrengthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull RelativeLayout header, @NonNull TextView headerTitle,
      @NonNull LinearLayout powerWrap, @NonNull Button signalStrengthBtnModify,
      @NonNull SeekBar signalStrengthSeekBar, @NonNull TextView signalStrengthTvAutoLink,
      @NonNull TextView signalStrengthTvMode, @NonNull TextView signalStrengthTvModeTip,
      @NonNull wheelView signalStrengthWheelview, @NonNull TextView signalTvHigh,
      @NonNull TextView signalTvLow, @NonNull TextView signalTvMedium, @NonNull TextView tips,
      @NonNull RelativeLayout wheelViewLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.headerTitle = headerTitle;
    this.powerWrap = powerWrap;
    this.signalStrengthBtnModify = signalStrengthBtnModify;
    this.signalStrengthSeekBar = signalStrengthSeekBar;
    this.signalStrengthTvAutoLink = signalStrengthTvAutoLink;
    this.signalStrengthTvMode = signalStrengthTvMode;
    this.signalStrengthTvModeTip = signalStrengthTvModeTip;
    this.signalStrengthWheelview = signalStrengthWheelview;
    this.signalTvHigh = signalTvHigh;
    this.signalTvLow = signalTvLow;
    this.signalTvMedium = signalTvMedium;
    this.tips = tips;
    this.wheelViewLayout = wheelViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignalStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The view is added below when requested, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signal_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignalStrengthBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that a break leaves it on the failed id.
    int id;
    // A break skips the constructor call and reaches the error path. The return runs only after
    // all fifteen lookups succeed.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when no descendant of rootView has the id. A view of the
      // wrong class with that id throws ClassCastException at the assignment instead.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a RelativeLayout directly, with no nested binding wrapped around it.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.power_wrap;
      LinearLayout powerWrap = ViewBindings.findChildViewById(rootView, id);
      if (powerWrap == null) {
        break missingId;
      }

      id = R.id.signal_strength_btn_modify;
      Button signalStrengthBtnModify = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthBtnModify == null) {
        break missingId;
      }

      id = R.id.signal_strength_seekBar;
      SeekBar signalStrengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthSeekBar == null) {
        break missingId;
      }

      id = R.id.signal_strength_tv_auto_link;
      TextView signalStrengthTvAutoLink = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthTvAutoLink == null) {
        break missingId;
      }

      id = R.id.signal_strength_tv_mode;
      TextView signalStrengthTvMode = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthTvMode == null) {
        break missingId;
      }

      id = R.id.signal_strength_tv_mode_tip;
      TextView signalStrengthTvModeTip = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthTvModeTip == null) {
        break missingId;
      }

      id = R.id.signal_strength_wheelview;
      // A non-null result here must be a wheelView, since the lookup result is cast to that class.
      wheelView signalStrengthWheelview = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthWheelview == null) {
        break missingId;
      }

      id = R.id.signal_tv_high;
      TextView signalTvHigh = ViewBindings.findChildViewById(rootView, id);
      if (signalTvHigh == null) {
        break missingId;
      }

      id = R.id.signal_tv_low;
      TextView signalTvLow = ViewBindings.findChildViewById(rootView, id);
      if (signalTvLow == null) {
        break missingId;
      }

      id = R.id.signal_tv_medium;
      TextView signalTvMedium = ViewBindings.findChildViewById(rootView, id);
      if (signalTvMedium == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.wheel_view_layout;
      RelativeLayout wheelViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivitySignalStrengthBinding((LinearLayout) rootView, btnBack, header,
          headerTitle, powerWrap, signalStrengthBtnModify, signalStrengthSeekBar,
          signalStrengthTvAutoLink, signalStrengthTvMode, signalStrengthTvModeTip,
          signalStrengthWheelview, signalTvHigh, signalTvLow, signalTvMedium, tips,
          wheelViewLayout);
    }
    // Example: if signal_tv_low is missing, the eleven earlier lookups succeed and id stays at
    // R.id.signal_tv_low. The message then ends in a name of the form package:id/signal_tv_low,
    // and signal_tv_medium, tips and wheel_view_layout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
