/*
 * Places one single-digit bid. The arguments supply the game id, session, name and open and close
 * times. validate checks the digit and then the points through AlertUtils.checkPoints. Only when
 * both checks pass does placeBid send the user, game, session, digit and points as multipart
 * parts. The server's message is toasted, and a true status pops the fragment.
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
import com.jallelor.madhomatkaonlinegame.matka.model.singledigit.SingleDigitResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single-digit bid on the game and session that HomeFragment hands over in the arguments.
 */
public class GamesFragment extends Fragment {
    String gameid, gamesession;
    TextView tvgame, tvtime;
    EditText etdigit, etpoints;
    AppCompatButton btn_submit;
    ConstraintLayout cons1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games, container, false);
        tvgame = view.findViewById(R.id.tvgame);
        tvtime = view.findViewById(R.id.tvtime);
        etdigit = view.findViewById(R.id.etdigit);
        etpoints = view.findViewById(R.id.etpoints);
        btn_submit = view.findViewById(R.id.btn_submit);
        cons1 = view.findViewById(R.id.cons1);
        Bundle bundle = getArguments();
        gameid = bundle.getString("gameid");
        // gamesession must be non-null: it is sent as the "session" part and upper-cased for the
        // heading, e.g. "open" shows as "Name - OPEN".
        gamesession = bundle.getString("gamesession");
        tvgame.setText(bundle.getString("gamename") + " - " + gamesession.toUpperCase());
        tvtime.setText("Open " + bundle.getString("openTime") + "  Close " + bundle.getString("closeTime"));
        btn_submit.setOnClickListener(v -> validate());
        return view;
    }

    public void validate() {
        SharedPreferences prefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        String digit = etdigit.getText().toString();
        String points = etpoints.getText().toString();
        // Exactly one character is required, so both an empty field and "12" show "Please Enter
        // Digit".
        if (digit.length() != 1) {
            AlertUtils.showTopSnackbar(cons1, "Please Enter Digit");
        } else if (AlertUtils.checkPoints(cons1, points, "Bid", prefs, "MinBidAmount", "maxBidAmount")) {
            // User_ID is read from the same prefs at submit time; if it is absent, an empty string
            // is sent.
            placeBid(prefs.getString("User_ID", ""), digit, points);
        }
    }

    public void placeBid(String userid, String digit, String points) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), userid));
        map.put("gameId", RequestBody.create(MediaType.parse("multipart/form-data"), gameid));
        map.put("session", RequestBody.create(MediaType.parse("multipart/form-data"), gamesession));
        map.put("digit", RequestBody.create(MediaType.parse("multipart/form-data"), digit));
        map.put("point", RequestBody.create(MediaType.parse("multipart/form-data"), points));
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // The call is queued, and APIClient's executor runs the callback on the main thread.
        Call<SingleDigitResponse> call = apiService.singledigitgame(map);
        call.enqueue(new Callback<SingleDigitResponse>() {
            @Override
            public void onResponse(Call<SingleDigitResponse> call, Response<SingleDigitResponse> response) {
                Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                if (response.body().isStatus()) {
                    // On success the bid screen is popped, returning to whatever opened it; after
                    // a false status the entries stay for correction.
                    getParentFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure(Call<SingleDigitResponse> call, Throwable t) {
                // A failure leaves the form as it was, so the user can submit again.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
