/*
 * Binds the mall home fragment layout to typed fields. inflate builds R.layout.mall_home_fragment
 * without attaching it, optionally adds it to a parent, and passes the root to bind, which looks
 * up eight required children by id in order. The first missing id aborts with a
 * NullPointerException carrying its resource name; if all are present they go into the private
 * constructor, so every public field is non-null.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.shop.R;
import com.elronix.shop.widget.NonSwipeableViewPager;

public final class MallHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivGoodsSearch;

  /**
   * RecyclerView found by id only; its adapter and layout manager are not set here, so callers
   * must supply them before it shows items.
   */
  @NonNull
  public final RecyclerView lnavilist;

  /**
   * androidx AppCompat Toolbar, not the platform android.widget.Toolbar; the layout must use the
   * same class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvCertifiedProducts;

  @NonNull
  public final TextView tvGoodsSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * NonSwipeableViewPager from this app's widget package; bind only checks that it exists and has
   * this type.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Private so instances come only from bind; the argument order there must match these
   * parameters, since tvGoodsSearch and tvTitle share the type TextView.
   */
  private MallHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivGoodsSearch,
      @NonNull RecyclerView lnavilist, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvCertifiedProducts, @NonNull TextView tvGoodsSearch,
      @NonNull TextView tvTitle, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivGoodsSearch = ivGoodsSearch;
    this.lnavilist = lnavilist;
    this.toolBar = toolBar;
    this.tvCertifiedProducts = tvCertifiedProducts;
    this.tvGoodsSearch = tvGoodsSearch;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind searches
    // and casts.
    View root = inflater.inflate(R.layout.mall_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose only normal exit is the return; a break lands on the error path with id
    // set to the view that was missing.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivGoodsSearch;
      ImageView ivGoodsSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsSearch == null) {
        break missingId;
      }

      id = R.id.lnavilist;
      RecyclerView lnavilist = ViewBindings.findChildViewById(rootView, id);
      if (lnavilist == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvCertifiedProducts;
      AppCompatTextView tvCertifiedProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifiedProducts == null) {
        break missingId;
      }

      id = R.id.tvGoodsSearch;
      TextView tvGoodsSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MallHomeFragmentBinding((ConstraintLayout) rootView, clTop, ivGoodsSearch,
          lnavilist, toolBar, tvCertifiedProducts, tvGoodsSearch, tvTitle, viewPager);
    }
    // getResourceName gives the package:id/name form, e.g. ending in id/viewPager when the pager
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
