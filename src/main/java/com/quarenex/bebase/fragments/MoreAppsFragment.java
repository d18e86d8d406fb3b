/*
 * Loads a list of apps, moves the entry whose package name matches the running application to the
 * front, and shows the list with a close button. The fragment registers its own purchase listener
 * on the shared billing singleton. It then reads the selected package from that singleton and
 * clears the listener again in a later callback.
 */
package com.quarenex.bebase.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.App;
import com.quarenex.bebase.R;

import java.util.List;

import billing.BillingManager;

import callbacks.PurchasedListener;

import data.AppRepository;

import logging.EventLogger;

import ui.AppListAdapter;
import ui.AppListCallback;
import ui.ClickListener;

public class MoreAppsFragment extends q_2 {
    public static final int DEFAULT_POSITION = 0;
    public List<App> apps;
    public AppListAdapter adapter;
    public String selectedPackage = "";

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        apps = AppRepository.loadApps(M());
        // Returning early here matters: with an empty list, the remove below would throw
        // IndexOutOfBoundsException.
        if (apps.isEmpty()) {
            EventLogger.getInstance().log("MORE_APPS_DATA_IS_EMPTY");
            return;
        }
        // Move this app's own entry to the top of the list.
        int position = DEFAULT_POSITION;
        // If no entry matches, position stays 0, so the first entry is removed and reinserted in
        // place and the order is unchanged.
        for (int i = DEFAULT_POSITION; i < apps.size(); i++) {
            if (apps.get(i).getPackageName().equals(M().getApplicationContext().getPackageName())) {
                position = i;
                break;
            }
        }
        // Example: with five apps and this app at index 3, it is removed and reinserted at 0. The
        // entries at indexes 0 to 2 each shift down by one.
        App currentApp = apps.remove(position);
        apps.add(DEFAULT_POSITION, currentApp);
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_more_apps, container, false);
    }

    @Override
    public final void G(View view) {
        ImageView close = view.findViewById(R.id.close_click_area);
        close.setOnClickListener(new ClickListener(2, this));
        RecyclerView recyclerView = view.findViewById(R.id.list);
        k();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);

        PurchasedListener purchasedListener = new PurchasedListener(27, this);
        BillingManager billing = BillingManager.instance;
        // When no billing instance exists, the view keeps no adapter and selectedPackage stays
        // empty.
        if (billing == null) {
            return;
        }
        // Assigning the listener replaces whatever listener the shared instance held before.
        billing.listener = purchasedListener;

        recyclerView.setHasFixedSize(true);
        adapter = new AppListAdapter(1, this);
        recyclerView.setAdapter(adapter);
        recyclerView.g(new AppListCallback(this));
        BillingManager service = BillingManager.instance;
        if (service != null) {
            selectedPackage = service.getSelectedPackage(M());
            adapter.a.b();
        }
    }

    @Override
    public final void F() {
        D = true;
        BillingManager service = BillingManager.instance;
        if (service != null) {
            // Clearing the listener stops the singleton from referring to this fragment's listener
            // after this point.
            service.listener = null;
        }
    }
}
