// Stand-in for the ss.com.bannerslider library (no registry serves it), written from the app's
// callers: adapter.MainSliderAdapter extends this and Slider.setAdapter takes it.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Supplies the slides: how many there are, and the image of each one.
 */
public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder viewHolder);
}
