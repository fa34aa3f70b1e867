/*
 * Wraps the fragment_block_contact layout, whose RelativeLayout root holds six children: two
 * TextViews, two RelativeLayouts, a LinearLayout and a RecyclerView. inflate builds the layout and
 * optionally attaches it. bind then resolves the six children by id in order and constructs the
 * binding only when none is missing; otherwise it throws a NullPointerException with the first
 * missing view's resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentBlockContactBinding {
  /**
   * The root is returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RelativeLayout llAddContainer;

  @NonNull
  public final LinearLayout llBlockContactAddContainer;

  @NonNull
  public final RecyclerView rvBlockContactContainer;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Called only from bind, with six views already checked for null.
   */
  private FragmentBlockContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addText, @NonNull RelativeLayout emptyView,
      @NonNull RelativeLayout llAddContainer, @NonNull LinearLayout llBlockContactAddContainer,
      @NonNull RecyclerView rvBlockContactContainer, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.addText = addText;
    this.emptyView = emptyView;
    this.llAddContainer = llAddContainer;
    this.llBlockContactAddContainer = llBlockContactAddContainer;
    this.rvBlockContactContainer = rvBlockContactContainer;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView. With a parent and false, the parent
   * only shapes the layout params.
   */
  @NonNull
  public static FragmentBlockContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_block_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order add_text, empty_view, ll_add_container,
   * ll_block_contact_add_container, rv_block_contact_container, tv_empty. If the first two resolve
   * but the third does not, the error names ll_add_container.
   */
  @NonNull
  public static FragmentBlockContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.add_text;
      TextView addText = (TextView) DpConverter.findChildViewById(id, rootView);
      if (addText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) DpConverter.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_add_container;
      RelativeLayout llAddContainer = (RelativeLayout) DpConverter.findChildViewById(id, rootView);
      if (llAddContainer == null) {
        break missingId;
      }

      id = R.id.ll_block_contact_add_container;
      // A found view of another type fails this cast with ClassCastException, which bypasses the
      // missing-id message.
      LinearLayout llBlockContactAddContainer = (LinearLayout) DpConverter.findChildViewById(id, rootView);
      if (llBlockContactAddContainer == null) {
        break missingId;
      }

      id = R.id.rv_block_contact_container;
      RecyclerView rvBlockContactContainer = (RecyclerView) DpConverter.findChildViewById(id, rootView);
      if (rvBlockContactContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) DpConverter.findChildViewById(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast is the last check; passing a root that is not a RelativeLayout throws here,
      // after all children have resolved.
      return new FragmentBlockContactBinding((RelativeLayout) rootView, addText, emptyView,
          llAddContainer, llBlockContactAddContainer, rvBlockContactContainer, tvEmpty);
    }
    // The id of the failed step becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
