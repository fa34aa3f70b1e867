/*
 * Gives typed access to the page_rate_it layout: three TextViews (top_text, bottom_text_1,
 * bottom_text_2), five star ImageViews and the root LinearLayout. inflate builds the tree and
 * hands it to bind. bind looks up all eight ids in a fixed order and throws on the first absent
 * one, naming it. Fields are final and set once in the private constructor, so instances come only
 * from inflate or bind.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class PageRateItBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bottomText1;

  public final TextView bottomText2;

  public final ImageView star1;

  public final ImageView star2;

  public final ImageView star3;

  public final ImageView star4;

  public final ImageView star5;

  public final TextView topText;

  /**
   * Private, so bind is the only place that checks every view exists before a binding is built.
   */
  private PageRateItBinding(LinearLayout rootView, TextView bottomText1,
      TextView bottomText2, ImageView star1, ImageView star2,
      ImageView star3, ImageView star4, ImageView star5,
      TextView topText) {
    this.rootView = rootView;
    this.bottomText1 = bottomText1;
    this.bottomText2 = bottomText2;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.topText = topText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PageRateItBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageRateItBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; with attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.page_rate_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageRateItBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Lookups run in declared order. If star_3 is absent, id holds star_3 at the break and star_4
    // onward are never checked.
    missingId: {
      id = R.id.bottom_text_1;
      TextView bottomText1 = (TextView) DpConverter.findChildViewById(id, rootView);
      if (bottomText1 == null) {
        break missingId;
      }

      id = R.id.bottom_text_2;
      TextView bottomText2 = (TextView) DpConverter.findChildViewById(id, rootView);
      if (bottomText2 == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = (ImageView) DpConverter.findChildViewById(id, rootView);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = (TextView) DpConverter.findChildViewById(id, rootView);
      if (topText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast fails with ClassCastException
      // if the top element is not a LinearLayout.
      return new PageRateItBinding((LinearLayout) rootView, bottomText1, bottomText2, star1, star2,
          star3, star4, star5, topText);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
