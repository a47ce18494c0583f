/*
 * Inflates or wraps a layout whose root is a LinearLayoutCompat holding one PhotoView, and exposes
 * both views as final fields. Both inflate overloads end in bind, and callers may also call bind
 * on a view they already have. bind either returns a finished object or throws, and the
 * constructor is private, so a held instance always has a non-null ivPhoto.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.photoview.PhotoView;
import com.elronix.medical.R;

public final class HealthPlanDetailBigImgActivityBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final PhotoView ivPhoto;

  private HealthPlanDetailBigImgActivityBinding(LinearLayoutCompat rootView,
      PhotoView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static HealthPlanDetailBigImgActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HealthPlanDetailBigImgActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the parent can still supply layout
    // params for root and attaching is left to the flag; attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.health_plan_detail_big_img_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthPlanDetailBigImgActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with id naming that view.
    int id;
    missingId: {
      id = R.id.iv_photo;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, even though
      // the photo view was found.
      return new HealthPlanDetailBigImgActivityBinding((LinearLayoutCompat) rootView, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
