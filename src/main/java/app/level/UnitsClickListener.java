/*
 * Handles taps in UnitsFragment by action code. Code 0 triggers back navigation, 1 selects
 * centimeters, and any other value selects inches. Selecting a unit logs an analytics event,
 * stores the unit text under "ruler units" in the activity's private preferences and refreshes the
 * fragment's icons.
 */
package app.level;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;

import ruler.RulerUnit;

public final class UnitsClickListener implements View.OnClickListener {
    public final UnitsFragment owner;

    public UnitsClickListener(final UnitsFragment fragment, final int type) {
        super();
        this.action = type;
        this.owner = fragment;
    }

    @Override public final void onClick(final View view) {
     	switch (this.action) {
     		case 0: this.owner.requireActivity().getOnBackPressedDispatcher().onBackPressed(); return;
	        case 1: {
	        	this.owner.units = RulerUnit.CENTIMETERS;
	            Analytics.logEvent("UNITS_CENTIMETERS", (Bundle) null);
	            // UnitsFragment.onCreate parses this string with RulerUnit.valueOf and falls back
	            // to centimeters if parsing throws.
	            this.owner.requireActivity().getPreferences(Context.MODE_PRIVATE).edit().putString("ruler units",
	                this.owner.units.toString()).apply();
	            this.owner.updateIcons();
	        } return;
	        default: {
	        	this.owner.units = RulerUnit.INCHES;
	            Analytics.logEvent("UNITS_INCHES", (Bundle) null);
	            this.owner.requireActivity().getPreferences(Context.MODE_PRIVATE).edit().putString("ruler units",
	                this.owner.units.toString()).apply();
	            this.owner.updateIcons();
	        }
        }
    }
    public final int action;
}
