/*
 * Fetches the list of games and shows it in a vertical RecyclerView through GameChartAdpter.
 * Tapping a row opens SummaryActivity with that game's id. The screen reuses the
 * activity_game_rate layout and sets its header text to "Game Chart". onResume calls the inherited
 * checklogin each time the screen comes back to the foreground.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.SummaryActivity;
import com.jallelor.madhomatkaonlinegame.matka.adapter.GameChartAdpter;
import com.jallelor.madhomatkaonlinegame.matka.adapter.RecyclerViewClickListener;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.game.GameListItem;
import com.jallelor.madhomatkaonlinegame.matka.model.game.GameResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameChartActivity extends BaseActivity implements View.OnClickListener , RecyclerViewClickListener{
    ImageView backimg;
    GameChartAdpter gameChartAdpter;
    ProgressBar progress;
    RecyclerView recitme;
    /**
     * Replaced by the response list in loadGames, and the same list is handed to the adapter.
     * itemclick indexes it by adapter position, so the two stay in step.
     */
    ArrayList<GameListItem> gameListItemArrayList = new ArrayList<>();
    TextInputEditText etdata;
    TextView tv1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rate);
        backimg = findViewById(R.id.backimg);
        tv1 = findViewById(R.id.tv1);
        recitme = findViewById(R.id.recitme);
        progress = findViewById(R.id.progess);
        backimg.setOnClickListener(this);
        tv1.setText("Game Chart");
        // Runs once per creation. The spinner stays visible until one of the callbacks hides it.
        loadGames();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backimg) {
            onBackPressed();
        }
    }

    public void loadGames() {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // Requests the game list with an empty string as its only argument.
        Call<GameResponse> call = apiService.gameList("");
        call.enqueue(new Callback<GameResponse>() {
            @Override
            public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {
                // When the body is missing or its status is false, the spinner is hidden and
                // nothing else happens. No message is shown and the list stays empty.
                if (response.body() != null && response.body().isStatus()) {
                    gameListItemArrayList = response.body().getGameList();
                    gameChartAdpter = new GameChartAdpter(gameListItemArrayList);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(GameChartActivity.this, LinearLayoutManager.VERTICAL, false);
                    recitme.setLayoutManager(linearLayoutManager2);
                    recitme.setAdapter(gameChartAdpter);
                    // Has to come after the adapter is created, because gameChartAdpter is null
                    // until the line above assigns it.
                    clicks();
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GameResponse> call, Throwable t) {
                Toast.makeText(GameChartActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registers this activity as the row-click receiver, so taps reach itemclick.
     */
    public void clicks() {
        gameChartAdpter.setClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checklogin();
    }

    /**
     * Only position is used. It picks the game whose id goes to SummaryActivity under the "ids"
     * key. type and child_position are ignored.
     */
    @Override
    public void itemclick(String type, int position, int child_position) {
        Intent i  = new Intent(GameChartActivity.this, SummaryActivity.class);
        i.putExtra("ids",gameListItemArrayList.get(position).getGameId());
        startActivity(i);
    }

    /**
     * Required by RecyclerViewClickListener. This screen has no like action, so it does nothing.
     */
    @Override
    public void itemlikeclick(String type, int position, int child_position) {

    }
}
