/*
 * Collects a new password twice, checks it on the device, then sends the mobile number, the new
 * password and the one-time code to the change-password endpoint. The mobile number and code come
 * from the launching intent. onCreate reads the intent extras and calls init before wiring the
 * update button and the two eye toggles. The update click creates the progress dialog and then
 * calls resetPassword, whose callbacks dismiss that same dialog. On success, the "mAction" extra
 * decides the next step: "forgot" opens the login screen, and any other value saves the user id
 * and MPIN into "myprefs" and closes this screen.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.ResponseSignup;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etNewPass, etConfirmPass;
    Button btnUpdate;
    ImageView ivToggle, ivConfirmToggle;
    /**
     * Filled from the intent in onCreate. resetPassword sends mobile and otp, and its success
     * handler reads action to pick where to go next.
     */
    String mobile, otp, action;
    /**
     * Opened in init and written only on the success path where action is not "forgot".
     */
    SharedPreferences sharedPreferences;
    /**
     * A new dialog is created on each accepted submit and dismissed in whichever resetPassword
     * callback runs.
     */
    ProgressDialog progress;
    /**
     * Tracks whether each field currently shows plain text. Both start false, which matches the
     * masked state shown when the screen opens.
     */
    private boolean pass_visible = false;
    private boolean confirm_pass_visible = false;
    ImageView backimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Intent i = getIntent();
        if (i != null) {
            mobile = i.getStringExtra("mobile");
            otp = i.getStringExtra("otp");
            action = i.getStringExtra("mAction");
        }
        // Must run before the listeners below, because btnUpdate, ivToggle and ivConfirmToggle
        // stay null until init looks them up.
        init();
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((etNewPass.getText().toString().length() < 6 && etConfirmPass.getText().toString().length() < 6)) {
                    Toast.makeText(ChangePasswordActivity.this, "Please enter min 6 digit password", Toast.LENGTH_SHORT).show();
                } else {
                    // The connectivity check comes before the field checks, so an offline user
                    // sees only the connectivity toast whatever the fields hold.
                    if (AlertUtils.isNetworkConnected(ChangePasswordActivity.this)) {
                        String new_pass = etNewPass.getText().toString();
                        String confirm_pass = etConfirmPass.getText().toString();
                        if (TextUtils.isEmpty(new_pass)) {
                            Toast.makeText(ChangePasswordActivity.this, "Please enter new password(Minimum 6 Digit Password)", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(confirm_pass)) {
                            Toast.makeText(ChangePasswordActivity.this, "Please enter confirm password(Minimum 6 Digit Password)", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(confirm_pass)) {
                            Toast.makeText(ChangePasswordActivity.this, "Please enter confirm password(Minimum 6 Digit Password)", Toast.LENGTH_SHORT).show();
                        } else if (!new_pass.equals(confirm_pass)) {
                            Toast.makeText(ChangePasswordActivity.this, "Passwords mismatched", Toast.LENGTH_SHORT).show();
                        } else {

                            progress = new ProgressDialog(ChangePasswordActivity.this, R.style.AppCompatAlertDialogStyle);
                            progress.setTitle("Loading");
                            progress.setMessage("Wait while loading...");
                            progress.show();

                            // The dialog must already exist here, because both resetPassword
                            // callbacks call progress.dismiss(). resetPassword reads the password
                            // again from etNewPass, which still holds the text validated above.
                            resetPassword();
                        }

                    } else {
                        Toast.makeText(ChangePasswordActivity.this, "Please check your Internet connectivity.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Each tap flips between HideReturnsTransformationMethod (plain text) and
        // PasswordTransformationMethod (masked), sets the matching eye icon and inverts
        // pass_visible.
        ivToggle.setOnClickListener(view -> {
            if (pass_visible == false) {
                etNewPass.setTransformationMethod(new HideReturnsTransformationMethod());
                ivToggle.setImageResource(R.drawable.ic_baseline_visibility_24);
                pass_visible = true;
            } else {
                etNewPass.setTransformationMethod(new PasswordTransformationMethod());
                ivToggle.setImageResource(R.drawable.ic_baseline_visibility_off_24);
                pass_visible = false;
            }
            // Changing the transformation method redisplays the text. This puts the cursor back at
            // the end so typing continues where it left off.
            etNewPass.setSelection(etNewPass.length());
        });

        // Works the same way as the first toggle, but for the confirm field and its own flag.
        ivConfirmToggle.setOnClickListener(view -> {
            if (confirm_pass_visible == false) {
                etConfirmPass.setTransformationMethod(new HideReturnsTransformationMethod());
                ivConfirmToggle.setImageResource(R.drawable.ic_baseline_visibility_24);
                confirm_pass_visible = true;
            } else {
                etConfirmPass.setTransformationMethod(new PasswordTransformationMethod());
                ivConfirmToggle.setImageResource(R.drawable.ic_baseline_visibility_off_24);
                confirm_pass_visible = false;
            }
            etConfirmPass.setSelection(etConfirmPass.length());
        });
    }

    /**
     * Present only to satisfy View.OnClickListener. Every view on this screen has its own
     * listener, so this method does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Looks up the views used by the listeners and opens the private "myprefs" preferences that
     * the success path writes to.
     */
    private void init() {
        etNewPass = findViewById(R.id.etNewPass);
        etConfirmPass = findViewById(R.id.etConfirmPass);
        btnUpdate = findViewById(R.id.btn_update);
        ivToggle = findViewById(R.id.ivToggle);
        ivConfirmToggle = findViewById(R.id.ivConfirmToggle);
        sharedPreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
    }

    /**
     * Wraps each value as a RequestBody with media type "multipart/form-data", keys it by form
     * field name, and passes the map to changePassword. enqueue runs the call in the background
     * and delivers the result to the callback below.
     */
    public void resetPassword() {

        HashMap<String, RequestBody> signUpMap = new HashMap<>();
        signUpMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        signUpMap.put("password", RequestBody.create(MediaType.parse("multipart/form-data"), etNewPass.getText().toString()));
        signUpMap.put("otp", RequestBody.create(MediaType.parse("multipart/form-data"), otp));
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ResponseSignup> call = apiService.changePassword(signUpMap);
        call.enqueue(new Callback<ResponseSignup>() {
            @Override
            public void onResponse(Call<ResponseSignup> call, Response<ResponseSignup> response) {
                // Retrofit returns a null body for a non-2xx HTTP status or an empty response, so
                // both cases show the generic message.
                if (response.body() == null) {
                    Toast.makeText(ChangePasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().isStatus()) {
                    Toast.makeText(ChangePasswordActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // The comparison ignores case, so "Forgot" also leads to the login screen.
                    // finish() removes this screen so Back does not return to it.
                    if (action.equalsIgnoreCase("forgot")) {
                        Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        // The "" + prefix turns whatever getUserId returns into a String before it
                        // is stored under "User_ID". The MPIN is stored as returned.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("User_ID", "" + response.body().getUserId());
                        editor.putString("M_PIN", response.body().getMpin());
                        editor.apply();
                        finish();

                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Runs after all three branches, so the dialog closes whether the server accepted
                // the change, refused it, or sent no body.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseSignup> call, Throwable t) {
                Toast.makeText(ChangePasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
}
