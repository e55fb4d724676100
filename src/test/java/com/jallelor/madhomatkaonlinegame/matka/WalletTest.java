/*
 * Robolectric tests of the wallet tab and the screens it leads to: history rows, add funds through
 * IndiUpi, saving a UPI number, transfer and withdraw. wallet() opens home and then the wallet
 * tab. Each test seeds server-side data first and afterwards reads both the screen and the
 * server's user records, so client-side checks and server-side balance changes are verified
 * together.
 */
package com.jallelor.madhomatkaonlinegame.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gpfreetech.IndiUpi.IndiUpi;
import com.jallelor.madhomatkaonlinegame.matka.activty.AddFundsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /**
     * settle() after the tab click gives the wallet's requests time to be answered before a test
     * reads the screen.
     */
    private MainActivity wallet() {
        MainActivity main = home();
        click(main, R.id.llWallet);
        settle();
        return main;
    }

    /**
     * Builds a history row in the same shape the server writes. request_status is "1" only when a
     * stage is given, which is what lets the row show a status. The last argument fills
     * request_remark, while remark is fixed at "row".
     */
    private static JsonObject historyRow(String type, String amount, String stage, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("remark", "row");
        row.addProperty("date", "16/12/2026 10:00 AM");
        row.addProperty("balance_type", type);
        row.addProperty("amount", amount);
        row.addProperty("request_status", stage == null ? "0" : "1");
        row.addProperty("request_stage", stage);
        row.addProperty("request_remark", remark);
        return row;
    }

    @Test
    public void walletShowsBalanceTimesHistoryAndNumbers() {
        JsonArray history = user(0).getAsJsonArray("wallet_list");
        history.add(historyRow("plus", "500", null, ""));
        history.add(historyRow("minus", "100", null, ""));
        history.add(historyRow("minus", "600", "Rejected", "Wrong number"));
        history.add(historyRow("minus", "700", "Approved", ""));
        user(0).addProperty("paytm_no", "9999999999");
        MainActivity main = wallet();
        // rel2 is hidden while the wallet is open and comes back after ivBack, as checked at the
        // end.
        assertEquals(View.GONE, main.findViewById(R.id.rel2).getVisibility());
        assertEquals("₹ 1000", text(main, R.id.t23));
        // The withdraw times come from the settings and are shown in 12-hour form.
        assertEquals("Withdraw open time is 09:00 AM", text(main, R.id.t21));
        assertEquals("Withdraw close time is 05:00 PM", text(main, R.id.t22));
        assertEquals("(9999999999)", text(main, R.id.tvPayTm));

        // The sign and colour follow balance_type: "plus" gives +amount in green, and "minus"
        // gives −amount in red.
        TextView plus = row(main, R.id.recwall, 0, R.id.t27);
        assertEquals("+500", plus.getText().toString());
        assertEquals(main.getColor(R.color.green), plus.getCurrentTextColor());
        TextView minus = row(main, R.id.recwall, 1, R.id.t27);
        assertEquals("-100", minus.getText().toString());
        assertEquals(main.getColor(R.color.red), minus.getCurrentTextColor());
        // A rejected request shows its stage, and the tooltip with request_remark becomes visible.
        assertEquals("Rejected", row(main, R.id.recwall, 2, R.id.tvReasonStatus).getText().toString());
        TextView remark = row(main, R.id.recwall, 2, R.id.tvReasonToolTip);
        assertTrue(remark.isShown());
        assertEquals("Wrong number", remark.getText().toString());

        TextView approved = row(main, R.id.recwall, 3, R.id.tvReasonStatus);
        assertEquals("Approved", approved.getText().toString());
        assertEquals(main.getColor(R.color.green), approved.getCurrentTextColor());

        click(main, R.id.ivBack);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rel2).getVisibility());
    }

    @Test
    public void theWalletSurvivesErrorRepliesAndUnsetWithdrawTimes() {
        // Empty withdraw times and failing history and account requests each leave a toast instead
        // of crashing. Opening withdraw then shows neither the form nor its button.
        settings().addProperty("withdraw_open_time", "");
        settings().addProperty("withdraw_close_time", "");
        server.failing.add("walletHistory");
        server.failing.add("accountDetail");
        MainActivity main = wallet();
        assertTrue(ShadowToast.showedToast("History Not Found"));
        assertTrue(ShadowToast.showedToast("Somethings Wents Wrong"));
        click(main, R.id.tvtodate);
        assertEquals("Something Went Wrong", toast());
        assertNull(main.findViewById(R.id.btn_withdraw));
    }

    @Test
    public void addFundsPaysOnlyWhenThePaymentIsApproved() {
        // The deposit minimum is read from max_bid_amount: setting it to "100" is what makes 50
        // fail with "Minimum Deposit Amount is100".
        settings().addProperty("max_bid_amount", "100");
        // A second UPI entry is added so that selecting row 1 can be checked in the pay link
        // below.
        JsonObject second = new JsonObject();
        second.addProperty("upi_title", "second@upi");
        second.addProperty("packages", "in.org.npci.upiapp");
        server.seed.getAsJsonArray("upi_list").add(second);
        MainActivity main = wallet();
        click(main, R.id.v1);
        AddFundsActivity add = launch(AddFundsActivity.class, next(main));
        assertEquals("matka@upi", row(add, R.id.recpis, 0, R.id.t1).getText().toString());
        click(add, R.id.btn_procedd);
        // The checks run in this order: blank amount, a maximum of 50000, then the minimum from
        // the settings. The messages are compared exactly as the app builds them, spaces included.
        assertEquals("Amount can't be blank", toast());
        type(add, R.id.etdata, "60000");
        click(add, R.id.btn_procedd);
        assertEquals("Maximum Deposit Amount is50000", snackbar(add));
        type(add, R.id.etdata, "50");
        click(add, R.id.btn_procedd);
        assertEquals("Minimum Deposit Amount is100", snackbar(add));

        click(add, R.id.btn500);
        assertEquals("500", text(add, R.id.etdata));
        ((View) row(add, R.id.recpis, 1, R.id.t1).getParent()).performClick();
        click(add, R.id.btn_procedd);
        assertEquals("Transaction Cancelled", toast());
        assertEquals("upi://pay?pa=second@upi&am=500.00", next(add).getDataString());
        assertEquals(1000, user(0).get("balance").getAsInt());

        // Once approved, the success callback sends addFundPoint: 1000 + 500 = 1500, both on the
        // server and in the BalanceAvailable preference.
        IndiUpi.approveNextPayment();
        click(add, R.id.btn_procedd);
        settle();
        assertEquals("Points added successfully", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        assertEquals("1500", pref("BalanceAvailable"));
        assertEquals(1500, user(0).get("balance").getAsInt());
    }

    @Test
    public void addFundsReportsErrorsAndAnEmptyUpiList() {
        // A failing UPIList request is reported as soon as the screen opens.
        server.failing.add("UPIList");
        MainActivity main = wallet();
        click(main, R.id.v1);
        Intent intent = next(main);
        AddFundsActivity add = launch(AddFundsActivity.class, intent);
        assertEquals("Something Went Wrong", toast());

        server.failing.clear();
        JsonArray upis = server.seed.getAsJsonArray("upi_list");
        // An empty UPI list lets the amount through, but paying then fails with its own toast.
        server.seed.add("upi_list", new JsonArray());
        add = launch(AddFundsActivity.class, intent);
        click(add, R.id.btn500);
        click(add, R.id.btn_procedd);
        assertEquals("Something went wrong in upi", toast());

        server.seed.add("upi_list", upis);
        // The payment is approved but addFundPoint fails, so the error toast shows and no points
        // are added.
        server.failing.add("addFundPoint");
        add = launch(AddFundsActivity.class, intent);
        click(add, R.id.btn500);
        IndiUpi.approveNextPayment();
        click(add, R.id.btn_procedd);
        assertEquals("Something Went Wrong", toast());

        // With the server stopped, the request fails at the network level and gives the same
        // toast. user(0) is still readable, and its balance is still 1000.
        server.stop();
        IndiUpi.approveNextPayment();
        click(add, R.id.btn_procedd);
        assertEquals("Something Went Wrong", toast());
        assertEquals(1000, user(0).get("balance").getAsInt());
    }

    @Test
    public void aSavedUpiNumberShowsInTheWallet() {
        MainActivity main = wallet();
        click(main, R.id.cvGPay);
        // A five-digit number is refused locally, and only a ten-digit one is sent and then shown
        // in brackets.
        type(main, R.id.etnumber, "99999");
        click(main, R.id.btn_save);
        assertEquals("Please Enter Valid Number", snackbar(main));
        type(main, R.id.etnumber, "9888888888");
        click(main, R.id.btn_save);
        assertEquals("Number saved successfully", toast());
        assertEquals("(9888888888)", text(main, R.id.tvGPay));
    }

    @Test
    public void transferMovesPointsToTheReceiver() {
        // A transfer_status of "0" blocks transfers before any form opens.
        settings().addProperty("transfer_status", "0");
        MainActivity main = wallet();
        click(main, R.id.tvdate);
        assertEquals("Suspended By Admin", snackbar(main));

        settings().addProperty("transfer_status", "1");
        main = wallet();
        click(main, R.id.tvdate);
        // An unknown mobile number is refused by the server, and its message appears as a toast.
        type(main, R.id.etmobile, "9000000999");
        click(main, R.id.btn_verify);
        assertEquals("Receiver not found", toast());
        type(main, R.id.etmobile, "9123456780");
        click(main, R.id.btn_verify);
        settle();
        assertEquals("Asha", text(main, R.id.tvname));
        // The 100-point transfer minimum is checked locally before the server is asked.
        type(main, R.id.etpoints, "50");
        click(main, R.id.btn_transfer);
        assertEquals("Minimum Transfer Amount is 100", snackbar(main));
        // 200 moves from 1000 to leave 800, and the receiver, user(1), goes from 500 to 700.
        type(main, R.id.etpoints, "200");
        click(main, R.id.btn_transfer);
        assertEquals("Points transferred successfully", toast());
        settle();
        assertEquals("₹ 800", text(main, R.id.t23));
        assertEquals(700, user(1).get("balance").getAsInt());
    }

    @Test
    public void withdrawAddsAPendingRequest() {
        // An all-day window lets the form open. 100 is under the 500 minimum; 600 leaves 400 and
        // adds a "Pending" −600 row at the top of the history.
        settings().addProperty("withdraw_open_time", "00:00:00");
        settings().addProperty("withdraw_close_time", "23:59:59");
        MainActivity main = wallet();
        click(main, R.id.tvtodate);
        type(main, R.id.etpoints, "100");
        click(main, R.id.btn_withdraw);
        assertEquals("Minimum Withdrawal Amount is 500", snackbar(main));
        type(main, R.id.etpoints, "600");
        click(main, R.id.btn_withdraw);
        assertEquals("Withdraw request placed successfully", toast());
        settle();
        assertEquals("₹ 400", text(main, R.id.t23));
        assertEquals("-600", row(main, R.id.recwall, 0, R.id.t27).getText().toString());
        assertEquals("Pending", row(main, R.id.recwall, 0, R.id.tvReasonStatus).getText().toString());
    }
}
