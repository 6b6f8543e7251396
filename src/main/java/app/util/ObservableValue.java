package app.util;

import androidx.databinding.i_2;

/**
 * Typed observable holder with no behaviour beyond its superclass.
 */
public final class ObservableValue<T> extends i_2<T> {
}
