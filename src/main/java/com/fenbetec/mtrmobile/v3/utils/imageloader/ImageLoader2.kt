/*
 * Static entry points for image loading, callable from Java through @JvmStatic. Each display
 * method builds an ImageRequest for the URL, sets a size with assignWidth true, and hands the
 * request to the view. clear and preload pass straight through to ImageLoader.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.content.Context
import android.widget.ImageView

/**
 * 图像加载核心类
 *
 * 提供图像加载的入口方法
 *
 * @see ImageRequest 负责加载图像的请求
 */
class ImageLoader2
{
    companion object
    {
        @JvmStatic
        fun clear(imageView: ImageView)
        {
            ImageLoader.clearImage(imageView)
        }

        /**
         * 预加载网络图片
         * @param context Activity/Application
         * @param url 图片URL
         */
        @JvmStatic
        fun preload(context: Context, url: String?, onDownloadedListener: DownloadListener)
        {
            ImageLoader.preload(context, url, onDownloadedListener)
        }

        @JvmStatic
        fun createRequest(url: Any?): ImageRequest
        {
            return ImageRequest(url)
        }

        /**
         * 显示图片
         * @param url 图片地址
         * @param size 目标尺寸
         * @param imageView 目标控件
         */
        @JvmStatic
        fun displayImage(imageView: ImageView,
                         url: String?,
                         size: Int
        ) {
            // A positive size makes ImageRequest send the load through ImageLoader.loadGif; zero
            // or less uses ImageLoader.load.
            createRequest(url)
                .setSize(size, true)
                .into(imageView)
        }

        /**
         * 显示图片（带回调）
         */
        fun displayWithListener(imageView: ImageView,
                                url: String?,
                                size: Int,
                                listener: DownloadListener?
        ) {
            // Unlike its siblings, this method has no @JvmStatic, so Java callers reach it through
            // ImageLoader2.Companion.
            createRequest(url)
                .setSize(size, true)
                .intoWithListener(imageView, listener)
        }
    }
}
