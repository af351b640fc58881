/*
 * Feeds banner images to the bannerslider carousel: the slide count is the list size, and each
 * slide loads the path that Path builds from its banner's image file. An optional callback is told
 * the position of every slide that is bound.
 */
package norlevel.diskominfos.lovebali.adapter;

import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.model.slider.BannerSlider;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * One carousel slide per banner, showing the banner's image from the server's slider storage.
 */
public class MainSliderAdapter extends SliderAdapter {
    private List<BannerSlider> bannerSliderList;
    private MainSliderAdapterCallback adapterCallback;

    public MainSliderAdapter(List<BannerSlider> bannerSliderList) {
        // With no callback, binding a slide only sets its image.
        this(bannerSliderList, null);
    }

    public MainSliderAdapter(List<BannerSlider> bannerSliderList, MainSliderAdapterCallback adapterCallback) {
        this.bannerSliderList = bannerSliderList;
        this.adapterCallback = adapterCallback;
    }

    @Override
    public int getItemCount() {
        return bannerSliderList.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        BannerSlider bannerSlider = bannerSliderList.get(position);
        viewHolder.bindImageSlide(Path.getSliderImage(bannerSlider.getImgFile()));

        // This null check is what lets the one-argument constructor work without a callback.
        if (adapterCallback != null) {
            adapterCallback.onBindImageSlide(position);
        }
    }
}
