/*
 * Checks where SplashActivity leads: to LoginForWebActivity when nobody is signed in, and to
 * MainActivity for a remembered user, whose Data.eto goes from id 0 to id 1 during that start. A
 * later login made with remember turned off sends the next start back to LoginForWebActivity.
 */
package com.calnedex.fuzhu;

import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.ui.LoginForWebActivity;
import com.calnedex.fuzhu.ui.MainActivity;
import com.calnedex.fuzhu.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginWhenNobodySignedIn() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginForWebActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void rememberedUserGoesStraightToMainAtNextStart() {
        AccountTest.signedIn();
        AccountTest.restart();
        assertEquals(0, Data.eto.getId());
        assertEquals(MainActivity.class.getName(), nextClass(start(SplashActivity.class)));
        assertEquals(1, Data.eto.getId());

        LoginForWebActivity login = start(LoginForWebActivity.class);
        // Tapping ll_get turns Data.remember off before this login, which is why the start after
        // the following restart lands on the login screen again.
        click(login, R.id.ll_get);
        assertEquals(false, Data.remember);
        type(login, R.id.edt_login_captcha, AccountTest.PASSWORD);
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextClass(login));
        AccountTest.restart();
        assertEquals(LoginForWebActivity.class.getName(), nextClass(start(SplashActivity.class)));
    }
}
