/*
 * One-method interface, so a lambda can implement it.
 */
package appupdate;

/**
 * Told when the update dialog's header image could not be had, so the dialog shows its content
 * without it.
 */
public interface ImageLoadCallback {
    void runIfAttached();
}
