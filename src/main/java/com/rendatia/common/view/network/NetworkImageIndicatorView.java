/*
 * An indicator view that turns a list of image URLs into UrlImageView pages, one per URL in list
 * order, each appended through the base class's addItemView.
 */
package com.rendatia.common.view.network;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.rendatia.common.view.BaseIndicatorView;
import com.common.banner.lib.res.DrawableIds;
import com.image.network.UrlImageView;

import java.util.List;

/**
 * @des 根据图片地址加载网络图片的轮播指示视图
 */
public class NetworkImageIndicatorView extends BaseIndicatorView {

    public NetworkImageIndicatorView(Context context) {
        super(context);
    }

    public NetworkImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 为每个图片地址添加一个网络图片视图
     */
    public void setupLayoutByImageUrl(List<String> networkImages) {
        // A null list is rejected with NullPointerException; an empty list adds nothing.
        if (networkImages == null) {
            throw new NullPointerException();
        }
        int len = networkImages.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                UrlImageView imageView;
                imageView = new UrlImageView(getContext());
                // FIT_XY stretches each image to fill the view without keeping its aspect ratio,
                // and a default banner drawable is set alongside the URL.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setDefaultImageResId(DrawableIds.ic_banner_default);
                imageView.setImageUrl(networkImages.get(i), ManagerApi.getImageLoader());
                Log.w("devlog", "loader=" + ManagerApi.getImageLoader());
                addItemView(imageView);
            }
        }
    }


}
