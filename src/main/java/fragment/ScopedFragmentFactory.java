/*
 * Creates fragments by class name through a dependency scope: the given scope if one is set,
 * otherwise the one reached through jk.a_2.a_3.a(). If the scope returns null, the superclass
 * factory builds the fragment.
 */
package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.s_2;

import ik.c_2;

import oi.DefaultConstructorMarker;
import oi.Reflection;

import sk.b_2;

public final class ScopedFragmentFactory extends s_2 implements jk.a_2 {
	public final b_2 scope;

	@Override
	public final Fragment a(ClassLoader classLoader, String className) {
		try {
			ui.b_2 kClass = Reflection.getOrCreateKotlinClass(Class.forName(className));
			Fragment fragment = scope != null ? (Fragment) scope.b(kClass, null, null)
					: (Fragment) jk.a_2.a_3.a().a.d.b(kClass, null, null);
			if (fragment == null) {
				fragment = super.a(classLoader, className);
			}
			return fragment;
		} catch (Throwable thrown) {
			// Class.forName failures and scope errors propagate unchanged, checked exceptions
			// included.
			throw rethrow(thrown);
		}
	}

	public ScopedFragmentFactory(b_2 scope, int mask, DefaultConstructorMarker constructorMarker) {
		// Bit 0 of mask selects the default null scope, so the no-argument constructor uses the
		// shared container.
		this((mask & 1) != 0 ? null : scope);
	}

	public ScopedFragmentFactory(b_2 scope) {
		this.scope = scope;
	}

	public ScopedFragmentFactory() {
		this(null, 1, null);
	}

	@Override
	public final c_2 I0() {
		return jk.a_2.a_3.a();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
