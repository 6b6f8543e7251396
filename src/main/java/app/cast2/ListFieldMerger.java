/*
 * Handles repeated fields stored in a message object at a raw offset, reading and writing them
 * through Platform. makeImmutable replaces the field with a read-only form, or freezes a proto
 * list in place. mergeList appends another message's list at the same offset. Before it does, it
 * swaps an empty or read-only target for a writable one big enough for both lists.
 */
package app.cast2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes list fields immutable and merges list fields of two messages.
 */
public final class ListFieldMerger extends FieldMerger {

    /**
     * Runtime class of the JDK unmodifiable wrapper, used to spot lists that are already wrapped
     * so they are neither wrapped again nor written into.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS =
            Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(Object message, long offset) {
        List list = (List) Platform.getObject(message, offset);
        List immutableList;

        // The order of the checks matters: ImmutableList is converted first, an existing
        // unmodifiable wrapper needs nothing, proto lists are frozen in place, and anything else
        // gets wrapped.
        if (list instanceof ImmutableList) {
            immutableList = ((ImmutableList) list).toImmutable();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else if (list instanceof PrimitiveList && list instanceof MutableProtoList) {
            MutableProtoList protoList = (MutableProtoList) list;
            // A proto list is frozen only if it is still mutable; the field keeps the same object,
            // so the return skips putObject.
            if (protoList.isMutable()) {
                protoList.makeImmutable();
            }
            return;
        } else {
            immutableList = Collections.unmodifiableList(list);
        }

        Platform.putObject(message, offset, immutableList);
    }

    @Override
    public final <E> void mergeList(Object message, Object other, long offset) {
        List other2 = (List) Platform.getObject(other, offset);
        int size1 = other2.size();

        List list = (List) Platform.getObject(message, offset);
        // An empty target is replaced by a new writable list sized to the other list, and it is
        // stored before merging; for example, 4 incoming elements give capacity 4.
        if (list.isEmpty()) {
            List fieldList;
            if (list instanceof ImmutableList) {
                fieldList = new LazyList(size1);
            } else if (list instanceof PrimitiveList &&
                    list instanceof MutableProtoList) {
                fieldList = ((MutableProtoList) list).mutableCopyWithCapacity(size1);
            } else {
                fieldList = new ArrayList<>(size1);
            }
            Platform.putObject(message, offset, fieldList);
            list = fieldList;
        } else {
            List copy;
            // A wrapped target is copied into an ArrayList sized for both lists; for example, 3
            // existing plus 4 incoming gives capacity 7.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                ArrayList list2 = new ArrayList(list.size() + size1);
                ArrayList list3 = list2;
                list3.addAll(list);
                Platform.putObject(message, offset, list3);
                list = list3;
            } else if (list instanceof UnmodifiableLazyList) {
                LazyList list2 = new LazyList(list.size() + size1);
                LazyList list3 = list2;
                LazyList lazyList2 = list2;
                lazyList2.addAll(lazyList2.size(), (UnmodifiableLazyList) list);
                copy = list3;
                Platform.putObject(message, offset, copy);
                list = copy;
            } else if ((list instanceof PrimitiveList) && (list instanceof MutableProtoList)) {
                MutableProtoList protoList = (MutableProtoList) list;
                // Only a frozen proto list is copied; a mutable one gets the new elements added in
                // place.
                if (!protoList.isMutable()) {
                    copy = protoList.mutableCopyWithCapacity(list.size() + size1);
                    Platform.putObject(message, offset, copy);
                    list = copy;
                }
            }
        }

        // Sizes are read again after any replacement. If the target is still empty, the field is
        // set to the other message's list object itself, so both messages share it. If the other
        // list is empty, the target is kept as it is.
        int size2 = list.size();
        int size3 = other2.size();
        if (size2 > 0 && size3 > 0) {
            list.addAll(other2);
        }
        Platform.putObject(message, offset, size2 > 0 ? list : other2);
    }
}
