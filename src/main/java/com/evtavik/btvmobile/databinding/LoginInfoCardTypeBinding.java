/*
 * Declares typed view handles and two bindable variables for the login-info card layout, plus
 * static factories that inflate or bind that layout. Every factory resolves to
 * view_my_login_info_card_type. The overloads without a component supply the default
 * DataBindingComponent, and the ones without a parent inflate detached. A subclass supplies the
 * view references through the protected constructor and implements setItem and setHolder, which
 * fill mItem and mHolder. The getters here only read those fields back, so they return null until
 * a setter has run.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.detail.UserInfoDto;
import com.evtavik.btvmobile.zeta2.view.mycard.holders.MyUsageViewHolder;

public abstract class LoginInfoCardTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCouponCount;

  @NonNull
  public final LinearLayout llOksusuDataInfo;

  @NonNull
  public final LinearLayout llPointCount;

  @NonNull
  public final LinearLayout llUtilizationCount;

  @NonNull
  public final ProgressBar pbOksusuDataProgress;

  @NonNull
  public final RelativeLayout rlOksusuDataArea;

  @NonNull
  public final RelativeLayout rlOksusuDataMiddle;

  @NonNull
  public final RelativeLayout rlOksusuDataProgressbar;

  @NonNull
  public final RelativeLayout rlOksusuDataTop;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvOksusuDataBottom;

  @NonNull
  public final TextView tvOksusuDataSize;

  @NonNull
  public final TextView tvOksusuDataSizeTitle;

  @NonNull
  public final TextView tvOksusuDataTitle;

  @NonNull
  public final ImageView tvOksusuNewDataTag;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointCount;

  @NonNull
  public final TextView tvUtilization;

  @NonNull
  public final TextView tvUtilizationCount;

  @NonNull
  public final View vOksusuNoneData;

  @Bindable
  protected UserInfoDto mItem;

  /**
   * Receiver of the click callbacks wired to the card's rows; only a subclass's setHolder writes
   * it.
   */
  @Bindable
  protected MyUsageViewHolder mHolder;

  /**
   * Views arrive in alphabetical order of field name, not layout order, so a subclass must pass
   * its casts in exactly this sequence. Swapping two views of the same type would still compile
   * and bind the wrong view. localFieldCount is the number of observable fields the subclass
   * tracks.
   */
  protected LoginInfoCardTypeBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout llCouponCount, LinearLayout llOksusuDataInfo,
      LinearLayout llPointCount, LinearLayout llUtilizationCount, ProgressBar pbOksusuDataProgress,
      RelativeLayout rlOksusuDataArea, RelativeLayout rlOksusuDataMiddle,
      RelativeLayout rlOksusuDataProgressbar, RelativeLayout rlOksusuDataTop, TextView tvCoupon,
      TextView tvCouponCount, TextView tvOksusuDataBottom, TextView tvOksusuDataSize,
      TextView tvOksusuDataSizeTitle, TextView tvOksusuDataTitle, ImageView tvOksusuNewDataTag,
      TextView tvPoint, TextView tvPointCount, TextView tvUtilization, TextView tvUtilizationCount,
      View vOksusuNoneData) {
    super(bindingComponent, root, localFieldCount);
    this.llCouponCount = llCouponCount;
    this.llOksusuDataInfo = llOksusuDataInfo;
    this.llPointCount = llPointCount;
    this.llUtilizationCount = llUtilizationCount;
    this.pbOksusuDataProgress = pbOksusuDataProgress;
    this.rlOksusuDataArea = rlOksusuDataArea;
    this.rlOksusuDataMiddle = rlOksusuDataMiddle;
    this.rlOksusuDataProgressbar = rlOksusuDataProgressbar;
    this.rlOksusuDataTop = rlOksusuDataTop;
    this.tvCoupon = tvCoupon;
    this.tvCouponCount = tvCouponCount;
    this.tvOksusuDataBottom = tvOksusuDataBottom;
    this.tvOksusuDataSize = tvOksusuDataSize;
    this.tvOksusuDataSizeTitle = tvOksusuDataSizeTitle;
    this.tvOksusuDataTitle = tvOksusuDataTitle;
    this.tvOksusuNewDataTag = tvOksusuNewDataTag;
    this.tvPoint = tvPoint;
    this.tvPointCount = tvPointCount;
    this.tvUtilization = tvUtilization;
    this.tvUtilizationCount = tvUtilizationCount;
    this.vOksusuNoneData = vOksusuNoneData;
  }

  /**
   * In the implementation shown, this also flags the item dirty and schedules a rebind, so the
   * count texts refresh on the next binding pass.
   */
  public abstract void setItem(@Nullable UserInfoDto item);

  @Nullable
  public UserInfoDto getItem() {
    return mItem;
  }

  /**
   * Likewise flags the holder dirty, which refreshes the click listeners rather than the texts.
   */
  public abstract void setHolder(@Nullable MyUsageViewHolder holder);

  @Nullable
  public MyUsageViewHolder getHolder() {
    return mHolder;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static LoginInfoCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginInfoCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LoginInfoCardTypeBinding>inflate(inflater, R.layout.view_my_login_info_card_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * new root.
   */
  @NonNull
  public static LoginInfoCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginInfoCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LoginInfoCardTypeBinding>inflate(inflater, R.layout.view_my_login_info_card_type, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static LoginInfoCardTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoginInfoCardTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Passes this layout's id so the binding built for view is of this type.
    return (LoginInfoCardTypeBinding)bind(component, view, R.layout.view_my_login_info_card_type);
  }
}
