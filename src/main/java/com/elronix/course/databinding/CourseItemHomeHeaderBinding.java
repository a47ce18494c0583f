/*
 * Binds the course_item_home_header layout, a LinearLayoutCompat root holding a single Banner.
 * inflate builds the tree and passes its root to bind, and bind resolves the mBanner id before it
 * constructs the binding. If mBanner is absent, bind throws a NullPointerException carrying that
 * id's resource name.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.course.R;
import com.youth.banner.Banner;

public final class CourseItemHomeHeaderBinding implements ViewBinding {

  /**
   * Private root, returned by getRoot as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner mBanner;

  private CourseItemHomeHeaderBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner mBanner) {
    this.rootView = rootView;
    this.mBanner = mBanner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the attach step below requires parent to be non-null
    // when the flag is true.
    View root = inflater.inflate(R.layout.course_item_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemHomeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one required view, the only way out without a binding is the break taken when mBanner
    // is not found.
    missingId: {
      id = R.id.mBanner;
      // The search looks below rootView only and finds nothing when rootView is not a ViewGroup.
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new CourseItemHomeHeaderBinding((LinearLayoutCompat) rootView, mBanner);
    }
    // id can only be R.id.mBanner here, and it is reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
