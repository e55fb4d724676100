/*
 * Lets a user ask to withdraw the points typed into one field. A button click runs validate, which
 * reads the "myprefs" store and passes the text, with the limit keys "minWithdrawal" and
 * "maxWithdrawal", to AlertUtils.checkPoints. Only when that returns true does withdraw post the
 * request. When a reply's status is true, the stored balance is lowered by the same amount and the
 * fragment is popped off the back stack.
 */
package com.jallelor.madhomatkaonlinegame.matka.fgrgment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.withpois.WithdrawPointResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A withdraw request for the points typed, checked against the limits in "myprefs".
 */
public class WithdrawalPointFragment extends Fragment {
    /**
     * The point amount, read as text only when the button is clicked.
     */
    EditText etpoints;
    AppCompatButton btn_withdraw;
    /**
     * Layout root, handed to AlertUtils.checkPoints together with the typed text.
     */
    ConstraintLayout cons1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrwal_point, container, false);
        etpoints = view.findViewById(R.id.etpoints);
        btn_withdraw = view.findViewById(R.id.btn_withdraw);
        cons1 = view.findViewById(R.id.cons1);
        btn_withdraw.setOnClickListener(v -> validate());
        return view;
    }

    public void validate() {
        SharedPreferences prefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        String points = etpoints.getText().toString();
        // The two key names tell checkPoints which stored limits apply; nothing is sent when it
        // returns false.
        if (AlertUtils.checkPoints(cons1, points, "Withdrawal", prefs, "minWithdrawal", "maxWithdrawal")) {
            withdraw(prefs, points);
        }
    }

    /**
     * Sends the stored "User_ID" (an empty string when none is stored) and the typed amount as
     * multipart parts, then applies the reply to the locally stored balance.
     */
    public void withdraw(SharedPreferences prefs, String points) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), prefs.getString("User_ID", "")));
        map.put("request_amount", RequestBody.create(MediaType.parse("multipart/form-data"), points));
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<WithdrawPointResponse> call = apiService.withdrawPoint(map);
        call.enqueue(new Callback<WithdrawPointResponse>() {
            @Override
            public void onResponse(Call<WithdrawPointResponse> call, Response<WithdrawPointResponse> response) {
                // The server's message is shown for both outcomes; only a true status changes the
                // balance.
                Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                if (response.body().isStatus()) {
                    // Stored "BalanceAvailable" (or "0" when missing) minus the requested points;
                    // e.g. "500" and "200" give 300, which is stored back as the string "300".
                    // Both strings are parsed as int here.
                    int balance = Integer.parseInt(prefs.getString("BalanceAvailable", "0")) - Integer.parseInt(points);
                    prefs.edit().putString("BalanceAvailable", "" + balance).apply();
                    // Leaves the screen only after a withdrawal the server accepted.
                    getParentFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure(Call<WithdrawPointResponse> call, Throwable t) {
                // On a network or conversion failure only a generic toast is shown; the stored
                // balance is left unchanged.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
