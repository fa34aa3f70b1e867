/*
 * App hooks called by RemoteConfigInitializer after the first initialization and after each
 * refresh it performs.
 */
package remoteconfig;

public interface RemoteConfigListener {
    void onReady();

    void onRefresh();
}
