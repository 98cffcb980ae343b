/*
 * Wraps the inflated login screen layout and keeps typed references to its views, so callers avoid
 * repeated id lookups. An instance comes from one of the static inflate methods, which inflate the
 * layout and pass the result to bind, or from calling bind on a view that is already inflated.
 * bind resolves 23 ids in a fixed order. It either builds the binding from all of them or throws
 * for the first one it cannot find. One included sub-layout is exposed as its own nested binding
 * rather than as a plain view.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and assigned once by the private constructor, so an instance stays tied to
 * the view tree it was built from. A fresh inflate or bind call is the only way to get references
 * into a different tree.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. bind casts the view it receives to ScrollView, so
   * this is the scroll container itself, not a child of it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnFgtPassword;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TextInputEditText emailInputEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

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
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llSocial;

  @NonNull
  public final LinearLayout llSocials;

  @NonNull
  public final AppCompatButton loginEmail;

  @NonNull
  public final TextInputEditText passwordInputEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  /**
   * Holds the nested binding built for the included progress layout, not the included view that
   * bind located.
   */
  @NonNull
  public final LayoutProgressbarScreenBinding pbScreen;

  @NonNull
  public final MaterialButton signinGoogle;

  @NonNull
  public final TextView tv;

  @NonNull
  public final AppCompatTextView tvProblem;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * against the view tree before calling this.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnFgtPassword,
      @NonNull AppCompatButton btnRegister, @NonNull ConstraintLayout clLogo,
      @NonNull ConstraintLayout clTop, @NonNull TextInputEditText emailInputEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull ImageView ivEmail,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivInstagram, @NonNull ImageView ivLine,
      @NonNull ImageView ivTelegram, @NonNull ImageView ivViber, @NonNull ImageView ivWhatsapp,
      @NonNull LinearLayout llItems, @NonNull LinearLayout llSocial,
      @NonNull LinearLayout llSocials, @NonNull AppCompatButton loginEmail,
      @NonNull TextInputEditText passwordInputEditText,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull LayoutProgressbarScreenBinding pbScreen, @NonNull MaterialButton signinGoogle,
      @NonNull TextView tv, @NonNull AppCompatTextView tvProblem) {
    this.rootView = rootView;
    this.btnFgtPassword = btnFgtPassword;
    this.btnRegister = btnRegister;
    this.clLogo = clLogo;
    this.clTop = clTop;
    this.emailInputEditText = emailInputEditText;
    this.emailInputLayout = emailInputLayout;
    this.ivEmail = ivEmail;
    this.ivFacebook = ivFacebook;
    this.ivInstagram = ivInstagram;
    this.ivLine = ivLine;
    this.ivTelegram = ivTelegram;
    this.ivViber = ivViber;
    this.ivWhatsapp = ivWhatsapp;
    this.llItems = llItems;
    this.llSocial = llSocial;
    this.llSocials = llSocials;
    this.loginEmail = loginEmail;
    this.passwordInputEditText = passwordInputEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.pbScreen = pbScreen;
    this.signinGoogle = signinGoogle;
    this.tv = tv;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent to build LayoutParams
    // from, and the root is returned detached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. Attaching, when requested, is done separately below. The parent is still passed so
    // it can supply LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of this layout. Lookups stop at the first id that is not
   * found, so this method either returns a fully populated binding or throws; it never returns
   * null.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnFgtPassword;
      // findChildViewById is generic and takes its return type from this assignment. A view with
      // this id but of an unrelated class therefore fails here with ClassCastException instead of
      // yielding a wrong reference.
      AppCompatButton btnFgtPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnFgtPassword == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.clLogo;
      ConstraintLayout clLogo = ViewBindings.findChildViewById(rootView, id);
      if (clLogo == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.email_input_edit_text;
      TextInputEditText emailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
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

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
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

      id = R.id.loginEmail;
      AppCompatButton loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.password_input_edit_text;
      TextInputEditText passwordInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputEditText == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.pbScreen;
      // Fetched only as a plain View because it is the root of an included layout; its inner views
      // are then resolved by that layout's own binding class.
      View pbScreen = ViewBindings.findChildViewById(rootView, id);
      if (pbScreen == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind is never handed null.
      LayoutProgressbarScreenBinding binding_pbScreen = LayoutProgressbarScreenBinding.bind(pbScreen);

      id = R.id.signin_google;
      MaterialButton signinGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signinGoogle == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvProblem;
      AppCompatTextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A root that is not a ScrollView
      // throws ClassCastException here rather than the missing-view error below.
      return new FragmentLoginBinding((ScrollView) rootView, btnFgtPassword, btnRegister, clLogo,
          clTop, emailInputEditText, emailInputLayout, ivEmail, ivFacebook, ivInstagram, ivLine,
          ivTelegram, ivViber, ivWhatsapp, llItems, llSocial, llSocials, loginEmail,
          passwordInputEditText, passwordInputLayout, binding_pbScreen, signinGoogle, tv,
          tvProblem);
    }
    // id still holds the last id tried, which is the first one not found. For example, if
    // btnFgtPassword and btnRegister are found but clLogo is not, id is R.id.clLogo, and
    // getResourceName returns a package-qualified name of the form package:id/clLogo.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the layout mismatch at bind time, instead of leaving a field null to fail later on
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
