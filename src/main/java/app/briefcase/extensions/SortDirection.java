/*
 * Sort order choices: ascending or descending.
 */
package app.briefcase.extensions;

public enum SortDirection {
    ASCENDING,
    DESCENDING;
}
