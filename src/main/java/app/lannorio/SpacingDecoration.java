package app.lannorio;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The decorator used for inserting spacing between RecyclerView element positions.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
  // The space added below every element except the last one.
  public final int spacing;

  /**
   * Creates an instance with the specified spacing.
   *
   * @param spacing The spacing between list elements.
   */
  public SpacingDecoration(final int spacing) {
    // The spacing is in pixels, as written into outRect.bottom.
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
    // Assumes a LinearLayoutManager; any other manager causes a ClassCastException.
    final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
    if (layoutManager == null) {
      return;
    }
    final int position = parent.getChildAdapterPosition(view);
    // The last item gets no bottom spacing; a view without an adapter position, -1, still gets
    // spacing.
    if (position != layoutManager.getItemCount() - 1) {
      outRect.bottom = spacing;
    }
  }
}
