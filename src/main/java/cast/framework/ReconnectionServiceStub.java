package cast.framework;

/**
 * Base for reconnection service implementations.
 */
public abstract class ReconnectionServiceStub extends u6.o_2 implements ReconnectionService {
    public static final int FLAGS = 0;

    protected ReconnectionServiceStub() {
        super(null, 0);
    }
}
