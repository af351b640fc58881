// Stand-in for the ss.com.bannerslider library (no registry serves it), written from the app's
// callers: service.GlideImageLoadingService implements this and Slider.init receives it.
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Loads one slide's image into its ImageView.
 */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
