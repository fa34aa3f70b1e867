/*
 * Gives typed access to the page_passcode layout: a CodeInputView under code_input, a TextView
 * under passcode_summary, and the root LinearLayout. inflate builds the tree and hands it to bind.
 * bind looks up the two ids in that order and throws for the first absent one, naming it.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.raycoarana.codeinputview.CodeInputView;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class PagePasscodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CodeInputView codeInput;

  public final TextView passcodeSummary;

  private PagePasscodeBinding(LinearLayout rootView, CodeInputView codeInput,
      TextView passcodeSummary) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.passcodeSummary = passcodeSummary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PagePasscodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagePasscodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; with attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.page_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagePasscodeBinding bind(View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.code_input;
      CodeInputView codeInput = (CodeInputView) DpConverter.findChildViewById(id, rootView);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.passcode_summary;
      TextView passcodeSummary = (TextView) DpConverter.findChildViewById(id, rootView);
      if (passcodeSummary == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast fails with ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new PagePasscodeBinding((LinearLayout) rootView, codeInput, passcodeSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
