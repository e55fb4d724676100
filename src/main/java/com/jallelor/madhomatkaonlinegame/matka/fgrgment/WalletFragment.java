/*
 * Shows a wallet screen with the cached balance, the withdrawal hours, the saved Paytm, Google Pay
 * and PhonePe numbers and a transaction history fetched from the server, and sends taps on to the
 * add-funds, transfer, withdrawal and UPI-edit screens. onCreateView binds the views, makes this
 * fragment the shared click listener and then calls checkWithdrawalTime, which may replace the
 * withdraw button's listener depending on the stored hours. Each onResume copies settings from the
 * "myprefs" SharedPreferences into fields, fills the labels and starts two Retrofit requests that
 * share one progress spinner. Navigation replaces R.id.fragment_container in the host activity and
 * adds to the back stack, so coming back here runs onResume again and reloads everything.
 */
package com.jallelor.madhomatkaonlinegame.matka.fgrgment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.activty.AddFundsActivity;
import com.jallelor.madhomatkaonlinegame.matka.adapter.WalletAdpter;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.mehos.MethodsResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.wallethis.WalletHistoryResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.wallethis.WalletListItem;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All view clicks registered in onCreateView go through the single onClick below and are told
 * apart by view id. The exception is tvtodate, whose listener checkWithdrawalTime may swap for an
 * anonymous one.
 */
