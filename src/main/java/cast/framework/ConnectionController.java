/*
 * Empty IInterface subtype that gives the connection-controller stub its interface type.
 */
package cast.framework;

import android.os.IInterface;

public interface ConnectionController extends IInterface {
}
