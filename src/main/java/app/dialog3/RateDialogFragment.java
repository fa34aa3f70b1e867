/*
 * Bottom-sheet rating dialog with five stars, an animated emoji and a list of reasons for the
 * chosen score. The selected score and the chosen reasons live in fields that the star and reason
 * click listeners update. The reasons adapter reads those fields when binding, so each listener
 * must notify the adapter after changing them. Submit is enabled only while at least one reason is
 * chosen. A score of 4 or 5 then opens the store listing, a lower score goes to
 * RateDialogListener, and both mark the rating as submitted in preferences.
 */
package app.dialog3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.MarketHost;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.ui.utils.FeedbackHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import app.conversation.ContextViewModel;
import androidx.core.util.Pair;
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.DialogFragmentAppRateBinding;

public class RateDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<FragmentActivity> {
	/**
	 * Serves both as the initial no-star score and as the zero decor padding.
	 */
	public static final int ZERO_INDEX = 0;
	public DialogFragmentAppRateBinding binding;
	public RateDialogFragment.RateDialogListener listener;
	/**
	 * Reason lists taken from FeedbackHelper's category map. Stars 1 and 2 share the low list,
	 * star 3 uses the medium list, and stars 4 and 5 share the high list.
	 */
	public final List<Pair<String, Integer>> lowRateIssues;
	public final List<Pair<String, Integer>> mediumRateIssues;
	public final List<Pair<String, Integer>> highRateIssues;
	/**
	 * 0 means no star is chosen yet; otherwise it is 1 to 5, and the score minus one indexes the
	 * star list.
	 */
	public int selectedScore = ZERO_INDEX;
	/**
	 * Keyed by an issue's string id and valued by the issue pair; membership drives each row's
	 * selected state and the submit button.
	 */
	public final HashMap selectedReasons;

	public RateDialogFragment() {
		// All three category keys must be present; a missing one gives null from get, and reading
		// issuePairList from it throws.
		Map categories = FeedbackHelper.categoryMap;
		this.lowRateIssues = ((FeedbackHelper.FeedbackCategory) categories.get("LowRate")).issuePairList;
		this.mediumRateIssues = ((FeedbackHelper.FeedbackCategory) categories.get("MediumRate")).issuePairList;
		this.highRateIssues = ((FeedbackHelper.FeedbackCategory) categories.get("HighRate")).issuePairList;
		this.selectedScore = ZERO_INDEX;
		this.selectedReasons = new HashMap();
	}


	/**
	 * While any reason is picked, the button is enabled and uses rate_btn_text_color; with none
	 * picked, it is disabled and uses text_bg_color.
	 */
	public final void updateSubmitButton() {
		this.binding.btnSubmit.setEnabled(!this.selectedReasons.isEmpty());
		int color = this.selectedReasons.isEmpty() ? this.getResources().getColor(R.color.text_bg_color, null) : this.getResources().getColor(R.color.rate_btn_text_color, null);
		this.binding.btnSubmit.setTextColor(color);
	}


	@Override
	@SuppressLint({"StringFormatInvalid"})
	@NonNull
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// The binding is built here rather than in onCreateView because its root becomes the
		// AlertDialog's content view.
		this.binding = DialogFragmentAppRateBinding.inflate(LayoutInflater.from(this.getContext()));
		this.binding.tvTitle.setText(this.getString(R.string.rate_experience, this.getString(R.string.app_name)));
		// Case 9 of the merged ViewClickRouter: close through the host activity.
		this.binding.ivClose.setOnClickListener(v -> this.dismissSafely(this.getHostActivity()));
		// Case 11 of the merged ActionClickRouter: 4 or 5 stars open the store listing, a lower
		// score goes to the listener's feedback; either way the rating counts as submitted.
		this.binding.btnSubmit.setOnClickListener(v -> {
			FragmentActivity hostActivity = this.getHostActivity();
			if (this.selectedScore >= 4) {
				MarketHost.openAndroidMarket(hostActivity, hostActivity.getPackageName(), null, null);
				this.dismissSafely(this.getHostActivity());
			} else {
				if (this.listener != null) {
					this.listener.onRateSubmitted();
				}
				this.dismissAllowingStateLoss();
			}
			hostActivity.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("is_rate_submit", true).apply();
		});
		// Submit starts disabled because no reason is chosen yet; updateSubmitButton takes over
		// after each star or reason click.
		this.binding.btnSubmit.setEnabled(false);
		// The fourth-star emoji plays before any star is tapped.
		this.binding.lavRateEmoji.setAnimation(R.raw.emoji_4);
		this.binding.lavRateEmoji.playAnimation();
		ViewModelProvider provider = new ViewModelProvider(this.getHostActivity(), new ContextViewModel.ContextViewModelFactory(this.getHostActivity()));
		ContextViewModel contextViewModel = provider.get(ContextViewModel.class);
		// The list stays hidden until something else makes it visible.
		this.binding.rvRateReasons.setVisibility(View.GONE);
		// When the layout shrinks, for example when the keyboard opens under
		// SOFT_INPUT_ADJUST_RESIZE, this listener brings the end of the scroll content into view.
		ScrollLayoutChangeListener listener = new ScrollLayoutChangeListener(this);

