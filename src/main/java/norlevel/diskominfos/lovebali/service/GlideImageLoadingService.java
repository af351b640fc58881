package norlevel.diskominfos.lovebali.service;

import android.content.Context;
import android.widget.ImageView;

import norlevel.diskominfos.lovebali.helper.GlideHelper;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the carousel's slide images with Glide. Slider.init keeps it statically, so it holds the
 * application context rather than the fragment's activity.
 */
public class GlideImageLoadingService implements ImageLoadingService {
    /**
     * Either an application context or null, never an activity. Holding it statically therefore
     * keeps no screen alive.
     */
    private Context context;

    public GlideImageLoadingService(Context context) {
        // The slider answer can arrive after the fragment is detached, when its context is null.
        this.context = context != null ? context.getApplicationContext() : null;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Uses the view's application context when none was given at construction, so loading
        // still works after the fragment detached.
        Context loadContext = context != null ? context : imageView.getContext().getApplicationContext();

        GlideHelper.loadNoBorderRadius(loadContext, imageView, url);
    }
}
