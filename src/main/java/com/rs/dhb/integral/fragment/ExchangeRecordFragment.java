/*
 * Fragment for an exchange record screen that leaves view creation entirely to the base fragment
 * and adds no layout or behaviour of its own.
 */
package com.rs.dhb.integral.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.dhb.base.activity.DHBFragment;

public class ExchangeRecordFragment extends DHBFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
