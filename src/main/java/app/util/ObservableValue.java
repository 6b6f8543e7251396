/*
 * Adds no behavior; it is a final, typed ObservableField for data binding.
 */
package app.util;

import androidx.databinding.ObservableField;

public final class ObservableValue<T> extends ObservableField<T> {
}
