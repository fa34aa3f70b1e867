/*
 * Destroy listener that drops one presenter from the registry. It removes the presenter from the
 * reverse map and uses the returned name to remove the forward entry.
 */
package registry;

import app.mvp.Presenter;

public final class RegistryRemover implements Presenter.DestroyListener {

    public final DialogRegistry registry;
    public final Presenter dialog;

    public RegistryRemover(final DialogRegistry registry, final Presenter dialog) {
        this.registry = registry;
        this.dialog = dialog;
    }

    @Override
    public final void onDestroy() {
        // If the presenter has no name, the inner remove returns null, and HashMap then removes
        // any entry stored under a null key.
        registry.dialogsByName.remove(registry.namesByDialog.remove(dialog));
    }
}
