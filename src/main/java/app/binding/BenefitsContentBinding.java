/*
 * Holds the views and view model of the benefits offer screen as a data binding, and builds it by
 * inflating fragment_benefits. inflate maps the layout into sixteen slots using the id table of
 * BenefitsDetailBinding, then constructs that concrete subclass, which does the actual binding
 * against viewModel. The constructor reserves three observable slots, and BenefitsDetailBinding
 * fills them with the view model's three LiveData texts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.visibility.BenefitsViewModel;

import com.quarenex.bebase.benefits.ScrollAwareNestedScrollView;
import com.quarenex.leveler.R;

public abstract class BenefitsContentBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final ConstraintLayout rootLayout;
    public final View dividerView;
    public final ImageView badgeView;
    public final ImageButton closeButton;
    public final ImageView iconView;
    public final LinearLayout footerLayout;
    public final FrameLayout containerLayout;
    public final ScrollAwareNestedScrollView scrollView;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView actionLabelView;
    /**
     * Read by BenefitsDetailBinding.executeBindings and assigned through its setVariable; while it
     * is null, every bound text and click listener is set to null.
     */
    public BenefitsViewModel viewModel;

    public BenefitsContentBinding(View root, ImageView imageView, AppCompatButton primaryButton, AppCompatButton secondaryButton, ConstraintLayout rootLayout, View dividerView, ImageView badgeView, ImageButton closeButton, ImageView iconView, LinearLayout footerLayout, FrameLayout containerLayout, ScrollAwareNestedScrollView scrollView, ConstraintLayout contentLayout, TextView titleView, TextView subtitleView, TextView detailView, TextView actionLabelView) {
        // The three local fields match LiveData registration slots 0, 1 and 2 in
        // BenefitsDetailBinding; no binding component is passed.
        super((Object) null, root, 3);
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.badgeView = badgeView;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.footerLayout = footerLayout;
        this.containerLayout = containerLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionLabelView = actionLabelView;
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Inflates the offer layout and collects its views as the data binding runtime does: the root
     * is slot 0, views tagged binding_N are slot N, views with an id in viewIdMap take its slot.
     */
    public static BenefitsContentBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must add the root to a
        // container itself.
        View root = inflater.inflate(R.layout.fragment_benefits, null, false);
        // Slots 1 to 5 have no entry in viewIdMap, so they come from binding tags; slots 6 to 15
        // are found by id.
        Object[] views = mapBindings(null, root, 16, null, BenefitsDetailBinding.viewIdMap);
        // Arguments follow the constructor's parameter order, not slot order: for example,
        // secondaryButton is slot 14 and actionLabelView is slot 15.
        return new BenefitsDetailBinding(root, (ImageView) views[5], (AppCompatButton) views[1], (AppCompatButton) views[14], (ConstraintLayout) views[0], (View) views[13], (ImageView) views[4], (ImageButton) views[11], (ImageView) views[6], (LinearLayout) views[9], (FrameLayout) views[7], (ScrollAwareNestedScrollView) views[8], (ConstraintLayout) views[12], (TextView) views[10], (TextView) views[2], (TextView) views[3], (TextView) views[15]);
    }

}
