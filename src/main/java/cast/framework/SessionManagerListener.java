/*
 * Empty IInterface subtype that types the session-manager listener stub.
 */
package cast.framework;

import android.os.IInterface;

public interface SessionManagerListener extends IInterface {
}
