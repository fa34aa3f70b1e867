package appupdate;

import remoteconfig.RemoteConfigManager;

/**
 * Ties a remote config listener to the update controller it serves.
 */
public final class UpdateControllerAdapter extends RemoteConfigManager.ConfigListener {

    public final UpdateController controller;

    public UpdateControllerAdapter(UpdateController controller) {
        this.controller = controller;
    }
}
