package presenter;

import android.os.Bundle;

import ui.base.TabThemeActivity;
import app.mvp.Presenter;
import factory.PresenterFactory;
import registry.HandlesWith;

/**
 * Activity based on {@link Presenter}.
 * <p>Holds a strong reference to {@link #getPresenter() presenter}. When Activity is
 * {@link #onDestroy() destroyed}, presenter drops its reference to this object; when it is also
 * {@link #isFinishing() finishing}, presenter is de-initialized and released.</p>
 *
 * @param <P> Presenter for this Activity
 */
public abstract class PresenterActivity<P extends Presenter> extends TabThemeActivity
        implements MvpView {
    /**
     * Key under which the delegate's own state Bundle is nested in the Activity's saved state.
     */
    private static final String PRESENTER_STATE_KEY = "presenter_state";

    private final PresenterDelegate<P> mPresenterDelegate;

    /**
     * The presenter class comes from the subclass's HandlesWith annotation; without it the factory
     * is null and no presenter is ever created.
     */
    public PresenterActivity() {
        Class<? extends Presenter> presenterHandlerClass = null;
        final HandlesWith presenterHandlesWith = this.getClass().getAnnotation(HandlesWith.class);
        if (presenterHandlesWith != null) {
            presenterHandlerClass = presenterHandlesWith.value();
        }
        mPresenterDelegate = new PresenterDelegate<>(presenterHandlerClass == null
                ? null : new PresenterFactory(presenterHandlerClass));
    }

    public P getPresenter() {
        return mPresenterDelegate.getOrCreatePresenter();
    }

    /**
     * Readies the window before the content view is set: the status bar is drawn by the window in
     * the theme's primary dark colour.
     */
    public void prepareWindow() {
        android.util.TypedValue value = new android.util.TypedValue();
        if (getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(value.data);
        }
    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        if (savedState != null) {
            // Restoring must happen before the first getOrCreatePresenter call, because
            // restoreState throws once a presenter exists.
            mPresenterDelegate.restoreState(savedState.getBundle(PRESENTER_STATE_KEY));
        }

        // Either finds the presenter registered under the saved id or creates and inits a new one.
        mPresenterDelegate.getOrCreatePresenter();
        P presenter = mPresenterDelegate.presenter;
        if (presenter != null) {
            presenter.takeView(this);
        }
    }

    @Override
    public void onDestroy() {
        // Only a finishing Activity releases its presenter; a recreated one keeps it registered,
        // so the next instance finds it by id.
        PresenterDelegate<P> delegate = this.mPresenterDelegate;
        boolean finishing = isFinishing();
        P presenter = delegate.presenter;
        if (presenter != null) {
            presenter.dropView();
            if (finishing) {
                delegate.presenter.deInit();
                delegate.presenter = null;
            }
        }
        // The superclass runs last, after the presenter has let go of this view.
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving may create the presenter if none exists yet, so the saved Bundle always carries
        // an id when a factory is set.
        outState.putBundle(PRESENTER_STATE_KEY, mPresenterDelegate.saveState());
    }

    @Override
    public void onStart() {
        super.onStart();
        P presenter = mPresenterDelegate.presenter;
        if (presenter != null) {
            // Presenter starts after the view is started and stops before it is stopped.
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        P presenter = mPresenterDelegate.presenter;
        if (presenter != null) {
            presenter.stop();
        }
        super.onStop();
    }
}
