/*
 * Login screen that checks connectivity and the mobile and password fields, then sends them with a
 * Firebase messaging token as multipart parts. On a true status it saves the returned user details
 * in the private "myprefs" preferences and replaces itself with MainActivity. The token is fetched
 * asynchronously in onCreate and read later by login. The progress dialog is created in validate
 * and dismissed in login's callbacks, so login depends on validate having run first. Other
 * controls open the signup and forgot-password screens and show or hide the password; telegramapi
 * reads the saved user id and queries the server separately.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;
import com.jallelor.madhomatkaonlinegame.matka.MainActivity;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.LoginResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.TelegramResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    AppCompatButton btn_login, bsforgort, tvregter;
    EditText tvmobile, tvPassword;
    ProgressDialog progress;
    /**
     * Filled only by the Firebase callback in onCreate; login reads whatever value it holds when
     * the button is pressed.
     */
    String token;
    String whatsNumber;
    ImageView ivWhatsApp;
    ConstraintLayout cons1;
    SharedPreferences sharedPreferences;
    String call_number;
    /**
     * Set by telegramapi from the saved preferences.
     */
    String userid;
    ImageView ivToggle;
    /**
     * Starts false, so the first tap on the toggle reveals the password.
     */
    private boolean pass_visible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // Login writes the returned user details to this same preferences file, and telegramapi
        // reads User_ID back from it.
        sharedPreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        btn_login = findViewById(R.id.btn_login);
        bsforgort = findViewById(R.id.bsforgort);
        tvregter = findViewById(R.id.tvregter);
        tvmobile = findViewById(R.id.tvmobile);
        tvPassword = findViewById(R.id.tvPassword);
        ivWhatsApp = findViewById(R.id.ivWhatsApp);
        cons1 = findViewById(R.id.cons1);
        ivToggle = findViewById(R.id.ivToggle);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline tap never reaches validate, so no dialog is created and no request is
                // sent.
                if (AlertUtils.isNetworkConnected(LoginActivity.this)) {
                    validate();

                } else {
                    Toast.makeText(LoginActivity.this, "Please check your Internet connectivity.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        tvregter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, SignupActivity.class);
                startActivity(i);
            }
        });

        bsforgort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                // Passes "forgot" under the key mAction for the next screen to read.
                i.putExtra("mAction", "forgot");
                startActivity(i);

            }
        });


        // The token fetch is asynchronous, and token stays null until it succeeds. A login sent
        // before then carries an empty token.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            // On failure the token stays null, and login then sends an empty token
                            // part.
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        token = task.getResult();

                        // Log it
                        Log.d("TAG - Login   -  ", token);
                    }
                });


        // Toggles the password field between visible and hidden
        ivToggle.setOnClickListener(v -> {
            if (!pass_visible) {
                // Shows the typed characters as plain text, while PasswordTransformationMethod in
                // the other branch masks them again.
                tvPassword.setTransformationMethod(new HideReturnsTransformationMethod());
                ivToggle.setImageResource(R.drawable.ic_baseline_visibility_24);
                pass_visible = true;
            } else {
                tvPassword.setTransformationMethod(new PasswordTransformationMethod());
                ivToggle.setImageResource(R.drawable.ic_baseline_visibility_off_24);
                pass_visible = false;
            }
            // Puts the cursor back at the end of the text after the display mode changes.
            tvPassword.setSelection(tvPassword.length());
        });
    }


    /**
     * Checks the fields in a fixed order: empty mobile, mobile length other than 10, then empty
     * password. The first rule that fails shows a snackbar and stops, and only input that passes
     * all three starts a login. For example, "98765" is not empty but has 5 characters, so it gets
     * the second message. Length counts characters, so any 10-character entry passes that check.
     */
    public void validate() {
        String mobile = tvmobile.getText().toString();
        String password = tvPassword.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            Snackbar snack  =Snackbar.make(cons1, "Enter Mobile Number", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            // Moves the snackbar from its default bottom position to the top of cons1, 30 pixels
            // down; the cast requires the snackbar view to have FrameLayout parameters.
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();

            tvmobile.getError();

        } else if (mobile.length() != 10) {
            Snackbar snack  =Snackbar.make(cons1, "Please Enter Valid Mobile Number", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvmobile.getError();
        } else if (TextUtils.isEmpty(password)) {
            Snackbar snack  =Snackbar.make(cons1, "Please Enter password", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvmobile.getError();
        } else {
            // Created just before login, which dismisses it in both callbacks.
            progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.show();
            login(mobile, password);
        }
    }

    /**
     * Wraps the token, mobile and password as multipart/form-data bodies under the keys token_id,
     * mobile and password, then sends the map through loginapi on a background call. The results
     * come back in the callbacks below on the main thread.
     */
    public void login(String mobile, String password) {
        HashMap<String, RequestBody> signUpMap = new HashMap<>();
        // A token that has not arrived yet is sent as an empty part rather than left out of the
        // map.
        signUpMap.put("token_id", RequestBody.create(MediaType.parse("multipart/form-data"), token == null ? "" : token));
        signUpMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        signUpMap.put("password", RequestBody.create(MediaType.parse("multipart/form-data"), password));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<LoginResponse> call = apiService.loginapi(signUpMap);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Only a true status stores the details and leaves this screen. Otherwise the
                // server's message (or, with no reply body, an error) is shown and the user stays here.
                if (response.body() == null) {
                    Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus()) {
                    Toast.makeText(LoginActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // The "" + prefix turns a null field into the text "null"; M_PIN has no
                    // prefix, and putString with null removes that key.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("MOBILE", "" + response.body().getMobile());
                    editor.putString("FIRSTNAME", "" + response.body().getName());
                    editor.putString("User_ID", "" + response.body().getUserId());
                    editor.putString("", "login");
                    editor.putString("M_PIN", response.body().getMpin());
                    // apply updates the in-memory values at once and writes to disk later, so
                    // MainActivity can already read them.
                    editor.apply();
                    Intent i = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(i);
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();

                } else {
                    Toast.makeText(LoginActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Reached after every branch, including the success branch that has already called
                // finish.
                progress.dismiss();

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Covers network or parsing failures where no reply body exists at all.
                Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }

    /**
     * Loads the saved User_ID into userid, using an empty string when none is saved, then calls
     * telegramapi on the server. Neither callback changes the screen.
     */
    public void telegramapi() {
        // This local variable hides the field of the same name but opens the same "myprefs" file.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        userid = sharedPreferences.getString("User_ID", "");
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<TelegramResponse> call = apiService.telegramapi();
        call.enqueue(new Callback<TelegramResponse>() {
            @Override
            public void onResponse(Call<TelegramResponse> call, Response<TelegramResponse> response) {
                response.body().isStatus();
            }

            @Override
            public void onFailure(Call<TelegramResponse> call, Throwable t) {

            }
        });
    }


}
