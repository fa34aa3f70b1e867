/*
 * Applies a star tap to the rating dialog. Tapping the current score does nothing. A new score
 * updates the label and emoji, clears the chosen reasons and the Others text, shows the reason
 * list and rebinds it for that score's issues.
 */
package app.dialog3;

import android.view.View;

import xyz.fenvaria.messenger.shared.util.KeyBoardUtils;

public final class RateStarClickListener implements View.OnClickListener {
	public final RateDialogFragment fragment;
	public final int position;
	public final RateDialogFragment.RateStar star;

	public RateStarClickListener(RateDialogFragment fragment, int position, RateDialogFragment.RateStar star) {
		this.fragment = fragment;
		this.position = position;
		this.star = star;
	}


	@Override
	public final void onClick(View view) {
		RateDialogFragment fg = this.fragment;
		int oldScore = fg.selectedScore;
		int current = this.position;
		if (oldScore != current) {
			fg.selectedScore = current;
			fg.binding.setIsOthersSelected(false);
			fg.binding.setScore(fg.selectedScore);
			fg.binding.tvRate.setText(this.star.textRes);
			// Cancelling first stops the old emoji before the new animation starts.
			fg.binding.lavRateEmoji.cancelAnimation();
			fg.binding.lavRateEmoji.setAnimation(this.star.emojiRes);
			fg.binding.lavRateEmoji.playAnimation();
			// Reasons are cleared because the new score may show a different list; with none
			// chosen, submit becomes disabled again.
			fg.selectedReasons.clear();
			fg.binding.rvRateReasons.setVisibility(View.VISIBLE);
			fg.binding.rvRateReasons.getAdapter().notifyDataSetChanged();
			fg.binding.etOthers.setText("");
			KeyBoardUtils.hideKeyboard(fg.binding.etOthers);
			fg.updateSubmitButton();
		}
	}
}
