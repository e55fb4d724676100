/*
 * Builds a home screen with an auto-advancing image banner, a list of games, contact buttons, and
 * add-fund and withdraw buttons. Creating the view starts four asynchronous Retrofit requests:
 * contact details, banner slides, the game list and a login check. Each callback fills its own
 * views when it returns. The login check saves the account's limits and balance to the "myprefs"
 * preferences and shows the balance in the host activity. It also decides whether the fund buttons
 * appear and what the withdraw button does, based on today's withdrawal window. Pull-to-refresh
 * repeats the login check and the game load, and every resume repeats the login check.
 */
package com.jallelor.madhomatkaonlinegame.matka.fgrgment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jallelor.madhomatkaonlinegame.matka.MainActivity;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.SummaryActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.AddFundsActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.LoginActivity;
import com.jallelor.madhomatkaonlinegame.matka.adapter.HomeAdpter;
import com.jallelor.madhomatkaonlinegame.matka.adapter.ImageSliderAdapter;
import com.jallelor.madhomatkaonlinegame.matka.adapter.RecyclerViewClickListener;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIClient;
import com.jallelor.madhomatkaonlinegame.matka.apiclient.APIInterface;
import com.jallelor.madhomatkaonlinegame.matka.model.checklog.CheckLoginResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.constact.ContactResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.game.GameListItem;
import com.jallelor.madhomatkaonlinegame.matka.model.game.GameResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.slide.SlideResponse;
import com.jallelor.madhomatkaonlinegame.matka.model.slide.SliderlistItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements RecyclerViewClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View view1;

    private ViewPager2 viewPager2;
    HomeAdpter homeAdpter;
    ImageSliderAdapter adapterSlidingImage;
    private ArrayList<SliderlistItem> sliderlist = new ArrayList<>();
    RecyclerView rowitem;
    ArrayList<GameListItem> gameList = new ArrayList<>();
    private String mParam1, mParam2;
    ProgressBar progress;
    LinearLayout imgsort;
    ImageView ivCall;
    SwipeRefreshLayout mSwipeRefreshLayout;
    SharedPreferences preferences;
    LinearLayout llCall, llAddFund, llWithdraw;
    TextView tvempty;
    TextView tvrs;
    TextView tvnnumber;
    TextView whtsapp;
    ConstraintLayout consa;
    String whatsNumber;
    String sharemsg;
    private int currentPage = 0;
    private int delay = 5000;
    ArrayList<SliderlistItem> banner_list = new ArrayList<>();

    String openDate;
    String closeDate;
    Date date_open, date_close;

    /**
     * Packs both values into the arguments bundle so they survive the fragment being recreated;
     * onCreate reads them back from there.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, since a fragment built with the plain constructor has none, so
        // both fields stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h_ome, container, false);
        view1 = view;
        viewPager2 = view.findViewById(R.id.viewPagerImageSlider);
        rowitem = view.findViewById(R.id.rowitem);
        progress = view.findViewById(R.id.progress);
        tvempty = view.findViewById(R.id.tvempty);
        tvnnumber = view.findViewById(R.id.tvnnumber);
        whtsapp = view.findViewById(R.id.whtsapp);
        llAddFund = view.findViewById(R.id.llAddFund);
        llCall = view.findViewById(R.id.llCall);
        llWithdraw = view.findViewById(R.id.llWithdraw);
        imgsort = view.findViewById(R.id.imgsort);
        consa = view.findViewById(R.id.consa);
        // tvrs is looked up in the host activity's layout, not in this fragment's view, so the
        // balance that checklogin writes appears in the activity's own header.
        tvrs = getActivity().findViewById(R.id.tvrs);
        contacts();

        // The bottom bar belongs to the activity and is made visible each time this view is
        // created, whatever another screen left it as.
        LinearLayout bottomBar = getActivity().findViewById(R.id.rel2);
        bottomBar.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);

        // hasFixedSize only reads the flag and changes nothing; the list's size behaviour comes
        // from the adapter built in loadGames.
        rowitem.hasFixedSize();
        bannerapi();


        imgsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // whatsNumber holds whatever contacts() last stored. The link is built when the
                // button is tapped, not when the view is created.
                String url = "https://wa.me/" + whatsNumber;

                Intent i = new Intent(Intent.ACTION_VIEW);

                i.setData(Uri.parse(url));

                startActivity(i);
            }
        });


        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever text the number label shows when tapped; before contacts()
                // returns, that is the layout's initial text.
                Intent intentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvnnumber.getText().toString()));
                startActivity(intentDial);
            }
        });


        // Add Fund opens a separate activity; returning from it triggers onResume, which re-runs
        // checklogin and so refreshes the shown balance.
        llAddFund.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddFundsActivity.class);
            startActivity(intent);
        });

        loadGames();
        // The fragment is the refresh listener, so a pull-down runs onRefresh, which repeats the
        // login check and the game load.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yello,
                R.color.btncolor,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // post defers the block until the layout has been attached, so setRefreshing(true) shows
        // the spinner; loadGames and its failure path turn it off again.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                checklogin();
                loadGames();
            }
        });

        return view;
    }


    @Override
    public void onRefresh() {
        checklogin();
        loadGames();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the balance, limits and button visibility are re-read each time
        // the user comes back to this screen.
        checklogin();
    }

    /**
     * position indexes gameList, which is the list the current adapter shows. The bundle keys are
     * what GamesFragment reads.
     */
    @Override
    public void itemclick(String session, int position, int child_position) {

        // Replaces the whole container and adds the transaction to the back stack, so Back returns
        // to this home screen.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        GamesFragment someFragment = new GamesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameid", gameList.get(position).getGameId());
        bundle.putString("gamesession", session);
        bundle.putString("gamename", gameList.get(position).getName());
        bundle.putString("closeTime", gameList.get(position).getClose_time_advance());
        bundle.putString("openTime", gameList.get(position).getOpen_time_advance());
        bundle.putString("From", "searchflag");
        someFragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, someFragment, "GamesFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    public void itemlikeclick(String session, int position, int child_position) {
        // The summary screen receives only the game id, under the extra key "ids".
        Intent i = new Intent(getActivity(), SummaryActivity.class);
        i.putExtra("ids", gameList.get(position).getGameId());
        startActivity(i);
    }

    /**
     * Reloads the game list and rebuilds the adapter on every call, so gameList and the adapter
     * always hold the same list.
     */
    public void loadGames() {

        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);
        Call<GameResponse> call = apiService.gameList("");
        call.enqueue(new Callback<GameResponse>() {
            @Override
            public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {
                // Any status other than true, or an error reply, shows the empty label, and the
                // list keeps its previous contents.
                if (response.body() != null && response.body().isStatus()) {
                    tvempty.setVisibility(View.GONE);
                    gameList = response.body().getGameList();
                    // consa is handed to the adapter, so the adapter can work with that layout
                    // from this fragment's view.
                    homeAdpter = new HomeAdpter(getActivity(), gameList, consa);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    rowitem.setLayoutManager(linearLayoutManager2);
                    rowitem.setAdapter(homeAdpter);

                    // The listener must be set on each new adapter; an adapter built without it
                    // would not forward row taps to itemclick or itemlikeclick.
                    clicks();

                    progress.setVisibility(View.GONE);

                } else {
                    progress.setVisibility(View.GONE);
                    tvempty.setVisibility(View.VISIBLE);
                }
                // The refresh spinner stops on every response, whether or not the list was
                // replaced.
                mSwipeRefreshLayout.setRefreshing(false);
            }


            @Override
            public void onFailure(Call<GameResponse> call, Throwable t) {
                // The toast needs a context, so it is shown only while the fragment is still
                // attached to an activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                progress.setVisibility(View.GONE);
                tvempty.setVisibility(View.VISIBLE);

            }
        });
    }

    public void clicks() {
        homeAdpter.setClickListener(this);
    }

    /**
     * Fetches the banner slides once and hands them to setupViewPager. A null body does nothing at
     * all, and a false status only hides the progress bar.
     */
    public void bannerapi() {
        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);
        Call<SlideResponse> call = apiService.sliderList("");
        call.enqueue(new Callback<SlideResponse>() {
            @Override
            public void onResponse(Call<SlideResponse> call, Response<SlideResponse> response) {

                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ArrayList<SliderlistItem> list = response.body().getSliderlist();
                        setupViewPager(list);
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onFailure(Call<SlideResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
                progress.setVisibility(View.GONE);
            }
        });
    }

    private ImageSliderAdapter imageSliderAdapter;
    private Handler handler;

    /**
     * Each call installs a fresh adapter and schedules the first automatic advance 3000 ms later;
     * from then on sliderRunnable re-posts itself.
     */
    private void setupViewPager(ArrayList<SliderlistItem> listItems) {

        imageSliderAdapter = new ImageSliderAdapter(getActivity(), listItems);
        viewPager2.setAdapter(imageSliderAdapter);

        sliderHandler.postDelayed(sliderRunnable, 3000);
    }

    /**
     * Stops the auto-slide with the view; the next view's banner load starts it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the runnable
     * runs on that thread and may touch viewPager2.
     */
    private Handler sliderHandler = new Handler();
    // Runnable to handle automatic sliding
    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop keeps going only while an adapter is set; with none, it logs once and does
            // not re-post, so sliding stops until setupViewPager posts it again.
            if (viewPager2.getAdapter() != null) {

                int currentItem = viewPager2.getCurrentItem();


                int itemCount = viewPager2.getAdapter().getItemCount();


                // Wraps around at the last page, for example with 4 slides, page 3 is not below 3,
                // so the pager goes back to page 0.
                if (currentItem < itemCount - 1) {
                    viewPager2.setCurrentItem(currentItem + 1);
                } else {

                    viewPager2.setCurrentItem(0);
                }


                sliderHandler.postDelayed(this, 3000);
            } else {

                Log.e("SliderRunnable", "Adapter is not set or is null.");
            }
        }
    };


    @Override
    public void checklogin() {

        SharedPreferences prefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        userid = prefs.getString("User_ID", "");
        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);
        Call<CheckLoginResponse> call = apiService.checkLogin(userid);
        call.enqueue(new Callback<CheckLoginResponse>() {
            @Override
            public void onResponse(Call<CheckLoginResponse> call, Response<CheckLoginResponse> response) {

                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // A betting status of "0" hides both fund buttons; any other value shows
                        // them and lets checkWithdrawalTime choose what tapping Withdraw does.
                        if (response.body().getBettingStatus().equalsIgnoreCase("0")) {

                            llWithdraw.setVisibility(View.GONE);
                            llAddFund.setVisibility(View.GONE);
                        } else {

                            llAddFund.setVisibility(View.VISIBLE);
                            llWithdraw.setVisibility(View.VISIBLE);

                            checkWithdrawalTime(response.body().getWithdrawOpenTime(), response.body().getWithdrawCloseTime());
                        }

                        // Every value is saved as a string, with numeric getters passed through
                        // String.valueOf, so readers of these keys must parse them back.
                        editor.putString("maxWithdrawal", String.valueOf(response.body().getMaxWithdrawal()));
                        editor.putString("minWithdrawal", String.valueOf(response.body().getMinWithdrawal()));
                        editor.putString("bettingStatus", response.body().getBettingStatus());
                        editor.putString("BalanceAvailable", String.valueOf(response.body().getBalanceAvailable()));
                        editor.putString("maxBidAmount", response.body().getMaxBidAmount());
                        editor.putString("MinBidAmount", response.body().getMinBidAmount());
                        editor.putString("maxDeposite", response.body().getMaxDeposite());
                        editor.putString("minDeposite", response.body().getMinDeposite());
                        editor.putString("maxTransfer", response.body().getMaxTransfer());
                        editor.putString("transferStatus", response.body().getTransferStatus());
                        editor.putString("withdrawCloseTime", response.body().getWithdrawCloseTime());
                        editor.putString("withdrawOpenTime", response.body().getWithdrawOpenTime());
                        tvrs.setText(String.valueOf((response.body().getBalanceAvailable())));
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).checklogin();
                        }

                        sharemsg = response.body().getApp_share_content();
                        // None of the puts above is saved until this apply, and they are all
                        // written together.
                        editor.apply();
                    } else if (getActivity() != null) {
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        startActivity(i);
                        getActivity().finish();
                    }
                }
            }


            @Override
            public void onFailure(Call<CheckLoginResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Combines today's date with the server's open and close times and sets the withdraw button's
     * tap action to match the current time. Both branches leave the button visible. On a
     * ParseException the stack trace is printed and the button keeps whatever listener it had
     * before.
     */
    private void checkWithdrawalTime(String withdrawOpenTime, String withdrawCloseTime) {

        try {

            // Only the date part comes from the clock, so the times must arrive as "HH:mm:ss" to
            // match the parse pattern, for example "10:00:00" gives today's date followed by "
            // 10:00:00".
            String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String currentOpenDate = currentDate + " " + withdrawOpenTime;
            String currentCloseDate = currentDate + " " + withdrawCloseTime;

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");


            // Both parsed instants are kept in fields because the closed-window listener formats
            // them later, when it is tapped.
            date_open = sdf.parse(currentOpenDate);
            date_close = sdf.parse(currentCloseDate);


            Calendar cal_current = Calendar.getInstance();


            // Both comparisons are strict. With an open time of 10:00:00 and a close time of
            // 18:00:00, a tap at 12:30 opens WithdrawalPointFragment, while 10:00:00 exactly, or
            // any time after 18:00:00, falls to the dialog branch.
            if (date_open.getTime() < cal_current.getTimeInMillis() && date_close.getTime() > cal_current.getTimeInMillis()) {

                llWithdraw.setVisibility(View.VISIBLE);
                llWithdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        WithdrawalPointFragment someFragment = new WithdrawalPointFragment();
                        transaction.replace(R.id.fragment_container, someFragment, "WithdrawalPointFragment");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });

            } else {

                llWithdraw.setVisibility(View.VISIBLE);
                llWithdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Converts to a 12-hour clock with an AM/PM marker, for example 18:00:00
                        // is shown as "06:00 PM".
                        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa");

                        openDate = dateFormat.format(date_open);
                        closeDate = dateFormat.format(date_close);


                        // openDate and closeDate are assigned just above, so the dialog always
                        // shows the window parsed by the latest checkWithdrawalTime call.
                        showDialog();
                    }
                });
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    TextView opentime, closetime;

    /**
     * Builds a new dialog on every call and fills it from openDate and closeDate, so those fields
     * must be set before this is called.
     */
    public void showDialog() {

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_withdraw_time);

        opentime = dialog.findViewById(R.id.opentime);
        closetime = dialog.findViewById(R.id.closetime);

        closetime.setText("Withdraw Close Time "+closeDate);
        opentime.setText("Withdraw Open Time "+openDate);

        dialog.show();
    }


    /**
     * Fetches the support phone and WhatsApp numbers, shows them, keeps the WhatsApp number for
     * the imgsort link, and saves both to "myprefs". A failed or false response leaves the labels
     * and the saved values unchanged.
     */
    public void contacts() {
        SharedPreferences prefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);
        Call<ContactResponse> call = apiService.contactDetail("");
        call.enqueue(new Callback<ContactResponse>() {
            @Override
            public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {


                if (response.body() != null && response.body().isStatus()) {
                    tvnnumber.setText(response.body().getMobile1());
                    whtsapp.setText(response.body().getWhatsappMobile());


                    whatsNumber = response.body().getWhatsappMobile();

                    // String concatenation turns a null getter result into the text "null", so
                    // this key is always written as a string once a true response arrives.
                    editor.putString("WHATS_APP_NUMBER", "" + whatsNumber);
                    editor.putString("MOBILE_NUMBER", "" + response.body().getMobile1());

                    editor.apply();


                }


            }


            @Override
            public void onFailure(Call<ContactResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
