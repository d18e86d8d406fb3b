/*
 * Adds a Units option with a chevron icon, handled by ClickAction code 14, before the options that
 * OptionsFragment adds.
 */
package app.level;

import com.quarenex.leveler.R;

import actions.ClickAction;

import com.quarenex.bebase.fragments.OptionsFragment;

public class SettingsListFragment extends OptionsFragment {
    public SettingsListFragment() { super(); }

    @Override
    public final void addOptions() {
        addOption("Units", R.drawable.ic_chevron, new ClickAction(this,14));
        super.addOptions();
    }
}
