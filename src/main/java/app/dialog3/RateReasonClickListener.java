/*
 * Toggles one rating reason when its row's icon or name is tapped. It adds or removes the issue in
 * the fragment's selectedReasons and shows or clears the "Others" free-text field. It then
 * refreshes the submit button and rebinds the row so its selected state matches.
 */
package app.dialog3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import androidx.core.util.Pair;
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils;

public final class RateReasonClickListener implements View.OnClickListener {
	public final RateDialogFragment fragment;
	public final RecyclerView.Adapter adapter;
	public final RateDialogFragment.ReasonViewHolder holder;
	public final Pair issue;

	public RateReasonClickListener(
			RateDialogFragment fragment,
			RecyclerView.Adapter adapter,
			RateDialogFragment.ReasonViewHolder holder,
			Pair issue
	) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.holder = holder;
		this.issue = issue;
	}


	@Override
	public final void onClick(View view) {
		int pos = this.holder.getBindingAdapterPosition();
		// NO_POSITION means the row is no longer bound to an adapter position, so the tap is
		// ignored.
		if (pos != RecyclerView.NO_POSITION) {
			RateDialogFragment fg = this.fragment;
			boolean added;
			// A single remove both tests and clears membership: a null result means the key was
			// absent, so the issue is added.
			Object removed = fg.selectedReasons.remove(this.issue.first);
			if (removed == null) {
				added = true;
			} else {
				added = false;
			}
			Object key = this.issue.first;
			if (added) {
				RateDialogFragment frag = this.fragment;
				frag.selectedReasons.put(((String) key), this.issue);
			}
			if (Objects.equals(key, "Others")) {
				this.fragment.binding.setIsOthersSelected(added);
				if (added) {
					// Choosing Others starts with an empty text field; deselecting it hides the
					// keyboard instead.
					this.fragment.binding.etOthers.setText("");
				} else {
					KeyBoardUtils.hideKeyboard(this.fragment.binding.etOthers);
				}
			}
			this.fragment.updateSubmitButton();
			this.adapter.notifyItemChanged(pos);
		}
	}
}
