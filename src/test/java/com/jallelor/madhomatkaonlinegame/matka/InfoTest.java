/*
 * Robolectric tests of the info screens reached from home: game rates, the game chart list and its
 * per-game summary, and how-to-play. Each test follows the intent the previous screen started
 * through next() and launch(), and checks the texts filled from the server's seed.
 */
package com.jallelor.madhomatkaonlinegame.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonNull;
import com.jallelor.madhomatkaonlinegame.matka.activty.GameChartActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.GameRateActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.HowtoPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InfoTest extends AppTest {

    @Test
    public void gameRatesListTheServersRates() {
        MainActivity main = home();
        click(main, R.id.llRates);
        GameRateActivity rates = launch(GameRateActivity.class, next(main));
        assertEquals("Single Digit", row(rates, R.id.recitme, 0, R.id.t1).getText().toString());
        // Each rate is shown as "10 ka" followed by the payout from the server; row 2 pays 1400.
        assertEquals("10 ka 95", row(rates, R.id.recitme, 0, R.id.t2).getText().toString());
        assertEquals("10 ka 1400", row(rates, R.id.recitme, 2, R.id.t2).getText().toString());
    }

    @Test
    public void gameChartListsTheGamesAndOpensOnesChart() {
        MainActivity main = home();
        click(main, R.id.llChart);
        GameChartActivity chart = launch(GameChartActivity.class, next(main));
        assertEquals("Game Chart", text(chart, R.id.tv1));
        ((View) row(chart, R.id.recitme, 0, R.id.t1).getParent()).performClick();
        Intent intent = next(chart);
        // The game id travels as the string extra "ids", which SummaryActivity uses to load that
        // game's chart.
        assertEquals("1", intent.getStringExtra("ids"));
        SummaryActivity summary = launch(SummaryActivity.class, intent);
        assertEquals("15/12/2026", row(summary, R.id.recitme, 0, R.id.t1).getText().toString());
        assertEquals("236-1-470", row(summary, R.id.recitme, 1, R.id.t2).getText().toString());
    }

    @Test
    public void howToPlayShowsTheTextAndOpensTheVideo() {
        MainActivity main = home();
        click(main, R.id.llHowTo);
        Intent intent = next(main);
        HowtoPlayActivity how = launch(HowtoPlayActivity.class, intent);
        assertTrue(text(how, R.id.tv2).startsWith("Pick a market"));
        click(how, R.id.btn_login);
        assertEquals("https://example.com/how-to-play", next(how).getDataString());

        // A JSON null video_link must end in the "Link Not Found" toast rather than an intent.
        server.seed.add("video_link", JsonNull.INSTANCE);
        how = launch(HowtoPlayActivity.class, intent);
        click(how, R.id.btn_login);
        assertEquals("Link Not Found", toast());

        // With howToPlay and checkLogin failing, the loading dialog must still be dismissed and
        // the button falls back to the same toast.
        server.failing.add("howToPlay");
        server.failing.add("checkLogin");
        how = launch(HowtoPlayActivity.class, intent);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(how, R.id.btn_login);
        assertEquals("Link Not Found", toast());
    }
}
