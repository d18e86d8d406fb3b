/*
 * Holds one app row of the more-apps list. The constructor registers the row's click handler, and
 * bind fills the title, subtitle, icon and an underlined Open label from an App. It reaches the
 * fragment's context through the adapter to find the icon file.
 */
package app.moreapps;

import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.R;
import com.quarenex.bebase.moreapps.App;

import java.io.File;

import handlers.ClickHandler;
import logging.DebugLogger;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    public final MoreAppsAdapter adapter;

    public AppViewHolder(MoreAppsAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootView = itemView;
        rootView.setOnClickListener(new ClickHandler(this, 10));
    }

    void bind(App app) {
        // A null app leaves the row's views as they were.
        if (app != null) {
            try {
                TextView title = rootView.findViewById(R.id.mcat_item_title);
                TextView subTitle = rootView.findViewById(R.id.mcat_item_subtitle);
                ImageView imageView = rootView.findViewById(R.id.mcat_item_image);
                TextView openText = rootView.findViewById(R.id.open_text);

                title.setText(app.getName());
                // The icon file is named by the last dot-separated part of the package name, so
                // com.example.foo reads filesDir/foo; if that file cannot be decoded, the image is
                // cleared.
                imageView.setImageBitmap(BitmapFactory.decodeFile(new File(adapter.fragment.requireContext().getFilesDir(), app.getPackageName().split("\\.")[app.getPackageName().split("\\.").length - 1]).getPath()));
                subTitle.setText(app.getSubtitle());
                // Create a Spannable String
                Spannable text = new SpannableString("Open");
                // Add an underline span to the text
                text.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                openText.setText(text);
            } catch (Exception e) {
                // Any failure, such as a missing view, stops binding partway and is only logged.
                DebugLogger.warn(new Object[0]);
            }
        }
    }
}
