package onboarding;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows or hides a view from a premium-state value. Mode 0 shows the view only while the value is
 * not true (offers for users without an entitlement); any other mode shows it only while true.
 */
public final class VisibilityObserver implements Observer<Boolean> {
    public final View view;
    public final int mode;

    public VisibilityObserver(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onChanged(Boolean premium) {
        // Null counts as not true. Mode 0 with true: true == false, so hidden. Mode 1 with true:
        // true == true, so shown.
        boolean visible = Boolean.TRUE.equals(premium) == (mode != 0);
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
