/*
 * Wraps an inflated message_item_part_function layout with a LinearLayout root and exposes the
 * same seven TextView ids that message_item_function uses. Callers get an instance from inflate or
 * from bind on an existing view. Either way, bind resolves each id in turn through b_2.Z and
 * builds the private constructor's arguments only when all seven are non-null. The first null
 * result ends binding with a NullPointerException carrying that view's resource name.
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
 * The view binding for <code>message_item_part_function.xml</code>.
 */
public final class MessageItemPartFunctionBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout. getRoot returns this exact reference.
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
   * Reachable only from bind, so no field here is ever null.
   */
  private MessageItemPartFunctionBinding(LinearLayout rootView,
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
   * Returns the view bind received, which is the inflated root when inflate was used.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout root gets no LayoutParams from one and is not attached
   * anywhere.
   */
  public static MessageItemPartFunctionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  public static MessageItemPartFunctionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step rather than done by the inflater. Because it happens
    // before bind, a bind failure still leaves root inside parent.
    View root = inflater.inflate(R.layout.message_item_part_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in field order. A root that is not a LinearLayout fails only at the final
   * cast, with ClassCastException rather than the missing-view message.
   */
  public static MessageItemPartFunctionBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break here skips the return, so control reaches the throw with id set to the lookup that
    // failed. Later views are never checked.
    missingId: {
      id = R.id.tv_message_function_copy;
      // A null from b_2.Z marks this view as missing. A non-null view of another class throws
      // ClassCastException on this cast instead.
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

      // Only reached after all seven checks have passed.
      return new MessageItemPartFunctionBinding((LinearLayout) rootView,
          tvMessageFunctionCopy, tvMessageFunctionDelete, tvMessageFunctionForward,
          tvMessageFunctionLock, tvMessageFunctionMultiSelect, tvMessageFunctionSelectAll,
          tvMessageFunctionStar);
    }
    // Example: if copy, delete and forward pass but lock is null, id holds
    // tv_message_function_lock. The thrown message ends with its resource name, ending in
    // id/tv_message_function_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
