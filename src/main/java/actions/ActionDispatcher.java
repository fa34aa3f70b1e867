/*
 * Both types declare no members, so implementers need supply no methods.
 */
package actions;

/**
 * Dispatches a deferred action; its callbacks carry what the action needs (ChatAndMessageActivity.ActivityCallback).
 */
public interface ActionDispatcher {

    interface Callback {
    }
}
