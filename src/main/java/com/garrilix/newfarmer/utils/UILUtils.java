/*
 * Sets up Universal Image Loader for the app: a lazily created singleton holds initConfig, which
 * builds the one global loader configuration, and static factories hand out display options. The
 * shared base options and the per-call icon options both start from the same private builder, so
 * every image gets the same colour resource while loading, for an empty URI and on failure, and is
 * cached in memory and on disk. initConfig installs the base options as the loader's defaults, so
 * those images need no options of their own.
 */
package com.garrilix.newfarmer.utils;

import android.content.Context;

import com.garrilix.newfarmer.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载器 (Universal Image Loader) 配置
 */
public class UILUtils {

    private static UILUtils instance;

    /**
     * Built on first request by getBaseImgLoaderConfig, then shared by every caller and by the
     * loader defaults; only that synchronized method writes it.
     */
    private static DisplayImageOptions baseOptions;

    private UILUtils() {
    }

    public static synchronized UILUtils newInstance() {
        if (instance == null) {
            instance = new UILUtils();
        }
        return instance;
    }

    /**
     * Must run once (MApplication) before any displayImage call.
     */
    public void initConfig(Context context) {
        // Loading threads run two steps below normal priority, and LIFO runs the newest request
        // before older queued ones. Disk cache files are named by the MD5 of the URI, with the
        // whole cache capped at 50 * 1024 * 1024 = 52,428,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(getBaseImgLoaderConfig())
                .build();
        // ImageLoader is a process-wide singleton, so this configuration applies to every later
        // displayImage call in the app.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Goods, shop and banner images: memory and disk cache, grey placeholder.
     */
    public static synchronized DisplayImageOptions getBaseImgLoaderConfig() {
        if (baseOptions == null) {
            baseOptions = builder().build();
        }
        return baseOptions;
    }

    /**
     * Avatars: like the base options, with corners rounded by cornerRadius pixels (0: square).
     */
    public static DisplayImageOptions getIconLoaderConfig(int cornerRadius) {
        DisplayImageOptions.Builder builder = builder();
        // A radius of 0 or below keeps the builder's default displayer, so the image stays square;
        // unlike the base options, a new object is built on every call.
        if (cornerRadius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        }
        return builder.build();
    }

    private static DisplayImageOptions.Builder builder() {
        // considerExifParams makes the decoder follow the EXIF orientation stored in the image
        // file.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.color_no6)
                .showImageForEmptyUri(R.color.color_no6)
                .showImageOnFail(R.color.color_no6)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
    }
}
