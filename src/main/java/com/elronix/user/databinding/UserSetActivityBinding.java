/*
 * Binds the settings screen layout's sixteen views to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up every view in a fixed order and either builds an instance holding all of
 * them or throws, naming the first id it could not find. The fields are final and set once in the
 * private constructor, so a binding never changes after bind returns it.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.widget.SwitchButton;
import com.elronix.user.R;

public final class UserSetActivityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed as LinearLayout because bind casts the
   * root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlAccountSafe;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlElectrodeSlice;

  @NonNull
  public final RelativeLayout rlHardwareUpgrade;

  @NonNull
  public final RelativeLayout rlReceipt;

  @NonNull
  public final RelativeLayout rlThemeMode;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final RelativeLayout rlUserPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final SwitchButton sbElectrodeSlice;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvQuitLogin;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private UserSetActivityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlAboutUs,
      @NonNull RelativeLayout rlAccountSafe, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlClearCache, @NonNull RelativeLayout rlElectrodeSlice,
      @NonNull RelativeLayout rlHardwareUpgrade, @NonNull RelativeLayout rlReceipt,
      @NonNull RelativeLayout rlThemeMode, @NonNull RelativeLayout rlUserAgreement,
      @NonNull RelativeLayout rlUserPrivacyPolicy, @NonNull RelativeLayout rlVersion,
      @NonNull SwitchButton sbElectrodeSlice, @NonNull TextView tvBeian,
      @NonNull TextView tvClearCache, @NonNull TextView tvQuitLogin, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rlAboutUs = rlAboutUs;
    this.rlAccountSafe = rlAccountSafe;
    this.rlAddress = rlAddress;
    this.rlClearCache = rlClearCache;
    this.rlElectrodeSlice = rlElectrodeSlice;
    this.rlHardwareUpgrade = rlHardwareUpgrade;
    this.rlReceipt = rlReceipt;
    this.rlThemeMode = rlThemeMode;
    this.rlUserAgreement = rlUserAgreement;
    this.rlUserPrivacyPolicy = rlUserPrivacyPolicy;
    this.rlVersion = rlVersion;
    this.sbElectrodeSlice = sbElectrodeSlice;
    this.tvBeian = tvBeian;
    this.tvClearCache = tvClearCache;
    this.tvQuitLogin = tvQuitLogin;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because the inflater would otherwise
    // return the parent instead of the layout root; the parent is still used to build the root's
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.user_set_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSetActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so when a lookup returns null and break leaves the
    // block, id still names the view that failed. For example, if rlAddress is absent, the first
    // two lookups succeed and the throw below reports rlAddress's resource name, never a later
    // view.
    missingId: {
      id = R.id.rlAboutUs;
      RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rlAccountSafe;
      RelativeLayout rlAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSafe == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlClearCache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rlElectrodeSlice;
      RelativeLayout rlElectrodeSlice = ViewBindings.findChildViewById(rootView, id);
      if (rlElectrodeSlice == null) {
        break missingId;
      }

      id = R.id.rlHardwareUpgrade;
      RelativeLayout rlHardwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlHardwareUpgrade == null) {
        break missingId;
      }

      id = R.id.rlReceipt;
      RelativeLayout rlReceipt = ViewBindings.findChildViewById(rootView, id);
      if (rlReceipt == null) {
        break missingId;
      }

      id = R.id.rlThemeMode;
      RelativeLayout rlThemeMode = ViewBindings.findChildViewById(rootView, id);
      if (rlThemeMode == null) {
        break missingId;
      }

      id = R.id.rlUserAgreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.rlUserPrivacyPolicy;
      RelativeLayout rlUserPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPrivacyPolicy == null) {
        break missingId;
      }

      // This lookup and the one for tv_version use snake-case ids while the fields are camelCase,
      // so renaming these ids in the layout must be matched here.
      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.sbElectrodeSlice;
      SwitchButton sbElectrodeSlice = ViewBindings.findChildViewById(rootView, id);
      if (sbElectrodeSlice == null) {
        break missingId;
      }

      id = R.id.tvBeian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvQuitLogin;
      TextView tvQuitLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitLogin == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new UserSetActivityBinding((LinearLayout) rootView, rlAboutUs, rlAccountSafe,
          rlAddress, rlClearCache, rlElectrodeSlice, rlHardwareUpgrade, rlReceipt, rlThemeMode,
          rlUserAgreement, rlUserPrivacyPolicy, rlVersion, sbElectrodeSlice, tvBeian, tvClearCache,
          tvQuitLogin, tvVersion);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
