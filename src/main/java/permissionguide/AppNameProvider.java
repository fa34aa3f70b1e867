/*
 * Supplies the app name shown in the accessibility guide message.
 */
package permissionguide;

public interface AppNameProvider {
    String getAppName();
}
