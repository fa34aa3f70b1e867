/*
 * Holds typed references to the views of the widget_item layout: three text views, three image
 * views and the root LinearLayout. inflate builds the tree and passes it to bind, which checks six
 * child ids in order, stops at the first one not found and throws with that id's resource name.
 * Only when all six are present does it build the binding, passing the root in twice, as rootView
 * and as widgetItem.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class WidgetItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conversationSummary;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final ImageView defaultThumbnailImage;

  @NonNull
  public final TextView imageLetter;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView unreadIndicator;

  /**
   * widgetItem refers to the same LinearLayout object as rootView; bind assigns it from the root
   * instead of looking it up.
   */
  @NonNull
  public final LinearLayout widgetItem;

  private WidgetItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conversationSummary, @NonNull TextView conversationTitle,
      @NonNull ImageView defaultThumbnailImage, @NonNull TextView imageLetter,
      @NonNull ImageView picture, @NonNull ImageView unreadIndicator,
      @NonNull LinearLayout widgetItem) {
    this.rootView = rootView;
    this.conversationSummary = conversationSummary;
    this.conversationTitle = conversationTitle;
    this.defaultThumbnailImage = defaultThumbnailImage;
    this.imageLetter = imageLetter;
    this.picture = picture;
    this.unreadIndicator = unreadIndicator;
    this.widgetItem = widgetItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the root is added to the parent separately,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups share one id variable, so whichever check breaks out leaves id set to the
    // view that was missing; the order of the blocks therefore decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.conversation_summary;
      TextView conversationSummary = (TextView) b_2.Z(id, rootView);
      if (conversationSummary == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = (TextView) b_2.Z(id, rootView);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.default_thumbnail_image;
      ImageView defaultThumbnailImage = (ImageView) b_2.Z(id, rootView);
      if (defaultThumbnailImage == null) {
        break missingId;
      }

      id = R.id.image_letter;
      TextView imageLetter = (TextView) b_2.Z(id, rootView);
      if (imageLetter == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = (ImageView) b_2.Z(id, rootView);
      if (picture == null) {
        break missingId;
      }

      id = R.id.unread_indicator;
      ImageView unreadIndicator = (ImageView) b_2.Z(id, rootView);
      if (unreadIndicator == null) {
        break missingId;
      }

      // The root needs no lookup and so has no null check; it is already non-null by the method's
      // contract, and the cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout widgetItem = (LinearLayout) rootView;

      return new WidgetItemBinding((LinearLayout) rootView, conversationSummary, conversationTitle,
          defaultThumbnailImage, imageLetter, picture, unreadIndicator, widgetItem);
    }
    // Reached only through a break, so id holds the last id tried, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
