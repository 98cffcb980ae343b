/*
 * Wraps the splash layout, which binds no child views, so the binding holds only its
 * ConstraintLayout root.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welribex.blapp.R;

public final class ActvitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActvitySplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is added to it separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.actvity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvitySplashBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root. A
    // cast of null succeeds in Java, so without this check the constructor would store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActvitySplashBinding((ConstraintLayout) rootView);
  }
}
