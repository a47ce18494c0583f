/*
 * Binds the health_user_estimateinfo_upload layout to typed fields. inflate builds the tree, and
 * bind resolves seventeen child views: the birthTimes and pregnantTimes groups, three checkboxes,
 * the image chooser row and list, the estimate list container, the submit text and the upload-type
 * row. Any absent view aborts binding with a NullPointerException naming it, and the root must be
 * a ConstraintLayout. The fields are final, so a binding always points at one inflated tree.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class HealthUserEstimateinfoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The birthTimes group: a RelativeLayout plus an EditText and two TextViews sharing its prefix,
   * each found independently by id under the root.
   */
  @NonNull
  public final RelativeLayout birthTimes;

  @NonNull
  public final EditText birthTimesET;

  @NonNull
  public final TextView birthTimesTV;

  @NonNull
  public final TextView birthTimesTV2;

  @NonNull
  public final LinearLayout estimateListLinearLayout;

  /**
   * forceCB, normalCB and normalToForceCB are three separate CheckBoxes; nothing in the binding
   * links their checked states.
   */
  @NonNull
  public final CheckBox forceCB;

  @NonNull
  public final LinearLayoutCompat llChooseImg;

  @NonNull
  public final CheckBox normalCB;

  @NonNull
  public final CheckBox normalToForceCB;

  /**
   * pregnantTimes mirrors the birthTimes group with a RelativeLayout, an EditText and two
   * TextViews.
   */
  @NonNull
  public final RelativeLayout pregnantTimes;

  @NonNull
  public final EditText pregnantTimesET;

  @NonNull
  public final TextView pregnantTimesTV;

  @NonNull
  public final TextView pregnantTimesTV2;

  /**
   * The binding sets no adapter on this RecyclerView, so rows appear only once the caller supplies
   * one.
   */
  @NonNull
  public final RecyclerView rvSelectImg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUploadType;

  @NonNull
  public final RelativeLayout uploadType;

  /**
   * Private; reached only from bind with all seventeen views non-null, passed in declaration
   * order.
   */
  private HealthUserEstimateinfoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout birthTimes, @NonNull EditText birthTimesET,
      @NonNull TextView birthTimesTV, @NonNull TextView birthTimesTV2,
      @NonNull LinearLayout estimateListLinearLayout, @NonNull CheckBox forceCB,
      @NonNull LinearLayoutCompat llChooseImg, @NonNull CheckBox normalCB,
      @NonNull CheckBox normalToForceCB, @NonNull RelativeLayout pregnantTimes,
      @NonNull EditText pregnantTimesET, @NonNull TextView pregnantTimesTV,
      @NonNull TextView pregnantTimesTV2, @NonNull RecyclerView rvSelectImg,
      @NonNull TextView tvSubmit, @NonNull TextView tvUploadType,
      @NonNull RelativeLayout uploadType) {
    this.rootView = rootView;
    this.birthTimes = birthTimes;
    this.birthTimesET = birthTimesET;
    this.birthTimesTV = birthTimesTV;
    this.birthTimesTV2 = birthTimesTV2;
    this.estimateListLinearLayout = estimateListLinearLayout;
    this.forceCB = forceCB;
    this.llChooseImg = llChooseImg;
    this.normalCB = normalCB;
    this.normalToForceCB = normalToForceCB;
    this.pregnantTimes = pregnantTimes;
    this.pregnantTimesET = pregnantTimesET;
    this.pregnantTimesTV = pregnantTimesTV;
    this.pregnantTimesTV2 = pregnantTimesTV2;
    this.rvSelectImg = rvSelectImg;
    this.tvSubmit = tvSubmit;
    this.tvUploadType = tvUploadType;
    this.uploadType = uploadType;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthUserEstimateinfoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthUserEstimateinfoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself, which is what bind
    // expects. The manual addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.health_user_estimateinfo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthUserEstimateinfoUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order from birthTimes to uploadType, assigning id before each one.
    // Example: if rvSelectImg is absent, the first thirteen views are found, id equals
    // R.id.rvSelectImg at the break, and the exception reports that name while the found views are
    // discarded.
    missingId: {
      id = R.id.birthTimes;
      RelativeLayout birthTimes = ViewBindings.findChildViewById(rootView, id);
      if (birthTimes == null) {
        break missingId;
      }

      id = R.id.birthTimesET;
      EditText birthTimesET = ViewBindings.findChildViewById(rootView, id);
      if (birthTimesET == null) {
        break missingId;
      }

      id = R.id.birthTimesTV;
      TextView birthTimesTV = ViewBindings.findChildViewById(rootView, id);
      if (birthTimesTV == null) {
        break missingId;
      }

      id = R.id.birthTimesTV2;
      TextView birthTimesTV2 = ViewBindings.findChildViewById(rootView, id);
      if (birthTimesTV2 == null) {
        break missingId;
      }

      // estimateListLinearLayout is a plain LinearLayout container; the binding adds no children
      // to it.
      id = R.id.estimateListLinearLayout;
      LinearLayout estimateListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimateListLinearLayout == null) {
        break missingId;
      }

      id = R.id.forceCB;
      CheckBox forceCB = ViewBindings.findChildViewById(rootView, id);
      if (forceCB == null) {
        break missingId;
      }

      // llChooseImg is an androidx LinearLayoutCompat, so the view found under this id must be of
      // that class or the assignment fails with ClassCastException.
      id = R.id.llChooseImg;
      LinearLayoutCompat llChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (llChooseImg == null) {
        break missingId;
      }

      id = R.id.normalCB;
      CheckBox normalCB = ViewBindings.findChildViewById(rootView, id);
      if (normalCB == null) {
        break missingId;
      }

      id = R.id.normalToForceCB;
      CheckBox normalToForceCB = ViewBindings.findChildViewById(rootView, id);
      if (normalToForceCB == null) {
        break missingId;
      }

      id = R.id.pregnantTimes;
      RelativeLayout pregnantTimes = ViewBindings.findChildViewById(rootView, id);
      if (pregnantTimes == null) {
        break missingId;
      }

      id = R.id.pregnantTimesET;
      EditText pregnantTimesET = ViewBindings.findChildViewById(rootView, id);
      if (pregnantTimesET == null) {
        break missingId;
      }

      id = R.id.pregnantTimesTV;
      TextView pregnantTimesTV = ViewBindings.findChildViewById(rootView, id);
      if (pregnantTimesTV == null) {
        break missingId;
      }

      id = R.id.pregnantTimesTV2;
      TextView pregnantTimesTV2 = ViewBindings.findChildViewById(rootView, id);
      if (pregnantTimesTV2 == null) {
        break missingId;
      }

      id = R.id.rvSelectImg;
      RecyclerView rvSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectImg == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvUploadType;
      TextView tvUploadType = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadType == null) {
        break missingId;
      }

      id = R.id.uploadType;
      RelativeLayout uploadType = ViewBindings.findChildViewById(rootView, id);
      if (uploadType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; all lookups have
      // already passed by this point.
      return new HealthUserEstimateinfoUploadBinding((ConstraintLayout) rootView, birthTimes,
          birthTimesET, birthTimesTV, birthTimesTV2, estimateListLinearLayout, forceCB, llChooseImg,
          normalCB, normalToForceCB, pregnantTimes, pregnantTimesET, pregnantTimesTV,
          pregnantTimesTV2, rvSelectImg, tvSubmit, tvUploadType, uploadType);
    }
    // Only reached through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
