package consent;

/** The consent state ConsentEventHandler keeps while the ads run. */
public final class ConsentStateHolder {
}
