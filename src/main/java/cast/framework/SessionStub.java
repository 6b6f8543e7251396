package cast.framework;

/**
 * Base for session implementations.
 */
public abstract class SessionStub extends u6.o_2 implements Session {
    public static final int FLAGS = 0;

    protected SessionStub() {
        super(null, 0);
    }
}
