/*
 * Gives typed access to the views of the settings screen layout, whose root is a ScrollView. The
 * static inflate methods inflate the layout and hand the result to bind, and bind can also be
 * called directly on an existing view. bind checks 17 ids in a fixed order. It either builds the
 * binding from all of them or throws, naming the first id that is absent.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;

/**
 * All view references are final and set once by the private constructor, so an instance always
 * reflects the single view tree passed to bind.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The ScrollView root. settingsScreen below is a separate ConstraintLayout found inside it, not
   * this root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvHow;

  @NonNull
  public final CardView cvLogout;

  @NonNull
  public final CardView cvSocials;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final AppCompatImageView ivHowWorks;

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

  /**
   * Resolved by id under the root like every other view, so it is a descendant of rootView and
   * never rootView itself.
   */
  @NonNull
  public final ConstraintLayout settingsScreen;

  @NonNull
  public final AppCompatTextView tvSocials;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView version;

  /**
   * Reachable only through bind, which guarantees each argument was located in the tree and is
   * non-null.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull CardView cvHow,
      @NonNull CardView cvLogout, @NonNull CardView cvSocials, @NonNull ImageView ivEmail,
      @NonNull ImageView ivFacebook, @NonNull AppCompatImageView ivHowWorks,
      @NonNull ImageView ivInstagram, @NonNull ImageView ivLine, @NonNull ImageView ivTelegram,
      @NonNull ImageView ivViber, @NonNull ImageView ivWhatsapp, @NonNull LinearLayout llSocial,
      @NonNull LinearLayout llSocials, @NonNull ConstraintLayout settingsScreen,
      @NonNull AppCompatTextView tvSocials, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.cvHow = cvHow;
    this.cvLogout = cvLogout;
    this.cvSocials = cvSocials;
    this.ivEmail = ivEmail;
    this.ivFacebook = ivFacebook;
    this.ivHowWorks = ivHowWorks;
    this.ivInstagram = ivInstagram;
    this.ivLine = ivLine;
    this.ivTelegram = ivTelegram;
    this.ivViber = ivViber;
    this.ivWhatsapp = ivWhatsapp;
    this.llSocial = llSocial;
    this.llSocials = llSocials;
    this.settingsScreen = settingsScreen;
    this.tvSocials = tvSocials;
    this.tvTitle = tvTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returned as ScrollView rather than the View declared by ViewBinding, so no cast is needed to
    // scroll it.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and is returned
    // unattached; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent.
    // The parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this addView call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the ScrollView root of this layout. The first id not found ends the
   * lookups and leads to the exception below, so no partly filled binding is ever created.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cv_how;
      CardView cvHow = ViewBindings.findChildViewById(rootView, id);
      if (cvHow == null) {
        break missingId;
      }

      id = R.id.cv_logout;
      CardView cvLogout = ViewBindings.findChildViewById(rootView, id);
      if (cvLogout == null) {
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

      id = R.id.ivHowWorks;
      // Unlike the neighbouring ImageView fields, the inferred type here is AppCompatImageView.
      // The view with this id must be that class or a subclass, or the assignment throws
      // ClassCastException.
      AppCompatImageView ivHowWorks = ViewBindings.findChildViewById(rootView, id);
      if (ivHowWorks == null) {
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

      id = R.id.settings_screen;
      ConstraintLayout settingsScreen = ViewBindings.findChildViewById(rootView, id);
      if (settingsScreen == null) {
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

      // The root is cast only once all lookups pass, so a non-ScrollView root fails with
      // ClassCastException here, not with the missing-view message.
      return new FragmentSettingsBinding((ScrollView) rootView, cvHow, cvLogout, cvSocials, ivEmail,
          ivFacebook, ivHowWorks, ivInstagram, ivLine, ivTelegram, ivViber, ivWhatsapp, llSocial,
          llSocials, settingsScreen, tvSocials, tvTitle, version);
    }
    // Because id is updated before each lookup, it names the first absent view. For example, if
    // cv_how and cv_logout are found but cv_socials is not, the message ends with a name of the
    // form package:id/cv_socials.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here reports a mismatched layout as soon as bind runs, rather than leaving a null
    // field to fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
