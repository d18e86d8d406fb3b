/*
 * Draws a thin horizontal divider under the app rows of the more-apps list. It reads the
 * fragment's app count to find which adapter positions hold apps. The constructor fixes the paint
 * and inset from one density-independent pixel, and onDraw walks the attached children on every
 * frame.
 */
package app.moreapps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.moreapps.MoreAppsFragment;

import java.util.Optional;

    public final class AppDividerDecoration extends RecyclerView.ItemDecoration {
        public final Paint paint;
        public final MoreAppsFragment fragment;
        public final int insetPixels;
        public AppDividerDecoration(MoreAppsFragment fragment) {
            this.fragment = fragment;
            paint = new Paint();
            paint.setColor(0xFFCACACA);
            // px is one dp in pixels; the stroke is that wide and the inset is 24 times it, so
            // each line stops 24 dp short of both edges.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, fragment.getResources().getDisplayMetrics());
            paint.setStrokeWidth(px);
            insetPixels = (int) (px * 24);
        }

        @Override
        public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int padding = insetPixels;
            for (int i = 0; i <= parent.getChildCount(); i++) {

                View child = parent.getChildAt(i);

                // A null child, or a holder with no adapter position, maps to -1 and draws
                // nothing.
                int position = Optional.ofNullable(child).map(parent::getChildViewHolder)
                        .map(RecyclerView.ViewHolder::getAbsoluteAdapterPosition)
                        .orElse(-1);
                // This keeps app rows other than the last; with 3 apps in rows 2 to 4, lines go
                // under rows 2 and 3 only.
                if (position >= 2 && position < fragment.apps.size() + 1) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int dividerTop = child.getBottom() + params.bottomMargin;
                    c.drawLine(padding, dividerTop, parent.getWidth() - padding, dividerTop, paint);
                }

            }
        }

    }
