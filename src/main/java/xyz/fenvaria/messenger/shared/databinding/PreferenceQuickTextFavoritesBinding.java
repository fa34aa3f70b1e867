/*
 * Wraps the preference_quick_text_favorites layout: a LinearLayout root holding three
 * RecipientEditTextView fields from the com.android.ex.chips library. The inflate overloads create
 * the tree and pass its root to bind, which also accepts an existing tree. bind null-checks the
 * three fields in a fixed order and returns the object only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.ex.chips.RecipientEditTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class PreferenceQuickTextFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecipientEditTextView contactOne;

  @NonNull
  public final RecipientEditTextView contactThree;

  @NonNull
  public final RecipientEditTextView contactTwo;

  /**
   * The arguments come in the order one, three, two, matching the lookup order in bind, so each
   * field gets the view of its own id.
   */
  private PreferenceQuickTextFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecipientEditTextView contactOne, @NonNull RecipientEditTextView contactThree,
      @NonNull RecipientEditTextView contactTwo) {
    this.rootView = rootView;
    this.contactOne = contactOne;
    this.contactThree = contactThree;
    this.contactTwo = contactTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceQuickTextFavoritesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Checks run contact_one, contact_three, contact_two. If contact_two and contact_three are
    // both absent, only contact_three is reported, because the first break skips the remaining
    // checks. Success returns inside the block, so the throw below runs only after a break.
    missingId: {
      id = R.id.contact_one;
      // The cast throws ClassCastException if the view with this id is not a
      // RecipientEditTextView.
      RecipientEditTextView contactOne = (RecipientEditTextView) b_2.Z(id, rootView);
      if (contactOne == null) {
        break missingId;
      }

      id = R.id.contact_three;
      RecipientEditTextView contactThree = (RecipientEditTextView) b_2.Z(id, rootView);
      if (contactThree == null) {
        break missingId;
      }

      id = R.id.contact_two;
      RecipientEditTextView contactTwo = (RecipientEditTextView) b_2.Z(id, rootView);
      if (contactTwo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new PreferenceQuickTextFavoritesBinding((LinearLayout) rootView, contactOne,
          contactThree, contactTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreferenceQuickTextFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceQuickTextFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent is used only for layout params, and the add is done by hand
    // below.
    View root = inflater.inflate(R.layout.preference_quick_text_favorites, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
