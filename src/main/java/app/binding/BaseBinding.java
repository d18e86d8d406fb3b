package app.binding;

import android.view.View;

import bindingbase.LayoutBinding;

/**
 * Passes the root view, locale value and params straight to LayoutBinding unchanged.
 */
public abstract class BaseBinding extends LayoutBinding {
    public BaseBinding(View root, int localeToExtract, Object params) {
        super(root, localeToExtract, params);
    }
}
