package coroutines.sync;

import app.functional.Function1;

import core.Unit;

import lambda.Lambda;

public final class ResumeHandler extends Lambda implements Function1<Throwable, Unit> {
    public final LockImpl owner;
    public final Object value;

    public ResumeHandler(LockImpl owner) {
        super(1);
        this.owner = owner;
        // value is always null here, so invoke always calls owner.unlock(null).
        this.value = null;
    }

    // Unlocks the owner with the stored value; the throwable is ignored
    @Override
    public Unit invoke(Throwable throwable) {
        owner.unlock(value);

        return Unit.INSTANCE;
    }
}
