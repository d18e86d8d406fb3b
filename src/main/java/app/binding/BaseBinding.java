package app.binding;

import android.view.View;

import bindingbase.LayoutBinding;

/**
 * Passes the root view, local field count and params straight to LayoutBinding unchanged.
 */
public abstract class BaseBinding extends LayoutBinding {
    public BaseBinding(View root, int localFieldCount, Object params) {
        super(root, localFieldCount, params);
    }
}
