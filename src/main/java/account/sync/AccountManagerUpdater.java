/*
 * Reconciles the device's account store with the account held by AccountEssentials, as a
 * two-argument suspendable block. create builds a fresh instance bound to the same essentials and
 * keeps its first argument as scope, and k chains create with invokeSuspend. invokeSuspend keeps
 * the listed account that matches essentials.accountName() and removes every other account of the
 * app's type. If none matched, it adds that account, and then it calls notifyUpdated. With no
 * account entity it does nothing and returns null.
 */
package account.sync;

import android.accounts.Account;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.util.Log;

import com.calrizo.authentication.domain.entity.AccountEntity;

import di.j_2;

import ii.e;
import ii.h_2;

import app.functional.p;

import oi.s_2;

import xi.e0_2;

@e(c = "com.calrizo.authentication.essentials.AccountEssentials$updateAccountManager$2", f = "AccountEssentials.kt", l = {}, m = "invokeSuspend")
public final class AccountManagerUpdater extends h_2 implements p {
    // Set only by create. invokeSuspend takes its class's simple name as the log tag, so it must
    // be non-null before invokeSuspend runs.
    public Object scope;
    public final AccountEssentials essentials;

    public AccountManagerUpdater(AccountEssentials essentials, gi.d_2<? super AccountManagerUpdater> completion) {
        super(2, (gi.d_2) completion);
        this.essentials = essentials;
    }

    @Override
    public final gi.d_2<j_2> create(Object obj, gi.d_2<?> completion) {
        AccountManagerUpdater accountEssentialsV2 = new AccountManagerUpdater(this.essentials, (gi.d_2) completion);
        accountEssentialsV2.scope = obj;
        return (gi.d_2<j_2>) (gi.d_2) accountEssentialsV2;
    }

    @Override
    public final Object k(Object obj, Object completion) {
        // Every call goes through create, so each run uses a new instance whose scope is obj, and
        // the receiving instance itself is never run.
        return ((AccountManagerUpdater) (Object) create(obj, (gi.d_2) completion)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        aa.b_2.E0(obj);
        String tag = this.scope.getClass().getSimpleName();
        String accountType = this.essentials.context.getPackageName();
        AccountEssentials essentials = this.essentials;
        AccountEntity accountEntity = essentials.accountEntity;
        j_2 result = null;
        // A null entity skips all account work, so the method returns null instead of j_2.a.
        if (accountEntity != null) {
            // The account type is the package name, so the lookup below lists only accounts
            // registered under this app's type.
            Account account = new Account(accountEntity.getUsername(), accountType);
            essentials.account = account;
            // A flag set to true when a listed account matches; once true, the add after the loop
            // is skipped.
            s_2 exists = new s_2();
            Account[] accountsByType = essentials.accountManager.getAccountsByType(accountType);
            // Keep the current account and drop every other account of this type
            for (Account existingAccount : accountsByType) {
                // A matching account keeps its registration and only has its AccountId user data
                // rewritten. The flag is set before the write, so a failed write is just logged
                // and never leads to a second add.
                if (e0_2.b(existingAccount, essentials.accountName())) {
                    try {
                        exists.o = true;
                        essentials.userData.setUserData(existingAccount, "AccountId", String.valueOf(accountEntity.getAccountId()));
                    } catch (Exception e) {
                        Log.e(tag, "Error updating account! " + e.getMessage());
                    }
                } else {
                    Log.i(tag, "Removing existing account " + existingAccount);
                    // No callback or handler is passed, and getResult blocks the calling thread
                    // until the removal finishes. Any exception from the future counts as a failed
                    // removal, which is only logged before the loop moves on.
                    AccountManagerFuture<Boolean> removeAccount = essentials.accountManager.removeAccount(existingAccount, null, null);
                    boolean success;
                    try {
                        Object obj2 = removeAccount.getResult();
                        success = (Boolean) obj2;
                    } catch (Exception e2) {
                        Log.e(tag, "Error removing account " + e2.getMessage());
                        success = false;
                    }
                    if (!success) {
                        Log.i(tag, "Failed to remove account " + existingAccount);
                    } else {
                        Log.i(tag, "Account Removed!!: " + existingAccount);
                    }
                }
            }
            try {
                // Runs only when no existing account matched; the account is added with no
                // password and AccountId as its initial user data.
                if (!exists.o) {
                    Bundle bundle = new Bundle();
                    AccountEntity currentEntity = essentials.accountEntity;
                    // Re-reads the entity; if it is null at this point, String.valueOf stores the
                    // text null as AccountId.
                    Integer accountId = currentEntity != null ? Integer.valueOf(currentEntity.getAccountId()) : null;
                    bundle.putString("AccountId", String.valueOf(accountId));
                    Log.i(tag, "Adding new account: " + essentials.accountName() + " with " + bundle + ": " + bundle);
                    // A false return is only logged, and notifyUpdated still runs.
                    if (!essentials.accountManager.addAccountExplicitly(essentials.accountName(), null, bundle)) {
                        Log.i(tag, "Failed to add account " + essentials.accountName());
                    }
                }
                essentials.notifyUpdated();
            } catch (Exception e3) {
                // Errors from adding or notifying are printed and swallowed, so the method still
                // returns j_2.a afterwards.
                System.out.println("Account Error !!:  " + e3.getMessage());
            }
            result = j_2.a;
        }
        return result;
    }

}
