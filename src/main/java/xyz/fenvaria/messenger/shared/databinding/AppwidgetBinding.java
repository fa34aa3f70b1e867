/*
 * Wraps the appwidget layout: a LinearLayout root plus six required child views, each bound by id
 * and cast to its widget class. The inflate overloads inflate the layout and defer to bind. bind
 * walks the ids in a set order and either returns a finished binding or throws naming the first id
 * with no view.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class AppwidgetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final ImageButton compose;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toolbar;

  @NonNull
  public final LinearLayout widgetEmpty;

  @NonNull
  public final ListView widgetList;

  private AppwidgetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout actionbar,
      @NonNull ImageButton compose, @NonNull TextView title, @NonNull ImageView toolbar,
      @NonNull LinearLayout widgetEmpty, @NonNull ListView widgetList) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.compose = compose;
    this.title = title;
    this.toolbar = toolbar;
    this.widgetEmpty = widgetEmpty;
    this.widgetList = widgetList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view.
    // The addView call below adds it only when attachToParent is true, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.appwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetBinding bind(@NonNull View rootView) {
    int id;
    // Every check stores its id first, so a break here leaves id pointing at the view that was not
    // found, and the shared code after the block reports it.
    missingId: {
      id = R.id.actionbar;
      RelativeLayout actionbar = (RelativeLayout) DpConverter.findViewById(R.id.actionbar, rootView);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.compose;
      ImageButton compose = (ImageButton) DpConverter.findViewById(R.id.compose, rootView);
      if (compose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) DpConverter.findViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ImageView toolbar = (ImageView) DpConverter.findViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widget_empty;
      LinearLayout widgetEmpty = (LinearLayout) DpConverter.findViewById(R.id.widget_empty, rootView);
      if (widgetEmpty == null) {
        break missingId;
      }

      id = R.id.widget_list;
      // Casting precedes the null check, so a non-ListView under this id throws ClassCastException
      // instead of being reported as missing.
      ListView widgetList = (ListView) DpConverter.findViewById(R.id.widget_list, rootView);
      if (widgetList == null) {
        break missingId;
      }

      // Reached only when all six lookups were non-null. The root cast demands a LinearLayout.
      return new AppwidgetBinding((LinearLayout) rootView, actionbar, compose, title, toolbar,
          widgetEmpty, widgetList);
    }
    // getResourceName gives the full resource name of the id left by the break, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
