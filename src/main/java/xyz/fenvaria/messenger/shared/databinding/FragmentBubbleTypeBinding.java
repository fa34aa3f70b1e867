/*
 * Binds the fragment_bubble_type layout: a LinearLayout root with a RecyclerView, an
 * AppCompatSeekBar and a TextView. The inflate overloads create the layout and then call bind.
 * bind fetches the three children in a fixed order and either returns a binding holding all of
 * them or throws a NullPointerException carrying the resource name of the first one it could not
 * get.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentBubbleTypeBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvBubbleType;

  public final AppCompatSeekBar sbBubbleOpacity;

  public final TextView tvBubbleNumber;

  private FragmentBubbleTypeBinding(LinearLayout rootView, RecyclerView rvBubbleType,
      AppCompatSeekBar sbBubbleOpacity, TextView tvBubbleNumber) {
    this.rootView = rootView;
    this.rvBubbleType = rvBubbleType;
    this.sbBubbleOpacity = sbBubbleOpacity;
    this.tvBubbleNumber = tvBubbleNumber;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a LinearLayout; it is cast only when the binding is constructed, so
   * a wrong root type throws ClassCastException after the lookups.
   */
  public static FragmentBubbleTypeBinding bind(View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out with id already set, so if rv_bubble_type resolves but
    // sb_bubble_opacity does not, the message names sb_bubble_opacity and tv_bubble_number is
    // never looked up.
    missingId: {
      id = R.id.rv_bubble_type;
      RecyclerView rvBubbleType = (RecyclerView) b_2.Z(id, rootView);
      if (rvBubbleType == null) {
        break missingId;
      }

      id = R.id.sb_bubble_opacity;
      AppCompatSeekBar sbBubbleOpacity = (AppCompatSeekBar) b_2.Z(id, rootView);
      if (sbBubbleOpacity == null) {
        break missingId;
      }

      id = R.id.tv_bubble_number;
      TextView tvBubbleNumber = (TextView) b_2.Z(id, rootView);
      if (tvBubbleNumber == null) {
        break missingId;
      }

      return new FragmentBubbleTypeBinding((LinearLayout) rootView, rvBubbleType, sbBubbleOpacity,
          tvBubbleNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentBubbleTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBubbleTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding root by hand afterwards means bind always
    // receives the inflated root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bubble_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
