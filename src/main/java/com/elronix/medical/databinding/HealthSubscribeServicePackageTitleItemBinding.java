/*
 * Holds typed references for the health_subscribe_service_package_title_item layout, whose root
 * must be a LinearLayoutCompat. bind performs only one child lookup, because the second exposed
 * view is the root itself. The inflate overloads create the layout and hand it to bind.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthSubscribeServicePackageTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat llSubscribeServicePackage;

  @NonNull
  public final TextView tvPackageName;

  private HealthSubscribeServicePackageTitleItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llSubscribeServicePackage, @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.llSubscribeServicePackage = llSubscribeServicePackage;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSubscribeServicePackageTitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSubscribeServicePackageTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the new root the return value, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.health_subscribe_service_package_title_item, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSubscribeServicePackageTitleItemBinding bind(@NonNull View rootView) {
    // The root layout itself is the llSubscribeServicePackage view.
    LinearLayoutCompat llSubscribeServicePackage = (LinearLayoutCompat) rootView;

    // tvPackageName is the only child that has to be found; if it is missing, the exception names
    // its resource id at once.
    int id = R.id.tvPackageName;
    TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
    if (tvPackageName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView is passed twice, so getRoot and llSubscribeServicePackage always return the same
    // view.
    return new HealthSubscribeServicePackageTitleItemBinding((LinearLayoutCompat) rootView,
        llSubscribeServicePackage, tvPackageName);
  }
}
