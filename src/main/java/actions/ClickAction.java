package actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.level.SettingsListFragment;
import app.level.UnitsFragment;
import app.ui.support.OptionUtils;

/**
 * Click handlers of the level screens: 13 opens the settings list from the level screen's units
 * button, 14 opens the units screen from the settings list's Units row.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * The next screen is shown through this fragment's parent fragment manager, so it goes into
     * the same manager that holds this fragment.
     */
    public final Fragment fragment;
    public final int action;

    public ClickAction(final Fragment fragment, final int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 13:
                OptionUtils.showFragmentWithAnimations(this.fragment.getParentFragmentManager(), SettingsListFragment.class, true);
                return;
            case 14:
                OptionUtils.showFragmentWithAnimations(this.fragment.getParentFragmentManager(), UnitsFragment.class, true);
                return;
            default:
                // Any other action code is a programming error, so it fails at click time instead
                // of doing nothing.
                throw new IllegalArgumentException("Unknown click action " + this.action);
        }
    }
}
