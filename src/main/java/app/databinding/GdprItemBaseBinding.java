/*
 * Abstract base for one detail item binding: holds an accessory view and the secondary text view,
 * plus the primary and secondary strings that subclasses set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import g0.h_2;

public abstract class GdprItemBaseBinding extends h_2 {

    public String primaryText;

    public final View accessoryView;

    public String secondaryText;

    public final TextView secondaryTextView;

    public GdprItemBaseBinding(View view, View view2, TextView textView) {
        super(view, 0, null);
        this.accessoryView = view2;
        this.secondaryTextView = textView;
    }

    public abstract void setPrimaryText(String text);

    public abstract void setSecondaryText(String text);
}
