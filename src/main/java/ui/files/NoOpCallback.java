package ui.files;

import di.Unit;

import app.functional.Function0;

import oi.Lambda;

/**
 * Shared do-nothing callback. Each invoke returns Unit and has no side effects.
 */
public final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
