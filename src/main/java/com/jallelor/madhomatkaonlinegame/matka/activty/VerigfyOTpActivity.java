/*
 * Checks a four-character OTP for a mobile number received from the previous screen, then either
 * logs the user in or passes the OTP on to a password change. With no "mAction" extra, which is
 * how SignupActivity launches it, verifyOtp posts the OTP and mobile to the server. On success it
 * saves the returned user fields into the "myprefs" store and opens MainActivity. With "Forgot" or
 * "change_password", the OTP goes to ChangePasswordActivity unchecked. The resend button calls the
 * forgot-password request for the same mobile and only reports the server's message.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.jallelor.madhomatkaonlinegame.matka.MainActivity;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.ForgetPass;
import com.jallelor.madhomatkaonlinegame.matka.model.OtpResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerigfyOTpActivity extends AppCompatActivity {
    AppCompatButton btn_login,btnResend;
    ConstraintLayout cons1;
    EditText tvmobile;
    /**
     * Both are read from the launching intent; action stays null when the caller sends only
     * "mobile".
     */
    String action,mobile;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verigfy_otp);
        btn_login = findViewById(R.id.btn_login);
        btnResend = findViewById(R.id.btnResend);
        tvmobile = findViewById(R.id.tvmobile);
        cons1=findViewById(R.id.cons1);
        Intent i = getIntent();
        if (i!=null){
            mobile =i.getStringExtra("mobile");
            action =i.getStringExtra("mAction");
        }

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        // Resend reuses the forgot-password request for the stored mobile; the screen stays open
        // and only a toast shows the result.
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPassword(mobile);
            }
        });

    }

    /**
     * Rejects an empty or wrong-length OTP with a top-placed snackbar, then chooses between the
     * password-change handoff and server verification based on action.
     */
    public void validate(){
        String otp = tvmobile.getText().toString();
        if (otp.isEmpty()){
            Snackbar snack = Snackbar.make(cons1, "Please Enter OTP ", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvmobile.getError();
            return;
        }
        // Only the length is checked: "123" and "12345" are rejected, "1234" passes.
        if(otp.length() !=4){
            Snackbar snack = Snackbar.make(cons1, "Please Enter Valid OTP ", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tvmobile.getError();
            return;
        }

        // TextUtils.isEmpty covers a null action, so a screen launched from sign-up falls through
        // to verifyOtp; the action names match without regard to case.
        if (!TextUtils.isEmpty(action) && (action.equalsIgnoreCase("Forgot") ||
                action.equalsIgnoreCase("change_password"))){
            // The server checks the OTP along with the new password; the device never holds it.
            Intent i = new Intent(this,ChangePasswordActivity.class);
            i.putExtra("mobile",mobile);
            i.putExtra("otp",otp);
            i.putExtra("mAction",action);
            startActivity(i);
            finish();
        }else {
            // The dialog must exist before verifyOtp, whose callbacks both dismiss it.
            progress=new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.show();

            verifyOtp(otp);
        }
    }

    /**
     * Sends the OTP and mobile through checkLoginOtp. A successful reply writes the user's details
     * to preferences before opening the main screen; any other reply only shows a toast and leaves
     * the user here to retry.
     */
    public void verifyOtp(String otp){
        HashMap<String, RequestBody> signUpMap = new HashMap<>();
        SharedPreferences pref = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        // The editor is created before the request and used later inside the callback; nothing is
        // written unless verification succeeds.
        SharedPreferences.Editor editor = pref.edit();

        signUpMap.put("otp", RequestBody.create(MediaType.parse("multipart/form-data"), otp));
        signUpMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<OtpResponse> call = apiService.checkLoginOtp(signUpMap);
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(VerigfyOTpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().isStatus()){
                    Toast.makeText(VerigfyOTpActivity.this, ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // getUserId is turned into a string because the other keys are read back as
                    // strings, as in SignupActivity's telegramapi.
                    editor.putString("User_ID", String.valueOf(response.body().getUserId()));
                    editor.putString("FIRSTNAME",response.body().getName());
                    editor.putString("MOBILE",response.body().getMobile());
                    editor.putString("EMAIL",response.body().getEmail());
                    editor.putString("","login");
                    editor.putString("M_PIN",response.body().getMpin());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so MainActivity can read the values as soon as it starts.
                    editor.apply();
                    Intent i =new Intent(VerigfyOTpActivity.this,MainActivity.class);
                    startActivity(i);
                    // Finishing keeps Back from returning to the OTP screen after login.
                    finish();
                } else {
                    Toast.makeText(VerigfyOTpActivity.this, ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                Toast.makeText(VerigfyOTpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }

    /**
     * Opens its own dialog, because Resend can be tapped without going through validate; both
     * callbacks close it.
     */
    public void forgetPassword(String str_mobile) {
        progress=new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.show();
        HashMap<String, RequestBody> signUpMap = new HashMap<>();

        signUpMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), str_mobile));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ForgetPass> call = apiService.forgotPassword(signUpMap);
        call.enqueue(new Callback<ForgetPass>() {
            @Override
            public void onResponse(Call<ForgetPass> call, Response<ForgetPass> response) {

                // A null body (non-2xx or empty reply) gets a generic message; otherwise the
                // server's own message is shown whatever the status.
                if (response.body() == null) {
                    Toast.makeText(VerigfyOTpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus()){
                    Toast.makeText(VerigfyOTpActivity.this, ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(VerigfyOTpActivity.this, ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<ForgetPass> call, Throwable t) {
                Toast.makeText(VerigfyOTpActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
