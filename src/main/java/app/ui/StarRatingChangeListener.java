/*
 * Reacts to rating bar changes in a rating dialog. It swaps the expression image to match the
 * rounded star count and, for changes the user makes, updates the prompt label.
 */
package app.ui;

import android.widget.RatingBar;
import android.widget.TextView;

import com.welvelix.common.ui.dialog.RatingDialogFragment;

import xyz.fenvaria.messenger.R;

public final class StarRatingChangeListener
        implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialogFragment params;
    public final TextView ratingLabel;

    public StarRatingChangeListener(RatingDialogFragment params, TextView ratingLabel) {
        this.params = params;
        this.ratingLabel = ratingLabel;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Update display based on rating
        final int RATING_ARGUMENT = Math.round(rating);
        RatingDialogFragment appRate = params;

        switch (RATING_ARGUMENT) {
        case 1:
            appRate.expressionImage.setImageResource(R.drawable.th_img_vector_star1);
            if (fromUser) ratingLabel.setText(R.string.th_dialog_msg_rate_stars);
            break;
        case 2:
            appRate.expressionImage.setImageResource(R.drawable.th_img_vector_star2);
            if (fromUser) ratingLabel.setText(R.string.th_dialog_msg_rate_stars);
            break;
        case 3:
            appRate.expressionImage.setImageResource(R.drawable.th_img_vector_star3);
            if (fromUser) ratingLabel.setText(R.string.th_dialog_msg_rate_stars);
            break;
        case 4:
            appRate.expressionImage.setImageResource(R.drawable.th_img_vector_star4);
            if (fromUser) ratingLabel.setText(R.string.th_dialog_msg_rate_stars);
            break;
        case 5:
            appRate.expressionImage.setImageResource(R.drawable.th_img_vector_star5);
            // Only a five-star user rating gets the dedicated five-star message; ratings 1 to 4
            // share the generic prompt.
            if (fromUser) ratingLabel.setText(R.string.th_dialog_msg_rate_stars_5_stars);
            break;
        // Default covers 0 or any value above 5: it shows the five-star image and sets the generic
        // label even when the change did not come from the user.
        default:
            appRate.expressionImage.setImageResource(R.drawable.th_img_vector_star5);
            ratingLabel.setText(R.string.th_dialog_msg_rate_stars);
            break;
        }
    }
}
