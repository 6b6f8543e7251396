@file:JvmName("ViewExtensionsKt")

package app.files

import android.view.View

/** Sets a click listener that ignores clicks arriving within a second of the last handled one. */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    // Passing mask 1 makes the listener ignore the 0 and use its 1000 ms default.
    setOnClickListener(DebouncedClickListener(0, { clickedView: View -> onSafeClick(clickedView) }, 1, null))
}
