/*
 * Holds one static Logger under the "RomHelper" tag, shared by all callers.
 */
package device.rom;

/** Opens ROM-specific permission screens; its log goes under its own tag. */
public final class RomHelper {

    public static final RomUtils.Logger logger = new RomUtils.Logger("RomHelper");
}
