/*
 * Turns the fragment_welcome layout into an object that holds its root ConstraintLayout and six
 * named child views, so callers can reach the two buttons, the logo frame and the three text views
 * without looking them up. Callers use inflate to build the view tree, or bind when the tree
 * already exists; inflate ends in bind as well. bind looks up every child by id and fills the
 * private constructor. A lookup that finds nothing stops construction and throws, so a binding is
 * never returned with a null field.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnHowWorks;

  @NonNull
  public final AppCompatButton btnStartEarning;

  @NonNull
  public final FrameLayout flLogo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView version;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded; each field is
   * final and is set once here.
   */
  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnHowWorks, @NonNull AppCompatButton btnStartEarning,
      @NonNull FrameLayout flLogo, @NonNull TextView tvDesc, @NonNull TextView tvWelcome,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.btnHowWorks = btnHowWorks;
    this.btnStartEarning = btnStartEarning;
    this.flLogo = flLogo;
    this.tvDesc = tvDesc;
    this.tvWelcome = tvWelcome;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from the layout file, so the caller must
    // supply them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters are generated for the root. Attaching is
    // done by hand below so that the inflated root itself reaches bind; inflating with attach set
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both btnStartEarning and tvDesc are absent, the message
      // names btnStartEarning.
      id = R.id.btnHowWorks;
      AppCompatButton btnHowWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnHowWorks == null) {
        break missingId;
      }

      id = R.id.btnStartEarning;
      AppCompatButton btnStartEarning = ViewBindings.findChildViewById(rootView, id);
      if (btnStartEarning == null) {
        break missingId;
      }

      id = R.id.flLogo;
      FrameLayout flLogo = ViewBindings.findChildViewById(rootView, id);
      if (flLogo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnHowWorks, btnStartEarning,
          flLogo, tvDesc, tvWelcome, version);
    }
    // At this point id still holds the last id tried, which is the one that failed;
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
