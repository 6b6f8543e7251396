/*
 * Declares a callback that inspects a stored installation entry, plus a reset hook.
 */
package app.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface StateListener
{
	boolean handleState(PersistedInstallationEntry entry);

	void reset();
}
