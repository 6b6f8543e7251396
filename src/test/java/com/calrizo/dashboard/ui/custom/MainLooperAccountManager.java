package com.calrizo.dashboard.ui.custom;

import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * AccountManager as on a device: account listeners are called through their handler, the main
 * thread's when none is given (Robolectric's own shadow calls them on the thread that changed
 * the accounts).
 */
@Implements(AccountManager.class)
public class MainLooperAccountManager extends ShadowAccountManager {
    private final Map<OnAccountsUpdateListener, OnAccountsUpdateListener> posting = new HashMap<>();

    @Implementation
    @Override
    protected void addOnAccountsUpdatedListener(OnAccountsUpdateListener listener, Handler handler, boolean updateImmediately) {
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        OnAccountsUpdateListener posted = accounts -> target.post(() -> listener.onAccountsUpdated(accounts));
        posting.put(listener, posted);
        super.addOnAccountsUpdatedListener(posted, handler, updateImmediately);
    }

    @Implementation
    @Override
    protected void removeOnAccountsUpdatedListener(OnAccountsUpdateListener listener) {
        OnAccountsUpdateListener posted = posting.remove(listener);
        super.removeOnAccountsUpdatedListener(posted != null ? posted : listener);
    }
}
