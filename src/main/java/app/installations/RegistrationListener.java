/*
 * Completes a waiting string task with the entry's installation ID once the entry is unregistered,
 * registered or errored, and returns true. Any other state returns false and leaves the task
 * pending.
 */
package app.installations;

import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegistrationListener implements StateListener
{

	public final TaskCompletionSource<String> callback;

	public RegistrationListener(TaskCompletionSource<String> callback)
	{
		this.callback = callback;
	}

	@Override
	public final boolean handleState(PersistedInstallationEntry entry)
	{
		if (entry.getRegistrationStatus() != RegistrationStatus.UNREGISTERED
				&& entry.getRegistrationStatus() != RegistrationStatus.REGISTERED
				&& !entry.isErrored()) {
			return false;
		}

		callback.setResult(entry.getFirebaseInstallationId());
		return true;
	}

	@Override
	public final void reset()
	{
	}
}
