// Stand-in for the ss.com.bannerslider library (no registry serves it), written from the app's
// callers: fragment.ExploreFragment (carouselView in fragment_explore) and adapter.MainSliderAdapter.
package ss.com.bannerslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Shows the adapter's slides one at a time, one ImageView each, stacked in this frame, and moves
 * to the next slide every interval. Draws no indicators.
 */
public class Slider extends FrameLayout {
    private static ImageLoadingService imageLoadingService;

    private SliderAdapter adapter;
    private int interval;
    private boolean loopSlides;
    private int currentSlidePosition;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Slides change only by this timer; the library's slider also lets the user swipe between
     * them.
     */
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            int count = getChildCount();
            if (currentSlidePosition < count - 1) {
                setSelectedSlide(currentSlidePosition + 1);
            } else if (loopSlides && count > 1) {
                setSelectedSlide(0);
            } else {
                return;
            }
            handler.postDelayed(this, interval);
        }
    };

    public Slider(Context context) {
        super(context);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public static ImageLoadingService getImageLoadingService() {
        if (imageLoadingService == null) {
            throw new IllegalStateException("Slider.init(ImageLoadingService) was not called");
        }
        return imageLoadingService;
    }

    /**
     * Replaces the slides with one ImageView per adapter item, binds each, and shows the first.
     */
    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.onBindImageSlide(position, new ImageSlideViewHolder(imageView));
        }
        setSelectedSlide(0);
        restartTimer();
    }

    public SliderAdapter getAdapter() {
        return adapter;
    }

    /**
     * Milliseconds between slides; 0 (the default) stays on the current slide.
     */
    public void setInterval(int interval) {
        this.interval = interval;
        restartTimer();
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Whether the slide after the last one is the first one; otherwise the last slide stays.
     */
    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
        restartTimer();
    }

    public boolean isLoopSlides() {
        return loopSlides;
    }

    /**
     * Accepted for the callers' sake; this stand-in draws no indicators to animate.
     */
    public void setAnimateIndicators(boolean animateIndicators) {
    }

    /**
     * Shows the slide at position. Other slides are made invisible rather than gone, so they keep
     * their size and their images load while hidden.
     */
    private void setSelectedSlide(int position) {
        currentSlidePosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void restartTimer() {
        handler.removeCallbacks(nextSlide);
        if (adapter != null && interval > 0 && isAttachedToWindow()) {
            handler.postDelayed(nextSlide, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
