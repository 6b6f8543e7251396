/*
 * Lists two modes, NONE and SLIDESHOW, with no fields or methods of their own.
 */
package app.explorer3;

public enum ViewMode {
    NONE,
    SLIDESHOW;

}
