/*
 * Static helpers that each send one Glide request into an ImageView, from a URL, a bitmap or a
 * bundled drawable. Each request sets skipMemoryCache(true) along with a disk cache strategy. They
 * differ in shape and placeholder: rounded corners, a plain center crop, a circle with the user
 * image, or a 30% thumbnail shown first, with grey shapes as the placeholder for non-circle
 * images.
 */
package norlevel.diskominfos.lovebali.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import norlevel.diskominfos.lovebali.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideHelper {

    /**
     * Center-crops the image, rounds its corners by 8 dp and cross-fades it in; the grey shape
     * shows while loading and when the load fails.
     */
    public static void load(Context context, ImageView imageView, String path) {
        // for margin Radius
        Resources r = context.getResources();
        // Eight dp corner radius turned into pixels; at density 2.0 that is 16 px.
        float px = 8 * r.getDisplayMetrics().density;
        // The cast truncates: at density 1.33125 the 10.65 px becomes a radius of 10.
        int radius = (int) px;

        // Cropping comes before rounding so the corners are cut on the edges that are actually
        // shown.
        Glide.with(context)
                .load(path)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.shape_grey)
                .error(R.drawable.shape_grey)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same request as load without the rounded corners.
     */
    public static void loadNoBorderRadius(Context context, ImageView imageView, String path) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.shape_grey)
                .error(R.drawable.shape_grey)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Plays the bundled loading animation, as TripFragment does while its request runs.
     */
    public static void gifLoading(Context context,ImageView imageView) {
        Glide.with(context)
                .load(R.drawable.loading)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Crops to a circle; the user image is shown while loading and when the load fails.
     */
    public static void circle(Context context,ImageView imageView, String path) {
        Glide.with(context)
                .load(path)
                .circleCrop()
                .placeholder(R.drawable.img_user)
                .error(R.drawable.img_user)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same circle styling for an in-memory bitmap that has no path.
     */
    public static void circleBitmap(Context context,ImageView imageView, Bitmap bitmap) {
        Glide.with(context)
                .load(bitmap)
                .circleCrop()
                .placeholder(R.drawable.img_user)
                .error(R.drawable.img_user)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * thumbnail(0.3f) first shows a copy at 30% of the target size, then swaps in the full image.
     */
    public static void thumbnail(Context context,ImageView imageView, String path) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .fitCenter()
                .thumbnail(0.3f)
                .placeholder(R.drawable.shape_grey)
                .error(R.drawable.shape_grey)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Thumbnail variant with the same 8 dp rounded corners as load.
     */
    public static void thumbnailWithRadius(Context context,ImageView imageView, String path) {
        // for margin Radius
        Resources r = context.getResources();
        float px = 8 * r.getDisplayMetrics().density;
        int radius = (int) px;

        Glide.with(context)
                .load(path)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .fitCenter()
                .thumbnail(0.3f)
                .placeholder(R.drawable.shape_grey)
                .error(R.drawable.shape_grey)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
