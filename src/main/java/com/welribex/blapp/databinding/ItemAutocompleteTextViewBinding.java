/*
 * Wraps the item_autocomplete_text_view layout, whose root is a FrameLayout with one required
 * TextView beneath it. inflate builds the tree and hands it to bind, which finds the TextView or
 * throws, so both fields are non-null on every returned binding.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;

public final class ItemAutocompleteTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView myTextView;

  private ItemAutocompleteTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView myTextView) {
    this.rootView = rootView;
    this.myTextView = myTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding the view by hand keeps root pointing at the inflated
    // view, which bind needs, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_autocomplete_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteTextViewBinding bind(@NonNull View rootView) {
    TextView myTextView = ViewBindings.findChildViewById(rootView, R.id.myTextView);
    if (myTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.myTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException when the root is not a FrameLayout.
    return new ItemAutocompleteTextViewBinding((FrameLayout) rootView, myTextView);
  }
}
