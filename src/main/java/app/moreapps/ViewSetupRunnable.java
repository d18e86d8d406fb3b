/*
 * Runs deferred view setup whose target object depends on mode. Mode 0 attaches a banner-carousel
 * adapter to a RecyclerView, using the fragment reached through a FooterViewHolder. Any other mode
 * lays a RulerView along a LevelFragment's container and sets its units from saved preferences.
 */
package app.moreapps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.level.LevelFragment;
import ruler.RulerUnit;
import ruler.RulerView;

public final class ViewSetupRunnable implements Runnable {

    public final View view;
    public final Object target;
    public final int mode;

    public ViewSetupRunnable(View view, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ((RecyclerView) view).setAdapter(new MoreAppsAdapter(((FooterViewHolder) target).adapter.fragment, 0));
                break;
            }
            default: {
                if (((LevelFragment) target).getContext() != null) {
                    // The view is sized container height by marginPx, then rotated 270 degrees
                    // about its top-left corner and shifted. It ends up filling a marginPx-wide
                    // strip down the right edge, with its start at the bottom.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(((LevelFragment) target).container.getHeight(), ((LevelFragment) target).marginPx);
                    view.setLayoutParams(params);
                    view.setPivotX(0);
                    view.setPivotY(0);
                    view.setRotation(270);
                    view.setTranslationY(((LevelFragment)target).container.getHeight());
                    view.setTranslationX(((LevelFragment) target).container.getWidth() - ((LevelFragment) target).marginPx);
                    ((RulerView) view).setUnits(RulerUnit.valueOf(((LevelFragment) target).requireActivity().getPreferences(Context.MODE_PRIVATE).getString("ruler units", "CENTIMETERS")));
                }
                break;
            }
        }
    }

}
