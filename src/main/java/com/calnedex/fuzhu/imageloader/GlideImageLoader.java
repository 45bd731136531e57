/*
 * Lets the image picker display local files through Glide. displayImage turns the path into a file
 * Uri and loads it with the shared options, ignoring width and height. clearMemoryCache does
 * nothing.
 */
package com.calnedex.fuzhu.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.calnedex.fuzhu.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    /**
     * default_image serves as both placeholder and error image; DiskCacheStrategy.ALL caches both
     * source data and transformed results on disk.
     */
    public static RequestOptions options = new RequestOptions()
            .error(R.mipmap.default_image)
            .placeholder(R.mipmap.default_image)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
    }


    @Override
    public void clearMemoryCache() {
    }
}
