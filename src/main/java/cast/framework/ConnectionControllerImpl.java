/*
 * Concrete connection controller that holds the e session whose field h its inherited dispatcher
 * reads.
 */
package cast.framework;

import cast.framework.e;

public final class ConnectionControllerImpl extends ConnectionControllerStub {
    public final e session;

    public ConnectionControllerImpl(e session) {
        this.session = session;
    }
}
