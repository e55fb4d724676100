/*
 * Moves points to another user in two requests that must run in order. Verify sends the caller's
 * id and a 10-character mobile number; a true status stores the receiver's id in transferUserId
 * and shows their name, and any other status clears both. Transfer refuses until transferUserId is
 * set, then checks the points against the transfer limits and the stored balance before sending
 * the ids and points. On success it deducts the points from the stored balance and pops the
 * fragment.
 */
package com.jallelor.madhomatkaonlinegame.matka.fgrgment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.CheckTranferResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.TransferResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Points to another user: Verify looks the receiver up by mobile and shows the name, then
 * Transfer sends the points, checked against the limits in "myprefs".
 */
public class TransferpointFragment extends Fragment {
    EditText etmobile, etpoints;
    TextView tvname;
    AppCompatButton btn_verify, btn_transfer;
    ConstraintLayout cons1;
    /**
     * This is null until a verify succeeds and is reset to null by a verify with a false status;
     * validate uses it as the gate. Editing the mobile field after verifying does not clear it, so
     * the last verified receiver is the one used.
     */
    String transferUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transferpoint, container, false);
        etmobile = view.findViewById(R.id.etmobile);
        etpoints = view.findViewById(R.id.etpoints);
        tvname = view.findViewById(R.id.tvname);
        btn_verify = view.findViewById(R.id.btn_verify);
        btn_transfer = view.findViewById(R.id.btn_transfer);
        cons1 = view.findViewById(R.id.cons1);
        btn_verify.setOnClickListener(v -> checkTransfer());
        btn_transfer.setOnClickListener(v -> validate());
        return view;
    }

    /**
     * The shared start for both requests: a part map holding the caller's User_ID from "myprefs",
     * or an empty string when it is absent.
     */
    private HashMap<String, RequestBody> userMap() {
        HashMap<String, RequestBody> map = new HashMap<>();
        String userid = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("User_ID", "");
        map.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), userid));
        return map;
    }

    public void checkTransfer() {
        String mobile = etmobile.getText().toString();
        // Only the length is checked; e.g. "98765" is rejected before any request is made.
        if (mobile.length() != 10) {
            AlertUtils.showTopSnackbar(cons1, "Please Enter Valid Mobile Number");
            return;
        }
        HashMap<String, RequestBody> map = userMap();
        map.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<CheckTranferResponse> call = apiService.checkTransferPoint(map);
        call.enqueue(new Callback<CheckTranferResponse>() {
            @Override
            public void onResponse(Call<CheckTranferResponse> call, Response<CheckTranferResponse> response) {
                if (response.body().isStatus()) {
                    // Both the receiver's id and the displayed name come from the same verify
                    // response.
                    transferUserId = response.body().getTransferUserId();
                    tvname.setText(response.body().getName());
                } else {
                    // A lookup with a false status clears the previous receiver, so Transfer
                    // cannot reuse it.
                    transferUserId = null;
                    tvname.setText("");
                    Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckTranferResponse> call, Throwable t) {
                // A network failure leaves any earlier verified receiver and its shown name in
                // place.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void validate() {
        SharedPreferences prefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        String points = etpoints.getText().toString();
        // Verification is checked first, so with no receiver the points are not examined at all.
        if (transferUserId == null) {
            AlertUtils.showTopSnackbar(cons1, "Please Verify Mobile Number");
        } else if (AlertUtils.checkPoints(cons1, points, "Transfer", prefs, "min_transfer", "maxTransfer")) {
            transfer(prefs, points);
        }
    }

    /**
     * prefs and points are passed in so that the success callback updates the balance with the
     * same values that were validated.
     */
    public void transfer(SharedPreferences prefs, String points) {
        HashMap<String, RequestBody> map = userMap();
        map.put("transferUserId", RequestBody.create(MediaType.parse("multipart/form-data"), transferUserId));
        map.put("points", RequestBody.create(MediaType.parse("multipart/form-data"), points));
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<TransferResponse> call = apiService.transferPoint(map);
        call.enqueue(new Callback<TransferResponse>() {
            @Override
            public void onResponse(Call<TransferResponse> call, Response<TransferResponse> response) {
                Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                if (response.body().isStatus()) {
                    // The server's success is mirrored locally; e.g. a stored balance of "500"
                    // minus 200 points is saved as "300". apply updates the in-memory preferences
                    // at once and writes to disk in the background.
                    int balance = Integer.parseInt(prefs.getString("BalanceAvailable", "0")) - Integer.parseInt(points);
                    prefs.edit().putString("BalanceAvailable", "" + balance).apply();
                    getParentFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure(Call<TransferResponse> call, Throwable t) {
                // A failure leaves the balance, the receiver and the form unchanged.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
