/*
 * Checks that signing in depends on the account's type: after init, an account of another type
 * leaves the user signed out, and one whose type is the app's package name signs the user in.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BelravelAccountManagerTest {

    @Test
    public void onlyAnAccountOfTheAppsOwnTypeSignsTheUserIn() {
        Application app = RuntimeEnvironment.getApplication();
        BelravelAccountManager.init(app);
        AccountManager accounts = AccountManager.get(app);
        // An account of a foreign type must not count, so this first assertion runs before the
        // app's own account exists.
        accounts.addAccountExplicitly(new Account("fan", "com.example.other"), null, null);
        assertFalse(BelravelAccountManager.isUserAuthenticated());
        accounts.addAccountExplicitly(new Account("fan", app.getPackageName()), null, null);
        assertTrue(BelravelAccountManager.isUserAuthenticated());
    }
}
