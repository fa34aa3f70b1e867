package appupdate;

/**
 * Marks an action to take when an in-app update cannot run; MarketUpdateFallback is the one used
 * here.
 */
public interface UpdateFallback {
}
