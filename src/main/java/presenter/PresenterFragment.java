/*
 * Fragment base that binds a presenter to its lifecycle through PresenterDelegate, taking the
 * presenter class from the subclass's HandlesWith annotation. onCreate restores saved delegate
 * state, gets or creates the presenter and attaches the view; onStart and onStop forward to it.
 * onDestroy detaches the view and de-initialises the presenter only when the fragment is leaving
 * for good. The lifecycle overrides are final, so subclasses cannot skip these calls.
 */
package presenter;

import android.os.Bundle;

import app.mvp.Presenter;
import app.tabs.TabFragment;
import factory.PresenterFactory;
import registry.HandlesWith;

/**
 * Fragment based on {@link Presenter}.
 * <p>Holds a strong reference to {@link #presenterDelegate presenter}. When Fragment is
 * {@link #onDestroy() destroyed}, presenter drops its reference to this object; when it is also
 * {@link #isRemoving() removing}, presenter is de-initialized and released.</p>
 *
 * @param <P> Presenter for this Fragment
 */
public abstract class PresenterFragment<P extends Presenter> extends TabFragment
        implements MvpView {
    public final PresenterDelegate<P> presenterDelegate;
    private static final String PRESENTER_STATE_KEY = "presenter_state";

    public PresenterFragment() {
        Class<? extends Presenter> presenterHandlerClass = null;
        // Without the annotation the factory is null and every presenter call below is skipped.
        final HandlesWith presenterHandlesWith = this.getClass().getAnnotation(HandlesWith.class);
        if (presenterHandlesWith != null) {
            presenterHandlerClass = presenterHandlesWith.value();
        }
        this.presenterDelegate = new PresenterDelegate<>(presenterHandlerClass == null
                ? null : new PresenterFactory(presenterHandlerClass));
    }

    @Override
    public final void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        PresenterDelegate<P> delegate = this.presenterDelegate;
        if (savedState != null) {
            // restoreState must run before getOrCreatePresenter, because it rejects a delegate
            // that already has a presenter.
            delegate.restoreState(savedState.getBundle(PRESENTER_STATE_KEY));
        }

        delegate.getOrCreatePresenter();
        P presenter = delegate.presenter;
        if (presenter != null) {
            presenter.takeView(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Removal or a finishing host activity counts as final; on a configuration change neither
        // holds, so the presenter is kept, not de-initialised, and the recreated fragment finds it
        // again by id.
        boolean removing = isRemoving() || (getActivity() != null && getActivity().isFinishing());
        PresenterDelegate<P> delegate = this.presenterDelegate;
        P presenter = delegate.presenter;
        if (presenter != null) {
            presenter.dropView();
            if (removing) {
                delegate.presenter.deInit();
                delegate.presenter = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's registry id and state under presenter_state, for onCreate to
        // restore.
        outState.putBundle(PRESENTER_STATE_KEY, this.presenterDelegate.saveState());
    }

    @Override
    public final void onStart() {
        super.onStart();
        P presenter = this.presenterDelegate.presenter;
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public final void onStop() {
        P presenter = this.presenterDelegate.presenter;
        if (presenter != null) {
            presenter.stop();
        }
        super.onStop();
    }
}
