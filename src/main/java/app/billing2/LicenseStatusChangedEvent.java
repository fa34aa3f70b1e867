package app.billing2;

/** Posted on the event bus after a licence's saved purchase data changed. */
public final class LicenseStatusChangedEvent {
}