public class WalletFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
     boolean isOnBackPress=false;
    private String mParam1;
    private String mParam2;

    ImageView ivBack;
    TextView closetime,opentime;

    public WalletFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2. onCreate
     * reads them back into mParam1 and mParam2, so they survive the fragment being recreated.
     */
    public static WalletFragment newInstance(String param1, String param2) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * View references bound once in onCreateView. The network callbacks and onResume write to them
     * later, so they are only valid while this fragment's view exists.
     */
    TextView v1, t21, t22, t23,tvPaytm,tvGPay,tvPhonePe;
    LinearLayout cvV1,tvdate,tvtodate;
    ConstraintLayout cons1;
    RecyclerView recwall;
    CardView cvPayTm,cvGPay,cvPhonePay;
    WalletAdpter walletAdpter;
    /**
     * The first five values are copied from SharedPreferences on every onResume, with "" when a
     * key is absent. openDate and closeDate are display strings that the out-of-window click
     * listener sets just before showDialog reads them.
     */
    String transferStatus, maxWithdrawal, minWithdrawal,userid,withdrawOpenTime,withdrawCloseTime,openDate,closeDate;
    ProgressBar progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // Hides the host activity's rel2 bar while the wallet is showing. Nothing in this fragment
        // makes it visible again.
        LinearLayout mainbottom = getActivity().findViewById(R.id.rel2);
        mainbottom.setVisibility(View.GONE);
        v1 = view.findViewById(R.id.v1);
        cvV1 = view.findViewById(R.id.cvV1);
        cons1 = view.findViewById(R.id.cons1);
        t21 = view.findViewById(R.id.t21);
        tvtodate =view.findViewById(R.id.tvtodate);
        cvPayTm =view.findViewById(R.id.cvPayTm);
        cvGPay =view.findViewById(R.id.cvGPay);
        cvPhonePay =view.findViewById(R.id.cvPhonePay);
        t22 = view.findViewById(R.id.t22);
        tvPaytm = view.findViewById(R.id.tvPayTm);
        tvGPay = view.findViewById(R.id.tvGPay);
        tvPhonePe = view.findViewById(R.id.tvPhonePe);
        recwall = view.findViewById(R.id.recwall);
        t23 = view.findViewById(R.id.t23);
        ivBack =view.findViewById(R.id.ivBack);
        tvdate = view.findViewById(R.id.tvdate);
        progress = view.findViewById(R.id.progress);
         v1.setOnClickListener(this);
        cvV1.setOnClickListener(this);
        cvGPay.setOnClickListener(this);
        cvPayTm.setOnClickListener(this);
        cvPhonePay.setOnClickListener(this);
        // This registration is overwritten by checkWithdrawalTime on the next line whenever its
        // parse succeeds. The tvtodate branch of onClick, and so checkwithdraw, runs only when
        // that parse threw first.
        tvtodate.setOnClickListener(this);
        tvdate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        checkWithdrawalTime();
        return view;
    }

    /**
     * Set by checkWithdrawalTime and read later by its out-of-window click listener, which formats
     * them at tap time.
     */
    Date date_open,date_close;

    /**
     * Builds today's open and close instants from the stored times and picks a tvtodate behaviour.
     * For example, stored "09:00:00" becomes today's date plus " 09:00:00", which parses as 9 AM
     * today. With empty preferences the string ends in a bare space, the parse throws
     * ParseException, and the listener set in onCreateView stays in place.
     */
    private void checkWithdrawalTime() {

        try {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            String OpenTime =sharedPreferences.getString("withdrawOpenTime","");
            String CloseTime =sharedPreferences.getString("withdrawCloseTime","");

            String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

            OpenTime = currentDate+" "+OpenTime;
            CloseTime = currentDate+" "+CloseTime;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            date_open = sdf.parse(OpenTime);
            date_close  = sdf.parse(CloseTime);

            Calendar cal_current = Calendar.getInstance();

            // Both ends are exclusive. With a 09:00:00–17:00:00 window, a tap at 12:30 goes
            // straight to WithdrawalPointFragment, while a tap at exactly 09:00:00 or at 18:00
            // falls to the dialog branch.
            if(date_open.getTime()<cal_current.getTimeInMillis() && date_close.getTime()>cal_current.getTimeInMillis() ){
                tvtodate.setVisibility(View.VISIBLE);
                tvtodate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        WithdrawalPointFragment someFragment = new WithdrawalPointFragment();
                        transaction.replace(R.id.fragment_container, someFragment, "WithdrawalPointFragment");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });

            }

            else{
                // Outside the withdrawal window: show the allowed times instead
                tvtodate.setVisibility(View.VISIBLE);
                tvtodate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Formatting happens on each tap, using the dates captured when the view
                        // was created. For example, 17:00 becomes "05:00 PM". The fields must be
                        // set before showDialog, because the dialog reads them.
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                         openDate = sdf.format(date_open);
                         closeDate = sdf.format(date_close);
                        showDialog();
                    }
                });
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates a new dialog on every call and fills both labels from openDate and closeDate. In
     * the shown code it is only called after the listener above has set those fields.
     */
    public void showDialog(){

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_withdraw_time);

         opentime = dialog.findViewById(R.id.opentime);
         closetime = dialog.findViewById(R.id.closetime);

        closetime.setText("Withdraw Close Time "+closeDate);
        opentime.setText("Withdraw Open Time "+openDate);

        dialog.show();

    }



    @Override
    public void onClick(View v) {
        // The v1 and cvV1 branches do the same thing, starting AddFundsActivity with request code
        // 10001.
        if (v.getId() == R.id.v1) {
            Intent intent = new Intent(getActivity(), AddFundsActivity.class);
            startActivityForResult(intent, 10001);
        } else if (v.getId() == R.id.cvV1) {
            Intent intent = new Intent(getActivity(), AddFundsActivity.class);
            startActivityForResult(intent, 10001);
        } else if (v.getId() == R.id.cvPhonePay) {
            // The three card branches differ only in the "upitype" value ("phonepe", "googlepay"
            // or "paytm") and the local names. Each passes From="methodglaf" so that
            // AddupiFragment receives both keys.
            FragmentTransaction transaction3 = getActivity().getSupportFragmentManager().beginTransaction();
            AddupiFragment someFragment3 = new AddupiFragment();
            Bundle bundles3 = new Bundle();
            bundles3.putString("upitype", "phonepe");
            bundles3.putString("From", "methodglaf");
            someFragment3.setArguments(bundles3);
            transaction3.replace(R.id.fragment_container, someFragment3, "AddupiFragment");
            transaction3.addToBackStack(null);
            transaction3.commit();
        } else if (v.getId() == R.id.cvGPay) {
            FragmentTransaction transaction4 = getActivity().getSupportFragmentManager().beginTransaction();
            AddupiFragment someFragment4 = new AddupiFragment();
            Bundle bundles4 = new Bundle();
            bundles4.putString("upitype", "googlepay");
            bundles4.putString("From", "methodglaf");
            someFragment4.setArguments(bundles4);
            transaction4.replace(R.id.fragment_container, someFragment4, "AddupiFragment");
            transaction4.addToBackStack(null);
            transaction4.commit();
        } else if (v.getId() == R.id.cvPayTm) {
            FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
            AddupiFragment someFragment2 = new AddupiFragment();
            Bundle bundles = new Bundle();
            bundles.putString("upitype", "paytm");
            bundles.putString("From", "methodglaf");
            someFragment2.setArguments(bundles);
            transaction2.replace(R.id.fragment_container, someFragment2, "AddupiFragment");
            transaction2.addToBackStack(null);
            transaction2.commit();
        } else if (v.getId() == R.id.tvdate) {
            checkTransfer();
        }else if (v.getId() == R.id.tvtodate) {
            checkwithdraw();
        }else if (v.getId() == R.id.ivBack) {
            // Pops the most recent back-stack entry, which leaves this screen when it was opened
            // with addToBackStack.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack();

        }
    }

    /**
     * Uses the userid field, so it must run after onResume has loaded it. onResume calls it last
     * for exactly that reason. Each successful response builds a new adapter and layout manager,
     * which replaces any list shown before.
     */
    public void loadWalletHistory() {
        final APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<WalletHistoryResponse> call = apiService.walletHistory(userid);
        call.enqueue(new Callback<WalletHistoryResponse>() {
            @Override
            public void onResponse(Call<WalletHistoryResponse> call, Response<WalletHistoryResponse> response) {
                // A null body (for example an HTTP error) and a body whose status is false are
                // handled the same way, with a toast. Every path, including onFailure, hides the
                // spinner.
                if (response.body() != null && response.body().isStatus()) {
                    recwall.hasFixedSize();
                    ArrayList<WalletListItem> walletList = response.body().getWalletList();
                    walletAdpter = new WalletAdpter(getActivity(), walletList);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recwall.setLayoutManager(linearLayoutManager2);
                    recwall.setAdapter(walletAdpter);
                    progress.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getActivity(), "History Not Found", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<WalletHistoryResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * transferStatus comes from preferences in onResume. Only "1", compared without regard to
     * case, opens TransferpointFragment. Any other value, including the "" default, shows the top
     * snackbar.
     */
    public  void checkTransfer() {
        if (transferStatus.equalsIgnoreCase("1")) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            TransferpointFragment someFragment = new TransferpointFragment();
            transaction.replace(R.id.fragment_container, someFragment, "TransferpointFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Snackbar snack = Snackbar.make(cons1, "Suspended By Admin", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            // Moves the snackbar to the top of the screen, 100 px below the edge, by editing its
            // view's layout params before show().
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.setMargins(0, 100, 0, 0);
            view.setLayoutParams(params);
            snack.show();
        }
    }

    /**
     * Filled by checkwithdraw from today's date and the stored times, and compared against the
     * current time there.
     */
    Timestamp openTimestamp, closeTimestamp;

    /**
     * Compares the current time against today's withdrawOpenTime and withdrawCloseTime, which
     * onResume loads. If parsing throws, an error toast is shown and nothing opens.
     */
    public void checkwithdraw() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();


        // Uses its own "dd-MM-yyyy" pattern for both the prefix and the parse, so the date part
        // always matches. For example, stored "09:00:00" becomes today's date plus " 09:00:00".
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String today = df.format(date);

        String openDateTime = today.concat(" ").concat(withdrawOpenTime);
        String closeDateTime = today.concat(" ").concat(withdrawCloseTime);
        try {
            SimpleDateFormat dateFormats = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
            java.util.Date parsedOpenDate = dateFormats.parse(openDateTime);
            java.util.Date parsedCloseDate = dateFormats.parse(closeDateTime);
            openTimestamp = new java.sql.Timestamp(parsedOpenDate.getTime());
            closeTimestamp = new java.sql.Timestamp(parsedCloseDate.getTime());
        } catch (Exception e) {
            // The stored window can't be read, so there is nothing to compare against.
            Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d("assdd", "date : " + date.getTime());
        Log.d("assdd", "openTimestamp : " + openTimestamp.getTime());

        if (date.getTime() >= openTimestamp.getTime()) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            WithdrawalPointFragment someFragment = new WithdrawalPointFragment();
            transaction.replace(R.id.fragment_container, someFragment, "WithdrawalPointFragment");
            transaction.addToBackStack(null);
            transaction.commit();

        } else {
            Log.d("assdd", "closeTimestamp : " + closeTimestamp.getTime());
            if (date.getTime() > closeTimestamp.getTime()) {
                Snackbar snack = Snackbar.make(cons1, "Time of Withdrawal is 9am to 5pm", Snackbar.LENGTH_LONG);
                View view = snack.getView();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.setMargins(0, 100, 0, 0);
                view.setLayoutParams(params);
                snack.show();
            } else {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                WithdrawalPointFragment someFragment = new WithdrawalPointFragment();
                transaction.replace(R.id.fragment_container, someFragment, "WithdrawalPointFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checklogin();
        // Every value is reread on each resume, so changes saved by screens opened from here show
        // up when Back returns.
        SharedPreferences preferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        withdrawOpenTime = preferences.getString("withdrawOpenTime", "");
         withdrawCloseTime = preferences.getString("withdrawCloseTime", "");
         String availableBalance = preferences.getString("BalanceAvailable", "");
         transferStatus = preferences.getString("transferStatus", "");
         userid = preferences.getString("User_ID", "");
         minWithdrawal = preferences.getString("minWithdrawal", "");
         maxWithdrawal = preferences.getString("maxWithdrawal", "");
         try {
            // "H:mm" reads the hour and minutes and ignores the trailing seconds. "hh:mm aa" then
            // prints a 12-hour time with its marker, e.g. "17:30:00" shows as "05:30 PM" and
            // "12:00:00" as "12:00 PM". If either parse fails, neither t21 nor t22 is updated.
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date openDateObj = sdf.parse(withdrawOpenTime);
            Date closeDateObj = sdf.parse(withdrawCloseTime);
             System.out.println(openDateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(openDateObj));
             t21.setText("Withdraw open time is ".concat(new SimpleDateFormat("hh:mm aa").format(openDateObj)));
             t22.setText("Withdraw close time is ".concat(new SimpleDateFormat("hh:mm aa").format(closeDateObj)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The balance comes from the cached preference, not from the server, and is prefixed with
        // the R.string.rs text.
        t23.setText(getResources().getString(R.string.rs) + " " + availableBalance);
        // Both requests are started without waiting for each other, and their callbacks can arrive
        // in either order.
        loadWalletHistory();
        loadPaymentMethods();

            }
    public void loadPaymentMethods() {
        // The spinner is shown only here, but both this request and loadWalletHistory() hide it when
        // they finish. Whichever response arrives first hides it.
        progress.setVisibility(View.VISIBLE);
        HashMap<String, RequestBody> signUpMap = new HashMap<>();
        // Reads User_ID straight from preferences into a local instead of using the userid field,
        // then sends it as a multipart/form-data body keyed "userId".
        SharedPreferences preferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        String userid = preferences.getString("User_ID", "");
        signUpMap.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), userid));
        final APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<MethodsResponse> call = apiService.accountDetail(signUpMap);
        call.enqueue(new Callback<MethodsResponse>() {
            @Override
            public void onResponse(Call<MethodsResponse> call, Response<MethodsResponse> response) {
                progress.setVisibility(View.GONE);
                if (response.body() != null && response.body().isStatus()) {

                    // Each number is shown only when it is non-null and non-empty, wrapped in
                    // brackets, so a value "x1" becomes "(x1)". Otherwise the label keeps whatever
                    // text it already had, from the layout or an earlier response.
                    if (response.body().getPaytmNo() != null) {
                        if (!response.body().getPaytmNo().equalsIgnoreCase("")) {
                            tvPaytm.setText("("+response.body().getPaytmNo() + ")");
                        }
                    }
                    if (response.body().getPhonepayNo() != null) {
                        if (!response.body().getPhonepayNo().equalsIgnoreCase("")) {
                            tvPhonePe.setText("("+response.body().getPhonepayNo() + ")");

                        }
                    }

                    if (response.body().getGooglepayNo() != null) {
                        if (!response.body().getGooglepayNo().equalsIgnoreCase("")) {
                            tvGPay.setText("("+response.body().getGooglepayNo() + ")");
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "Somethings Wents Wrong", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<MethodsResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Somethings Wents Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
