/*
 * Owns one presenter for an activity or fragment and keeps it across view recreation through
 * DialogRegistry. saveState stores the presenter's registry id and its state bundle; after
 * recreation, restoreState copies that bundle and getOrCreatePresenter first looks the id up in
 * the registry. A new presenter is created and initialised only when none is found, and
 * restoreState has to run before a presenter exists.
 */
package presenter;

import android.os.Bundle;
import android.os.Parcel;

import app.mvp.Presenter;
import factory.PresenterFactory;
import registry.DialogRegistry;
import registry.RegistryRemover;

/**
 * Delegate to help keep track of Presenters.
 *
 * @param <P> Presenter for this delegate
 */
public final class PresenterDelegate<P extends Presenter> {

    /**
     * Null when the view has no HandlesWith annotation; the presenter then stays null and every
     * call returns null.
     */
    public final PresenterFactory presenterFactory;
    public P presenter;
    public Bundle savedState;

    public PresenterDelegate(final PresenterFactory presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    public P getOrCreatePresenter() {
        PresenterFactory factory = this.presenterFactory;
        if (factory != null) {
            // A presenter still in the registry after the view was recreated is reused as it is,
            // without a second init.
            if (presenter == null && savedState != null) {
                DialogRegistry registry = DialogRegistry.getInstance();
                String presenterId = savedState.getString("presenter_id");
                presenter = (P) registry.dialogsByName.get(presenterId);
            }
            if (presenter == null) {
                Presenter created;
                try {
                    // The presenter class needs an accessible no-argument constructor; any
                    // reflection failure is rethrown unchecked.
                    created = (Presenter) ((Class) factory.presenterClass).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                presenter = (P) created;
                DialogRegistry registry = DialogRegistry.getInstance();
                P dialog = presenter;
                // id under which the presenter is found again after the view is recreated
                String name = dialog.getClass().getSimpleName() + "/" + System.nanoTime() + "/"
                        + (int) (Math.random() * 2.147483647E09);
                registry.dialogsByName.put(name, dialog);
                registry.namesByDialog.put(dialog, name);
                dialog.addOnDestroyListener(new RegistryRemover(registry, dialog));
                if (presenter != null) {
                    Bundle bundle = savedState == null ? null : savedState.getBundle("presenter");
                    // init gets the saved presenter bundle, or null on a fresh start.
                    presenter.init(bundle);
                }
            }
            // Clearing savedState limits the registry lookup and the init bundle to the first call
            // after a restore.
            savedState = null;
        }
        return presenter;
    }

    public void restoreState(final Bundle savedState) {
        if (this.presenter != null) {
            throw new IllegalArgumentException("onRestoreInstanceState() should be called before onResume()");
        }

        // Deep-copies the bundle by writing it to a Parcel and reading it back with this library's
        // class loader, so the delegate holds its own copy.
        Bundle clone = null;
        ClassLoader classLoader = ClassLoaderHolder.classLoader;
        Parcel p = Parcel.obtain();
        p.writeValue(savedState);
        byte[] bytes = p.marshall();
        p.recycle();

        p = Parcel.obtain();
        p.unmarshall(bytes, 0, bytes.length);
        p.setDataPosition(0);
        clone = (Bundle) p.readValue(classLoader);
        p.recycle();
        this.savedState = clone;
    }

    @SuppressWarnings("WeakerAccess")
    public Bundle saveState() {
        final Bundle bundle = new Bundle();
        // Creates the presenter first if needed, so that its id and state can be saved.
        getOrCreatePresenter();
        if (presenter != null) {
            final Bundle presenterState = new Bundle();
            bundle.putBundle("presenter", presenterState);
            DialogRegistry registry = DialogRegistry.getInstance();
            P p = presenter;
            String name = registry.namesByDialog.get(p);
            bundle.putString("presenter_id", name);
            presenter.save(presenterState);
        }
        return bundle;
    }
}
