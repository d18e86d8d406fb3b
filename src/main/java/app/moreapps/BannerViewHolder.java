/*
 * Holds one banner of the horizontal carousel. bind loads the app's banner image, located by
 * MoreAppsUtils.getBannerFile, into the row's image view.
 */
package app.moreapps;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.moreapps.App;

import handlers.ClickHandler;
import logging.DebugLogger;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final MoreAppsAdapter adapter;
    public final View rootView;

    public BannerViewHolder(MoreAppsAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.rootView = itemView;
        rootView.setOnClickListener(new ClickHandler(this, 9));
    }

    void bind(App app) {
        try {
            ImageView imageView = rootView.findViewById(2131362562);
            // For com.example.foo the file is filesDir/foobanner; a null app throws here and is
            // only logged.
            imageView.setImageBitmap(BitmapFactory.decodeFile(MoreAppsUtils.getBannerFile(adapter.fragment.requireContext(), app).getPath()));
        } catch (Exception e) {
            DebugLogger.warn(new Object[0]);
        }
    }
}