		// Order matters: a star's list position plus one is its score, and the adapter indexes
		// this list by selectedScore - 1.
		List starList = Arrays.asList(
				new RateDialogFragment.RateStar(this.binding.ivStar1, R.string.rate_txt_1, R.raw.emoji_1, this.lowRateIssues),
				new RateDialogFragment.RateStar(this.binding.ivStar2, R.string.rate_txt_2, R.raw.emoji_2, this.lowRateIssues),
				new RateDialogFragment.RateStar(this.binding.ivStar3, R.string.rate_txt_3, R.raw.emoji_3, this.mediumRateIssues),
				new RateDialogFragment.RateStar(this.binding.ivStar4, R.string.rate_txt_4, R.raw.emoji_4, this.highRateIssues),
				new RateDialogFragment.RateStar(this.binding.ivStar5, R.string.rate_txt_5, R.raw.emoji_5, this.highRateIssues)
		);
		ListIterator ltr = starList.listIterator();
		while (ltr.hasNext()) {
			int position = ltr.nextIndex();
			// Star scores start at 1
			int index = position + 1;
			RateDialogFragment.RateStar star = (RateDialogFragment.RateStar) ltr.next();
			// Example: the third star gets score 3, and tapping it makes the adapter show the
			// medium-rate issues.
			star.view.setOnClickListener(new RateStarClickListener(this, index, star));
		}
		// Case 13 of the merged CallbackBridge: at the top of the list the keyboard goes away.
		this.binding.scrollView.setOnScrollChangeListener((androidx.core.widget.NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			// canScrollVertically(-1) returning false means nothing lies above, so the content is
			// at its top.
			if (!v.canScrollVertically(-1) && scrollY == 0) {
				KeyBoardUtils.hideKeyboard(this.binding.etOthers);
			}
		});
		this.binding.scrollView.addOnLayoutChangeListener(listener);
		this.binding.rvRateReasons.setLayoutManager(new LinearLayoutManager(this.getContext()));
		this.binding.rvRateReasons.setAdapter(new RecyclerView.Adapter<ReasonViewHolder>() {
			@Override
			public int getItemCount() {
				int size;
				// With no star chosen the list is empty; with score 2, starList.get(1) supplies
				// the low-rate issue count.
				if (RateDialogFragment.this.selectedScore > 0) {
					size = RateDialogFragment.this.selectedScore;
					size = ((RateDialogFragment.RateStar) starList.get(size - 1)).issues.size();
				} else {
					size = 0;
				}

				return size;
			}

			@Override
			public void onBindViewHolder(@NonNull RateDialogFragment.ReasonViewHolder holder, int position) {
				int pos = RateDialogFragment.this.selectedScore - 1;
				Pair reasonIssue = ((RateDialogFragment.RateStar) starList.get(pos)).issues.get(position);
				// The pair's second value is a string resource id; its first value is the key used
				// in selectedReasons.
				holder.nameView.setText(((Integer) reasonIssue.second));
				holder.itemView.setSelected(RateDialogFragment.this.selectedReasons.containsKey(reasonIssue.first));
				// The listener gets the holder so it can look up the row's current adapter
				// position at click time.
				RateReasonClickListener listener = new RateReasonClickListener(RateDialogFragment.this, this, holder, reasonIssue);
				holder.nameView.setOnClickListener(listener);
				holder.iconView.setOnClickListener(listener);
			}

			@NonNull
			@Override
			public RateDialogFragment.ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				return new ReasonViewHolder(parent);
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), R.style.DialogBottom);
		builder.setView(this.binding.getRoot());
		return builder.create();
	}


	@Override
	public final void onStart() {
		super.onStart();
		if (this.getDialog() != null) {
			Window window = this.getDialog().getWindow();
			// The dialog sits at the bottom, full width, and shrinks when the keyboard opens.
			window.setGravity(Gravity.BOTTOM);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// Zeroing the decor view's padding lets the content reach the screen edges.
			window.getDecorView().setPadding(ZERO_INDEX, ZERO_INDEX, ZERO_INDEX, ZERO_INDEX);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

	}
	/**
	 * Ties a star view to its label text, its emoji animation and the reason list shown for that
	 * score.
	 */
	public static final class RateStar {
		public final View view;
		public final int textRes;
		public final int emojiRes;
		@NonNull
		public final List<Pair<String, Integer>> issues;

		public RateStar(ImageView view, int textRes, int emojiRes, List issues) {
			this.view = view;
			this.textRes = textRes;
			this.emojiRes = emojiRes;
			this.issues = issues;
		}

	}
	/**
	 * One reason row inflated from item_rate_options; a click on either its icon or its name
	 * toggles the reason.
	 */
	public static final class ReasonViewHolder extends RecyclerView.ViewHolder {
		public final ImageView iconView;
		public final TextView nameView;

		public ReasonViewHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate_options, parent, false));
			View view = this.itemView;
			View child = view.findViewById(R.id.iv_icon);
			this.iconView = (ImageView) child;
			child = this.itemView.findViewById(R.id.tv_name);
			this.nameView = (TextView) child;

		}


	}

	/**
	 * Called instead of opening the store listing when a score of 3 or lower is submitted.
	 */
	public interface RateDialogListener {
		void onRateSubmitted();
	}
}
