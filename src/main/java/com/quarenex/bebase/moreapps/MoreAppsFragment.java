/*
 * Shows a vertical list of other apps, leaving out the app that is running. onCreate loads the
 * list through MoreAppsUtils, scans it for the entry whose package equals this app's package and
 * removes it, then fetches the shared view model. onViewCreated sets up the RecyclerView, passing
 * the fragment itself to the adapter and the divider decoration. onStop clears the listener on the
 * shared BillingProxy instance.
 */
package com.quarenex.bebase.moreapps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingProxy;

import java.util.List;

import logging.DebugLogger;

import app.moreapps.AppDividerDecoration;
import app.moreapps.MoreAppsAdapter;
import moreapps.MoreAppsClickListener;
import app.moreapps.MoreAppsUtils;

import viewmodel.SharedViewModel;

public class MoreAppsFragment extends Fragment {
    /**
     * Raw list of App entries; it must be mutable, because onCreate removes an entry from it.
     */
    public List apps;
    /**
     * Read from a boolean resource on each onViewCreated, so it follows the current configuration.
     */
    public boolean isLargeScreen;
    public SharedViewModel viewModel;

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558463, viewGroup, false);
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        List loadApps = MoreAppsUtils.loadApps(requireContext());
        this.apps = loadApps;
        // An empty list returns early, so viewModel stays null in that case.
        if (loadApps.isEmpty()) {
            DebugLogger.log("MORE_APPS_DATA_IS_EMPTY");
            return;
        }
        // Drop this app from the list.
        int i = 0;
        // If no entry matches this app's package, ownIndex stays -1 and nothing is removed.
        int ownIndex = -1;
        // Linear scan that stops at the first match, so only one duplicate entry would be removed;
        // for example, packages [a, own, b] give ownIndex 1 and leave [a, b].
        while (true) {
            if (i != this.apps.size()) {
                if (((App) this.apps.get(i)).getPackageName().equals(requireContext().getApplicationContext().getPackageName())) {
                    ownIndex = i;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (ownIndex != -1) {
            // ownIndex is an int, so this calls remove by index, not the remove(Object) overload.
            this.apps.remove(ownIndex);
        }
        this.viewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    }

    public final void onViewCreated(View view, Bundle bundle) {
        this.isLargeScreen = requireContext().getResources().getBoolean(2131034118);
        ((ImageView) view.findViewById(2131361944)).setOnClickListener(new MoreAppsClickListener(this, 0));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131361882);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new MoreAppsAdapter(this, 1));
        recyclerView.addItemDecoration(new AppDividerDecoration(this));
    }

    public final void onStop() {
        super.onStop();
        BillingProxy billingProxy = BillingProxy.instance;
        if (billingProxy != null) {
            // The singleton may be absent; when it exists, its listener is cleared so it no longer
            // points at this screen after it stops.
            billingProxy.listener = null;
        }
    }
}
