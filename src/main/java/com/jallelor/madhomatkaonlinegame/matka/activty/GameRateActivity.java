/*
 * Fetches game rates and lists them vertically through GameRatesAdpter. The back image calls
 * onBackPressed. It has the same structure as the game chart screen, but it shows a toast when the
 * server's status is false or the body is missing, and its rows have no click handling. onResume
 * calls the inherited checklogin every time the screen returns to the foreground.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.adapter.GameRatesAdpter;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.gamerate.GameListItem;
import com.jallelor.madhomatkaonlinegame.matka.model.gamerate.GameratResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameRateActivity extends BaseActivity implements View.OnClickListener {
    ImageView backimg;
    GameRatesAdpter gameRatesAdpter;
    ProgressBar progress;
    RecyclerView recitme;
    /**
     * Replaced wholesale by the response list in loadGameRates, then handed to the adapter.
     */
    ArrayList<GameListItem> gameListItemArrayList = new ArrayList<>();
    TextInputEditText etdata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rate);
        backimg = findViewById(R.id.backimg);
        recitme = findViewById(R.id.recitme);
        progress = findViewById(R.id.progess);
        backimg.setOnClickListener(this);
        // Runs once per creation. Every outcome of the call hides the spinner.
        loadGameRates();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backimg) {
            onBackPressed();
        }
    }

    public void loadGameRates() {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // Requests the rates with an empty string as its only argument.
        Call<GameratResponse> call = apiService.gamerateapi("");
        call.enqueue(new Callback<GameratResponse>() {
            @Override
            public void onResponse(Call<GameratResponse> call, Response<GameratResponse> response) {
                // A null body (a non-2xx status or an empty response) and a false status both take
                // the toast branch below.
                if (response.body() != null && response.body().isStatus()) {
                    gameListItemArrayList = response.body().getGameList();
                    gameRatesAdpter = new GameRatesAdpter(GameRateActivity.this, gameListItemArrayList);
                    // The layout manager is attached only once data has arrived, so before that
                    // the RecyclerView has neither a manager nor an adapter.
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(GameRateActivity.this, LinearLayoutManager.VERTICAL, false);
                    recitme.setLayoutManager(linearLayoutManager2);
                    recitme.setAdapter(gameRatesAdpter);
                    progress.setVisibility(View.GONE);
                } else {
                    // Shows the same generic text as onFailure, so the user cannot tell a refused
                    // request from a network error.
                    Toast.makeText(GameRateActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<GameratResponse> call, Throwable t) {
                Toast.makeText(GameRateActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first time the screen opens.
        checklogin();
    }
}
