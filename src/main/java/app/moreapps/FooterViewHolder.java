/*
 * Builds one of two static sections of the more-apps list, chosen by the constructor's viewType,
 * and binds nothing afterwards. Type 1 builds the pro-mode section: it shows either a member or a
 * regular panel and fills the member panel's expiry date from billing preferences. It also nests a
 * horizontal banner carousel, whose adapter is attached by a posted ViewSetupRunnable. Any other
 * type builds the closing link, underlining its existing text and making the whole row clickable.
 */
package app.moreapps;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingProxy;

import com.quarenex.bebase.R;

import handlers.ClickHandler;
import moreapps.MoreAppsClickListener;

import java.text.DateFormat;
import java.util.Date;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final MoreAppsAdapter adapter;

    public FooterViewHolder(MoreAppsAdapter adapter, View itemView, int viewType) {
        super(itemView);
        this.adapter = adapter;
        switch (viewType) {
            // Listed first, but reached by every viewType other than 1; the adapter passes 0 here.
            default: {
                TextView text = itemView.findViewById(R.id.still_more_text);
                SpannableString spannableString = new SpannableString(text.getText());
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text.setText(spannableString);

                itemView.setOnClickListener(new ClickHandler(this, 11));
                break;
            }
            case 1: {
                // The member panel needs both an entitlement and a large screen; otherwise the
                // regular panel is shown.
                if (BillingProxy.hasAnyEntitlement(adapter.fragment.requireContext()) && adapter.fragment.isLargeScreen) {
                    itemView.findViewById(R.id.pro_mode_member).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.pro_mode_regular).setVisibility(View.GONE);
                    TextView text = itemView.findViewById(R.id.pro_mode_expire_date);
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
                    Date date;
                    date = getDate("ExpireDate");
                    // The bundle expiry is read only when the plain expiry is missing or zero;
                    // with neither, the date text keeps its layout value.
                    if (date == null) {
                        date = getDate("BundleExpireDate");
                    }
                    if (date != null) {
                        String dateString = dateFormat.format(date);
                        text.setText(String.format(adapter.fragment.requireContext().getString(R.string.pro_mode_expires), dateString));
                    }
                    TextView enableYearlyButton = itemView.findViewById(R.id.plan_yearly_menu_button);
                    // A null or false billingData value hides the yearly plan button.
                    if (Boolean.TRUE.equals(adapter.fragment.viewModel.billingData.getValue())) {
                        enableYearlyButton.setVisibility(View.VISIBLE);
                        MoreAppsClickListener action = new MoreAppsClickListener(adapter.fragment, 1);
                        enableYearlyButton.setOnClickListener(new ClickHandler(action, 12));
                    } else {
                        enableYearlyButton.setVisibility(View.GONE);
                    }
                } else {
                    itemView.findViewById(R.id.pro_mode_member).setVisibility(View.GONE);
                    itemView.findViewById(R.id.pro_mode_regular).setVisibility(View.VISIBLE);
                }
                RecyclerView grid = itemView.findViewById(R.id.more_apps_grid);
                LinearLayoutManager layoutManager = new LinearLayoutManager(adapter.fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false);
                grid.setLayoutManager(layoutManager);

                // The carousel's adapter is attached in a posted task rather than here, because
                // its banners size themselves from the grid's width, which is zero until the grid
                // is laid out.
                itemView.post(new ViewSetupRunnable(grid, 0, this));

                grid.addItemDecoration(new BannerSpacingDecoration(adapter.fragment));

            }
        }

    }

    /**
     * A stored 0 or a missing key counts as no date; any other value is read as milliseconds since
     * the epoch.
     */
    private Date getDate(String key) {
        long expireTime = adapter.fragment.requireContext().getSharedPreferences("Billing", Context.MODE_PRIVATE).getLong(key, 0);
        return expireTime != 0 ? new Date(expireTime) : null;
    }
}
