/*
 * Asks for a mobile number and sends it to the forgot-password endpoint. On success it opens
 * VerigfyOTpActivity, passing the mobile number returned by the server and the incoming "mAction"
 * value. The button handler first checks connectivity. When the stored login flag equals "login",
 * it also requires the typed number to match the stored "MOBILE" value before calling validate.
 * validate accepts only a 10-character entry, shows a progress dialog and calls forgetPassword,
 * whose callbacks dismiss that dialog.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.ForgetPass;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity {
    EditText tvmobile;
    AppCompatButton btn_verify;
    String token;
    ConstraintLayout cons1;
    ProgressDialog progress;
    /**
     * Starts as "" and is replaced by the "mAction" extra in onCreate. It is passed on unchanged
     * to the OTP screen.
     */
    String action = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, otherwise Android throws an
        // exception. The flag hides the status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test);
        btn_verify = findViewById(R.id.btn_verify);
        tvmobile = findViewById(R.id.tvmobile);
        cons1 = findViewById(R.id.cons1);
        // Both values are read once at creation and captured by the click lambda. Later changes to
        // the preferences are not seen until the screen is created again.
        SharedPreferences sharedpreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        String is_login = sharedpreferences.getString("", "");
        String login_mobile = sharedpreferences.getString("MOBILE", "");
        if (getIntent() != null) {
            action = getIntent().getStringExtra("mAction");
        }
        btn_verify.setOnClickListener(v -> {
            if (AlertUtils.isNetworkConnected(this)) {
                if (TextUtils.isEmpty(is_login)) {
                    validate();
                } else if (is_login.equalsIgnoreCase("login") && !login_mobile.equalsIgnoreCase(tvmobile.getText().toString())) {
                    Toast.makeText(ForgetPasswordActivity.this, "Mobile Number is not valid.", Toast.LENGTH_SHORT).show();
                } else {
                    validate();
                }
            } else {
                Toast.makeText(ForgetPasswordActivity.this, "Please check your Internet connectivity.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void validate() {
        String mobile = tvmobile.getText().toString();
        if (!mobile.isEmpty()) {
            // Only the length is checked. An entry of 9 or 11 characters gets the snackbar, and
            // exactly 10 characters proceeds.
            if (mobile.length() != 10) {
                Snackbar snack = Snackbar.make(cons1, "Please Enter Valid Mobile Number", Snackbar.LENGTH_LONG);
                View view = snack.getView();
                // The cast assumes the snackbar's view sits in a FrameLayout parent. Setting
                // gravity TOP with a 30-pixel top margin moves the snackbar from the bottom to
                // near the top.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.topMargin = 30;
                view.setLayoutParams(params);
                snack.show();
                tvmobile.getError();
            } else {
                // The dialog is created just before forgetPassword, because its callbacks call
                // progress.dismiss() on this field.
                progress = new ProgressDialog(ForgetPasswordActivity.this, R.style.AppCompatAlertDialogStyle);
                progress.setTitle("Loading");
                progress.setMessage("Wait while loading...");
                progress.show();
                forgetPassword(mobile);
            }
        } else {
            Snackbar snack = Snackbar.make(cons1, "Enter Mobile Number", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvmobile.getError();
        }
    }

    /**
     * Sends the number as one multipart "mobile" part. The result arrives asynchronously in the
     * callback, which either moves on to the OTP screen or shows the server's message.
     */
    public void forgetPassword(String mobile) {
        HashMap<String, RequestBody> signUpMap = new HashMap<>();
        signUpMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ForgetPass> call = apiService.forgotPassword(signUpMap);
        call.enqueue(new Callback<ForgetPass>() {
            @Override
            public void onResponse(Call<ForgetPass> call, Response<ForgetPass> response) {
                if (response.body() != null) {
                    if (response.body().getStatus()) {
                        Toast.makeText(ForgetPasswordActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(ForgetPasswordActivity.this, VerigfyOTpActivity.class);
                        // Uses the mobile number from the response body, not the text typed into
                        // tvmobile.
                        i.putExtra("mobile", response.body().getMobile());
                        i.putExtra("mAction", action);
                        startActivity(i);
                        // finish() removes this screen, so Back from the OTP screen skips it.
                        finish();
                    } else {
                        Toast.makeText(ForgetPasswordActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                // Runs after all three branches, so the dialog closes on success, on a refusal and
                // on a missing body.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<ForgetPass> call, Throwable t) {
                Toast.makeText(ForgetPasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
