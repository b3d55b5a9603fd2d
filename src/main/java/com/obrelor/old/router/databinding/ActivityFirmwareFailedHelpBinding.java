/*
 * Typed view references for the firmware-failure help layout. Its ConstraintLayout root holds a
 * nested toolbar header, image and text views, email and video rows, and a dash-line view. inflate
 * produces the root and bind resolves each child by ID, returning a binding only when all eleven
 * are present. FirmwareFailedHelpActivity inflates it with no parent and uses the header, email
 * and video views.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Fields are set once by the private constructor and never change afterwards.
 */
public final class ActivityFirmwareFailedHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The toolbar is an included layout, so it is held as its own binding; the activity reaches its
   * back button, title and menu through it.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final AppCompatImageView imageTop;

  @NonNull
  public final LinearLayoutCompat layoutEmail;

  @NonNull
  public final LinearLayoutCompat layoutVideo;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textEmail;

  @NonNull
  public final AppCompatTextView textEmailTitle;

  @NonNull
  public final AppCompatTextView textTop;

  @NonNull
  public final AppCompatTextView textVideo;

  @NonNull
  public final AppCompatTextView textVideoTitle;

  @NonNull
  public final View viewDashLine;

  private ActivityFirmwareFailedHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull AppCompatImageView imageTop,
      @NonNull LinearLayoutCompat layoutEmail, @NonNull LinearLayoutCompat layoutVideo,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textEmail,
      @NonNull AppCompatTextView textEmailTitle, @NonNull AppCompatTextView textTop,
      @NonNull AppCompatTextView textVideo, @NonNull AppCompatTextView textVideoTitle,
      @NonNull View viewDashLine) {
    this.rootView = rootView;
    this.header = header;
    this.imageTop = imageTop;
    this.layoutEmail = layoutEmail;
    this.layoutVideo = layoutVideo;
    this.textContent = textContent;
    this.textEmail = textEmail;
    this.textEmailTitle = textEmailTitle;
    this.textTop = textTop;
    this.textVideo = textVideo;
    this.textVideoTitle = textVideoTitle;
    this.viewDashLine = viewDashLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; this is the form FirmwareFailedHelpActivity calls
   * before setContentView.
   */
  @NonNull
  public static ActivityFirmwareFailedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareFailedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. Attaching, when
    // asked for, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_firmware_failed_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareFailedHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first absent view, the labeled break leaves the block with id still naming that view,
    // so the code after the block can report it. Views after it are not looked up.
    missingId: {
      id = R.id.header;
      // Fetched as a plain View and wrapped by EmCustomToolbarLayoutBinding.bind before the next
      // lookup runs.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.image_top;
      AppCompatImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayoutCompat layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LinearLayoutCompat layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_email;
      AppCompatTextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_email_title;
      AppCompatTextView textEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmailTitle == null) {
        break missingId;
      }

      id = R.id.text_top;
      AppCompatTextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.text_video;
      AppCompatTextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      id = R.id.text_video_title;
      AppCompatTextView textVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_dash_line;
      View viewDashLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDashLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityFirmwareFailedHelpBinding((ConstraintLayout) rootView, binding_header,
          imageTop, layoutEmail, layoutVideo, textContent, textEmail, textEmailTitle, textTop,
          textVideo, textVideoTitle, viewDashLine);
    }
    // Converts the integer ID to its resource name, so a layout lacking text_video, for example,
    // fails with that name in the message rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
