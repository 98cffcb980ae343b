/*
 * Holds direct references to the views of the battery settings layout, so callers read them as
 * fields instead of looking each one up. Either inflate overload creates the layout and passes its
 * root to bind, which finds eight child views by ID and throws an exception naming the first one
 * that is absent. bind can also be called alone on a view that is already inflated. Every field is
 * final and is set once by the private constructor.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;

public final class ActivityBatterySettingsBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the given view to this type only when it builds
   * the result, after every lookup has succeeded, so a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView action;

  @NonNull
  public final CardView cardBattery;

  @NonNull
  public final CardView cardRestart;

  @NonNull
  public final AppCompatTextView descBattery;

  @NonNull
  public final AppCompatTextView descRestart;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatTextView titleBattery;

  @NonNull
  public final AppCompatTextView titleRestart;

  private ActivityBatterySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView action, @NonNull CardView cardBattery,
      @NonNull CardView cardRestart, @NonNull AppCompatTextView descBattery,
      @NonNull AppCompatTextView descRestart, @NonNull AppCompatImageView ivAction,
      @NonNull AppCompatTextView titleBattery, @NonNull AppCompatTextView titleRestart) {
    this.rootView = rootView;
    this.action = action;
    this.cardBattery = cardBattery;
    this.cardRestart = cardRestart;
    this.descBattery = descBattery;
    this.descRestart = descRestart;
    this.ivAction = ivAction;
    this.titleBattery = titleBattery;
    this.titleRestart = titleRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatterySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere; the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatterySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attachment
    // is false here and done separately below, so the returned view is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_battery_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatterySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // still holds the ID of the view that was not found and the code after the block can name it.
    // Lookups run in a fixed order and stop at the first missing view; if both card_restart and
    // titleBattery are absent, only card_restart is reported.
    missingId: {
      id = R.id.action;
      AppCompatImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.card_battery;
      CardView cardBattery = ViewBindings.findChildViewById(rootView, id);
      if (cardBattery == null) {
        break missingId;
      }

      id = R.id.card_restart;
      CardView cardRestart = ViewBindings.findChildViewById(rootView, id);
      if (cardRestart == null) {
        break missingId;
      }

      id = R.id.descBattery;
      AppCompatTextView descBattery = ViewBindings.findChildViewById(rootView, id);
      if (descBattery == null) {
        break missingId;
      }

      id = R.id.descRestart;
      AppCompatTextView descRestart = ViewBindings.findChildViewById(rootView, id);
      if (descRestart == null) {
        break missingId;
      }

      id = R.id.ivAction;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.titleBattery;
      AppCompatTextView titleBattery = ViewBindings.findChildViewById(rootView, id);
      if (titleBattery == null) {
        break missingId;
      }

      id = R.id.titleRestart;
      AppCompatTextView titleRestart = ViewBindings.findChildViewById(rootView, id);
      if (titleRestart == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views, so every constructor argument is
      // non-null.
      return new ActivityBatterySettingsBinding((ConstraintLayout) rootView, action, cardBattery,
          cardRestart, descBattery, descRestart, ivAction, titleBattery, titleRestart);
    }
    // Converts the numeric ID to its resource name so the message names the view, e.g.
    // "com.welribex.blapp:id/card_restart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
