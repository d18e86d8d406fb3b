package runnables;

import app.level.LevelFragment;

/**
 * Posted to a view so it runs after layout. 14: once the level screen's hint icon is laid out,
 * the level view's text is kept clear of it (offset by the icon's height) and its corner labels
 * clear of the ruler (twice the padding is the ruler's width).
 */
public final class ViewRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public ViewRunnable(final Object target, final int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 14: {
                final LevelFragment fragment = (LevelFragment) this.target;
                // Read only after layout, since getHeight is 0 before the view is measured.
                fragment.levelView.labelOffset = fragment.hintView.getHeight();
                // For example, marginPx 48 gives labelPadding 24.
                fragment.levelView.labelPadding = fragment.marginPx / 2;
                fragment.levelView.invalidate();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown view task " + this.mode);
        }
    }
}
