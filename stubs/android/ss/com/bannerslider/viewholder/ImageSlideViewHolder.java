// Stand-in for the ss.com.bannerslider library (no registry serves it), written from the app's
// callers: adapter.MainSliderAdapter binds each slide's image through this.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

/**
 * Holds the ImageView of one slide.
 */
public class ImageSlideViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Loads the image at url into this slide through the service given to Slider.init.
     */
    public void bindImageSlide(String url) {
        Slider.getImageLoadingService().loadImage(url, imageView);
    }
}
