/*
 * Declares the data binding for the dialog_fragment_app_rate layout: fifteen view fields plus two
 * bindable values, whether the Others choice is selected and the score. The class is abstract, so
 * a concrete subclass supplies the setters, and the view fields are filled through the
 * constructor. Every inflate and bind overload ends in a ViewDataBinding call that uses this
 * layout id, passing a null component unless one is given explicitly.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import xyz.fenvaria.messenger.R;

public abstract class DialogFragmentAppRateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etOthers;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LottieAnimationView lavRateEmoji;

  @NonNull
  public final LinearLayout llCardContent;

  @NonNull
  public final LinearLayout llRateStars;

  @NonNull
  public final RecyclerView rvRateReasons;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Boxed, so it can be null. getIsOthersSelected returns it unchanged, so callers must handle
   * null.
   */
  @Bindable
  protected Boolean mIsOthersSelected;

  /**
   * Likewise boxed. getScore returns this field directly, null included.
   */
  @Bindable
  protected Integer mScore;

  /**
   * Public, but because the class is abstract it can only run as part of a subclass constructor.
   * The first three arguments go to ViewDataBinding unchanged.
   */
  public DialogFragmentAppRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etOthers, ImageView ivClose, ImageView ivStar1, ImageView ivStar2,
      ImageView ivStar3, ImageView ivStar4, ImageView ivStar5,
      LottieAnimationView lavRateEmoji, LinearLayout llCardContent, LinearLayout llRateStars,
      RecyclerView rvRateReasons, NestedScrollView scrollView, TextView tvRate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etOthers = etOthers;
    this.ivClose = ivClose;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.lavRateEmoji = lavRateEmoji;
    this.llCardContent = llCardContent;
    this.llRateStars = llRateStars;
    this.rvRateReasons = rvRateReasons;
    this.scrollView = scrollView;
    this.tvRate = tvRate;
    this.tvTitle = tvTitle;
  }

  public abstract void setIsOthersSelected(@Nullable Boolean isOthersSelected);

  @Nullable
  public Boolean getIsOthersSelected() {
    return mIsOthersSelected;
  }

  public abstract void setScore(@Nullable Integer score);

  @Nullable
  public Integer getScore() {
    return mScore;
  }

  @NonNull
  public static DialogFragmentAppRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure the data binding mapper class is initialised.
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static DialogFragmentAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Both non-deprecated inflate overloads forward a null component, so their callers never
    // choose a DataBindingComponent themselves.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates dialog_fragment_app_rate with parent and attachToParent passed
    // through, and returns the binding for that layout. Here the attaching, when requested, is
    // left to the inflater rather than done with a separate addView.
    return ViewDataBinding.<DialogFragmentAppRateBinding>inflateInternal(inflater, R.layout.dialog_fragment_app_rate, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentAppRateBinding>inflateInternal(inflater, R.layout.dialog_fragment_app_rate, null, false, component);
  }

  public static DialogFragmentAppRateBinding bind(@NonNull View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Binds a view that already exists instead of inflating a new one. The deprecated overload
    // supplies the layout id and a null component.
    return bind(view, null);
  }

  @Deprecated
  public static DialogFragmentAppRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for this layout id is a
    // DialogFragmentAppRateBinding.
    return (DialogFragmentAppRateBinding)bind(component, view, R.layout.dialog_fragment_app_rate);
  }
}
