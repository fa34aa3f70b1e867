/*
 * Carries a RewardedAdController reference so the progress dialog's cancel handler can reach it
 * and clear its active flag.
 */
package rewardedads;

public final class RewardedAdProgressListener implements RewardedAdProgressDialog.ProgressDialogListener {
    public final RewardedAdController controller;

    public RewardedAdProgressListener(RewardedAdController controller) {
        this.controller = controller;
    }
}
