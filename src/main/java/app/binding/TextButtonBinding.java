/*
 * Base binding that keeps a label and an action either as plain views, with no observable fields,
 * or as nested GdprItemBaseBinding objects, with two.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.databinding.GdprItemBaseBinding;

import bindingbase.LayoutBinding;

public abstract class TextButtonBinding extends LayoutBinding {
    /**
     * Typed Object so it can hold either form; subclasses such as DetailCardBinding cast it back
     * to the view type.
     */
    public final Object labelView;
    public final Object actionView;

    public TextButtonBinding(View root, TextView label, Button action) {
        super(root, 0, null);
        this.labelView = label;
        this.actionView = action;
    }

    public TextButtonBinding(View root, GdprItemBaseBinding label, GdprItemBaseBinding action) {
        super(root, 2, null);
        this.labelView = label;
        this.actionView = action;
    }
}
