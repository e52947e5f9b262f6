package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.graphics.Bitmap

// 下载监听器 (可选)
interface DownloadListener
{
    // 图片下载成功
    fun onSuccess(bitmap: Bitmap?)

    // 图片下载失败
    fun onError()
}
