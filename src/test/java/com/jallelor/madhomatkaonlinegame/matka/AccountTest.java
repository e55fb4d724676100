package com.jallelor.madhomatkaonlinegame.matka;

import static org.junit.Assert.assertEquals;

import com.jallelor.madhomatkaonlinegame.matka.activty.LoginActivity;

import org.junit.Test;

public class AccountTest extends AppTest {

    @Test
    public void startWithNobodyLoggedInOpensLogin() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
