package app.cast2;

/**
 * Operations on messages of one type.
 */
public interface MessageSchema<T> {

    /**
     * Returns a hash code value for the message.
     */
    int computeHash(T message);

    /**
     * Returns the number of bytes writeTo produces for the message.
     */
    int getSerializedSize(T message);

    /**
     * Merges the message from the second into the first.
     */
    void mergeFrom(T first, T second);

    /** Checks if two messages are equal.*/
    boolean isEqual(T first, T second);

    /** Marks all mutable fields as no longer being mutable.*/
    void makeImmutable(T message);

    /**
     * Writes the message's fields through the given writer.
     */
    void writeTo(T message, com.google.android.gms.internal.cast.x0 writer);

    /**
     * Returns true if the message is fully initialized.
     */
    boolean isInitialized(T message);
}
