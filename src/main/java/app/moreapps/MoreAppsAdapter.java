/*
 * Serves two lists from the fragment's shared apps list, picked by the mode passed to the
 * constructor. Mode 0 is the banner carousel, with one BannerViewHolder per app. Mode 1 is the
 * full page: a pro-mode section, a header, one AppViewHolder per app and a footer link, so three
 * rows wrap the apps. getItemViewType assigns the row types, onCreateViewHolder inflates a layout
 * for each type, and onBindViewHolder fills only the rows that carry an app.
 */
package app.moreapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.R;
import com.quarenex.bebase.moreapps.App;
import com.quarenex.bebase.moreapps.MoreAppsFragment;

public final class MoreAppsAdapter extends RecyclerView.Adapter {

    public final MoreAppsFragment fragment;
    /**
     * Holds the adapter's mode, not a row type; onCreateViewHolder's parameter of the same name
     * shadows it.
     */
    public final int viewType;

    public MoreAppsAdapter(MoreAppsFragment fragment, int viewType) {
        this.viewType = viewType;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Mode 0 ignores the row type, because every carousel row is a banner.
        switch (this.viewType) {
            case 0: {
                //make vew
                View rootView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.mcat_recommended, parent, false);
                //set size
                final float scale = fragment.getResources().getDisplayMetrics().density;
                int defaultWidthDp = 62;
                // Each banner is the parent's width less 62 dp, and 0.49 times as tall: a 1080 px
                // parent at density 2.75 gives 1080 - 170 = 910 px by 445 px.
                int width = parent.getWidth() - (int) (defaultWidthDp * scale);
                rootView.setLayoutParams(new RecyclerView.LayoutParams(width, (int) (width * 0.49)));
                return new BannerViewHolder(this, rootView);
            }
            default: {
                View rootView;
                // Here viewType is the row type from getItemViewType.
                if (viewType == 1) {
                    rootView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.mcat_item, parent, false);
                    return new AppViewHolder(this, rootView);
                } else if (viewType == 2) {
                    rootView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.moreapps_footer, parent, false);
                    return new FooterViewHolder(this, rootView, 0);
                } else if (viewType == 0) {
                    rootView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.mcat_header, parent, false);
                    return new HeaderViewHolder(rootView);
                } else if (viewType == 3) {
                    rootView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.moreapps_pro_mode, parent, false);
                    return new FooterViewHolder(this,rootView, 1);
                } else {
                    throw new IllegalArgumentException("Invalid viewType");
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                return super.getItemViewType(position);
            // With 3 apps, the six rows are: 0 pro-mode section, 1 header, 2 to 4 apps, 5 footer.
            case 1: {
                if (position == 0) {
                    return 3;
                } else if (position == 1) {
                    return 0;
                } else if (position >= 2 && position <= fragment.apps.size() + 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                ((BannerViewHolder) holder).bind((App) fragment.apps.get(position));
                return;
            }
            default: {
                switch (holder.getItemViewType()) {
                    // Header, footer and pro-mode rows are built entirely in their holders'
                    // constructors, so binding does nothing for them.
                    case 0:
                        break;
                    case 1: {
                        // App rows start at position 2, so the app index is position minus two.
                        if (holder instanceof AppViewHolder) {
                            ((AppViewHolder) holder).bind((App) fragment.apps.get(position - 2));

                        }
                        break;
                    }
                    case 2:
                        break;
                    case 3:
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + getItemViewType(position));
                }
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0: {
                return fragment.apps.size();
            }
            default: {
                // Adds the pro-mode section and header before the apps and the footer after them.
                return 1 + fragment.apps.size() + 2;
            }
        }
    }

}
