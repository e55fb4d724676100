/*
 * Hosts the main screen: a fragment container plus five bar entries that all route through one
 * shared onClick. On first creation HomeFragment is placed in the container. The wallet entry
 * swaps WalletFragment into that same container and adds it to the back stack. The other four
 * entries each start a separate activity, and the password entry marks its intent as a
 * change-password request.
 */
package com.jallelor.madhomatkaonlinegame.matka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.jallelor.madhomatkaonlinegame.matka.activty.BaseActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.ForgetPasswordActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.GameChartActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.GameRateActivity;
import com.jallelor.madhomatkaonlinegame.matka.activty.HowtoPlayActivity;
import com.jallelor.madhomatkaonlinegame.matka.fgrgment.HomeFragment;
import com.jallelor.madhomatkaonlinegame.matka.fgrgment.WalletFragment;

/**
 * The launcher: the balance on top, HomeFragment in the container and the bar (rel2) below, whose
 * entries open the wallet and the info screens. HomeFragment checks the login.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.llWallet).setOnClickListener(this);
        findViewById(R.id.llRates).setOnClickListener(this);
        findViewById(R.id.llChart).setOnClickListener(this);
        findViewById(R.id.llHowTo).setOnClickListener(this);
        findViewById(R.id.llPassword).setOnClickListener(this);
        // The check on savedInstanceState keeps a recreated activity, e.g. after a rotation, from
        // stacking a second HomeFragment over the one the fragment manager has already restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llWallet) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The "WalletFragment" tag lets the fragment manager find this instance later by tag.
            transaction.replace(R.id.fragment_container, new WalletFragment(), "WalletFragment");
            // Because of the back-stack entry, Back pops the wallet and returns to HomeFragment
            // rather than leaving the activity.
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (v.getId() == R.id.llRates) {
            startActivity(new Intent(this, GameRateActivity.class));
        } else if (v.getId() == R.id.llChart) {
            startActivity(new Intent(this, GameChartActivity.class));
        } else if (v.getId() == R.id.llHowTo) {
            startActivity(new Intent(this, HowtoPlayActivity.class));
        } else if (v.getId() == R.id.llPassword) {
            Intent i = new Intent(this, ForgetPasswordActivity.class);
            // The same ForgetPasswordActivity is opened here; the "mAction" extra set to
            // "change_password" is the only difference from a plain launch of it.
            i.putExtra("mAction", "change_password");
            startActivity(i);
        }
    }
}
