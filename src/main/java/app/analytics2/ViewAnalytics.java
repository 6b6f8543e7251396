/*
 * Defines a suspending analytics call that records a view event, and the two event shapes it
 * accepts. NamedEvent carries only a name, while ScreenEvent adds the page the screen was reached
 * from. Both expose their name through getName, implement value equality over all their fields,
 * and reject null arguments at construction, so their fields are never null once built.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public interface ViewAnalytics {
    @Nullable
    Object track(@NonNull ViewEvent viewEvent, @NonNull Continuation<? super Unit> continuation);

    public static abstract class ViewEvent {

        public ViewEvent() {
        }

        public ViewEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Each subclass returns its own name field, so callers can read the name without knowing
         * the concrete event type.
         */
        @NonNull
        public abstract String getName();

        public static final class NamedEvent extends ViewEvent {
            @NonNull
            public final String name;

            @Override
            @NonNull
            public String getName() {
                return this.name;
            }

            @NotNull
            public String toString() {
                return android.support.v4.media.d_2.e("NamedEvent(name=", name, ")");
            }

            public NamedEvent(@NonNull String name) {
                super(null);
                // Throws at once on a null name instead of storing it, which is why hashCode can
                // dereference name without a check.
                Intrinsics.checkNotNullParameter(name, "name");
                this.name = name;
            }

            public boolean equals(@Nullable Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NamedEvent)) {
                    return false;
                }
                return Intrinsics.areEqual(this.name, ((NamedEvent) obj).name);
            }

            public int hashCode() {
                return this.name.hashCode();
            }
        }

        public static final class ScreenEvent extends ViewEvent {
            @NonNull
            public final String name;

            @NonNull
            public final String sourcePage;

            @Override
            @NonNull
            public String getName() {
                return this.name;
            }

            @NotNull
            public String toString() {
                return "ScreenEvent(name=" + this.name + ", sourcePage=" + this.sourcePage + ")";
            }

            public ScreenEvent(@NonNull String name, @NonNull String sourcePage) {
                super(null);
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(sourcePage, "sourcePage");
                this.name = name;
                this.sourcePage = sourcePage;
            }

            public boolean equals(@Nullable Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ScreenEvent)) {
                    return false;
                }
                ScreenEvent screenEvent = (ScreenEvent) obj;
                // Names are compared first, and a mismatch returns early before sourcePage is
                // looked at.
                if (!Intrinsics.areEqual(this.name, screenEvent.name)) {
                    return false;
                }
                return Intrinsics.areEqual(this.sourcePage, screenEvent.sourcePage);
            }

            public int hashCode() {
                // Combines both field hashes with the multiplier 31, so field order matters: name
                // "a" (hash 97) with sourcePage "b" (hash 98) gives 97*31+98 = 3105, while
                // swapping them gives 98*31+97 = 3135.
                return (this.name.hashCode() * 31) + this.sourcePage.hashCode();
            }
        }
    }
}
