package snooze

/**
 * The Message Plus host's snooze callback, handed to the main page's SnoozeController.
 */
class AppSnoozeCallback
