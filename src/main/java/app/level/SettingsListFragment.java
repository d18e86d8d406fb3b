package app.level;

import com.quarenex.leveler.R;

import actions.ClickAction;

import base.BaseListFragment;

public class SettingsListFragment extends BaseListFragment {
    public SettingsListFragment() { super(); }

    @Override
    public final void buildItems() {
        // The Units entry is added before the base items, so it appears first.
        addItem("Units", R.drawable.ic_chevron, new ClickAction(this,14));
        super.buildItems();
    }
}
