/*
 * Builds the options screen: a column of option rows, a footer with the app version, an optional
 * more-apps card and a remove-ads button. onCreate logs the screen event and fetches the
 * activity-scoped SharedViewModel. onViewCreated then resets optionCount, adds four rows through
 * addOptions and addOption, and measures the first row to size the card header. optionCount and
 * optionsContainer are shared between onViewCreated and addOption, so rows can only be added after
 * the container is assigned. Entitlement checks on BillingProxy decide how the card looks and
 * whether the remove-ads button is wired or hidden.
 */
package com.quarenex.bebase.fragments;

import analytics.Analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.WindowCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.billing.BillingProxy;

import handlers.ClickHandler;

import com.quarenex.bebase.R;
import com.quarenex.bebase.moreapps.MoreAppsFragment;

import app.moreapps.MoreAppsUtils;

import app.onboarding.OptionsClickListener;
import onboarding.VisibilityObserver;

import app.ui.support.OptionUtils;

import viewmodel.SharedViewModel;

public class OptionsFragment extends Fragment {
    /**
     * Counts rows added since the last onViewCreated and picks each row's background; it is reset
     * there so a recreated view starts again at the first drawable.
     */
    public int optionCount = 0;
    /**
     * Assigned in onViewCreated and set to null in onStop; addOption adds to it, so it must be
     * non-null when addOption runs.
     */
    public LinearLayout optionsContainer;
    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance;
     * onCreate sets it before onViewCreated, where setupRemoveAdsButton reads premiumState.
     */
    public SharedViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558464, viewGroup, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing true makes the window lay out content inside the system bars instead of drawing
        // behind them.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().getWindow(), true);
        Analytics.logEvent("SHOW_OPTIONS_SCREEN", (Bundle) null);
        this.viewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((ImageView) view.findViewById(2131361944)).setOnClickListener(new OptionsClickListener(this, 0));
        this.optionCount = 0;
        this.optionsContainer = (LinearLayout) view.findViewById(2131362387);
        // Must run before the measurement below, which reads child 0 of the container.
        addOptions();
        // Stays empty if the package lookup fails, so the footer then shows the label followed by
        // a single space.
        String versionName = "";
        // Height of the first option row, used to size the more-apps card.
        int measuredHeight;
        if (this.optionsContainer.getChildCount() == 0) {
            measuredHeight = 0;
        } else {
            View firstOption = this.optionsContainer.getChildAt(0);
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the row reports its natural height
            // even though layout has not happened yet.
            firstOption.measure(0, 0);
            measuredHeight = firstOption.getMeasuredHeight();
        }
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131361898);
        linearLayout.setOnClickListener(new OptionsClickListener(this, 1));
        TextView textView = (TextView) linearLayout.findViewById(2131362535);
        String versionLabel = getString(2131886123);
        Context context = requireContext();
        String packageName = context.getPackageName();
        try {
            // The lookup is for this app's own package; on NameNotFoundException it is ignored and
            // versionName keeps its empty default.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        // For example, a label L and versionName 2.0 produce the text "L 2.0".
        textView.setText(versionLabel + " " + versionName);
        // Once laid out, the list gets bottom padding of the footer's height, so its last rows can
        // scroll out from under the footer.
        linearLayout.post(() -> {
            View scroll = view.findViewById(R.id.options_scroll);
            // Only the bottom padding changes; the other three sides keep the scroll view's
            // current padding.
            scroll.setPadding(scroll.getPaddingLeft(), scroll.getPaddingTop(), scroll.getPaddingRight(), linearLayout.getHeight());
        });
        // openMoreApps repeats this same test before navigating; when it fails, the card keeps the
        // visibility set in its layout.
        if (MoreAppsUtils.isReady(requireContext()) && BillingProxy.instance != null) {
            CardView cardView = (CardView) view.findViewById(2131362409);
            cardView.setOnClickListener(new OptionsClickListener(this, 7));
            cardView.setVisibility(View.VISIBLE);
            // Entitled users see the extra element and one text; everyone else gets a collapsed
            // header and a different text.
            if (BillingProxy.hasAnyEntitlement(requireContext())) {
                cardView.findViewById(2131362077).setVisibility(View.VISIBLE);
                ((TextView) cardView.findViewById(2131362557)).setText(2131886583);
            } else {
                View header = cardView.findViewById(2131361953);
                final ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
                // measuredHeight is the first row's height, so the header matches one option row,
                // or collapses to 0 if there were no rows.
                layoutParams.height = measuredHeight;
                header.setPadding(0, 0, 0, 0);
                // Setting the params again after changing height is what makes the view request a
                // new layout with that height.
                header.setLayoutParams(layoutParams);
                cardView.findViewById(2131362077).setVisibility(View.GONE);
                ((TextView) cardView.findViewById(2131362557)).setText(2131886313);
            }
        }
        // The entitlement is checked again, apart from the card block: users without one get the
        // button wired, and entitled users have it hidden.
        if (!BillingProxy.hasAnyEntitlement(requireContext())) {
            setupRemoveAdsButton(view);
        } else {
            ((TextView) view.findViewById(2131362550)).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.optionsContainer = null;
    }

    public void setupRemoveAdsButton(View view) {
        final TextView textView = (TextView) view.findViewById(2131362550);
        // Bound to the view's lifecycle owner, so the observer stops when the view is destroyed
        // even if the fragment lives on.
        this.viewModel.premiumState.observe(getViewLifecycleOwner(), new VisibilityObserver(textView, 0));
        textView.setOnClickListener(new ClickHandler(new OptionsClickListener(this, 2), 12));
    }

    /**
     * Does nothing unless more-apps data is ready and a BillingProxy instance exists; otherwise it
     * logs the event and pushes MoreAppsFragment on the parent fragment manager.
     */
    public final void openMoreApps() {
        if (MoreAppsUtils.isReady(requireContext()) && BillingProxy.instance != null) {
            Analytics.logEvent("OPTIONS_MORE_APPS", (Bundle) null);
            OptionUtils.showFragmentWithAnimations(getParentFragmentManager(), MoreAppsFragment.class, true);
        }
    }

    public final void addOption(String label, int iconId, View.OnClickListener onClickListener) {
        // Inflated with the container as parent but not attached; the row is added at the end with
        // its own layout params.
        ViewGroup viewGroup = (LinearLayout) getLayoutInflater().inflate(2131558592, this.optionsContainer, false);
        ((ImageView) viewGroup.findViewById(2131362055)).setImageResource(iconId);
        ((TextView) viewGroup.findViewById(2131362344)).setText(label);
        viewGroup.setOnClickListener(onClickListener);
        // Cycle the row background through five drawables.
        int backgroundIndex = this.optionCount % 5;
        // With optionCount 4 the index is 4, giving the fifth drawable; a sixth row wraps to index
        // 0, which falls through to the last branch.
        viewGroup.setBackground(ResourcesCompat.getDrawable(viewGroup.getResources(), (backgroundIndex == 1 ? 2131231173 : backgroundIndex == 2 ? 2131231174 : backgroundIndex == 3 ? 2131231175 : backgroundIndex == 4 ? 2131231176 : 2131231172), null));
        // Incremented after the background is chosen, so the first row uses index 0.
        this.optionCount++;
        // Full width with content height; the left and right margins share one dimension resource,
        // and the top margin separates rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getResources().getDimensionPixelSize(2131166005);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(2131166000);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(2131166000);
        this.optionsContainer.addView(viewGroup, layoutParams);
    }

    /**
     * Four rows in fixed order, each with its own listener code; the first row added here is the
     * one onViewCreated measures.
     */
    public void addOptions() {
        addOption(getString(2131886175), 2131230879, new OptionsClickListener(this, 3));
        addOption(getString(2131886401), 2131231179, new OptionsClickListener(this, 4));
        addOption(getString(2131886427), 2131231184, new OptionsClickListener(this, 5));
        addOption(getString(2131886179), 2131230935, new OptionsClickListener(this, 6));
    }
}
