/*
 * Binds the view_template_manager layout to a holder exposing a floating action button, a
 * LinearLayout and a RecyclerView. inflate creates the view tree and hands it to bind, which finds
 * the three children by id in a fixed order. It returns a binding only when all three are found;
 * otherwise it throws a NullPointerException naming the first id that was missing.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewTemplateManagerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton createTemplate;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewTemplateManagerBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton createTemplate, @NonNull LinearLayout placeholder,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.createTemplate = createTemplate;
    this.placeholder = placeholder;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it separately, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_template_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplateManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and id is reassigned before each one, so the error names the
    // first missing view. For example, with placeholder absent the loop breaks there and reports
    // placeholder, without ever checking recycler_view.
    missingId: {
      id = R.id.create_template;
      FloatingActionButton createTemplate = (FloatingActionButton) b_2.Z(id, rootView);
      if (createTemplate == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = (LinearLayout) b_2.Z(id, rootView);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) b_2.Z(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException rather than the missing-view error.
      return new ViewTemplateManagerBinding((FrameLayout) rootView, createTemplate, placeholder,
          recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
