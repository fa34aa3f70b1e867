package app.concurrent;

/** The class the exception reporter's log tag is registered under. */
public final class ExceptionReporter {
}
