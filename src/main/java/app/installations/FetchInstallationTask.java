/*
 * Runs one refresh pass for a stored installation entry and reports the outcome. The entry is read
 * under the class-wide lock m while a wake lock is held. It is then passed to g when errored or
 * unregistered, or to a when its token has under an hour left, and the new entry is written back
 * the same way. Listeners are then told of an ID change, a registered entry's ID is stored in j,
 * and the result goes to h or i.
 */
package app.installations;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;

import firebaseapp.FirebaseAppInfo;
import installationlisteners.InstallationStateListener;
import locks.WakeLockHolder;

import java.io.IOException;
import java.util.HashSet;
import java.util.Objects;

import persistence.InstallationStatuses.InstallationStatus;
import persistence.PersistedInstallationEntry;
import persistence.RegisteredInstallationEntry;

public final class FetchInstallationTask implements Runnable
{

	public final com.google.firebase.installations.a_2 installations;
	public final boolean forceRefresh;

	public FetchInstallationTask(com.google.firebase.installations.a_2 installations)
	{
		this.installations = installations;
		this.forceRefresh = false;
	}

	@Override
	public final void run()
	{
		com.google.firebase.installations.a_2 installations = this.installations;
		boolean forceRefresh = this.forceRefresh;
		Objects.requireNonNull(installations);
		PersistedInstallationEntry persisted;
		synchronized (com.google.firebase.installations.a_2.m) {
			FirebaseAppInfo appInfo = installations.a;
			appInfo.ensureActive();
			WakeLockHolder wakeLock = WakeLockHolder.acquire(appInfo.applicationContext);
			try {
				// The finally block releases the wake lock even when readEntry throws.
				persisted = installations.c.readEntry();
			} finally {
				if (wakeLock != null) {
					wakeLock.release();
				}
			}
		}

		PersistedInstallationEntry updated;
		try {
			// Errored or unregistered entries always go to g, whether or not forceRefresh is set.
			if (persisted.isErrored() || ((RegisteredInstallationEntry) persisted).registrationStatus == InstallationStatus.UNREGISTERED) {
				updated = installations.g(persisted);
			} else {
				if (!forceRefresh) {
					Clock clock = installations.d;
					Objects.requireNonNull(clock);
					boolean tokenExpired;
					if (TextUtils.isEmpty(((RegisteredInstallationEntry) persisted).authToken)) {
						tokenExpired = true;
					} else {
						long expiresIn = ((RegisteredInstallationEntry) persisted).expiresInSeconds;
						// Expired means ending within the next hour: created at 1000 with
						// expiresIn 3600 ends at 4600, so at now 1500 the right side is 5100 and a
						// is called, while at now 1000 both sides are 4600 and the token is kept.
						if (((RegisteredInstallationEntry) persisted).tokenCreationEpochSeconds + expiresIn < clock.nowSeconds() + Clock.HOUR_SECONDS) {
							tokenExpired = true;
						} else {
							tokenExpired = false;
						}
					}
					if (!tokenExpired) {
						// A token with at least an hour left ends the run here, so nothing is
						// written and neither h nor i is called.
						return;
					}
				}
				updated = installations.a(persisted);
			}
		} catch (FirebaseInstallationsException e) {
			installations.h(e);
			return;
		}

		synchronized (com.google.firebase.installations.a_2.m) {
			FirebaseAppInfo appInfo = installations.a;
			appInfo.ensureActive();
			WakeLockHolder wakeLock = WakeLockHolder.acquire(appInfo.applicationContext);
			try {
				installations.c.writeEntry(updated);
			} finally {
				if (wakeLock != null) {
					wakeLock.release();
				}
			}
		}

		synchronized (installations) {
			// Listeners are notified only when the ID changed, checked while holding the instance
			// lock that also guards j.
			if (installations.k.size() != 0 && !TextUtils.equals(((RegisteredInstallationEntry) persisted).firebaseInstallationId, updated.getFirebaseInstallationId())) {
				for (InstallationStateListener listener : (HashSet<InstallationStateListener>) installations.k) {
					updated.getFirebaseInstallationId();
					listener.onInstallationIdChanged();
				}
			}
		}

		if (updated.getRegistrationStatus() == InstallationStatus.REGISTERED) {
			String fid = updated.getFirebaseInstallationId();
			synchronized (installations) {
				installations.j = fid;
			}
		}

		if (updated.isErrored()) {
			installations.h(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
		} else if (updated.isNotValidated()) {
			installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
		} else {
			installations.i(updated);
		}
	}
}
