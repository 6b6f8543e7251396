package app.logging;

/* The logger that a CrashlyticsTree is built with; the tree keeps it for its callers. */
public final class CrashlyticsLogger {
}
