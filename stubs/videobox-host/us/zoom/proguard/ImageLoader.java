// Stand-in for the host program's image loader of the chat screens (through Glide).
package us.zoom.proguard;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    private ImageLoader() {}

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
