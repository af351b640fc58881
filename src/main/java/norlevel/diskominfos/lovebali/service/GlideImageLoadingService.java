package norlevel.diskominfos.lovebali.service;

import android.content.Context;
import android.widget.ImageView;

import norlevel.diskominfos.lovebali.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the carousel's slide images with Glide. Slider.init keeps it statically, so it holds the
 * application context rather than the fragment's activity.
 */
public class GlideImageLoadingService implements ImageLoadingService {
    private Context context;

    public GlideImageLoadingService(Context context) {
        // The slider answer can arrive after the fragment is detached, when its context is null.
        this.context = context != null ? context.getApplicationContext() : null;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Context loadContext = context != null ? context : imageView.getContext().getApplicationContext();

        Glide.with(loadContext)
                .load(url)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.shape_grey)
                .error(R.drawable.shape_grey)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
