/*
 * Runs the action fixed at construction. Action 0 dispatches back through the activity, so close
 * behaves like the system back button. Action 1 shows the premium offer fragment through this
 * screen's parent fragment manager.
 */
package moreapps;

import android.view.View;

import app.ui.support.OptionUtils;
import app.ui.visibility.DetailFragment;

import com.quarenex.bebase.moreapps.MoreAppsFragment;

/**
 * Clicks on the more-apps screen: action 0 (close) goes back, action 1 (the pro-mode card's
 * yearly-plan button) opens the premium offer.
 */
public final class MoreAppsClickListener implements View.OnClickListener {
    public final MoreAppsFragment fragment;
    public final int action;

    public MoreAppsClickListener(MoreAppsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                OptionUtils.showFragmentWithAnimations(fragment.getParentFragmentManager(), DetailFragment.class, true);
                return;
            default:
                // Any other action code is a construction error, and it fails on the first click
                // instead of being ignored.
                throw new IllegalStateException("Unknown click action " + action);
        }
    }
}
