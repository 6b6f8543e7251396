/*
 * Keeps the process-wide session for the signed-in account, created lazily once from the
 * application context. The constructor registers an account-update listener and, when an account
 * id is stored, blocks while the account entity is fetched. It then converts the entity into the
 * legacy account kept in state and restores reseller branding from the "BrandInfo" preferences.
 * loadBackupSettings reads the per-account XML once and writes it back on every change. logout
 * clears the cached settings, state and stored branding, then broadcasts logoutAction locally. The
 * nested listener clears session data once no system account of this app's package type remains.
 */
package account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calrizo.authentication.domain.entity.AccountEntity;

import account.sync.AccountEssentials;
import account.sync.AccountFetchAction;

import app.branding.BrandManager;
import app.branding.ResellerBrandInfo;

import backup.BackupSettings;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import kotlin.Lazy;

import legacy.DeviceInfoProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.xmlpull.v1.XmlPullParserException;

import runtime.RuntimeHelpers;

import util.ViewModelScopes;

/**
 * Global session state for accessing user account information.
 */
@Deprecated
public final class SessionStore {
    /**
     * Action string matched by local receivers of the logout broadcast; it is the class's
     * canonical name followed by ".ACTION_LOGOUT".
     */
    public static final String logoutAction = SessionStore.class.getCanonicalName() + ".ACTION_LOGOUT";

    /**
     * Replaced as a whole object rather than mutated, and volatile, so a reader on any thread sees
     * either the old account and token together or the new ones.
     */
    public volatile AccountState state = new AccountState(null, null);
    public static SessionStore instance;

    /** Global backup settings. */
    public BackupSettings backupSettings;
    /**
     * Resolved on the first getValue call; every later call in this class reuses the same
     * AccountEssentials.
     */
    public Lazy<AccountEssentials> accountProvider = RuntimeHelpers.inject(AccountEssentials.class);

    /**
     * Synchronized so concurrent first calls build a single store. The application context is
     * passed so the singleton never keeps an Activity alive.
     */
    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null)
            instance = new SessionStore(context.getApplicationContext());
        return instance;
    }

    public SessionStore(Context context) {
        // With a null handler the listener runs on the main thread, and false means it is not
        // called at once with the current accounts, only on later changes.
        AccountManager.get(context).addOnAccountsUpdatedListener(new AccountsUpdateListener(context, this), null, false);
        // Without a positive stored account id nothing is fetched, and state stays the empty
        // (null, null) pair.
        if (accountProvider.getValue().accountId > 0) {
            AccountEssentials essentials = accountProvider.getValue();
            // Blocks until the stored account has been fetched
            CompletableFuture future = RuntimeHelpers.future(new AccountFetchAction(essentials, null));
            AccountEntity entity;
            // Because get() blocks, getInstance does not return until the fetch ends. Interruption
            // and fetch failure both end with a null entity, which leaves state empty.
            try {
                entity = (AccountEntity) future.get();
            } catch (InterruptedException e) {
                Log.e("a", "Account fetch action interrupted");
                entity = null;
            } catch (ExecutionException e) {
                Log.e("a", "Failed to retrieve to user account");
                entity = null;
            }
            if (entity != null) {
                DeviceInfoProvider account = entity.toLegacyAccount();
                Account systemAccount = accountProvider.getValue().getAndroidAccount();
                accountProvider.getValue().tokens.getAuthToken();
                // The token stays null here; only the account part of the state is filled.
                state = new AccountState(account, null);
                // Branding is restored only for reseller accounts; other accounts leave
                // BrandManager untouched.
                if (account.resellerAccount) {
                    // Restores the branding kept in the "BrandInfo" preferences
                    Map<String, ?> stored = context.getSharedPreferences("BrandInfo", 0).getAll();
                    HashMap<String, String> brandValues = new HashMap<>(stored.size());
                    for (Map.Entry<String, ?> entry : stored.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        // Only String preferences are copied. A boolean or int entry under the
                        // same file is dropped, so brandValues can be smaller than its initial
                        // capacity.
                        if (value instanceof String) {
                            brandValues.put(key, (String) value);
                        }
                    }
                    ResellerBrandInfo brandInfo = new ResellerBrandInfo(context, brandValues);
                    // Replaces whatever branding the BrandManager singleton held before.
                    BrandManager.getInstance(context).brandInfo = brandInfo;
                }
            }
        }
    }

    /**
     * Returns the cached settings when present. With no account or account id 0 it returns null
     * without caching, so a later call after sign-in tries again.
     */
    public final BackupSettings loadBackupSettings(Context context) {
        if (backupSettings == null) {
            DeviceInfoProvider account = state.account;
            if (account == null || account.accountId == 0) return null;

            // The object is created before reading, so its defaults stay when the file is missing
            // or cannot be parsed.
            backupSettings = new BackupSettings();

            // The file lives in the directory of the current account id, so each account has its
            // own settings.
            File settingsFile = new File(ViewModelScopes.getUserDirectory(context, account.accountId), "backup-settings.xml");
            if (settingsFile.exists()) {
                try {
                    // A parse or I/O failure is only logged, and whatever the reader had already
                    // filled in is kept.
                    ViewModelScopes.readBackupSettings(settingsFile, backupSettings);
                } catch (XmlPullParserException e) {
                    Log.e("a", "Failed to load backup-settings.xml: " + e);
                } catch (IOException e) {
                    Log.e("a", "Failed to load backup-settings.xml: " + e);
                }
            }

            // Added once per cached instance, so each change rewrites the whole file a single
            // time. Write failures are logged and not retried.
            backupSettings.listeners.add(new BackupSettings.SettingsListener() {
                @Override
                public void onSettingsChanged() {
                    try {
                        ViewModelScopes.writeBackupSettings(settingsFile, backupSettings);
                    } catch (IOException exc) {
                        Log.e("a", "Failed to save backup-settings.xml: " + exc);
                    }
                }
            });
        }
        return backupSettings;
    }

    public final void logout(Context context) {
        // Dropping the cache makes the next loadBackupSettings read the file of whichever account
        // is signed in then.
        backupSettings = null;
        // A fresh empty state replaces the old one; any thread that still holds the old
        // AccountState keeps its values.
        state = new AccountState(null, null);
        // Drops the stored branding
        context.getSharedPreferences("BrandInfo", 0).edit().clear().apply();

        // Sent after the state and branding are cleared, so receivers already see the signed-out
        // state.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(logoutAction));
    }

    /** Receives account updates, e.g. logout events. */
    public static final class AccountsUpdateListener implements OnAccountsUpdateListener {
        /**
         * The application context is kept so this long-lived listener never holds an Activity.
         */
        public final Context context;
        public final SessionStore session;

        public AccountsUpdateListener(Context context, SessionStore session) {
            this.context = context.getApplicationContext();
            this.session = session;
        }

        @Override
        public final void onAccountsUpdated(Account[] accounts) {
            // Accounts of this app are recognised by an account type equal to the package name.
            String neededType = context.getPackageName();
            // Any matching account means the user is still signed in, so the method returns
            // without clearing anything.
            for (Account account : accounts)
                if (account.type.equals(neededType))
                    return;

            SessionStore session = this.session;
            // Session data is cleared only when a session is loaded; with an empty state the
            // update is ignored.
            if (session.state.account != null) {
                session.accountProvider.getValue().clearAllSessionData();
            }
        }
    }
}
