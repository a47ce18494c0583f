/*
 * Gives typed access to the views of the course_item_top_tag layout, a LinearLayoutCompat row with
 * tvMore and three tag texts. Callers either inflate the layout through one of the two overloads
 * or bind an existing root. Both paths end in bind, which finds all four children before the
 * private constructor runs. An incomplete layout therefore never yields a partly filled object.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.course.R;

public final class CourseItemTopTagBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root element of the layout must be a LinearLayoutCompat, because bind
   * casts to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as a plain TextView, while the three tag fields require AppCompatTextView.
   */
  @NonNull
  public final TextView tvMore;

  @NonNull
  public final AppCompatTextView tvTag1;

  @NonNull
  public final AppCompatTextView tvTag2;

  @NonNull
  public final AppCompatTextView tvTag3;

  private CourseItemTopTagBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvMore,
      @NonNull AppCompatTextView tvTag1, @NonNull AppCompatTextView tvTag2,
      @NonNull AppCompatTextView tvTag3) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemTopTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from the XML until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemTopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that attaching always goes through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.course_item_top_tag, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemTopTagBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Children are checked in the order tvMore, tvTag1, tvTag2, tvTag3, and the first absent one
    // is the one reported.
    missingId: {
      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      // findChildViewById is generic, so the cast to AppCompatTextView happens at this assignment.
      // A plain TextView under tvTag1 would throw ClassCastException here, not the missing-view
      // exception.
      AppCompatTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      AppCompatTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tvTag3;
      AppCompatTextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      // Runs only after all four children are found.
      return new CourseItemTopTagBinding((LinearLayoutCompat) rootView, tvMore, tvTag1, tvTag2,
          tvTag3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
