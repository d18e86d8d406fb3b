package handlers;

import android.view.View;

import app.moreapps.AppViewHolder;
import app.moreapps.BannerViewHolder;
import app.moreapps.FooterViewHolder;
import app.ui.support.OptionUtils;

import com.quarenex.bebase.R;
import com.quarenex.bebase.moreapps.App;
import com.quarenex.bebase.moreapps.MoreAppsFragment;

/**
 * One click listener for the more-apps rows, chosen by action: 9 a banner in the pro-mode strip,
 * 10 an app row (both open that app's store page), 11 the footer (a store search for our apps),
 * 12 passes the click on to the target listener.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickHandler(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The action fixes what target must be. A mismatched pair throws ClassCastException on the
        // first click.
        switch (action) {
            case 9: {
                BannerViewHolder holder = (BannerViewHolder) target;
                // In the banner strip the position is the app's index.
                openStorePage(holder.adapter.fragment, holder.getAbsoluteAdapterPosition());
                return;
            }
            case 10: {
                AppViewHolder holder = (AppViewHolder) target;
                // App rows follow the pro-mode card and the header.
                openStorePage(holder.adapter.fragment, holder.getAbsoluteAdapterPosition() - 2);
                return;
            }
            case 11: {
                MoreAppsFragment fragment = ((FooterViewHolder) target).adapter.fragment;
                // No developer page is named anywhere, so the store is searched for this app's
                // package prefix (e.g. "com.example" for "com.example.level").
                String packageName = fragment.requireContext().getPackageName();
                // Assumes the package name has a dot. Without one, lastIndexOf returns -1 and
                // substring(0, -1) throws.
                OptionUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.moreapps_store_more_url, packageName.substring(0, packageName.lastIndexOf('.'))));
                return;
            }
            case 12:
                ((View.OnClickListener) target).onClick(view);
                return;
            default:
                throw new IllegalStateException("Unknown click action " + action);
        }
    }

    /** A position outside the list (a row being removed) does nothing. */
    private static void openStorePage(MoreAppsFragment fragment, int index) {
        // A row no longer bound reports NO_POSITION (-1), which the lower bound also catches.
        if (index < 0 || index >= fragment.apps.size()) {
            return;
        }
        App app = (App) fragment.apps.get(index);
        OptionUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.moreapps_store_app_url, app.getPackageName()));
    }
}
