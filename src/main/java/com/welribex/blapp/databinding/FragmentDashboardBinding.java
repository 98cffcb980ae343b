/*
 * Binds the dashboard layout, whose root is a ScrollView rather than a ConstraintLayout, so
 * getRoot and the constructor use that type. Twenty-two named children become public final fields:
 * buttons, switches, cards, constraint layouts, a Space and text views. inflate creates the layout
 * and passes its root to bind, which looks up each child in a fixed order. bind either returns a
 * fully populated binding or throws naming the first ID it could not find, so callers never
 * receive a partly filled binding.
 */
package com.welribex.blapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welribex.blapp.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Declared as ScrollView to match the cast in bind, which runs only after every child lookup has
   * succeeded. A root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnPayout;

  @NonNull
  public final AppCompatButton btnRefresh;

  @NonNull
  public final CardView cardDisable;

  @NonNull
  public final ConstraintLayout clEarns;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvBattery;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final ConstraintLayout disableOptimization;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final SwitchCompat switchBattery;

  @NonNull
  public final SwitchCompat switchNetwork;

  @NonNull
  public final AppCompatTextView tvDisable;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvMoneyValue;

  @NonNull
  public final AppCompatTextView tvPeerId;

  @NonNull
  public final AppCompatTextView tvPeerStatus;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTraffic;

  @NonNull
  public final AppCompatTextView tvTrafficValue;

  @NonNull
  public final AppCompatTextView tvUptime;

  @NonNull
  public final AppCompatTextView tvUptimeValue;

  /**
   * Parameters arrive in the order bind looks the views up, alphabetical by field name. Many share
   * a type, so swapping two arguments of the same type would still compile but store each view in
   * the other's field.
   */
  private FragmentDashboardBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnPayout, @NonNull AppCompatButton btnRefresh,
      @NonNull CardView cardDisable, @NonNull ConstraintLayout clEarns,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView cvBattery, @NonNull CardView cvShare,
      @NonNull ConstraintLayout disableOptimization, @NonNull Space spaceBottom,
      @NonNull SwitchCompat switchBattery, @NonNull SwitchCompat switchNetwork,
      @NonNull AppCompatTextView tvDisable, @NonNull AppCompatTextView tvMoney,
      @NonNull AppCompatTextView tvMoneyValue, @NonNull AppCompatTextView tvPeerId,
      @NonNull AppCompatTextView tvPeerStatus, @NonNull AppCompatTextView tvShare,
      @NonNull AppCompatTextView tvTraffic, @NonNull AppCompatTextView tvTrafficValue,
      @NonNull AppCompatTextView tvUptime, @NonNull AppCompatTextView tvUptimeValue) {
    this.rootView = rootView;
    this.btnPayout = btnPayout;
    this.btnRefresh = btnRefresh;
    this.cardDisable = cardDisable;
    this.clEarns = clEarns;
    this.clTop = clTop;
    this.constraintLayout = constraintLayout;
    this.cvBattery = cvBattery;
    this.cvShare = cvShare;
    this.disableOptimization = disableOptimization;
    this.spaceBottom = spaceBottom;
    this.switchBattery = switchBattery;
    this.switchNetwork = switchNetwork;
    this.tvDisable = tvDisable;
    this.tvMoney = tvMoney;
    this.tvMoneyValue = tvMoneyValue;
    this.tvPeerId = tvPeerId;
    this.tvPeerStatus = tvPeerStatus;
    this.tvShare = tvShare;
    this.tvTraffic = tvTraffic;
    this.tvTrafficValue = tvTrafficValue;
    this.tvUptime = tvUptime;
    this.tvUptimeValue = tvUptimeValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters; the caller places getRoot()
    // into its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the returned view is the
    // ScrollView itself, which bind needs for its cast. The manual addView below then performs the
    // attach.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-two lookups follow, each storing its ID before searching, so a break leaves id naming
    // the missing view. Order matters only for reporting: if both cl_top and tv_uptime are absent,
    // the message names cl_top because it is checked first.
    missingId: {
      id = R.id.btn_payout;
      AppCompatButton btnPayout = ViewBindings.findChildViewById(rootView, id);
      if (btnPayout == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      AppCompatButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.card_disable;
      CardView cardDisable = ViewBindings.findChildViewById(rootView, id);
      if (cardDisable == null) {
        break missingId;
      }

      id = R.id.cl_earns;
      ConstraintLayout clEarns = ViewBindings.findChildViewById(rootView, id);
      if (clEarns == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // The R.id names mix underscore and camelCase styles, as with constraintLayout,
      // disableOptimization and tvShare. Each must match the layout exactly, while the Java field
      // names are camelCase throughout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cv_battery;
      CardView cvBattery = ViewBindings.findChildViewById(rootView, id);
      if (cvBattery == null) {
        break missingId;
      }

      id = R.id.cv_share;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.disableOptimization;
      ConstraintLayout disableOptimization = ViewBindings.findChildViewById(rootView, id);
      if (disableOptimization == null) {
        break missingId;
      }

      // Even a view that draws nothing, such as this Space, is required; its absence sends control
      // to the error path like any other missing view.
      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.switch_battery;
      // The lookup is generic and returns whatever view carries the ID. The assignment to a
      // SwitchCompat local is what checks the type, so a different view class under this ID throws
      // ClassCastException here instead of reaching the error path.
      SwitchCompat switchBattery = ViewBindings.findChildViewById(rootView, id);
      if (switchBattery == null) {
        break missingId;
      }

      id = R.id.switch_network;
      SwitchCompat switchNetwork = ViewBindings.findChildViewById(rootView, id);
      if (switchNetwork == null) {
        break missingId;
      }

      id = R.id.tv_disable;
      AppCompatTextView tvDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_value;
      AppCompatTextView tvMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_peer_id;
      AppCompatTextView tvPeerId = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerId == null) {
        break missingId;
      }

      id = R.id.tv_peer_status;
      AppCompatTextView tvPeerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerStatus == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_traffic;
      AppCompatTextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvTraffic == null) {
        break missingId;
      }

      id = R.id.tv_traffic_value;
      AppCompatTextView tvTrafficValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficValue == null) {
        break missingId;
      }

      id = R.id.tv_uptime;
      AppCompatTextView tvUptime = ViewBindings.findChildViewById(rootView, id);
      if (tvUptime == null) {
        break missingId;
      }

      id = R.id.tv_uptime_value;
      AppCompatTextView tvUptimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUptimeValue == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null views, so every field of the
      // new binding is set. The root is cast to ScrollView only here, so a wrong root type
      // surfaces after all children were found.
      return new FragmentDashboardBinding((ScrollView) rootView, btnPayout, btnRefresh, cardDisable,
          clEarns, clTop, constraintLayout, cvBattery, cvShare, disableOptimization, spaceBottom,
          switchBattery, switchNetwork, tvDisable, tvMoney, tvMoneyValue, tvPeerId, tvPeerStatus,
          tvShare, tvTraffic, tvTrafficValue, tvUptime, tvUptimeValue);
    }
    // Runs only after a break. getResourceName turns the stored ID into its package:id/name form,
    // and a NullPointerException carries the message to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
