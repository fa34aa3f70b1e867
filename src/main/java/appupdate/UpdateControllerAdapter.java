/*
 * Bridges remote-config readiness to the update controller: both the first ready signal and each
 * refresh re-run fetchLatestVersionInfo.
 */
package appupdate;

import remoteconfig.RemoteConfigManager;

public final class UpdateControllerAdapter implements RemoteConfigManager.ReadyListener {

    public final UpdateController controller;

    public UpdateControllerAdapter(UpdateController controller) {
        this.controller = controller;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash follow the wrapped controller's identity, so two adapters for the same
        // controller count as one in hash-based collections.
        return o instanceof UpdateControllerAdapter && ((UpdateControllerAdapter) o).controller == controller;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(controller);
    }

    @Override
    public void onReady() {
        controller.fetchLatestVersionInfo();
    }

    @Override
    public void onRefresh() {
        controller.fetchLatestVersionInfo();
    }
}
