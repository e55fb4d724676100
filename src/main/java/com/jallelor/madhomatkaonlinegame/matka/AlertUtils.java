package com.jallelor.madhomatkaonlinegame.matka;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

public class AlertUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlert(Activity activity, int title, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, listener)
                .show();
    }

    /**
     * A form message as the screens show it: a Snackbar moved to the top of the screen.
     */
    public static void showTopSnackbar(View view, String message) {
        Snackbar snack = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snack.getView().getLayoutParams();
        params.gravity = Gravity.TOP;
        params.topMargin = 30;
        snack.getView().setLayoutParams(params);
        snack.show();
    }

    /**
     * Checks the points typed against the limits stored in "myprefs" under minKey and maxKey and
     * against the balance. The first failure is shown as a top Snackbar, e.g. "Minimum Bid Amount
     * is 10", and gives false.
     */
    public static boolean checkPoints(View view, String points, String kind, SharedPreferences prefs, String minKey, String maxKey) {
        int min = Integer.parseInt(prefs.getString(minKey, "0"));
        int max = Integer.parseInt(prefs.getString(maxKey, "0"));
        String message = points.isEmpty() ? "Please Enter Points"
                : Integer.parseInt(points) < min ? "Minimum " + kind + " Amount is " + min
                : Integer.parseInt(points) > max ? "Maximum " + kind + " Amount is " + max
                : Integer.parseInt(points) > Integer.parseInt(prefs.getString("BalanceAvailable", "0")) ? "Insufficient Balance"
                : null;
        if (message != null) {
            showTopSnackbar(view, message);
        }
        return message == null;
    }
}
