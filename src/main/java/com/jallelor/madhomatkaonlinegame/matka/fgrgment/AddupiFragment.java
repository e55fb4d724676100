/*
 * Collects a 10-character number for one UPI app and saves it. The "upitype" argument picks the
 * title, the form field and the endpoint, and validate runs before save. save sends the stored
 * user id and the number as multipart parts. The server's message is toasted, and on a true status
 * the fragment pops itself off the back stack, returning to the screen that opened it.
 */
package com.jallelor.madhomatkaonlinegame.matka.fgrgment;

import android.content.Context;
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
import com.jallelor.madhomatkaonlinegame.matka.model.SaveMethosResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the user's number for the UPI app in the "upitype" argument: paytm, googlepay or phonepe.
 */
public class AddupiFragment extends Fragment {
    String upitype;
    TextView tvtitle;
    EditText etnumber;
    AppCompatButton btn_save;
    ConstraintLayout cons1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addupi, container, false);
        tvtitle = view.findViewById(R.id.tvtitle);
        etnumber = view.findViewById(R.id.etnumber);
        btn_save = view.findViewById(R.id.btn_save);
        cons1 = view.findViewById(R.id.cons1);
        // The arguments must carry "upitype". Any value other than "paytm" or "googlepay" is
        // treated as PhonePe, both in the title and in the request.
        upitype = getArguments().getString("upitype");
        tvtitle.setText(upitype.equals("paytm") ? "Paytm Number" : upitype.equals("googlepay") ? "GPay Number" : "PhonePe Number");
        btn_save.setOnClickListener(v -> validate());
        return view;
    }

    public void validate() {
        String number = etnumber.getText().toString();
        // The checks run in order, empty first and then length. E.g. "98765" gives "Please Enter
        // Valid Number", and only input of exactly ten characters reaches save.
        if (number.isEmpty()) {
            AlertUtils.showTopSnackbar(cons1, "Please Enter Number");
        } else if (number.length() != 10) {
            AlertUtils.showTopSnackbar(cons1, "Please Enter Valid Number");
        } else {
            save(number);
        }
    }

    public void save(String number) {
        // The user id is read from "myprefs" under "User_ID"; if it is absent, an empty string is
        // sent.
        String userid = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("User_ID", "");
        // Each value is wrapped as a multipart/form-data RequestBody keyed by its form field name.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), userid));
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<SaveMethosResponse> call;
        // This is the same three-way choice as the title: paytm_no, googlepay_no or phonepay_no,
        // each sent to its own endpoint.
        if (upitype.equals("paytm")) {
            map.put("paytm_no", RequestBody.create(MediaType.parse("multipart/form-data"), number));
            call = apiService.savepaytmdetails(map);
        } else if (upitype.equals("googlepay")) {
            map.put("googlepay_no", RequestBody.create(MediaType.parse("multipart/form-data"), number));
            call = apiService.savegoogledetails(map);
        } else {
            map.put("phonepay_no", RequestBody.create(MediaType.parse("multipart/form-data"), number));
            call = apiService.savephonepaydetails(map);
        }
        call.enqueue(new Callback<SaveMethosResponse>() {
            @Override
            public void onResponse(Call<SaveMethosResponse> call, Response<SaveMethosResponse> response) {
                // The message is shown whatever the status. The empty-string prefix turns a null
                // message into the text "null" instead of a null toast text.
                Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                if (response.body().isStatus()) {
                    // Only success closes the form; after a false status the typed number stays
                    // for another try.
                    getParentFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure(Call<SaveMethosResponse> call, Throwable t) {
                // A network or parsing failure leaves the form open with its input.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
