package app.mvp;

import android.os.Bundle;

import presenter.MvpView;

/**
 * A Presenter provides the business logic for a view by preparing the content the views
 * display and acting on user actions. The view is attached to the Presenter with
 * {@link #takeView(MvpView)} and released with {@link #dropView()}.
 *
 */
public interface Presenter {
    /**
     * Initialize the presenter with the specified {@link Bundle}.
     *
     */
    void init(final Bundle state);

    /**
     * Stores the presenter state into the given Bundle so it can be passed to init later.
     */
    void save(final Bundle state);

    /**
     * Called when the host becomes active; paired with stop.
     */
    void start();

    /**
     * Called when the host stops being active; paired with start.
     */
    void stop();

    /**
     * Attach the presenter with the specified {@link MvpView}. This presenter should not hold
     * onto the view reference beyond the call of {@link #dropView()}
     *
     * @param view the MvpView to take
     */
    void takeView(final MvpView view);

    /**
     * Notify the presenter that it should release references to the {@link MvpView}.
     * Presenter should not try to access the passed MvpView reference after this, until
     * {@link #takeView(MvpView)} is called again.
     */
    void dropView();

    /**
     * De-initialize the presenter. The implementor should clean-up any resources applied in
     * {@link #init(Bundle)} and {@link #start()}.
     */
    void deInit();

    /**
     * Registers a listener that is notified once deInit begins, before the presenter's own
     * clean-up.
     */
    void addOnDestroyListener(DestroyListener listener);

    /**
     * Receives a notification that the current object will be destroyed.
     */
    interface DestroyListener {
        /**
         * Called when the current object is about to be destroyed.
         */
        void onDestroy();
    }
}
