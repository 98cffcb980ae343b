/*
 * Binds the layout_popup tree, whose root is itself a RecyclerView, so no child lookups are
 * needed. Both the root and popupRecycler refer to the same view object. inflate creates the view
 * and passes it to bind, which only checks for null and casts.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welribex.blapp.R;

public final class LayoutPopupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView popupRecycler;

  private LayoutPopupBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView popupRecycler) {
    this.rootView = rootView;
    this.popupRecycler = popupRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with a message even though the parameter is
    // marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root of any other type.
    RecyclerView popupRecycler = (RecyclerView) rootView;

    return new LayoutPopupBinding((RecyclerView) rootView, popupRecycler);
  }
}
