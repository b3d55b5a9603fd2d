/*
 * Binds the item_message_layout layout, exposing thirteen child views in addition to the root: a
 * swipe container, an inner message row, a check image, a delete image, accept and reject buttons,
 * three message text views, and an image and three text views for the month report. The inflate
 * overloads build the tree and pass its root to bind. bind checks every id in a fixed sequence and
 * builds the object only when all are present; otherwise it throws, naming the first one missing.
 * All fields are final and set once by the private constructor, which only bind calls.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.swipereveallayout.SwipeRevealLayout;
import com.obrelor.home.R;

/**
 * Binding for res/layout/item_message_layout.xml.
 */
public final class ItemMessageLayoutBinding implements ViewBinding {
  /**
   * The outer root, which bind casts to LinearLayout. It is a different object from layoutMessage,
   * which is another LinearLayout found under its own id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view with id box_check must be an image view class or the
   * cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView boxCheck;

  /**
   * btnAccept and btnReject share the type Button, so only their ids tell them apart during
   * lookup.
   */
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ImageView ivMonthReport;

  @NonNull
  public final LinearLayout layoutMessage;

  /**
   * Typed as SwipeRevealLayout, so the view with id layout_swipe must be of that class.
   */
  @NonNull
  public final SwipeRevealLayout layoutSwipe;

  @NonNull
  public final AppCompatTextView textMsgContent;

  @NonNull
  public final AppCompatTextView textMsgTime;

  @NonNull
  public final AppCompatTextView textMsgTitle;

  /**
   * The month-report text views all share the type TextView, so the cast in bind does not separate
   * them; each is matched only by its own id.
   */
  @NonNull
  public final TextView tvMonthReport;

  @NonNull
  public final TextView tvMonthReportDevice;

  @NonNull
  public final TextView tvMonthReportMonth;

  private ItemMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView boxCheck, @NonNull Button btnAccept, @NonNull Button btnReject,
      @NonNull AppCompatImageView ivDelete, @NonNull ImageView ivMonthReport,
      @NonNull LinearLayout layoutMessage, @NonNull SwipeRevealLayout layoutSwipe,
      @NonNull AppCompatTextView textMsgContent, @NonNull AppCompatTextView textMsgTime,
      @NonNull AppCompatTextView textMsgTitle, @NonNull TextView tvMonthReport,
      @NonNull TextView tvMonthReportDevice, @NonNull TextView tvMonthReportMonth) {
    this.rootView = rootView;
    this.boxCheck = boxCheck;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.ivDelete = ivDelete;
    this.ivMonthReport = ivMonthReport;
    this.layoutMessage = layoutMessage;
    this.layoutSwipe = layoutSwipe;
    this.textMsgContent = textMsgContent;
    this.textMsgTime = textMsgTime;
    this.textMsgTitle = textMsgTitle;
    this.tvMonthReport = tvMonthReport;
    this.tvMonthReportDevice = tvMonthReportDevice;
    this.tvMonthReportMonth = tvMonthReportMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params, but attaching is done separately below, so bind
    // always receives the item root.
    View root = inflater.inflate(R.layout.item_message_layout, parent, false);
    if (attachToParent) {
      // A null parent with a true flag throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in field order, each saving its id first. A break at any step skips
    // every later lookup and the constructor.
    missingId: {
      // Example: if both iv_delete and text_msg_time are absent, the search stops at iv_delete,
      // the fourth step, and text_msg_time is never checked.
      id = R.id.box_check;
      AppCompatImageView boxCheck = ViewBindings.findChildViewById(rootView, id);
      if (boxCheck == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_month_report;
      ImageView ivMonthReport = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthReport == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_swipe;
      // The generic lookup casts to SwipeRevealLayout; a view with this id of any other class
      // fails with a ClassCastException instead of a null.
      SwipeRevealLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.text_msg_content;
      AppCompatTextView textMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (textMsgContent == null) {
        break missingId;
      }

      id = R.id.text_msg_time;
      AppCompatTextView textMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (textMsgTime == null) {
        break missingId;
      }

      id = R.id.text_msg_title;
      AppCompatTextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_report;
      TextView tvMonthReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthReport == null) {
        break missingId;
      }

      id = R.id.tv_month_report_device;
      TextView tvMonthReportDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthReportDevice == null) {
        break missingId;
      }

      id = R.id.tv_month_report_month;
      TextView tvMonthReportMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthReportMonth == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed, so every argument passed to the
      // constructor is non-null.
      return new ItemMessageLayoutBinding((LinearLayout) rootView, boxCheck, btnAccept, btnReject,
          ivDelete, ivMonthReport, layoutMessage, layoutSwipe, textMsgContent, textMsgTime,
          textMsgTitle, tvMonthReport, tvMonthReportDevice, tvMonthReportMonth);
    }
    // Converts the id from the step that broke out into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
