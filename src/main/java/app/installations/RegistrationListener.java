package app.installations;

import persistence.InstallationStatuses.InstallationStatus;
import persistence.PersistedInstallationEntry;
import tasks.TaskCompletionSource;

public final class RegistrationListener implements StateListener
{

	public final TaskCompletionSource<String> callback;

	public RegistrationListener(TaskCompletionSource<String> callback)
	{
		this.callback = callback;
	}

	/**
	 * Completes the callback with the installation ID once the entry is unregistered, registered
	 * or errored, and returns true. Any other state returns false and leaves the callback pending.
	 */
	@Override
	public final boolean handleState(PersistedInstallationEntry entry)
	{
		if (entry.getRegistrationStatus() != InstallationStatus.UNREGISTERED
				&& entry.getRegistrationStatus() != InstallationStatus.REGISTERED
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
