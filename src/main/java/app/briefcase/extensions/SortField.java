/*
 * Fields a file list can be sorted by.
 */
package app.briefcase.extensions;

public enum SortField {
    NAME,
    MODIFIED_DATE,
    SIZE;
}
