/*
 * Shows a list of image URLs in a ViewPager that scrolls without end, with a row of dots marking
 * the current image and a count of all images. setImages stores the list, builds the dots or the
 * empty state, then installs a fresh PagerImageAdapter. The adapter reports Integer.MAX_VALUE
 * pages and maps each position to an image by position modulo displayList.size(). onPageSelected
 * moves the enabled flag from the old dot to the new one. startAutoPlay runs a background thread
 * that advances the pager on the UI thread until destroy or detaching from the window stops it.
 */
package com.solnorix.phantom.plugin.merchantbusiness.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览图片页面
 */

public class ImageViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * 图片列表
     */
    private List<String> sourceList;
    /**
     * The images actually paged: sourceList cut to its first maxDots entries, or one placeholder
     * in the empty state. With 8 URLs and maxDots 5, the pager cycles through the first 5 while
     * the count shows 8.
     */
    private List<String> displayList;

    /**
     * 当前索引
     */
    private int currentIndex = 0;
    private ViewPager viewPager;

    /**
     * 记录是否为自动播放
     */
    private boolean autoPlaying = false;

    /**
     * 圆点容器
     */
    private LinearLayout pointContainer;

    /**
     * 分页图片
     */
    private LinearLayout photoContainer;

    /**
     * 分页图片个数
     */
    private TextView photoCountView;

    /**
     * 定义最大圆点
     */
    private int maxDots = 5;

    /**
     * 定义图片点击接口
     */
    private OnPhotoClickListener photoClickListener;

    /***
     * 定义图片页码接口
     */
    private OnPageIndexListener indexListener;

    /**
     * 间隔时间 毫秒
     */
    private int intervalMillis = 5000;


    /**
     * 自动播放线程
     */
    private Thread autoPlayThread;
    /**
     * Shared by every page: fixed drawables stand in for failed loads, empty URIs and loading, and
     * loaded images are cached on disk.
     */
    private DisplayImageOptions imageOptions;

    private Context context;
    /**
     * True after setImages receives a null or empty list; the adapter then has one page, and dot
     * updates are skipped because no dots exist.
     */
    private boolean emptyState;
    /**
     * Built afresh on each empty setImages; the adapter returns it as its only page.
     */
    private ImageView emptyImageView;
    /**
     * When false, each page stretches its image with FIT_XY.
     */
    private boolean originalRatio;

    public ImageViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context context
     */
    private void init(Context context) {
        this.context = context;
        // Inflating with attach set to true adds the layout under this view, so bindViews can look
        // up the child views here.
        LayoutInflater.from(context).inflate(R.layout.view_viewpager, this, true);
        bindViews(this);
    }

    /**
     * 绑定视图
     *
     * @param view view
     */
    private void bindViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pointContainer = (LinearLayout) view.findViewById(R.id.ll_point_container);
        photoContainer = (LinearLayout) view.findViewById(R.id.ll_all_photo);
        photoCountView = (TextView) view.findViewById(R.id.tv_photo_number);
        // This pager listens for dot updates. setOnPageChangeListener later replaces this
        // listener and passes each page on to it, so the dots keep updating.
        viewPager.setOnPageChangeListener(this);
        imageOptions = new DisplayImageOptions
                .Builder()
                .showImageOnFail(R.drawable.img_default_failed)
                .showImageForEmptyUri(R.drawable.img_default_nodata)
                .showStubImage(R.drawable.img_default_loading)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * 设置最大圆点数
     *
     * @param maxDots 定义最大圆点
     * @return 实例
     */
    public ImageViewPager setMaxDots(int maxDots) {
        // Takes effect at the next setImages; dots already shown are not rebuilt. applyAdapter
        // enables dot 0, so a non-empty list needs maxDots of at least 1.
        this.maxDots = maxDots;
        return this;
    }

    /**
     * 设置图片
     *
     * @param imageUrls 图片列表
     * @return 实例
     */
    public ImageViewPager setImages(List<String> imageUrls) {

        this.sourceList = imageUrls;
        // Either branch ends in applyAdapter, which installs a new adapter and returns to position
        // 0.
        if (CollectionUtils.isEmpty(imageUrls)) {
            emptyState = true;
            showEmptyState();
            applyAdapter();
        } else {
            emptyState = false;
            showDots();
            applyAdapter();
        }
        return this;
    }


    /**
     * 设置图片
     *
     * @param imageUrls 图片列表
     * @return 实例
     */
    public ImageViewPager setImages(List<String> imageUrls, boolean originalRatio) {

        this.sourceList = imageUrls;
        this.originalRatio = originalRatio;
        // With originalRatio and a non-empty list, one dot is shown per image with no cap, and the
        // count area is hidden. Otherwise this is setImages(imageUrls).
        if (originalRatio && !CollectionUtils.isEmpty(imageUrls)) {
            // maxDots keeps this list size for later setImages calls on this pager.
            setMaxDots(imageUrls.size());
            emptyState = false;
            showDots();
            applyAdapter();
            // Hidden after showDots has just made it visible.
            photoContainer.setVisibility(GONE);
        } else {
            setImages(imageUrls);
        }
        return this;
    }


    private void showEmptyState() {
        emptyImageView = new ImageView(context);
        emptyImageView.setImageResource(R.drawable.img_default_nodata);
        displayList = new ArrayList<>();
        // The single placeholder keeps displayList.size() at 1, so the modulo in instantiateItem
        // and onPageSelected never divides by zero.
        displayList.add("");
        photoContainer.setVisibility(GONE);
        // The empty state uses no dots, so those of earlier images go.
        pointContainer.removeAllViews();
    }

    /**
     * 设置圆点
     */
    private void showDots() {

        // Shows the full list size, not the capped size.
        photoCountView.setText(sourceList.size() + "");
        if (sourceList.size() > maxDots) {
            this.displayList = sourceList.subList(0, maxDots);
        } else {
            this.displayList = sourceList;
        }
        photoContainer.setVisibility(VISIBLE);
        photoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoClickListener != null) {
                    photoClickListener.onPhotoAreaClick();
                }
            }
        });

        // Dots of an earlier setImages are replaced, not added to.
        pointContainer.removeAllViews();
        for (int i = 0; i < displayList.size(); i++) {
            // Sizes and margins are in pixels, not dp: each dot is 5 by 5, and every dot after the
            // first sits 10 pixels from the one before it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(5, 5);
            if (i != 0) {
                layoutParams.leftMargin = 10;
            }
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.icon_route_add_passby_point);
            // All dots start disabled; the enabled state marks the current image and is set by
            // applyAdapter and onPageSelected.
            dot.setEnabled(false);
            pointContainer.addView(dot, layoutParams);
        }
    }

    /**
     * 设置适配器
     */
    private void applyAdapter() {
        if (!emptyState) {
            // Enables dot 0 to match page 0, and currentIndex is reset with it so the next
            // onPageSelected disables the right dot.
            pointContainer.getChildAt(0).setEnabled(true);
        }
        currentIndex = 0;
        // Installing a new adapter, rather than notifying the old one, discards the pages of any
        // earlier list.
        viewPager.setAdapter(new PagerImageAdapter());
        viewPager.setCurrentItem(0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 更新指示点
     */
    public void onPageSelected(int position) {
        // For example, with 3 images, position 7 gives index 1: the dot at currentIndex is
        // disabled and dot 1 enabled.
        int newIndex = position % displayList.size();
        if (!emptyState) {
            pointContainer.getChildAt(currentIndex).setEnabled(false);
            pointContainer.getChildAt(newIndex).setEnabled(true);
        }
        currentIndex = newIndex;
    }

    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 开启线程自动轮播
     */
    public void startAutoPlay(final Activity activity) {
        // Each call starts a new thread. stopAutoPlay only clears the flag, so the loop exits
        // after its current sleep; a thread that a later call has replaced exits as well.
        autoPlaying = true;
        autoPlayThread = new Thread() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void run() {

                // The identity check ends this thread once stopAutoPlay clears autoPlayThread or a
                // later call replaces it.
                while (autoPlaying && autoPlayThread == this) {
                    try {
                        Thread.sleep(intervalMillis);
                        // The flags are checked again after the sleep, since they may have changed
                        // during it; isDestroyed needs API 17, hence the RequiresApi annotation.
                        if (autoPlaying && autoPlayThread == this && !activity.isDestroyed()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Moves one page forward per tick; the page count has no
                                    // practical end, so the modulo wraps back to the first image.
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Every exception, including an interrupt during sleep, is printed, and
                        // the loop continues for as long as the flags allow.
                        e.printStackTrace();
                    }
                }
            }
        };
        autoPlayThread.start();
    }

    /**
     * 停止自动播放, 转为手动
     */
    private void stopAutoPlay() {
        autoPlaying = false;
        autoPlayThread = null;
    }

    /**
     * 自定义适配器
     */
    class PagerImageAdapter extends PagerAdapter {

        public int getCount() {
            if (emptyState) {
                // The empty state has only the placeholder page, so there is nothing to swipe to.
                return 1;
            } else {
                // 无限轮播
                return Integer.MAX_VALUE;
            }
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches only
            // its own object.
            return view == object;
        }

        /**
         * 去除实例化项
         *
         * @param container 父容器
         * @param position  位置
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 实例化项
         *
         * @param container 父容器
         * @param position  位置
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // For example, with 5 images, position 12 shows image 2.
            final int index = position % displayList.size();


            ImageView imageView;
            if (!emptyState) {
                imageView = new ImageView(context);
                ImageLoader.getInstance().displayImage(displayList.get(index), imageView, imageOptions);
                // 图片点击监听
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the image index in displayList, not the pager position.
                        onPhotoClick(index);
                    }
                });
            } else {
                // The same instance is reused, which works because this state has a single page.
                imageView = emptyImageView;
            }
            container.addView(imageView);
            container.setBackgroundResource(R.color.text_grey);
            //非原比例时拉伸填充
            if (!originalRatio) {
                // With originalRatio set, the ImageView's default scale type is kept.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            return imageView;
        }


        /**
         * 图片点击:触发接口
         *
         * @param index 图片索引
         */
        private void onPhotoClick(int index) {
            if (photoClickListener != null) {
                photoClickListener.onItemClick(index);
            }
        }
    }

    /**
     * 销毁，释放播放线程
     */
    public void destroy() {
        stopAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching also stops auto play, so a thread started earlier stops advancing a pager that
        // is off screen.
        stopAutoPlay();
    }

    /**
     * 定义图片点击接口
     */
    public interface OnPhotoClickListener {
        void onItemClick(int currentSelect);

        void onPhotoAreaClick();
    }

    /**
     * 定义图片点击实现类
     *
     * @param listener 图片点击接口
     * @return 实例
     */
    public ImageViewPager setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.photoClickListener = listener;
        return this;
    }

    /**
     * 定义界面切换接口
     */
    public interface OnPageIndexListener {
        void onPageSelected(int position);
    }

    /**
     * 暴露界面切换接口
     */
    public void setOnPageChangeListener(OnPageIndexListener listener) {
        this.indexListener = listener;
        // The listener must not be null: it is called on every page change without a check.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                ImageViewPager.this.onPageSelected(position);
                // Reports the image index, not the pager position; for example, position 7 with 3
                // images reports 1.
                int index = position % displayList.size();
                indexListener.onPageSelected(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化页显示
     *
     * @param index 页索引
     */
    public void setCurrent(int index) {
        // The value goes to the ViewPager as is, without the modulo, so it is a pager position.
        viewPager.setCurrentItem(index);
    }
}
