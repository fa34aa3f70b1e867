package model;

/**
 * Posted when the hub's notification switch changed; subscribers read the preference again.
 */
public final class NotificationStateChangedEvent {
}
