/*
 * Shows how-to-play text fetched from the server and lets the user open a video link from the same
 * reply in another app. onCreate shows a loading dialog and starts the request. The asynchronous
 * callback fills the text view, stores the link in a field, and dismisses the dialog whether the
 * call succeeds or fails. The button reads that field, so a tap before a reply arrives, or after a
 * reply without a link, only shows a toast. Each resume runs the inherited checklogin.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.howto.HowResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HowtoPlayActivity extends BaseActivity {
    TextView tv2;
    ImageView backimg;
    AppCompatButton btn_login;
    ProgressDialog progress;
    /**
     * Set only when a successful reply carries a link, and null until then; the button checks this
     * before building an intent.
     */
    String videolink;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto_play);
        tv2 = findViewById(R.id.tv2);
        backimg = findViewById(R.id.backimg);
        btn_login = findViewById(R.id.btn_login);


        // Shown before the request starts so that either callback can dismiss it.
        progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.show();
        loadHowToPlay();

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (videolink != null) {
                    // ACTION_VIEW with the parsed link passes the URI to whichever app handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videolink)));
                } else {
                    Toast.makeText(HowtoPlayActivity.this, "Link Not Found", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void loadHowToPlay() {

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<HowResponse> call = apiService.howToPlay("");
        call.enqueue(new Callback<HowResponse>() {
            @Override
            public void onResponse(Call<HowResponse> call, Response<HowResponse> response) {
                // Retrofit gives a null body for non-2xx replies, so the null check also covers
                // server errors before isStatus is read.
                if (response.body() != null && response.body().isStatus()) {
                    tv2.setText(response.body().getHowToPlayContent());
                    if (response.body().getVideoLink() != null) {
                        // The link is kept as whatever getVideoLink returns, converted with
                        // toString.
                        videolink = response.body().getVideoLink().toString();
                    }
                }
                // Dismissed whatever the status flag says; a false status or an error reply leaves
                // the text view as it was.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<HowResponse> call, Throwable t) {
                // On a network failure only the dialog closes, so the text and link stay unset and
                // no message is shown.
                progress.dismiss();

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one straight after onCreate.
        checklogin();
    }
}
