package feedback;

/**
 * Gathers the app's logs to attach to a feedback report.
 */
public interface AppLogCollector {
}
