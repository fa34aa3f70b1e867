/*
 * Gives typed access to the page_purchase_options layout: LinearLayouts under lifetime, monthly,
 * subscription, three_month and yearly, the sign_in TextView, and the root. inflate builds the
 * tree and passes it to bind, which resolves the ids in order and throws on the first absent one
 * with its resource name. purchaseLayout is the root cast to LinearLayout, not a child.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class PagePurchaseOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout lifetime;

  public final LinearLayout monthly;

  /**
   * Same object as rootView; bind fills it from the root rather than by id.
   */
  public final LinearLayout purchaseLayout;

  public final TextView signIn;

  public final LinearLayout subscription;

  public final LinearLayout threeMonth;

  public final LinearLayout yearly;

  private PagePurchaseOptionsBinding(LinearLayout rootView,
      LinearLayout lifetime, LinearLayout monthly,
      LinearLayout purchaseLayout, TextView signIn,
      LinearLayout subscription, LinearLayout threeMonth,
      LinearLayout yearly) {
    this.rootView = rootView;
    this.lifetime = lifetime;
    this.monthly = monthly;
    this.purchaseLayout = purchaseLayout;
    this.signIn = signIn;
    this.subscription = subscription;
    this.threeMonth = threeMonth;
    this.yearly = yearly;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PagePurchaseOptionsBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  public static PagePurchaseOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens in addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_purchase_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagePurchaseOptionsBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.lifetime;
      LinearLayout lifetime = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (lifetime == null) {
        break missingId;
      }

      id = R.id.monthly;
      LinearLayout monthly = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (monthly == null) {
        break missingId;
      }

      // No lookup or null check: the root always exists, so only the cast can fail here, and id
      // keeps monthly until sign_in is assigned.
      LinearLayout purchaseLayout = (LinearLayout) rootView;

      id = R.id.sign_in;
      TextView signIn = (TextView) DpConverter.findChildViewById(id, rootView);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.subscription;
      LinearLayout subscription = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.three_month;
      LinearLayout threeMonth = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (threeMonth == null) {
        break missingId;
      }

      id = R.id.yearly;
      LinearLayout yearly = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (yearly == null) {
        break missingId;
      }

      return new PagePurchaseOptionsBinding((LinearLayout) rootView, lifetime, monthly,
          purchaseLayout, signIn, subscription, threeMonth, yearly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the full resource name appended; for example, it ends in
    // id/subscription when that lookup returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
