/*
 * Binds the health_train_record_detail_activity layout: a calendar view, a record list and a day
 * label under a LinearLayout root. Both inflate overloads lead to bind, which resolves the three
 * IDs in order and returns a binding only when all are present; the first absent ID aborts with a
 * NullPointerException carrying its resource name, for example one ending in id/tvDay if only the
 * label was removed.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;
import com.haibin.calendarview.CalendarView;

public final class HealthTrainRecordDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDay;

  private HealthTrainRecordDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.recyclerView = recyclerView;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthTrainRecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped, since there are no parent
    // params to build them into.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthTrainRecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.health_train_record_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthTrainRecordDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new HealthTrainRecordDetailActivityBinding((LinearLayout) rootView, calendarView,
          recyclerView, tvDay);
    }
    // getResourceName turns the failed numeric ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
