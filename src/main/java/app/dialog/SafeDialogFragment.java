/*
 * Forwards showing, dismissing and checking tagged child dialogs, plus deferred tasks, to a
 * DialogHostDelegate built in onAttach. Every delegating method needs onAttach to have run first,
 * since the delegate field is null until then.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.base.DialogHostDelegate;

/**
 * A Fragment that shows and dismisses child dialog fragments through a host delegate.
 */
public class SafeDialogFragment extends Fragment {

    private DialogHostDelegate mDialogShowDismissHostDelegate;

    /**
     * Returns null while the fragment has no view instead of failing.
     */
    public final <T extends View> T findViewById(int id) {
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(id);
    }

    public void showDialogFragmentSafely(final DialogFragment fragment, final String tag) {
        mDialogShowDismissHostDelegate.showDialogFragmentSafely(fragment, tag);
    }

    public void dismissDialogFragmentSafely(final String tag) {
        mDialogShowDismissHostDelegate.dismissDialogFragmentSafely(tag);
    }

   public boolean isDialogFragmentShowing(final String tag) {
        return mDialogShowDismissHostDelegate.isDialogShowingOrPending(tag);
    }

    public void delayExecuteUntilResume(final Runnable runnable) {
        delayExecuteUntilResume(runnable, null);
    }

    /**
     * Wraps the task with the optional dialog tag and queues it on the delegate, which decides
     * when it runs; the one-argument form passes no tag.
     */
    public void delayExecuteUntilResume(final Runnable runnable, final String shouldRunIfDialogFragmentShowingTag) {
        DialogHostDelegate.DelayedShowRunnable task =
                new DialogHostDelegate.DelayedShowRunnable(runnable, shouldRunIfDialogFragmentShowingTag);
        mDialogShowDismissHostDelegate.delayedRunnables.add(task);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rebuilt on each attach, so the delegate is bound to the current activity and child
        // fragment manager.
        mDialogShowDismissHostDelegate = new DialogHostDelegate(getChildFragmentManager(), this, getActivity());
    }
}
