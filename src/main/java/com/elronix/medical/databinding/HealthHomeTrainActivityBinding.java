/*
 * Connects code to the health_home_train_activity layout: inflate builds the view tree and hands
 * it to bind, which looks up the countdown text and the video player by ID and keeps them beside
 * the FrameLayout root. Screens then use the public fields rather than repeated findViewById
 * calls. Every field is required, so bind throws at the first missing ID instead of returning a
 * partly filled binding.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class HealthHomeTrainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  private HealthHomeTrainActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCountDown, @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthHomeTrainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthHomeTrainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root still gets the parent's layout params, then adds it
    // by hand when asked; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.health_home_train_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthHomeTrainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming that view, which the lines after the
    // block turn into a readable resource name.
    missingId: {
      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root element must be one.
      return new HealthHomeTrainActivityBinding((FrameLayout) rootView, tvCountDown, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
