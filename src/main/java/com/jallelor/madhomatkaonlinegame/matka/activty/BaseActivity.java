/*
 * Base for the app's screens: it watches network connectivity while the activity exists and offers
 * checklogin, which refreshes the user's limits, balance and app settings into the "myprefs"
 * preferences. A ConnectivityChangeReceiver registered in onCreate and removed in onDestroy drives
 * onConnectivityChanged, which shows or hides an indefinite snackbar. checklogin routes to a
 * maintenance screen or the login screen depending on the server reply, and screens such as
 * AddFundsActivity read the values it saves.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.checklog.CheckLoginResponse;
import com.jallelor.madhomatkaonlinegame.matka.network.ConnectivityChangeReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity implements ConnectivityChangeReceiver.OnConnectivityChangedListener {
    String userid;
    private static BaseActivity mInstance = null;
    Snackbar snackbar;
    private Snackbar mSnackBar;
    private ConnectivityChangeReceiver connectivityChangeReceiver;

    /**
     * Subclasses must call super.onCreate so the receiver exists before onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectivityChangeReceiver = new ConnectivityChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityChangeReceiver, filter);
    }

    /**
     * The receiver calls this with the new state; going offline keeps the shown snackbar in
     * mSnackBar, so coming back online can dismiss it through hideSnackBar.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected) {
            hideSnackBar();
            Snackbar.make(getWindow().getDecorView().getRootView(), " Internet Connection", BaseTransientBottomBar.LENGTH_INDEFINITE).dismiss();
        } else {
            Snackbar.make(getWindow().getDecorView().getRootView(), "Not Internet Connection", BaseTransientBottomBar.LENGTH_INDEFINITE).show();
            showProblemSnackBar(BaseActivity.this, "Not Internet Connection");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityChangeReceiver);
    }

    protected void onResume() {
        super.onResume();
    }


    protected void onStop() {
        super.onStop();
    }


    public static BaseActivity getInstance() {
        if (mInstance == null) {
            mInstance = new BaseActivity();
        }
        return mInstance;
    }

    /**
     * Does nothing until showProblemSnackBar has run at least once.
     */
    public void hideSnackBar() {

        if (mSnackBar != null) {
            mSnackBar.dismiss();
            onResume();
        }
    }

    /**
     * Anchored to the content view and indefinite, so it stays until hideSnackBar dismisses it;
     * each call replaces the stored reference.
     */
    public void showProblemSnackBar(Activity activity, String message) {
        mSnackBar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        mSnackBar.show();
    }

    /**
     * Asynchronous: the caller continues at once, and the preferences change only when the reply
     * arrives.
     */
    public void checklogin() {
        SharedPreferences sharedPreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        userid = sharedPreferences.getString("User_ID", "");
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<CheckLoginResponse> call = apiService.checkLogin(userid);
        call.enqueue(new Callback<CheckLoginResponse>() {
            @Override
            public void onResponse(Call<CheckLoginResponse> call, Response<CheckLoginResponse> response) {
                // An error reply has no body: the stored state stays as it was.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isStatus()) {
                    // Screens read these keys later; AddFundsActivity, for one, parses
                    // minDeposite, maxDeposite and BalanceAvailable as integers.
                    editor.putString("maxWithdrawal", String.valueOf(response.body().getMaxWithdrawal()));
                    editor.putString("minWithdrawal", String.valueOf(response.body().getMinWithdrawal()));
                    editor.putString("bettingStatus", response.body().getBettingStatus());
                    editor.putString("BalanceAvailable", String.valueOf(response.body().getBalanceAvailable()));
                    editor.putString("maxBidAmount", response.body().getMaxBidAmount());
                    editor.putString("MinBidAmount", response.body().getMinBidAmount());
                    editor.putString("maxDeposite", response.body().getMaxDeposite());
                    editor.putString("minDeposite", response.body().getMinDeposite());
                    editor.putString("maxTransfer", response.body().getMaxTransfer());
                    editor.putString("transferStatus", response.body().getTransferStatus());
                    editor.putString("withdrawCloseTime", response.body().getWithdrawCloseTime());
                    editor.putString("withdrawOpenTime", response.body().getWithdrawOpenTime());
                    editor.putString("maintainence_status", response.body().getMaintainence_status());
                    editor.putString("app_share_content", response.body().getApp_share_content());
                    editor.putString("app_link", response.body().getApp_link());
                    editor.putString("App_maintainence_msg", response.body().getApp_maintainence_msg());

                    // startActivity and finish do not return from this method, so the keys below
                    // are still written and apply still runs in maintenance mode.
                    if (response.body().getMaintainence_status().equalsIgnoreCase("1")) {
                        Intent i = new Intent(BaseActivity.this, MainTaincwActivity.class);
                        i.putExtra("mains", response.body().getApp_maintainence_msg());
                        startActivity(i);
                        finish();
                    }
                    editor.putString("min_transfer", response.body().getMin_transfer());
                    // apply saves in the background; later reads of the same preferences in this
                    // process already see the new values.
                    editor.apply();


                } else {

                    // A false status sends the user to login without touching the stored values.
                    Intent i = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();

                }

            }

            @Override
            public void onFailure(Call<CheckLoginResponse> call, Throwable t) {
                // With no reply, the maintenance flag from the last successful check decides
                // whether to leave for the maintenance screen.
                if (sharedPreferences.getString("maintainence_status", "").equalsIgnoreCase("1")) {
                    Intent i = new Intent(BaseActivity.this, MainTaincwActivity.class);
                    i.putExtra("mains", "App_maintainence_msg");
                    startActivity(i);
                    finish();
                }
            }

        });


    }

}
