/*
 * Lets the user top up their wallet by paying a chosen amount over UPI and then recording that
 * payment with the server. On start it reads the deposit limits and balance saved in "myprefs" and
 * fetches the payee UPI list. Proceed runs validate, which checks the amount and calls
 * startUpiPayment. The IndiUpi library reports back through the PaymentStatusListener callbacks,
 * and only onTransactionSuccess goes on to addFundWallet, which credits the saved balance if the
 * server accepts. upi_id, orderId, amount, amount1 and progress are shared across these steps.
 */
package com.jallelor.madhomatkaonlinegame.matka.activty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.gpfreetech.IndiUpi.IndiUpi;
import com.gpfreetech.IndiUpi.entity.TransactionResponse;
import com.gpfreetech.IndiUpi.listener.PaymentStatusListener;
import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.adapter.RecyclerViewClickListener;
import com.jallelor.madhomatkaonlinegame.matka.adapter.UpiListAdpter;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.AddFundResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.upilist.Response;
import com.jallelor.madhomatkaonlinegame.matka.model.upilist.UpiListItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

public class AddFundsActivity extends BaseActivity implements View.OnClickListener, RecyclerViewClickListener, PaymentStatusListener {

    private Integer ActivityRequestCode = 1;
    AppCompatButton btn_procedd;
    ImageView backimg, img_gst;
    ConstraintLayout cons1;
    SharedPreferences sharedPreferences;
    String MID, distrucode;
    String OrderId, evn;
    EditText etdata;
    String callbackurl, upiid;
    String cusid, paystatus, imgtype, realis, industype, channel;
    String MKEY, packages;
    String checksum, amount;
    int UPI_PAYMENT = 0;
    String stating = "false";
    String web;
    /**
     * Read once in onCreate and not refreshed while this screen stays open, so a balance change
     * made elsewhere meanwhile is not seen here.
     */
    int maxdepo;
    int mindepo;
    int balance;
    RecyclerView recpis;
    UpiListAdpter upiListAdpter;
    /**
     * Payee list from the last successful fetch; itemclick indexes it by adapter position to read
     * the package name.
     */
    ArrayList<UpiListItem> upiList = new ArrayList<>();
    /**
     * Shared by validate and addFundWallet; the transaction callbacks dismiss whichever dialog is
     * currently held here.
     */
    ProgressDialog progress;
    Double amouts;
    String txnId;
    ArrayList<String> upipacker = new ArrayList<>();
    RadioGroup radioAppChoice;
    Button btn100, btn200, btn500, btn1000, btn2000, btn5000, btn10000, btn20000, btn50000;
    RadioButton idpaytm, rdphone, rdbhim, rdgogle;
    TextView paisa;
    /**
     * amount1 keeps the raw digits of the last payment for the balance sum, orderId is the id sent
     * to both UPI and the server, and upi_id is the payee VPA, empty until the list loads or an
     * item is clicked.
     */
    String amount1 = "";
    String orderId = "";
    String upi_id = "";
    String picturePath;
    Bitmap bitmap;
    File gstimgfile, panimgfile, adharfrantfile, adharbackfile, photfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
        recpis = findViewById(R.id.recpis);
        backimg = findViewById(R.id.backimg);
        cons1 = findViewById(R.id.cons1);
        etdata = findViewById(R.id.etdata);
        img_gst = findViewById(R.id.imgattch);
        btn_procedd = findViewById(R.id.btn_procedd);
        radioAppChoice = findViewById(R.id.radioAppChoice);
        btn100 = findViewById(R.id.btn100);
        btn200 = findViewById(R.id.btn200);
        btn500 = findViewById(R.id.btn500);
        btn1000 = findViewById(R.id.btn1000);
        btn2000 = findViewById(R.id.btn2000);
        btn5000 = findViewById(R.id.btn5000);
        btn10000 = findViewById(R.id.btn10000);
        btn20000 = findViewById(R.id.btn20000);
        btn50000 = findViewById(R.id.btn50000);

        img_gst.setOnClickListener(this);
        btn100.setOnClickListener(this);
        btn200.setOnClickListener(this);
        btn500.setOnClickListener(this);
        btn1000.setOnClickListener(this);
        btn2000.setOnClickListener(this);
        btn5000.setOnClickListener(this);
        btn10000.setOnClickListener(this);
        btn20000.setOnClickListener(this);
        btn50000.setOnClickListener(this);
        backimg.setOnClickListener(this);
        btn_procedd.setOnClickListener(this);


