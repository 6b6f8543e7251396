/*
 * Abstract Binder base for a service-side implementation; holds only a version constant.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {

	public static final int VERSION;	

	static {
		VERSION = 0;
	}
}
