/*
 * Holds typed references for the health_train_item_plain layout under a ConstraintLayout root. The
 * children are an ImageView, an AddAndMinView and two TextViews. The inflate overloads create the
 * view and delegate to bind, which checks the four ids in a fixed order. bind either builds the
 * holder or throws a NullPointerException naming the first id it could not find.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.widget.AddAndMinView;
import com.elronix.medical.R;

public final class HealthTrainItemPlainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView trainPlanSmallImg;

  /**
   * findChildViewById is generic, so the view found under this id is cast to AddAndMinView when it
   * is assigned; a view of another class fails there with ClassCastException.
   */
  @NonNull
  public final AddAndMinView trainPlanTime;

  @NonNull
  public final TextView tvTrainPlanDesc;

  @NonNull
  public final TextView tvTrainPlanTitle;

  private HealthTrainItemPlainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trainPlanSmallImg, @NonNull AddAndMinView trainPlanTime,
      @NonNull TextView tvTrainPlanDesc, @NonNull TextView tvTrainPlanTitle) {
    this.rootView = rootView;
    this.trainPlanSmallImg = trainPlanSmallImg;
    this.trainPlanTime = trainPlanTime;
    this.tvTrainPlanDesc = tvTrainPlanDesc;
    this.tvTrainPlanTitle = tvTrainPlanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthTrainItemPlainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthTrainItemPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the new root for bind; the parent contributes
    // only layout params.
    View root = inflater.inflate(R.layout.health_train_item_plain, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthTrainItemPlainBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that returned null. For example, if trainPlanSmallImg is
    // found but trainPlanTime is not, the message names trainPlanTime and both TextViews are never
    // searched.
    missingId: {
      id = R.id.trainPlanSmallImg;
      ImageView trainPlanSmallImg = ViewBindings.findChildViewById(rootView, id);
      if (trainPlanSmallImg == null) {
        break missingId;
      }

      id = R.id.trainPlanTime;
      AddAndMinView trainPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (trainPlanTime == null) {
        break missingId;
      }

      id = R.id.tvTrainPlanDesc;
      TextView tvTrainPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainPlanDesc == null) {
        break missingId;
      }

      id = R.id.tvTrainPlanTitle;
      TextView tvTrainPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainPlanTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new HealthTrainItemPlainBinding((ConstraintLayout) rootView, trainPlanSmallImg,
          trainPlanTime, tvTrainPlanDesc, tvTrainPlanTitle);
    }
    // This line runs only after a break; it converts the id that failed into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
