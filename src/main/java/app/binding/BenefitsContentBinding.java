package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.visibility.BenefitsViewModel;

import bindingbase.LayoutBinding;

import com.quarenex.bebase.benefits.ScrollAwareNestedScrollView;

public abstract class BenefitsContentBinding extends LayoutBinding {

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
     * Read once at the start of each binding pass; a null model makes every bound text and
     * listener null.
     */
    public BenefitsViewModel viewModel;

    public BenefitsContentBinding(View root, ImageView imageView, AppCompatButton primaryButton, AppCompatButton secondaryButton, ConstraintLayout rootLayout, View dividerView, ImageView badgeView, ImageButton closeButton, ImageView iconView, LinearLayout footerLayout, FrameLayout containerLayout, ScrollAwareNestedScrollView scrollView, ConstraintLayout contentLayout, TextView titleView, TextView subtitleView, TextView detailView, TextView actionLabelView) {
        // Always passes 3 to the base, matching the three LiveData slots registered by the
        // subclass.
        super(root, 3, null);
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

}
