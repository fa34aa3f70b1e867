package delegate

import xyz.fenvaria.messenger.application.ApplicationDelegate

/**
 * The Message Plus host's own application delegate; it adds nothing to the common and ads
 * delegates.
 */
class MessagePlusApplicationDelegate : ApplicationDelegate
