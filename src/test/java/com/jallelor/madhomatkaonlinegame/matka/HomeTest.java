/*
 * Robolectric tests of the home screen, built on AppTest's helpers: each test opens the app with
 * home() and checks what it shows or starts. The data comes from the replies that the shared
 * server builds from its seed. Tests change that data either before home(), through settings(),
 * user(), gameTimes() or server.failing, or afterwards followed by a refresh and settle(). Started
 * activities are read back with next() and opened with launch(). This lets one screen's output be
 * checked on the screen it leads to.
 */
package com.jallelor.madhomatkaonlinegame.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jallelor.madhomatkaonlinegame.matka.activty.MainTaincwActivity;
import com.jallelor.madhomatkaonlinegame.matka.fgrgment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsBalanceGamesBannersAndContacts() {
        // The seeded first user starts at 1000 points, the figure the bid and wallet tests also
        // subtract from.
        MainActivity main = home();
        assertEquals("1000", text(main, R.id.tvrs));
        assertEquals("KALYAN", row(main, R.id.rowitem, 0, R.id.tvname).getText().toString());
        assertEquals("MILAN NIGHT", row(main, R.id.rowitem, 1, R.id.tvname).getText().toString());
        ViewPager2 banners = main.findViewById(R.id.viewPagerImageSlider);
        assertEquals(2, banners.getAdapter().getItemCount());
        // Three seconds of idle main-looper time must move the slider exactly one page, from 0 to
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banners.getCurrentItem());

        assertEquals("9000000001", text(main, R.id.tvnnumber));
        click(main, R.id.llCall);
        // next() gives the intent the screen started; the call row builds a dial intent from the
        // contact number shown above.
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000001", dial.getDataString());
        assertEquals("919000000002", text(main, R.id.whtsapp));
        click(main, R.id.imgsort);
        // The WhatsApp icon opens a wa.me link made from the number as shown, country code
        // included.
        assertEquals("https://wa.me/919000000002", next(main).getDataString());

        // The user's balance is changed on the server side only, so the 1500 below can come only
        // from the new request that onRefresh sends.
        user(0).addProperty("balance", 1500);
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        settle();
        assertEquals("1500", text(main, R.id.tvrs));
    }

    @Test
    public void bannersKeepTheirPaceAfterReturningHome() {
        MainActivity main = home();
        click(main, R.id.llWallet);
        settle();
        click(main, R.id.ivBack);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPagerImageSlider)).getCurrentItem());
    }

    @Test
    public void errorRepliesLeaveHomeOpenWithTheEmptyLabel() {
        // Every request home makes fails here, yet the screen stays up with only the empty label,
        // and nothing is started (no jump to login or elsewhere).
        for (String path : new String[]{"checkLogin", "gameList", "sliderList", "contactDetail"}) {
            server.failing.add(path);
        }
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvempty).getVisibility());
        assertNull(next(main));
    }

    @Test
    public void leavingHomeBeforeItsRepliesArriveOpensNothing() {
        ActivityController<MainActivity> controller;
        // While this thread holds server's lock, a reply handler that locks the same object can't
        // answer. The activity is therefore created and destroyed before any reply, and a late
        // reply must not start a screen.
        synchronized (server) {
            controller = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        assertNull(next(controller.get()));
    }

    @Test
    public void aBidOnAnOpenGameLowersTheBalance() {
        // Judging by the assertions, game 0 (KALYAN) is still taking open bids and game 1 (MILAN
        // NIGHT) is closed.
        gameTimes(0, "23:59:59", "23:59:59");
        gameTimes(1, "00:00:00", "00:00:00");
        MainActivity main = home();
        row(main, R.id.rowitem, 1, R.id.tvplay).performClick();
        // A closed market is refused on the home screen with a snackbar, without opening the bid
        // screen.
        assertEquals("Market Closed", snackbar(main));
        row(main, R.id.rowitem, 0, R.id.tvplay).performClick();
        idle();
        assertEquals("KALYAN - OPEN", text(main, R.id.tvgame));

        // The checks run in this order: minimum 10, maximum 10000, then balance. 5000 passes both
        // limits but is more than the 1000 held, so it is refused locally with "Insufficient
        // Balance".
        type(main, R.id.etdigit, "5");
        type(main, R.id.etpoints, "5");
        click(main, R.id.btn_submit);
        assertEquals("Minimum Bid Amount is 10", snackbar(main));
        type(main, R.id.etpoints, "20000");
        click(main, R.id.btn_submit);
        assertEquals("Maximum Bid Amount is 10000", snackbar(main));
        type(main, R.id.etpoints, "5000");
        click(main, R.id.btn_submit);
        assertEquals("Insufficient Balance", snackbar(main));

        // 100 is accepted: 1000 − 100 leaves 900. The server's history remark shows that the
        // session was sent as "open" and the digit as 5.
        type(main, R.id.etpoints, "100");
        click(main, R.id.btn_submit);
        assertEquals("Bid placed successfully", toast());
        settle();
        assertEquals("900", text(main, R.id.tvrs));
        assertEquals("Bid KALYAN open digit 5",
                user(0).getAsJsonArray("wallet_list").get(0).getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void theChartIconOpensTheGamesChart() {
        MainActivity main = home();
        // The chart icon on row 1 opens SummaryActivity for that game, whose first row carries its
        // own date and result.
        row(main, R.id.rowitem, 1, R.id.tvchart).performClick();
        SummaryActivity summary = launch(SummaryActivity.class, next(main));
        assertEquals("16/12/2026", row(summary, R.id.recitme, 0, R.id.t1).getText().toString());
        assertEquals("128-1-155", row(summary, R.id.recitme, 0, R.id.t2).getText().toString());
    }

    @Test
    public void withdrawOpensTheFormInsideItsWindowAndTheTimesOutside() {
        // A window from 00:00:00 to 23:59:59 lets the withdraw form itself open.
        settings().addProperty("withdraw_open_time", "00:00:00");
        settings().addProperty("withdraw_close_time", "23:59:59");
        MainActivity main = home();
        click(main, R.id.llWithdraw);
        assertTrue(main.findViewById(R.id.btn_withdraw).isShown());

        // A window that closes at 00:00:01 has almost surely passed, so a dialog shows the times
        // instead. Both times print as "12:00 AM" because the seconds are dropped in 12-hour form.
        settings().addProperty("withdraw_open_time", "00:00:00");
        settings().addProperty("withdraw_close_time", "00:00:01");
        main = home();
        click(main, R.id.llWithdraw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Withdraw Open Time 12:00 AM", text(dialog, R.id.opentime));
        assertEquals("Withdraw Close Time 12:00 AM", text(dialog, R.id.closetime));
    }

    @Test
    public void maintenanceShowsTheServersMessage() {
        // A maintenance_status of "1" in the settings sends the app to MainTaincwActivity, which
        // shows the message text from the server.
        settings().addProperty("maintainence_status", "1");
        Intent intent = next(home());
        assertEquals(MainTaincwActivity.class.getName(), intent.getComponent().getClassName());
        MainTaincwActivity maintenance = launch(MainTaincwActivity.class, intent);
        assertEquals("The app is under maintenance. Please come back later.", text(maintenance, R.id.tvmains));
    }

    @Test
    public void losingTheConnectionShowsASnackbar() {
        MainActivity main = home();
        // Clearing the active network and broadcasting CONNECTIVITY_ACTION reaches the app's
        // connectivity receiver, which posts the snackbar with the app's own wording.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("Not Internet Connection", snackbar(main));
    }
}
