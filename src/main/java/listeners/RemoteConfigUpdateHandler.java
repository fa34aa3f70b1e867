/*
 * Pairs a remote-config ready-listener adapter with the Controller given at construction. No
 * adapter callback is overridden here, so the class adds stored state but no behaviour.
 */
package listeners;

import remoteconfig.RemoteConfigManager;

/** A remote-config ready listener that updates its controller when the config is ready or refreshed. */
public final class RemoteConfigUpdateHandler extends RemoteConfigManager.ReadyListenerAdapter {
    public final Controller controller;

    public interface Controller {
        void update();
    }

    public RemoteConfigUpdateHandler(Controller controller) {
        this.controller = controller;
    }
}