        // These three keys must already hold integer strings, as BaseActivity.checklogin stores
        // them; Integer.parseInt throws on an empty or non-numeric value here.
        sharedPreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        mindepo = Integer.parseInt(sharedPreferences.getString("minDeposite", ""));
        balance = Integer.parseInt(sharedPreferences.getString("BalanceAvailable", ""));
        maxdepo = Integer.parseInt(sharedPreferences.getString("maxDeposite", ""));
        // The list arrives asynchronously, so upi_id stays empty and Proceed shows the UPI error
        // toast until the call returns.
        loadUpiList();
        setPointValidation();
    }

    // Limits the number of digits to the length of the max deposit amount
    private void setPointValidation() {
        String max_deposit = sharedPreferences.getString("maxDeposite", "");
        // The cap counts characters, not value: a maxDeposite of "50000" allows five digits, so
        // 99999 can be typed and is only rejected later by validate.
        etdata.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_deposit.trim().length())});
    }

    /**
     * Runs on Proceed: a blank field only gets a toast; otherwise the amount is checked against
     * maxdepo first, then mindepo, each failure shown as a snackbar, and only an in-range amount
     * with a payee set starts the payment.
     */
    public void validate() {
        String points = etdata.getText().toString();

        if (TextUtils.isEmpty(points)) {
            Toast.makeText(this, "Amount can't be blank", Toast.LENGTH_SHORT).show();
            return;
        }
        int intPoints = Integer.parseInt(etdata.getText().toString());
        if (points.isEmpty()) {
            Snackbar snack = Snackbar.make(cons1, "Please Enter Points", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            // The cast relies on the snackbar view carrying FrameLayout params; gravity TOP with a
            // 30 px margin moves it from the bottom to the top of cons1.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);

            snack.show();

        } else if (intPoints > maxdepo) {
            Snackbar snack = Snackbar.make(cons1, "Maximum Deposit Amount is" + maxdepo, Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);

            snack.show();

        } else if (intPoints < mindepo) {
            Snackbar snack = Snackbar.make(cons1, "Minimum Deposit Amount is" + mindepo, Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);

            snack.show();

        } else{
          if(!TextUtils.isEmpty(upi_id)) {
            // This dialog stays up while the UPI app runs and is dismissed by whichever
            // transaction callback fires.
            progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.show();
            startUpiPayment();
        }else{
            Toast.makeText(this, "Something went wrong in upi", Toast.LENGTH_SHORT).show();
          }
          }
    }

    @Override
    public void onClick(View v) {
        // Preset buttons only fill the field; the limits are checked when Proceed calls validate.
        if (v.getId() == R.id.backimg) {
            onBackPressed();
        } else if (v.getId() == R.id.btn500) {

            etdata.setText("500");

        } else if (v.getId() == R.id.btn1000) {

            etdata.setText("1000");

        } else if (v.getId() == R.id.btn2000) {

            etdata.setText("2000");

        } else if (v.getId() == R.id.btn5000) {

            etdata.setText("5000");

        } else if (v.getId() == R.id.btn10000) {

            etdata.setText("10000");

        } else if (v.getId() == R.id.btn20000) {

            etdata.setText("20000");

        } else if (v.getId() == R.id.btn50000) {

            etdata.setText("50000");

        } else if (v.getId() == R.id.btn100) {

            etdata.setText("100");

        } else if (v.getId() == R.id.btn200) {

            etdata.setText("200");

        } else if (v.getId() == R.id.btn_procedd) {

            validate();

        } else if (v.getId() == R.id.imgattch) {

        }
    }


    public void loadUpiList() {

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<Response> call1 = apiInterface.upilist(sharedPreferences.getString("User_ID", ""));
        call1.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {

                // Retrofit delivers this callback on the main thread, so the views can be touched
                // here; a null body or false status leaves the list empty.
                if (response.body() != null && response.body().isStatus()) {
                    recpis.hasFixedSize();
                    upiList = response.body().getUpiList();
                    upiListAdpter = new UpiListAdpter(AddFundsActivity.this, response.body().getUpiList(), cons1);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(AddFundsActivity.this, LinearLayoutManager.VERTICAL, false);
                    recpis.setLayoutManager(linearLayoutManager2);
                    recpis.setAdapter(upiListAdpter);
                    // Defaulting to the first title means a user who taps nothing pays that payee;
                    // packages is still only set by itemclick.
                    if (!response.body().getUpiList().isEmpty()) {
                        upi_id=response.body().getUpiList().get(0).getUpiTitle();
                    }
                    // Must follow the adapter assignment above, since clicks dereferences
                    // upiListAdpter.
                    clicks();


                } else {

                    Toast.makeText(AddFundsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {

                Toast.makeText(AddFundsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();


            }
        });


    }

    public void clicks() {

        upiListAdpter.setClickListener(this);


    }

    @Override
    public void itemclick(String type, int position, int child_position) {

        // type carries the clicked payee's UPI id and replaces the default; position indexes
        // upiList, saved from the same response the adapter shows.
        upi_id = type;
        packages = upiList.get(position).getPackages();
    }

    @Override
    public void itemlikeclick(String type, int position, int child_position) {


    }


    /**
     * Called only from onTransactionSuccess with the UPI transaction id; it sends amount and
     * orderId set by startUpiPayment, so that method must have run first.
     */
    public void addFundWallet(String t_id) {

        progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.show();
        SharedPreferences sharedPreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        String userid = sharedPreferences.getString("User_ID", "");
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<AddFundResponse> call = apiService.addFundApi(userid, amount, orderId, "", t_id);
        call.enqueue(new Callback<AddFundResponse>() {
            @Override
            public void onResponse(Call<AddFundResponse> call, retrofit2.Response<AddFundResponse> response) {
                progress.dismiss();

                if (response.body() == null) {
                    Toast.makeText(AddFundsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().isStatus()) {
                    // The local balance is raised without refetching: saved "250" plus amount1
                    // "500" gives "750". amount1 is used because amount carries ".00" and would
                    // not parse as an int; an empty value counts as 0.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String availableBalance = getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("BalanceAvailable", "");
                    int avail_int = 0, amount_new_int = 0,total=0;
                    if (!TextUtils.isEmpty(availableBalance)) {
                        avail_int =Integer.parseInt(availableBalance);
                    }
                    if (!TextUtils.isEmpty(amount1)) {
                        amount_new_int = Integer.parseInt(amount1);
                    }
                     total = amount_new_int +avail_int;
                    editor.putString("BalanceAvailable", ""+total);
                    editor.apply();
                    AlertUtils.showAlert(AddFundsActivity.this, R.string.info, response.body().getMsg(), getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Closing only after the alert is acknowledged returns the
                                    // user to the previous screen with the new balance already
                                    // saved.
                                    finish();
                                }
                            });

                } else {
                    // A false status shows the server's message and leaves the balance and screen
                    // unchanged.
                    Toast.makeText(AddFundsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddFundResponse> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(AddFundsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Builds the order id from the current time to the second, so two payments started in the same
     * second share an id; that id is both transaction id and reference.
     */
    private void startUpiPayment() {

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault());
        String formattedDate = df.format(c);
        // Example shape: "TNX" followed by 14 digits, day-month-year then hour-minute-second.
        orderId = "TNX" + formattedDate;
        amount1 = etdata.getText().toString();
        // The field holds whole digits, so "500" becomes "500.00" for the UPI request and the
        // server call.
        amount = etdata.getText().toString() + ".00";
        String payeeVpa = upi_id;
        upiid=upi_id;
        String payeeName = "Sample Payee";
        String transactionId = orderId;
        String transactionRefId = orderId;
        String description = "Payment Upi";

        IndiUpi indiUpi = new IndiUpi.Builder()
                .with(this)
                .setPayeeVpa(payeeVpa)
                .setAmount(amount)
                .setPayeeName(payeeName)
                .setDescription(description)
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionRefId)
                .build();

        indiUpi.setPaymentStatusListener(this);
        // Hands off to a UPI app; the result comes back asynchronously through the listener
        // methods below.
        indiUpi.pay();
    }

    @Override
    public void onTransactionCompleted(TransactionResponse transactionDetails) {

    }

    /**
     * Only this outcome credits the wallet; submitted, failed and cancelled just dismiss the
     * dialog and show a toast.
     */
    @Override
    public void onTransactionSuccess(TransactionResponse transactionDetails) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        toast("Transaction Successful");
        addFundWallet(transactionDetails.getTransactionId());
    }

    @Override
    public void onTransactionSubmitted() {
        toast("Transaction Pending or not Submitted yet");
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onTransactionFailed() {
        toast("Transaction Failed");
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onTransactionCancelled() {
        toast("Transaction Cancelled");
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    private void toast(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }


}
