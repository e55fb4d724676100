/*
 * A fragment base that forwards checklogin to its host, which must be a BaseActivity or the cast
 * fails.
 */
package com.jallelor.madhomatkaonlinegame.matka.fgrgment;

import androidx.fragment.app.Fragment;

import com.jallelor.madhomatkaonlinegame.matka.activty.BaseActivity;

public class BaseFragment extends Fragment {
    String userid;

    /**
     * Runs the host activity's account check.
     */
    public void checklogin() {
        ((BaseActivity) getActivity()).checklogin();
    }
}
