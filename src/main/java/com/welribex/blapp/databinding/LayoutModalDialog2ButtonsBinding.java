/*
 * Binds the layout_modal_dialog_2_buttons tree into final fields: a RelativeLayout root with a
 * text view, a LinearLayout and two buttons. inflate produces the tree and hands it to bind. bind
 * checks the four ids in sequence and throws at the first one that is absent, so a binding only
 * exists when the layout has all four.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;

public final class LayoutModalDialog2ButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final AppCompatTextView text;

  private LayoutModalDialog2ButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonOk,
      @NonNull LinearLayout buttons, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.buttons = buttons;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModalDialog2ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModalDialog2ButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so that inflate returns the new root rather than the parent. The parent still
    // supplies layout parameters, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.layout_modal_dialog_2_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModalDialog2ButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in the order buttonCancel, buttonOk, buttons, text. If only text is
      // missing, the three earlier lookups succeed and the message names text.
      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      AppCompatButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutModalDialog2ButtonsBinding((RelativeLayout) rootView, buttonCancel, buttonOk,
          buttons, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
