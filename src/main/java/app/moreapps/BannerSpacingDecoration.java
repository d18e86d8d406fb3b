package app.moreapps;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.moreapps.MoreAppsFragment;

/**
 * Spaces the banners of the pro-mode strip: 24dp before the first one (in line with the list's
 * text), 12dp between banners and after the last one.
 */
public final class BannerSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int edgePixels;
    public final int gapPixels;

    public BannerSpacingDecoration(MoreAppsFragment fragment) {
        // This is pixels per dp. At density 2.0, for example, the edge is 48px and the gap 24px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, fragment.getResources().getDisplayMetrics());
        edgePixels = (int) (px * 24);
        gapPixels = (int) (px * 12);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only adapter position 0 gets the leading edge. Every banner, the last one included, gets
        // the trailing gap.
        outRect.left = position == 0 ? edgePixels : 0;
        outRect.right = gapPixels;
    }
}
