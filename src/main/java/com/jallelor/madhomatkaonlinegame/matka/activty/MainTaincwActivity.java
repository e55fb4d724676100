/*
 * Shows the text passed in the "mains" intent extra, and its single button closes the screen and
 * then ends the whole process.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.jallelor.madhomatkaonlinegame.matka.R;

public class MainTaincwActivity extends AppCompatActivity {

    String apptext;
   TextView tvmains;
    AppCompatButton btn_login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_taincw);
        // If the extra is missing, this returns null and the text view shows no text.
        apptext=getIntent().getStringExtra("mains");
        tvmains=findViewById(R.id.tvmains);
        btn_login=findViewById(R.id.btn_login);
        tvmains.setText(apptext);
        // Closes the screen and shuts the whole app down
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // finish alone would close only this screen; System.exit(0) ends the app's process
                // with status 0.
                System.exit(0);
            }
        });

    }
}
