/*
 * Wraps an inflated message_item_function layout whose root must be a LinearLayout, and exposes
 * its seven TextView children as final public fields. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so every instance holds all seven views with none
 * null. bind checks the ids in a fixed order and stops at the first one for which b_2.Z returns
 * null. It then throws a NullPointerException naming that id. An instance keeps no state beyond
 * these references.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * The view binding for <code>message_item_function.xml</code>.
 */
public final class MessageItemFunctionBinding {
  /**
   * This is the same object passed to bind, cast to LinearLayout. getRoot hands back this
   * reference, not a copy.
   */
  private final LinearLayout rootView;

  /**
   * The view <code>android:id="@+id/tv_message_function_copy"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageFunctionCopy;

  /**
   * The view <code>android:id="@+id/tv_message_function_delete"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageFunctionDelete;

  /**
   * The view <code>android:id="@+id/tv_message_function_forward"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageFunctionForward;

  /**
   * The view <code>android:id="@+id/tv_message_function_lock"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageFunctionLock;

  /**
   * The view <code>android:id="@+id/tv_message_function_multi_select"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageFunctionMultiSelect;

  /**
   * The view <code>android:id="@+id/tv_message_function_select_all"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageFunctionSelectAll;

  /**
   * The view <code>android:id="@+id/tv_message_function_star"</code>
   *
   * @see android.widget.TextView
   */
  public final TextView tvMessageFunctionStar;

  /**
   * Private, so bind is the only way to build an instance, and bind null-checks every view
   * argument first.
   */
  private MessageItemFunctionBinding(LinearLayout rootView,
      TextView tvMessageFunctionCopy,
      TextView tvMessageFunctionDelete, TextView tvMessageFunctionForward,
      TextView tvMessageFunctionLock, TextView tvMessageFunctionMultiSelect,
      TextView tvMessageFunctionSelectAll, TextView tvMessageFunctionStar) {
    this.rootView = rootView;
    this.tvMessageFunctionCopy = tvMessageFunctionCopy;
    this.tvMessageFunctionDelete = tvMessageFunctionDelete;
    this.tvMessageFunctionForward = tvMessageFunctionForward;
    this.tvMessageFunctionLock = tvMessageFunctionLock;
    this.tvMessageFunctionMultiSelect = tvMessageFunctionMultiSelect;
    this.tvMessageFunctionSelectAll = tvMessageFunctionSelectAll;
    this.tvMessageFunctionStar = tvMessageFunctionStar;
  }

  /**
   * When the instance came from inflate, this is the freshly inflated layout root.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_* attributes are not turned into LayoutParams.
   * The caller must add the returned root to a container itself.
   */
  public static MessageItemFunctionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or parent.addView throws. With false,
   * parent may be null.
   */
  public static MessageItemFunctionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only shapes the layout params. Attaching
    // happens next, before bind, so if bind throws, the root has already been added to parent.
    View root = inflater.inflate(R.layout.message_item_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return statement throws
   * ClassCastException, and only after all seven lookups have passed.
   */
  public static MessageItemFunctionBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block with id still holding the missing view's id.
    // Only the first absent view in this order is reported, even when several are missing.
    missingId: {
      id = R.id.tv_message_function_copy;
      // The cast runs before the null check, which works because casting null is allowed. A
      // non-null result of another class throws ClassCastException here instead of the
      // missing-view message.
      TextView tvMessageFunctionCopy = (TextView) b_2.Z(id, rootView);
      if (tvMessageFunctionCopy == null) {
        break missingId;
      }

      id = R.id.tv_message_function_delete;
      TextView tvMessageFunctionDelete = (TextView) b_2.Z(id, rootView);
      if (tvMessageFunctionDelete == null) {
        break missingId;
      }

      id = R.id.tv_message_function_forward;
      TextView tvMessageFunctionForward = (TextView) b_2.Z(id, rootView);
      if (tvMessageFunctionForward == null) {
        break missingId;
      }

      id = R.id.tv_message_function_lock;
      TextView tvMessageFunctionLock = (TextView) b_2.Z(id, rootView);
      if (tvMessageFunctionLock == null) {
        break missingId;
      }

      id = R.id.tv_message_function_multi_select;
      TextView tvMessageFunctionMultiSelect = (TextView) b_2.Z(id, rootView);
      if (tvMessageFunctionMultiSelect == null) {
        break missingId;
      }

      id = R.id.tv_message_function_select_all;
      TextView tvMessageFunctionSelectAll = (TextView) b_2.Z(id, rootView);
      if (tvMessageFunctionSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_message_function_star;
      TextView tvMessageFunctionStar = (TextView) b_2.Z(id, rootView);
      if (tvMessageFunctionStar == null) {
        break missingId;
      }

      // Reached only when all seven lookups were non-null.
      return new MessageItemFunctionBinding((LinearLayout) rootView,
          tvMessageFunctionCopy, tvMessageFunctionDelete, tvMessageFunctionForward,
          tvMessageFunctionLock, tvMessageFunctionMultiSelect, tvMessageFunctionSelectAll,
          tvMessageFunctionStar);
    }
    // Example: if copy is found but delete is null, id is tv_message_function_delete here. The
    // message then reads "Missing required view with ID: " followed by a name ending in
    // id/tv_message_function_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
