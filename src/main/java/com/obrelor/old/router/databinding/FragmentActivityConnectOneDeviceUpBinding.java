/*
 * Inflates the fragment_activity_connect_one_device_up layout, or wraps a view already inflated
 * from it, and keeps typed references to its back button, header title, device image and name,
 * Wi-Fi type text, and the paired up and down rate texts, unit texts, arrows, containers and
 * ZeroLineView widgets. The two inflate overloads lead into bind, which fills the sixteen public
 * fields in a fixed order, fifteen by lookup and one by casting the root. It then either returns
 * one immutable holder or throws an exception naming the first id it could not find.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.ZeroLineView;

public final class FragmentActivityConnectOneDeviceUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView idConnectOneDeviceDownRate;

  @NonNull
  public final ImageView idConnectOneDeviceImage;

  @NonNull
  public final TextView idConnectOneDeviceOtherName;

  @NonNull
  public final TextView idConnectOneDeviceUpRate;

  @NonNull
  public final ZeroLineView idConnectOneDeviceZeroDownRate;

  @NonNull
  public final ZeroLineView idConnectOneDeviceZeroUpRate;

  @NonNull
  public final TextView idConnectOneDownunit;

  @NonNull
  public final TextView idConnectOneUpunit;

  /**
   * bind fills this by casting the root rather than by a lookup, so it is the same LinearLayout
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout idDeviceOneUpView;

  @NonNull
  public final TextView idDeviceOneWifiType;

  @NonNull
  public final LinearLayout idDown;

  @NonNull
  public final ImageView idDownArrow;

  @NonNull
  public final LinearLayout idUp;

  @NonNull
  public final ImageView idUpArrow;

  /**
   * Private so that instances come only from bind, which passes each argument only after checking
   * that it is non-null.
   */
  private FragmentActivityConnectOneDeviceUpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView headerTitle,
      @NonNull TextView idConnectOneDeviceDownRate, @NonNull ImageView idConnectOneDeviceImage,
      @NonNull TextView idConnectOneDeviceOtherName, @NonNull TextView idConnectOneDeviceUpRate,
      @NonNull ZeroLineView idConnectOneDeviceZeroDownRate,
      @NonNull ZeroLineView idConnectOneDeviceZeroUpRate, @NonNull TextView idConnectOneDownunit,
      @NonNull TextView idConnectOneUpunit, @NonNull LinearLayout idDeviceOneUpView,
      @NonNull TextView idDeviceOneWifiType, @NonNull LinearLayout idDown,
      @NonNull ImageView idDownArrow, @NonNull LinearLayout idUp, @NonNull ImageView idUpArrow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headerTitle = headerTitle;
    this.idConnectOneDeviceDownRate = idConnectOneDeviceDownRate;
    this.idConnectOneDeviceImage = idConnectOneDeviceImage;
    this.idConnectOneDeviceOtherName = idConnectOneDeviceOtherName;
    this.idConnectOneDeviceUpRate = idConnectOneDeviceUpRate;
    this.idConnectOneDeviceZeroDownRate = idConnectOneDeviceZeroDownRate;
    this.idConnectOneDeviceZeroUpRate = idConnectOneDeviceZeroUpRate;
    this.idConnectOneDownunit = idConnectOneDownunit;
    this.idConnectOneUpunit = idConnectOneUpunit;
    this.idDeviceOneUpView = idDeviceOneUpView;
    this.idDeviceOneWifiType = idDeviceOneWifiType;
    this.idDown = idDown;
    this.idDownArrow = idDownArrow;
    this.idUp = idUp;
    this.idUpArrow = idUpArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityConnectOneDeviceUpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and stays detached until
    // the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityConnectOneDeviceUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If attaching were requested, LayoutInflater would return
    // the parent instead of the layout root, and bind would then search the wrong view, so
    // attaching happens through addView below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_connect_one_device_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityConnectOneDeviceUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Only the
    // return at the end of the block leaves the method normally.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so the assignment fixes the view type. A view with this id
      // but a different class fails with ClassCastException, not with the missing-id error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_down_rate;
      TextView idConnectOneDeviceDownRate = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceDownRate == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_image;
      ImageView idConnectOneDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceImage == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_other_name;
      TextView idConnectOneDeviceOtherName = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceOtherName == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_up_rate;
      TextView idConnectOneDeviceUpRate = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceUpRate == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_zero_down_rate;
      ZeroLineView idConnectOneDeviceZeroDownRate = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceZeroDownRate == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_zero_up_rate;
      ZeroLineView idConnectOneDeviceZeroUpRate = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceZeroUpRate == null) {
        break missingId;
      }

      id = R.id.id_connect_one_downunit;
      TextView idConnectOneDownunit = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDownunit == null) {
        break missingId;
      }

      id = R.id.id_connect_one_upunit;
      TextView idConnectOneUpunit = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneUpunit == null) {
        break missingId;
      }

      // There is no lookup or null check here. The root itself is cast, which throws
      // ClassCastException if it is not a LinearLayout.
      LinearLayout idDeviceOneUpView = (LinearLayout) rootView;

      id = R.id.id_device_one_wifi_type;
      TextView idDeviceOneWifiType = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceOneWifiType == null) {
        break missingId;
      }

      id = R.id.id_down;
      LinearLayout idDown = ViewBindings.findChildViewById(rootView, id);
      if (idDown == null) {
        break missingId;
      }

      id = R.id.id_down_arrow;
      ImageView idDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (idDownArrow == null) {
        break missingId;
      }

      id = R.id.id_up;
      LinearLayout idUp = ViewBindings.findChildViewById(rootView, id);
      if (idUp == null) {
        break missingId;
      }

      id = R.id.id_up_arrow;
      ImageView idUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (idUpArrow == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Several neighbouring arguments share a
      // type, so a swapped order would still compile; it must match the constructor's parameter
      // list.
      return new FragmentActivityConnectOneDeviceUpBinding((LinearLayout) rootView, btnBack,
          headerTitle, idConnectOneDeviceDownRate, idConnectOneDeviceImage,
          idConnectOneDeviceOtherName, idConnectOneDeviceUpRate, idConnectOneDeviceZeroDownRate,
          idConnectOneDeviceZeroUpRate, idConnectOneDownunit, idConnectOneUpunit, idDeviceOneUpView,
          idDeviceOneWifiType, idDown, idDownArrow, idUp, idUpArrow);
    }
    // id still holds the failing lookup, so getResourceName gives its full package:type/entry
    // name. For example, a missing up container is reported as <package>:id/id_up. Only this first
    // missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
