/*
 * Binds a layout rooted at a ConstraintLayout with a RecyclerView, a SmartRefreshLayout, an
 * included title bar and a TextView tvCommit. The inflate overloads inflate the tree and hand the
 * root to bind. bind looks up the four children in order and wraps the included view as a
 * CommonTitleBarWhiteBinding. It reaches the private constructor only if none is missing;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.medical.R;

public final class HealthSelfAppraiseActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvList;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Unlike the other screens that use include as the id, here the included title bar is found
   * under id titleBar, and this field holds its nested binding.
   */
  public final CommonTitleBarWhiteBinding titleBar;

  public final TextView tvCommit;

  private HealthSelfAppraiseActivityBinding(ConstraintLayout rootView,
      RecyclerView rvList, SmartRefreshLayout smartRefreshLayout,
      CommonTitleBarWhiteBinding titleBar, TextView tvCommit) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvCommit = tvCommit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HealthSelfAppraiseActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HealthSelfAppraiseActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching is done by
    // addView only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.health_self_appraise_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthSelfAppraiseActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with id naming that view.
    int id;
    missingId: {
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

      id = R.id.titleBar;
      // Found as a plain View and handed to CommonTitleBarWhiteBinding.bind, which runs before
      // tvCommit is checked, so it is called even if tvCommit is then missing.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      return new HealthSelfAppraiseActivityBinding((ConstraintLayout) rootView, rvList,
          smartRefreshLayout, binding_titleBar, tvCommit);
    }
    // For example, with rvList present but smartRefreshLayout missing, id was last set to
    // R.id.smartRefreshLayout, so the message names that view and no later lookup was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
