/*
 * Signs a user in, opens the account-safety page by its route, taps the change-phone row and
 * checks that ChangePhoneActivity starts with its toolbar title.
 */
package com.dalriria.uyoung.activity.accountsafe;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Test
    public void changePhoneRowOpensTheChangePhonePage() {
        Backend.loginAs("13610000028");
        AccountSafeActivity safe = Pages.open("/page/account_safe", AccountSafeActivity.class);
        // The row is reached through the activity's data binding rather than by view id.
        safe.viewDataBinding.changePhone.performClick();
        ChangePhoneActivity change = Pages.follow(ChangePhoneActivity.class);
        assertEquals("更换手机号", ((TextView) change.viewDataBinding.toolbar.findViewById(R.id.stTitle)).getText().toString());
    }
}
