/*
 * Binds the course_home layout to typed, final fields for its cards, tag texts, toolbar, list and
 * refresh container. inflate creates the tree and forwards its root to bind, and bind can also be
 * called on a tree that is already inflated. bind checks thirteen child ids one after another and
 * returns a binding only when every one of them resolves. Otherwise it throws a
 * NullPointerException naming the first id that was missing. The root is held privately and
 * returned by getRoot as a LinearLayoutCompat.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.course.R;

public final class CourseHomeBinding implements ViewBinding {

  /**
   * Root of the bound tree; getRoot returns it with its concrete type so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llTopTag;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final AppCompatTextView tvTag1;

  @NonNull
  public final AppCompatTextView tvTag2;

  @NonNull
  public final AppCompatTextView tvTag3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that a binding can only come from bind, after every view has been located.
   */
  private CourseHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cardView1,
      @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull ImageView ivSearch,
      @NonNull LinearLayoutCompat llTopTag, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolBar,
      @NonNull TextView tvMore, @NonNull AppCompatTextView tvTag1,
      @NonNull AppCompatTextView tvTag2, @NonNull AppCompatTextView tvTag3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.ivSearch = ivSearch;
    this.llTopTag = llTopTag;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolBar = toolBar;
    this.tvMore = tvMore;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the view no parent, so it is neither attached nor given
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; adding to it happens below and only on
    // request. attachToParent true with a null parent cannot be used.
    View root = inflater.inflate(R.layout.course_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all view checks, so inflation never yields a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static CourseHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup that misses leaves its id in id and breaks out, skipping the constructor call.
    // Lookups run in declaration order, so if both ivSearch and tvTitle were absent, only ivSearch
    // would be named.
    missingId: {
      id = R.id.cardView1;
      // The search covers descendants of rootView; the root itself is never matched, and a root
      // that is not a ViewGroup makes every lookup miss.
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llTopTag;
      // llTopTag has the same type as the root, but this looks up a child by its own id and does
      // not return the root.
      LinearLayoutCompat llTopTag = ViewBindings.findChildViewById(rootView, id);
      if (llTopTag == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTag1;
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; any other root type makes this cast throw
      // ClassCastException even though all thirteen children were found.
      return new CourseHomeBinding((LinearLayoutCompat) rootView, cardView1, cardView2, cardView3,
          ivSearch, llTopTag, rvList, smartRefreshLayout, toolBar, tvMore, tvTag1, tvTag2, tvTag3,
          tvTitle);
    }
    // Only a break reaches this point. For example, a missing rvList leaves id at R.id.rvList,
    // whose resource name in package:type/entry form ends in id/rvList and is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
