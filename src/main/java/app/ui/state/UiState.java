/*
 * Screen states as seven stateless cases, each exposing a shared INSTANCE. None overrides equals,
 * so states compare by identity and code should use the INSTANCE fields: a freshly constructed
 * Done is not equal to Done.INSTANCE.
 */
package app.ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Abstract with no members of its own; the cases carry no data, so which subclass a value has is
 * its whole meaning.
 */
public abstract class UiState {

    public static final class Done extends UiState {
        public static final Done INSTANCE = new Done();
        public Done() {
            super(null);
        }
    }

    public static final class Empty extends UiState {
        public static final Empty INSTANCE = new Empty();
        public Empty() {
            super(null);
        }
    }

    public static final class Failed extends UiState {
        public static final Failed INSTANCE = new Failed();
        public Failed() {
            super(null);
        }
    }

    public static final class Hidden extends UiState {
        public static final Hidden INSTANCE = new Hidden();
        public Hidden() {
            super(null);
        }
    }

    public static final class Idle extends UiState {
        public static final Idle INSTANCE = new Idle();
        public Idle() {
            super(null);
        }
    }

    public static final class Loading extends UiState {
        public static final Loading INSTANCE = new Loading();
        public Loading() {
            super(null);
        }
    }

    /**
     * A click on the view the state belongs to (the dashboard's menu FAB).
     */
    public static final class Clicked extends UiState {
        public static final Clicked INSTANCE = new Clicked();
        public Clicked() {
            super(null);
        }
    }

    public UiState() {

    }

    /**
     * Every case passes null here, and the call simply delegates to the no-argument constructor.
     */
    public UiState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
