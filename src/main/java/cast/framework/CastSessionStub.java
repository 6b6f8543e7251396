package cast.framework;

/**
 * Base for cast session implementations.
 */
public abstract class CastSessionStub extends u6.o_2 implements CastSession {
    public static final int FLAGS = 0;

    protected CastSessionStub() {
        super(null, 0);
    }
}
