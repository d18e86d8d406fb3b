/*
 * Binds the benefits offer screen to a BenefitsViewModel through a bit set of dirty flags.
 * setVariable, invalidateAll and onFieldChange each set bits, and the first two also ask for a
 * rebind. executeBindings takes and clears the bits under the object's lock, then refreshes only
 * the views whose mask overlaps them. Three LiveData texts are observed in slots 0 to 2, and each
 * is resolved against the root view's context before it is shown. Both buttons share one text and
 * one click handler.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.visibility.BenefitsViewModel;

import com.quarenex.bebase.benefits.ScrollAwareNestedScrollView;
import com.quarenex.leveler.R;

import text.UiText;

public final class BenefitsDetailBinding extends BenefitsContentBinding {

    /**
     * Maps layout ids to slots 6 to 15 for the mapBindings call in BenefitsContentBinding.inflate.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.supportIcon, 6);
        viewIdMap.put(R.id.contentContainer, 7);
        viewIdMap.put(R.id.contentScrollView, 8);
        viewIdMap.put(R.id.contentBody, 9);
        viewIdMap.put(R.id.contentDetail, 10);
        viewIdMap.put(R.id.dialogEnd, 11);
        viewIdMap.put(R.id.footer, 12);
        viewIdMap.put(R.id.footerContent, 13);
        viewIdMap.put(R.id.secondaryButton, 14);
        viewIdMap.put(R.id.buttonAction, 15);
    }

    /**
     * Bits: 0x1 action label data, 0x2 primary text data, 0x4 detail text data, 0x8 view model
     * replaced, 0x10 full rebind. Guarded by this.
     */
    public long dirtyFlags;

    public BenefitsDetailBinding(View root, ImageView imageView, AppCompatButton primaryButton, AppCompatButton secondaryButton, ConstraintLayout rootLayout, View dividerView, ImageView badgeView, ImageButton closeButton, ImageView iconView, LinearLayout footerLayout, FrameLayout containerLayout, ScrollAwareNestedScrollView scrollView, ConstraintLayout contentLayout, TextView titleView, TextView subtitleView, TextView detailView, TextView actionLabelView) {
        super(root, imageView, primaryButton, secondaryButton, rootLayout, dividerView, badgeView, closeButton, iconView, footerLayout, containerLayout, scrollView, contentLayout, titleView, subtitleView, detailView, actionLabelView);
        setRootTag(root);
        // Sets the full rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    /** The one variable is the view model; setting it rebinds the listeners (bit 0x8). */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is not checked, and null fails instanceof, so null cannot be set through this
        // method.
        if (!(variable instanceof BenefitsViewModel)) {
            return false;
        }
        this.viewModel = (BenefitsViewModel) variable;
        // 0x8 is in every mask, so a new view model refreshes all texts and listeners and moves
        // the three LiveData registrations.
        synchronized (this) { dirtyFlags |= 0x8L; }
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        BenefitsViewModel vm = this.viewModel;

        // Each mask combines the two global bits 0x18 with one data bit. Example: only
        // primaryTextData changed, so flags is 0x2; hasDescription and hasSummary are true and the
        // rest false, and only the two button texts are refreshed.
        boolean hasDescription = (0x1fL & flags) != 0L;
        boolean hasDescriptionDetail = (flags & 0x19L) != 0L;
        boolean hasHandlers = (flags & 0x18L) != 0L;
        boolean hasSummary = (flags & 0x1aL) != 0L;
        boolean hasContent = (flags & 0x1cL) != 0L;

        String descriptionText = null;
        View.OnClickListener actionHandler = null;
        View.OnClickListener summaryHandler = null;
        String summaryText = null;

        if (hasDescriptionDetail) {
            LiveData<UiText> liveData = null;
            if (vm != null) {
                liveData = vm.actionLabelData;
            }
            // Points slot 0 at the current view model's LiveData, so later changes reach
            // onFieldChange case 0; a null LiveData drops the registration.
            updateLiveDataRegistration(0, liveData);

            String resolved = null;
            if (liveData != null) {
                UiText value = liveData.getValue();
                if (value != null) {
                    resolved = value.resolve(getRoot().getContext());
                }
            }
            descriptionText = resolved;
        }

        if (hasDescription) {
            // With no view model, both handlers stay null and the listeners below are cleared.
            if (hasHandlers && vm != null) {
                actionHandler = vm.actionClick;
                summaryHandler = vm.buttonClick;
            }

            if (hasSummary) {
                LiveData<UiText> liveData = null;
                if (vm != null) {
                    liveData = vm.primaryTextData;
                }
                updateLiveDataRegistration(1, liveData);

                String resolved = null;
                if (liveData != null) {
                    UiText value = liveData.getValue();
                    if (value != null) {
                        resolved = value.resolve(getRoot().getContext());
                    }
                }
                summaryText = resolved;
            }
        }

        // Both buttons share buttonClick; the action label takes actionClick.
        if (hasHandlers) {
            this.primaryButton.setOnClickListener(summaryHandler);
            this.secondaryButton.setOnClickListener(summaryHandler);
            this.actionLabelView.setOnClickListener(actionHandler);
        }

        if (hasSummary) {
            TextViewBindingAdapter.setText(this.primaryButton, summaryText);
            TextViewBindingAdapter.setText(this.secondaryButton, summaryText);
        }

        // The subtitle and detail views show the same resolved detail text.
        if (hasContent) {
            String contentText = null;
            LiveData<UiText> liveData = null;
            if (vm != null) {
                liveData = vm.detailTextData;
            }
            updateLiveDataRegistration(2, liveData);

            String resolved = null;
            if (liveData != null) {
                UiText value = liveData.getValue();
                if (value != null) {
                    resolved = value.resolve(getRoot().getContext());
                }
            }
            contentText = resolved;

            TextViewBindingAdapter.setText(this.subtitleView, contentText);
            TextViewBindingAdapter.setText(this.detailView, contentText);
        }

        // Applied last, using the text resolved at the top.
        if (hasDescriptionDetail) {
            TextViewBindingAdapter.setText(this.actionLabelView, descriptionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the bits rather than adding to them; 0x10 alone falls inside every mask.
        synchronized (this) { dirtyFlags = 0x10L; }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observer, int fieldId) {
        // The first argument is the registration slot; fieldId must be 0 for a value change to
        // count.
        switch (localFieldId) {
            // Slot 0 is actionLabelData; its bit 0x1 is contained only in the action label mask
            // 0x19 and the outer mask 0x1f.
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) { dirtyFlags |= 0x1L; }
                    return true;
                }
                return false;
            }
            // Slot 1 is primaryTextData; bit 0x2 refreshes both button texts.
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) { dirtyFlags |= 0x2L; }
                    return true;
                }
                return false;
            }
            // Slot 2 is detailTextData; bit 0x4 refreshes the subtitle and detail views.
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) { dirtyFlags |= 0x4L; }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

}
