/*
 * Binds the layout_captcha_dialog view tree, which has a RelativeLayout root and eight descendant
 * views: three buttons, two LinearLayouts, a text input layout with its edit field, and an image.
 * Callers reach all of them through public final fields. inflate creates the tree and passes it to
 * bind, which looks up the eight children in a fixed order and stops at the first one it cannot
 * find. The constructor runs only after all eight lookups succeed, so callers can use any field
 * without a null check. A layout that lacks one of the ids fails with a NullPointerException
 * naming that id.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutCaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final ImageButton buttonRefresh;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final TextInputLayout captchaInputLayout;

  @NonNull
  public final TextInputEditText edit;

  @NonNull
  public final LinearLayout edits;

  @NonNull
  public final AppCompatImageView image;

  private LayoutCaptchaDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonOk,
      @NonNull ImageButton buttonRefresh, @NonNull LinearLayout buttons,
      @NonNull TextInputLayout captchaInputLayout, @NonNull TextInputEditText edit,
      @NonNull LinearLayout edits, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.buttonRefresh = buttonRefresh;
    this.buttons = buttons;
    this.captchaInputLayout = captchaInputLayout;
    this.edit = edit;
    this.edits = edits;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off gives the root layout parameters suited to that parent.
    // addView then attaches it, so the returned root is still the inflated view and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_captcha_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaptchaDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both buttonOk and image are absent, the
      // exception names buttonOk, because the block is left at the second check.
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

      id = R.id.buttonRefresh;
      ImageButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.captcha_input_layout;
      TextInputLayout captchaInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (captchaInputLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      TextInputEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edits;
      LinearLayout edits = ViewBindings.findChildViewById(rootView, id);
      if (edits == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutCaptchaDialogBinding((RelativeLayout) rootView, buttonCancel, buttonOk,
          buttonRefresh, buttons, captchaInputLayout, edit, edits, image);
    }
    // Here id is the one whose lookup returned null, and getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
