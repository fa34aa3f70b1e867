package app.mvp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import presenter.MvpView;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Base implementation of the {@link Presenter}.
 *
 */
public class BasePresenter<V extends MvpView> implements Presenter {

    /**
     * Copy-on-write, so a listener may add or remove listeners while deInit iterates.
     */
    private final CopyOnWriteArrayList<DestroyListener> onDestroyListeners = new CopyOnWriteArrayList<>();
    private V view;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Recorded in init; before init it is null, so runOnUiThread always posts instead of running
     * inline.
     */
    private Thread mUiThread;

    @Override
    public void addOnDestroyListener(final DestroyListener listener) {
        onDestroyListeners.add(listener);
    }

    @Override
    public final void deInit() {
        // Notify listeners to release resources.
        for (final DestroyListener onDestroyListener : onDestroyListeners) {
            // Listeners are notified before onDeInit, so they can release resources while the
            // presenter is still intact.
            onDestroyListener.onDestroy();
        }
        onDeInit();
    }

    /**
     * Called when {@link #deInit()} gets called. Implementors should clean up any resources
     * here.
     */
    public void onDeInit() {
        // Do nothing by default
    }

    /**
     * Called when {@link #dropView()} is called. Implementors should clean up resources here.
     */
    public void onDropView() {
        // Do nothing by default
    }

    /**
     * Called when {@link #init(Bundle)} was called. Implementors should do the initialization
     * here.
     *
     * @param state The saved state passed to {@link #init(Bundle)}
     */
    public void onInit(final Bundle state) {
        // Do nothing by default
    }

    /**
     * Called when {@link #save(Bundle)} is called. Implementors should store the necessary
     * info into the {@link Bundle}.
     *
     * @param state The Bundle to store the current state into.
     */
    public void onSave(final Bundle state) {
        // Do nothing by default
    }

    /**
     * Called when {@link #start()} is called.
     */
    public void onStart() {
        // Do nothing by default
    }

    /**
     * Called when {@link #stop()} is called.
     */
    public void onStop() {
        // Do nothing by default
    }

    /**
     * Called when {@link #takeView(MvpView)} was called. The {@code view} matches
     * what has been passed to {@code takeView}.
     *
     * @param view The view to take. This is exactly the same as what has been passed
     *             to {@link #takeView(MvpView)}
     */
    public void onTakeView(final V view) {
        // Do nothing by default
    }

    public void removeOnDestroyListener(final DestroyListener listener) {
        onDestroyListeners.remove(listener);
    }

    public final void runOnUiThread(final Runnable r) {
        // Runs inline only on the thread that called init; any other thread goes through the
        // main-looper handler.
        if (Thread.currentThread() != mUiThread) {
            mHandler.post(r);
        } else {
            r.run();
        }
    }

    public final V getView() {
        return view;
    }

    public final void ifView(final Consumer<V> consumer) {
        final V view = getView();
        // Skips the consumer when no view is attached, for example after dropView.
        if (view != null) {
            consumer.accept(view);
        }
    }

    @Override
    public final void takeView(final MvpView view) {
        // Unchecked cast: a view of the wrong type fails only where it is used as V.
        this.view = (V) view;
        onTakeView((V) view);
    }

    @Override
    public final void dropView() {
        // The subclass hook runs while the view is still attached.
        onDropView();
        // Drops every pending runOnUiThread post, delayed ones too, so none reaches a released
        // view.
        mHandler.removeCallbacksAndMessages(null);
        view = null;
    }

    @Override
    public final void init(final Bundle state) {
        // Must run on the UI thread, because runOnUiThread compares against this thread.
        mUiThread = Thread.currentThread();
        onInit(state);
    }

    @Override
    public final void save(final Bundle state) {
        onSave(state);
    }

    @Override
    public final void start() {
        onStart();
    }

    @Override
    public final void stop() {
        onStop();
    }

    public final void runOnUiThread(final Runnable r, final long delayMillis) {
        // Always posts through the handler, even on the UI thread; dropView cancels it.
        mHandler.postDelayed(r, delayMillis);
    }
}
