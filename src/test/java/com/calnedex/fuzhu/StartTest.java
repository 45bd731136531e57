package com.calnedex.fuzhu;

import com.calnedex.fuzhu.ui.LoginForWebActivity;
import com.calnedex.fuzhu.ui.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginWhenNobodySignedIn() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginForWebActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
