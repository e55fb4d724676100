/*
 * Runs the registration screen: it checks the typed sign-up fields, posts them to the server as
 * multipart parts and, when the server reports success, opens VerigfyOTpActivity with the mobile
 * number the server returns. validate runs before signup and must create the progress dialog
 * first, because both of signup's callbacks dismiss it. telegramapi runs in parallel to fetch the
 * help-chat number into whatsNumber, which the chat icon's tap handler reads. It also reads
 * User_ID from the "myprefs" store that VerigfyOTpActivity writes after a successful login.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.ResponseSignup;
import com.jallelor.madhomatkaonlinegame.matka.model.TelegramResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity {
    /**
     * Input fields looked up once in onCreate; validate reads their text on each attempt.
     */
    EditText confirm_pass,tvmob,tvnme,tvpass,tvpin,tvemail;
    AppCompatButton tvregter,btn_skip;
    ConstraintLayout cons1;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    ImageView ivWhatsApp;
    /**
     * whatsNumber changes only when telegramapi's callback gets a successful status; userid is
     * copied from preferences in telegramapi.
     */
    String whatsNumber,userid,call_number;
    /**
     * Created in validate (and in nothing else here) and dismissed by signup's callbacks, so
     * signup must not run unless validate has set it.
     */
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window changes come before setContentView, since a window feature can't be
        // requested once content has been added.
        this.requestWindowFeature( Window.FEATURE_NO_TITLE);

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        tvnme = findViewById(R.id.tvnme);
        tvemail = findViewById(R.id.tvemail);
        tvmob = findViewById(R.id.tvmob);
        tvpass = findViewById(R.id.tvpass);
        tvpin = findViewById(R.id.tvpin);
        cons1= findViewById(R.id.cons1);
        tvregter= findViewById(R.id.tvregter);
        btn_skip= findViewById(R.id.btn_skip);
        ivWhatsApp= findViewById(R.id.ivWhatsApp);
        confirm_pass= findViewById(R.id.confirm_pass);
        // The WhatsApp help link needs the server's number before the first tap.
        telegramapi();
        // Builds a chat link from whatsNumber and opens it with ACTION_VIEW, so whichever
        // installed app handles that link takes over.
        ivWhatsApp.setOnClickListener(v -> {
            String url = "https://wa.me/"+whatsNumber+"/?text= hello.I need help ";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            // Fetches the number again after each tap, so a later tap uses the newest value from
            // the server.
            telegramapi();
        });
        // This button starts registration; with no connection it only shows a toast, and nothing
        // is validated or sent.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AlertUtils.isNetworkConnected(SignupActivity.this)){
                    validate();
                }
                else{
                    Toast.makeText(SignupActivity.this, "Please check your " +
                            "Internet connectivity.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Opens the login screen without finishing this one, so Back returns to the sign-up form.
        tvregter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(SignupActivity.this,LoginActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one top-placed
     * snackbar for it. Only when every check passes does it open the dialog and call signup. Email
     * and pin are sent as typed.
     */
    public void validate(){

        String name = tvnme.getText().toString();
        String email = tvemail.getText().toString();
        String pass = tvpass.getText().toString();
        String mobile = tvmob.getText().toString();
        String pin = tvpin.getText().toString();
        String confirm_p = confirm_pass.getText().toString();
        if(name.isEmpty()){
            // The snackbar is moved to the top with a 30-pixel margin; the cast assumes its view
            // uses FrameLayout layout params.
            Snackbar snack = Snackbar.make(cons1, "Please Enter Name", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvnme.getError();
            return;
        }

        if (mobile.isEmpty()){
            Snackbar snack = Snackbar.make(cons1, "Please Enter Contact Number", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvmob.getError();
            return;
        }
        // The number must be exactly ten characters: "98765" fails here, while any ten-character
        // entry passes on to the password checks.
        if(mobile.length() !=10){
            Snackbar snack = Snackbar.make(cons1, "Please Enter Valid Contact Number", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvmob.getError();
            return;
        }

        if(pass.isEmpty()){
            Snackbar snack = Snackbar.make(cons1, "Please Enter Password", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvpass.getError();
            return;
        }
        // Lengths up to 5 are rejected, so six characters is the minimum: "abcde" (5) stops here
        // and "abcdef" (6) passes.
        if(pass.length() <= 5){
            Snackbar snack = Snackbar.make(cons1, "Password length should be greater than 6 characters.", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvpass.getError();
            return;
        }

        // equals is case-sensitive, so "Secret1" and "secret1" count as different.
        if (!confirm_p.equals(pass)){
            Snackbar snack = Snackbar.make(cons1, "Password didn't match", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            return;
        }

        // The dialog must exist before signup starts, because signup's response and failure
        // callbacks both dismiss it.
        progress=new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.show();

        signup(name,email,mobile,pass,pin);
    }

    /**
     * Wraps each value as a multipart part keyed by the server's field name and sends the map
     * through signupAccount; the result is handled on the asynchronous callback.
     */
    public void signup(String name,String email,String mobile,String pass,String pin){
        HashMap<String, RequestBody> signUpMap = new HashMap<>();
        signUpMap.put("token_id", RequestBody.create(MediaType.parse("multipart/form-data"),""));
        signUpMap.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), name));
        signUpMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        signUpMap.put("email",RequestBody.create(MediaType.parse("multipart/form-data"),email));
        signUpMap.put("mpin",RequestBody.create(MediaType.parse("multipart/form-data"),pin));
        signUpMap.put("password", RequestBody.create(MediaType.parse("multipart/form-data"), pass));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ResponseSignup> call = apiService.signupAccount(signUpMap);
        call.enqueue(new Callback<ResponseSignup>() {
            @Override
            public void onResponse(Call<ResponseSignup> call, Response<ResponseSignup> response) {
                // Retrofit leaves body() null for a non-2xx reply or an empty body, so that case
                // gets the same message as a network failure.
                if (response.body() == null) {
                    Toast.makeText(SignupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().isStatus()){
                    Toast.makeText(SignupActivity.this, ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // Passes only the mobile number the server returns and no "mAction" extra, so
                    // the OTP screen takes its login-verification branch.
                    Intent i =new Intent(SignupActivity.this,VerigfyOTpActivity.class);
                    i.putExtra("mobile",response.body().getMobile());
                    startActivity(i);
                    // Finishing removes the sign-up form from the back stack once registration has
                    // succeeded.
                    finish();

                }else {
                    Toast.makeText(SignupActivity.this, ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }
                // Reached on every response branch, so the dialog closes whether or not the server
                // accepted the data.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseSignup> call, Throwable t) {
                Toast.makeText(SignupActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();

            }
        });
    }



    /**
     * Copies the saved User_ID (empty if none is stored) into userid, then asks the server for
     * contact details. whatsNumber is replaced only when the reply has a body and a true status;
     * otherwise it keeps its previous value.
     */
    public void telegramapi(){
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("myprefs",Context.MODE_PRIVATE);
        userid = prefs.getString("User_ID","");
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<TelegramResponse> call = apiService.telegramapi();
        call.enqueue(new Callback<TelegramResponse>() {
            @Override
            public void onResponse(Call<TelegramResponse> call, Response<TelegramResponse> response) {
                if (response.body() != null && response.body().isStatus()){
                    whatsNumber =response.body().getWhatsappMobile();
                }
            }

            // Failures are ignored, so whatsNumber stays as it was, which is null until a first
            // successful reply.
            @Override
            public void onFailure(Call<TelegramResponse> call, Throwable t) {

            }
        });
    }
}
