package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.wizard.R;

/**
 * Binding for res/layout/fragment_repeat_wifi_signal.xml.
 */
public final class FragmentRepeatWifiSignalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView listWifi;

  private FragmentRepeatWifiSignalBinding(@NonNull LinearLayout rootView, @NonNull Button btnJump,
      @NonNull Button btnNext, @NonNull RecyclerView listWifi) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnNext = btnNext;
    this.listWifi = listWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatWifiSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatWifiSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_repeat_wifi_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatWifiSignalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_jump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.list_wifi;
      RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
      if (listWifi == null) {
        break missingId;
      }

      return new FragmentRepeatWifiSignalBinding((LinearLayout) rootView, btnJump, btnNext,
          listWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
