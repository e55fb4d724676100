/*
 * Shows one game's chart. The game id arrives in the "ids" extra and is sent to the chart
 * endpoint, and each returned entry becomes a two-text row of date and result. The screen reuses
 * the game-rate layout retitled "Chart", and the progress bar is hidden once the request ends,
 * whether it succeeded or failed.
 */
package com.jallelor.madhomatkaonlinegame.matka;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallelor.madhomatkaonlinegame.matka.activty.BaseActivity;
import com.jallelor.madhomatkaonlinegame.matka.adapter.TextRowAdpter;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.sumarrychart.ChartListItem;
import com.jallelor.madhomatkaonlinegame.matka.model.sumarrychart.ChartResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chart of one game (extra "ids"): its results by date.
 */
public class SummaryActivity extends BaseActivity {
    ImageView backimg;
    TextView tv1;
    RecyclerView recitme;
    ProgressBar progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rate);
        backimg = findViewById(R.id.backimg);
        tv1 = findViewById(R.id.tv1);
        recitme = findViewById(R.id.recitme);
        progress = findViewById(R.id.progess);
        tv1.setText("Chart");
        backimg.setOnClickListener(v -> onBackPressed());
        recitme.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // If the "ids" extra is absent, getStringExtra yields null and that null is passed on as
        // the game id.
        loadChart(getIntent().getStringExtra("ids"));
    }

    /**
     * Builds the service from the shared Retrofit client and queues the call. APIClient's callback
     * executor posts the callback to the main thread, so it can set the adapter and show toasts
     * directly.
     */
    public void loadChart(String gameId) {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ChartResponse> call = apiService.chartapi(gameId);
        call.enqueue(new Callback<ChartResponse>() {
            @Override
            public void onResponse(Call<ChartResponse> call, Response<ChartResponse> response) {
                // Rows appear only when a body arrived and its status flag is true. A missing
                // body, such as after an HTTP error, and a false status both fall through to the
                // "Chart Not Found" toast.
                if (response.body() != null && response.body().isStatus()) {
                    // An anonymous TextRowAdpter puts each ChartListItem's date in the first text
                    // and its result in the second. No click listener is set, so taps on rows are
                    // ignored.
                    recitme.setAdapter(new TextRowAdpter<ChartListItem>(response.body().getChartList()) {
                        @Override
                        public String first(ChartListItem item) {
                            return item.getDate();
                        }

                        @Override
                        public String second(ChartListItem item) {
                            return item.getResult();
                        }
                    });
                } else {
                    Toast.makeText(SummaryActivity.this, "Chart Not Found", Toast.LENGTH_SHORT).show();
                }
                // The bar is hidden in both response branches and again in onFailure, so it does
                // not stay visible after the call completes.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ChartResponse> call, Throwable t) {
                Toast.makeText(SummaryActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }
        });
    }
}
