/*
 * Holds typed references to the views of the support screen layout, which is rooted at a
 * ScrollView. The inflate overloads inflate the layout and delegate to bind, and bind can also
 * wrap a view that is already inflated. bind looks up 17 ids in a fixed sequence. It returns a
 * binding only when every one is found, otherwise it throws with the name of the first id not
 * found.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;

/**
 * The fields are final and filled once by the private constructor, so each instance is fixed to
 * the tree passed to bind.
 */
public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ScrollView and stores it here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btSend;

  /**
   * This field and clSendSuccess must both exist in the same tree. bind fails if either id is
   * absent, whatever the visibility of either view.
   */
  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clSendSuccess;

  @NonNull
  public final CardView cvSocials;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTelegram;

  @NonNull
  public final ImageView ivViber;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final LinearLayout llSocial;

  @NonNull
  public final LinearLayout llSocials;

  @NonNull
  public final AppCompatTextView successText;

  @NonNull
  public final AppCompatTextView tvSocials;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView version;

  /**
   * Private so that construction goes through bind, which null-checks every view before passing it
   * in.
   */
  private FragmentSupportBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btSend,
      @NonNull ConstraintLayout clMessage, @NonNull ConstraintLayout clSendSuccess,
      @NonNull CardView cvSocials, @NonNull ImageView ivEmail, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivInstagram, @NonNull ImageView ivLine, @NonNull ImageView ivTelegram,
      @NonNull ImageView ivViber, @NonNull ImageView ivWhatsapp, @NonNull LinearLayout llSocial,
      @NonNull LinearLayout llSocials, @NonNull AppCompatTextView successText,
      @NonNull AppCompatTextView tvSocials, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.clMessage = clMessage;
    this.clSendSuccess = clSendSuccess;
    this.cvSocials = cvSocials;
    this.ivEmail = ivEmail;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLine = ivLine;
    this.ivTelegram = ivTelegram;
    this.ivViber = ivViber;
    this.ivWhatsapp = ivWhatsapp;
    this.llSocial = llSocial;
    this.llSocials = llSocials;
    this.successText = successText;
    this.tvSocials = tvSocials;
    this.tvTitle = tvTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container LayoutParams and is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; the parent is used only to
    // generate LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      // Adding happens here only when requested; a null parent with attachToParent true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the ScrollView root of this layout. Lookups halt at the first id not found and the
   * method throws; it never returns null or a partial binding.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_send;
      // The result type is inferred from this assignment, so a view with this id of an unrelated
      // class throws ClassCastException here.
      AppCompatButton btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.cl_send_success;
      ConstraintLayout clSendSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSendSuccess == null) {
        break missingId;
      }

      id = R.id.cv_socials;
      CardView cvSocials = ViewBindings.findChildViewById(rootView, id);
      if (cvSocials == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivTelegram;
      ImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.ivViber;
      ImageView ivViber = ViewBindings.findChildViewById(rootView, id);
      if (ivViber == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.llSocial;
      LinearLayout llSocial = ViewBindings.findChildViewById(rootView, id);
      if (llSocial == null) {
        break missingId;
      }

      id = R.id.llSocials;
      LinearLayout llSocials = ViewBindings.findChildViewById(rootView, id);
      if (llSocials == null) {
        break missingId;
      }

      id = R.id.success_text;
      AppCompatTextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.tv_socials;
      AppCompatTextView tvSocials = ViewBindings.findChildViewById(rootView, id);
      if (tvSocials == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. A root that is not a ScrollView throws
      // ClassCastException at this cast rather than the missing-view error.
      return new FragmentSupportBinding((ScrollView) rootView, btSend, clMessage, clSendSuccess,
          cvSocials, ivEmail, ivFacebook, ivInstagram, ivLine, ivTelegram, ivViber, ivWhatsapp,
          llSocial, llSocials, successText, tvSocials, tvTitle, version);
    }
    // id holds the id that broke out of the block. For example, if bt_send is found but cl_message
    // is not, the message carries a name of the form package:id/cl_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that a layout lacking a required view fails at bind time instead of through a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
