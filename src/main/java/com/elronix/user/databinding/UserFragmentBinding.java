/*
 * Holds typed references to the views of the user_fragment layout, so callers can reach them
 * without repeated lookups. A caller gets an instance from inflate, which inflates the layout and
 * hands its root to bind, or calls bind directly on a view that is already inflated. bind looks up
 * each required child id in a fixed order and throws with the resource name of the first id it
 * cannot find. When every lookup succeeds, bind passes all the views to the private constructor,
 * which stores them in final fields. The root must be a SmartRefreshLayout, and callers reach it
 * both through getRoot and as mineRefreshLayout.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind creates instances, and it does so only after every lookup has returned a view, so no
 * public field is ever null.
 */
public final class UserFragmentBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout. bind casts it to SmartRefreshLayout, so it is the
   * same object as mineRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout guranteeCardInfo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSet;

  @NonNull
  public final LinearLayoutCompat llSignGetIntegral;

  @NonNull
  public final LinearLayout mineEstimateInfoUpload;

  @NonNull
  public final LinearLayout mineLlCollection;

  @NonNull
  public final LinearLayout mineLlDevice;

  @NonNull
  public final LinearLayout mineLlDoctor;

  @NonNull
  public final LinearLayout mineLlDoctorEntry;

  @NonNull
  public final LinearLayout mineLlEvaluate;

  @NonNull
  public final LinearLayout mineLlFamilyAuthority;

  @NonNull
  public final LinearLayout mineLlIntegralExchange;

  @NonNull
  public final LinearLayout mineLlLearnCenter;

  @NonNull
  public final LinearLayout mineLlNewHand;

  @NonNull
  public final LinearLayout mineLlOrder;

  @NonNull
  public final LinearLayout mineLlPatient;

  @NonNull
  public final LinearLayout mineLlRecoveryPlan;

  @NonNull
  public final LinearLayout mineLlRentService;

  @NonNull
  public final LinearLayout mineLlReport;

  @NonNull
  public final LinearLayout mineLlSubscribe;

  @NonNull
  public final LinearLayout mineLlSubscribeRecord;

  @NonNull
  public final LinearLayout mineLlTrainRecord;

  /**
   * bind does not look this view up by id; it assigns the root view itself here. It can never be
   * missing, but a root of any other type fails the cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout mineRefreshLayout;

  @NonNull
  public final TextView mineTvFeedback;

  @NonNull
  public final TextView mineTvSpread;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvServicePhone;

  @NonNull
  public final AppCompatTextView tvUserAuthStatus;

  @NonNull
  public final ConstraintLayout viewStatus;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The parameters
   * follow the same order as the lookups in bind.
   */
  private UserFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout guranteeCardInfo, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivSet, @NonNull LinearLayoutCompat llSignGetIntegral,
      @NonNull LinearLayout mineEstimateInfoUpload, @NonNull LinearLayout mineLlCollection,
      @NonNull LinearLayout mineLlDevice, @NonNull LinearLayout mineLlDoctor,
      @NonNull LinearLayout mineLlDoctorEntry, @NonNull LinearLayout mineLlEvaluate,
      @NonNull LinearLayout mineLlFamilyAuthority, @NonNull LinearLayout mineLlIntegralExchange,
      @NonNull LinearLayout mineLlLearnCenter, @NonNull LinearLayout mineLlNewHand,
      @NonNull LinearLayout mineLlOrder, @NonNull LinearLayout mineLlPatient,
      @NonNull LinearLayout mineLlRecoveryPlan, @NonNull LinearLayout mineLlRentService,
      @NonNull LinearLayout mineLlReport, @NonNull LinearLayout mineLlSubscribe,
      @NonNull LinearLayout mineLlSubscribeRecord, @NonNull LinearLayout mineLlTrainRecord,
      @NonNull SmartRefreshLayout mineRefreshLayout, @NonNull TextView mineTvFeedback,
      @NonNull TextView mineTvSpread, @NonNull TextView tvNickName,
      @NonNull TextView tvServicePhone, @NonNull AppCompatTextView tvUserAuthStatus,
      @NonNull ConstraintLayout viewStatus) {
    this.rootView = rootView;
    this.guranteeCardInfo = guranteeCardInfo;
    this.ivAvatar = ivAvatar;
    this.ivSet = ivSet;
    this.llSignGetIntegral = llSignGetIntegral;
    this.mineEstimateInfoUpload = mineEstimateInfoUpload;
    this.mineLlCollection = mineLlCollection;
    this.mineLlDevice = mineLlDevice;
    this.mineLlDoctor = mineLlDoctor;
    this.mineLlDoctorEntry = mineLlDoctorEntry;
    this.mineLlEvaluate = mineLlEvaluate;
    this.mineLlFamilyAuthority = mineLlFamilyAuthority;
    this.mineLlIntegralExchange = mineLlIntegralExchange;
    this.mineLlLearnCenter = mineLlLearnCenter;
    this.mineLlNewHand = mineLlNewHand;
    this.mineLlOrder = mineLlOrder;
    this.mineLlPatient = mineLlPatient;
    this.mineLlRecoveryPlan = mineLlRecoveryPlan;
    this.mineLlRentService = mineLlRentService;
    this.mineLlReport = mineLlReport;
    this.mineLlSubscribe = mineLlSubscribe;
    this.mineLlSubscribeRecord = mineLlSubscribeRecord;
    this.mineLlTrainRecord = mineLlTrainRecord;
    this.mineRefreshLayout = mineRefreshLayout;
    this.mineTvFeedback = mineTvFeedback;
    this.mineTvSpread = mineTvSpread;
    this.tvNickName = tvNickName;
    this.tvServicePhone = tvServicePhone;
    this.tvUserAuthStatus = tvUserAuthStatus;
    this.viewStatus = viewStatus;
  }

  /**
   * Returns the root as SmartRefreshLayout rather than plain View, a narrower type than the
   * ViewBinding interface declares, so callers need no cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no LayoutParams and the
   * view is attached nowhere.
   */
  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies LayoutParams and attaching
   * is done by hand afterwards. When attachToParent is true, parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent makes the inflater build LayoutParams for that parent type from the root's
    // attributes, without adding the view yet.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ids of user_fragment, not only on one made by
   * inflate, but the root itself must be a SmartRefreshLayout.
   */
  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The only way out of this block without an exception is the return at its end. Any break
    // falls through to the code that builds the error message.
    missingId: {
      id = R.id.gurantee_card_info;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // A view of the wrong class fails the cast at this assignment instead of returning null.
      LinearLayout guranteeCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (guranteeCardInfo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSet;
      AppCompatImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.llSignGetIntegral;
      LinearLayoutCompat llSignGetIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llSignGetIntegral == null) {
        break missingId;
      }

      id = R.id.mine_estimate_info_upload;
      LinearLayout mineEstimateInfoUpload = ViewBindings.findChildViewById(rootView, id);
      if (mineEstimateInfoUpload == null) {
        break missingId;
      }

      id = R.id.mine_ll_collection;
      LinearLayout mineLlCollection = ViewBindings.findChildViewById(rootView, id);
      if (mineLlCollection == null) {
        break missingId;
      }

      id = R.id.mine_ll_device;
      LinearLayout mineLlDevice = ViewBindings.findChildViewById(rootView, id);
      if (mineLlDevice == null) {
        break missingId;
      }

      id = R.id.mine_ll_doctor;
      LinearLayout mineLlDoctor = ViewBindings.findChildViewById(rootView, id);
      if (mineLlDoctor == null) {
        break missingId;
      }

      id = R.id.mineLlDoctorEntry;
      LinearLayout mineLlDoctorEntry = ViewBindings.findChildViewById(rootView, id);
      if (mineLlDoctorEntry == null) {
        break missingId;
      }

      id = R.id.mine_ll_evaluate;
      LinearLayout mineLlEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (mineLlEvaluate == null) {
        break missingId;
      }

      id = R.id.mine_ll_family_authority;
      LinearLayout mineLlFamilyAuthority = ViewBindings.findChildViewById(rootView, id);
      if (mineLlFamilyAuthority == null) {
        break missingId;
      }

      id = R.id.mine_ll_integral_exchange;
      LinearLayout mineLlIntegralExchange = ViewBindings.findChildViewById(rootView, id);
      if (mineLlIntegralExchange == null) {
        break missingId;
      }

      id = R.id.mine_ll_learn_center;
      LinearLayout mineLlLearnCenter = ViewBindings.findChildViewById(rootView, id);
      if (mineLlLearnCenter == null) {
        break missingId;
      }

      id = R.id.mine_ll_new_hand;
      LinearLayout mineLlNewHand = ViewBindings.findChildViewById(rootView, id);
      if (mineLlNewHand == null) {
        break missingId;
      }

      id = R.id.mine_ll_order;
      LinearLayout mineLlOrder = ViewBindings.findChildViewById(rootView, id);
      if (mineLlOrder == null) {
        break missingId;
      }

      id = R.id.mine_ll_patient;
      LinearLayout mineLlPatient = ViewBindings.findChildViewById(rootView, id);
      if (mineLlPatient == null) {
        break missingId;
      }

      id = R.id.mine_ll_recovery_plan;
      LinearLayout mineLlRecoveryPlan = ViewBindings.findChildViewById(rootView, id);
      if (mineLlRecoveryPlan == null) {
        break missingId;
      }

      id = R.id.mine_ll_rent_service;
      LinearLayout mineLlRentService = ViewBindings.findChildViewById(rootView, id);
      if (mineLlRentService == null) {
        break missingId;
      }

      id = R.id.mine_ll_report;
      LinearLayout mineLlReport = ViewBindings.findChildViewById(rootView, id);
      if (mineLlReport == null) {
        break missingId;
      }

      id = R.id.mine_ll_subscribe;
      LinearLayout mineLlSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mineLlSubscribe == null) {
        break missingId;
      }

      id = R.id.mine_ll_subscribe_record;
      LinearLayout mineLlSubscribeRecord = ViewBindings.findChildViewById(rootView, id);
      if (mineLlSubscribeRecord == null) {
        break missingId;
      }

      id = R.id.mine_ll_train_record;
      LinearLayout mineLlTrainRecord = ViewBindings.findChildViewById(rootView, id);
      if (mineLlTrainRecord == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it needs no lookup or null check. It sits here,
      // among the lookups, in the same position as in the constructor's parameter list.
      SmartRefreshLayout mineRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.mine_tv_feedback;
      TextView mineTvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mineTvFeedback == null) {
        break missingId;
      }

      id = R.id.mine_tv_spread;
      TextView mineTvSpread = ViewBindings.findChildViewById(rootView, id);
      if (mineTvSpread == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_service_phone;
      TextView tvServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePhone == null) {
        break missingId;
      }

      id = R.id.tvUserAuthStatus;
      AppCompatTextView tvUserAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAuthStatus == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      ConstraintLayout viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so that field and mineRefreshLayout
      // point to the same object.
      return new UserFragmentBinding((SmartRefreshLayout) rootView, guranteeCardInfo, ivAvatar,
          ivSet, llSignGetIntegral, mineEstimateInfoUpload, mineLlCollection, mineLlDevice,
          mineLlDoctor, mineLlDoctorEntry, mineLlEvaluate, mineLlFamilyAuthority,
          mineLlIntegralExchange, mineLlLearnCenter, mineLlNewHand, mineLlOrder, mineLlPatient,
          mineLlRecoveryPlan, mineLlRentService, mineLlReport, mineLlSubscribe,
          mineLlSubscribeRecord, mineLlTrainRecord, mineRefreshLayout, mineTvFeedback, mineTvSpread,
          tvNickName, tvServicePhone, tvUserAuthStatus, viewStatus);
    }
    // Example: if gurantee_card_info is found but ivAvatar is not, id still holds R.id.ivAvatar.
    // The message then ends with the full resource name of that id, and none of the later views is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
