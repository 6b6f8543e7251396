/*
 * Holds a version constant; loading it also constructs an AdsIdHelper.
 */
package ads.identifier;

public final class AdsIdConstants {
	public static final int VERSION;	

	static {
		VERSION = 0;
        new AdsIdHelper();
	}
}
