/*
 * Wraps the tutorial_page_root layout in a typed holder whose CardView root and five child views
 * are fixed at construction. Both inflate overloads end in bind, so a holder can come from a fresh
 * inflation or from an existing view tree. bind checks each child in a fixed order and builds the
 * holder only if all five are non-null. Otherwise it throws at the first gap, so callers never
 * receive a partly filled holder.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Every public field is final and set only by the private constructor, so fields never change
 * after bind returns.
 */
public final class TutorialPageRootBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final MaterialButton tutorialBackButton;

  @NonNull
  public final MaterialButton tutorialNextButton;

  @NonNull
  public final FrameLayout tutorialPageContent;

  @NonNull
  public final LinearLayout tutorialProgress;

  private TutorialPageRootBinding(@NonNull CardView rootView, @NonNull ImageView ivContact,
      @NonNull MaterialButton tutorialBackButton, @NonNull MaterialButton tutorialNextButton,
      @NonNull FrameLayout tutorialPageContent, @NonNull LinearLayout tutorialProgress) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.tutorialBackButton = tutorialBackButton;
    this.tutorialNextButton = tutorialNextButton;
    this.tutorialPageContent = tutorialPageContent;
    this.tutorialProgress = tutorialProgress;
  }

  /**
   * The return type narrows ViewBinding's View to CardView; this matches the cast that bind
   * applies to the root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from any container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; a given parent
    // still shapes the root's layout parameters, and addView below does the attaching. If
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tutorial_page_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageRootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving this block by break jumps straight to the throw below; finishing it returns the
    // holder. Example: if iv_contact is found but tutorial_back_button comes back null, the loop
    // stops there, id still holds tutorial_back_button, and the last three ids are never looked
    // up.
    missingId: {
      id = R.id.iv_contact;
      ImageView ivContact = (ImageView) b_2.Z(id, rootView);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.tutorial_back_button;
      MaterialButton tutorialBackButton = (MaterialButton) b_2.Z(id, rootView);
      if (tutorialBackButton == null) {
        break missingId;
      }

      id = R.id.tutorial_next_button;
      MaterialButton tutorialNextButton = (MaterialButton) b_2.Z(id, rootView);
      if (tutorialNextButton == null) {
        break missingId;
      }

      id = R.id.tutorial_page_content;
      FrameLayout tutorialPageContent = (FrameLayout) b_2.Z(id, rootView);
      if (tutorialPageContent == null) {
        break missingId;
      }

      id = R.id.tutorial_progress;
      LinearLayout tutorialProgress = (LinearLayout) b_2.Z(id, rootView);
      if (tutorialProgress == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the given tree is not a CardView.
      return new TutorialPageRootBinding((CardView) rootView, ivContact, tutorialBackButton,
          tutorialNextButton, tutorialPageContent, tutorialProgress);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, e.g.
    // ending in id/tutorial_progress.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
