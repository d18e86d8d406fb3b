/*
 * Holds the welcome layout's root and five of its views, each looked up by id once when the
 * binding is built. inflate creates the layout without a parent and wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarenex.bebase.R;

/**
 * View binding of the welcome layout (fragment_welcome).
 */
public final class WelcomeBinding implements ViewBinding {
    private final View rootView;
    public final TextView gradientText;
    public final TextView textButton;
    public final Button actionButton;
    public final View card;
    public final ImageSwitcher imageSwitcher;

    /**
     * The constructor is private, so inflate is the only way to build a binding.
     */
    private WelcomeBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the inflated layout lacks, so each field is only as
        // present as the layout makes it.
        this.gradientText = rootView.findViewById(R.id.gradientText);
        this.textButton = rootView.findViewById(R.id.textButton);
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.card = rootView.findViewById(R.id.card);
        this.imageSwitcher = rootView.findViewById(R.id.imageSwitcher);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static WelcomeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is left detached and its own layout_ attributes are not applied
        // until the caller adds it to a container.
        return new WelcomeBinding(inflater.inflate(R.layout.fragment_welcome, null, false));
    }
}
