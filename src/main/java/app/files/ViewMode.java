/*
 * Two layouts for showing items: as a list or as a grid.
 */
package app.files;

public enum ViewMode {
    LIST,
    GRID
}
