/*
 * Gives typed access to the views of the fragment_bubble_color layout: a LinearLayout root holding
 * two CircleImageView views and two RecyclerView views. Both inflate overloads create that layout
 * and pass its root to bind. bind resolves each child by its R.id value and builds the binding
 * only when all four are non-null; otherwise it throws a NullPointerException naming the missing
 * ID. All fields are final, so a binding keeps the view objects it was built with.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentBubbleColorBinding {
  private final LinearLayout rootView;

  public final CircleImageView civReceivedColor;

  public final CircleImageView civSentColor;

  public final RecyclerView rvBubbleReceivedColor;

  public final RecyclerView rvBubbleSentColor;

  private FragmentBubbleColorBinding(LinearLayout rootView, CircleImageView civReceivedColor,
      CircleImageView civSentColor, RecyclerView rvBubbleReceivedColor,
      RecyclerView rvBubbleSentColor) {
    this.rootView = rootView;
    this.civReceivedColor = civReceivedColor;
    this.civSentColor = civSentColor;
    this.rvBubbleReceivedColor = rvBubbleReceivedColor;
    this.rvBubbleSentColor = rvBubbleSentColor;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Needs rootView to be a LinearLayout, because the final constructor call casts it; any other
   * root type fails with ClassCastException, but only after every lookup has succeeded.
   */
  public static FragmentBubbleColorBinding bind(View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // A break skips the constructor and lands on the error path below with id still set to the ID
    // being checked; for example, a null civ_sent_color leaves id equal to R.id.civ_sent_color.
    missingId: {
      id = R.id.civ_received_color;
      CircleImageView civReceivedColor = (CircleImageView) b_2.Z(id, rootView);
      if (civReceivedColor == null) {
        break missingId;
      }

      id = R.id.civ_sent_color;
      CircleImageView civSentColor = (CircleImageView) b_2.Z(id, rootView);
      if (civSentColor == null) {
        break missingId;
      }

      id = R.id.rv_bubble_received_color;
      RecyclerView rvBubbleReceivedColor = (RecyclerView) b_2.Z(id, rootView);
      if (rvBubbleReceivedColor == null) {
        break missingId;
      }

      id = R.id.rv_bubble_sent_color;
      RecyclerView rvBubbleSentColor = (RecyclerView) b_2.Z(id, rootView);
      if (rvBubbleSentColor == null) {
        break missingId;
      }

      return new FragmentBubbleColorBinding((LinearLayout) rootView, civReceivedColor, civSentColor,
          rvBubbleReceivedColor, rvBubbleSentColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentBubbleColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBubbleColorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for root, but attaching stays
    // false so that root itself, not the parent, is what gets bound; attaching with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_bubble_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
