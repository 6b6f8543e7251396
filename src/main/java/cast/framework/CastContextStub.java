package cast.framework;

/**
 * Base for cast context implementations.
 */
public abstract class CastContextStub extends u6.o_2 implements CastContext {
    public static final int FLAGS = 0;

    protected CastContextStub() {
        super(null, 0);
    }
}
