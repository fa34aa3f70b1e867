/*
 * Gives typed access to the page_pick_subscription_options layout and its root. It exposes
 * LinearLayouts for buttons, cancel_trial and the lifetime, monthly, three_month and yearly
 * options, plus two TextViews. inflate builds the tree and passes it to bind, which looks up each
 * id in a fixed order and throws on the first absent one, naming it by resource name.
 * purchaseLayout is the root itself, not a looked-up child.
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

public final class PagePickSubscriptionOptionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout buttons;

  public final LinearLayout cancelTrial;

  public final LinearLayout lifetime;

  public final LinearLayout monthly;

  /**
   * Same object as rootView and getRoot; bind sets it from the root and never looks it up by id.
   */
  public final LinearLayout purchaseLayout;

  public final TextView selectPurchaseTitle;

  public final TextView signIn;

  public final LinearLayout threeMonth;

  public final LinearLayout yearly;

  private PagePickSubscriptionOptionsBinding(LinearLayout rootView,
      LinearLayout buttons, LinearLayout cancelTrial,
      LinearLayout lifetime, LinearLayout monthly,
      LinearLayout purchaseLayout, TextView selectPurchaseTitle,
      TextView signIn, LinearLayout threeMonth, LinearLayout yearly) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.cancelTrial = cancelTrial;
    this.lifetime = lifetime;
    this.monthly = monthly;
    this.purchaseLayout = purchaseLayout;
    this.selectPurchaseTitle = selectPurchaseTitle;
    this.signIn = signIn;
    this.threeMonth = threeMonth;
    this.yearly = yearly;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PagePickSubscriptionOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagePickSubscriptionOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; with attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.page_pick_subscription_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagePickSubscriptionOptionsBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Every break jumps past the return to the throw; only a complete pass returns a binding.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cancel_trial;
      LinearLayout cancelTrial = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (cancelTrial == null) {
        break missingId;
      }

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

      // Taken from the root without a lookup, so it cannot trigger the missing-view path, and id
      // still holds monthly at this point. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout purchaseLayout = (LinearLayout) rootView;

      id = R.id.select_purchase_title;
      TextView selectPurchaseTitle = (TextView) DpConverter.findChildViewById(id, rootView);
      if (selectPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = (TextView) DpConverter.findChildViewById(id, rootView);
      if (signIn == null) {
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

      return new PagePickSubscriptionOptionsBinding((LinearLayout) rootView, buttons, cancelTrial,
          lifetime, monthly, purchaseLayout, selectPurchaseTitle, signIn, threeMonth, yearly);
    }
    // Only the first missing id is reported. For example, if both sign_in and yearly are absent,
    // id is sign_in when the break happens and yearly is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
