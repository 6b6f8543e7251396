/*
 * Sets Glide's app-wide default request options and routes Glide's URL loading through an
 * OkHttpClient taken from Koin. Glide calls applyOptions while building its instance and
 * registerComponents afterward. The client is resolved lazily on first use in registerComponents,
 * so Koin must be started before Glide initializes.
 */
package com.calrizo.core.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent.inject

class CalrizoGlideModule : AppGlideModule() {

    /**
     * A lazy Koin lookup that throws on first access if no OkHttpClient definition is registered.
     */
    private val okHttpClient: OkHttpClient by inject<OkHttpClient>(OkHttpClient::class.java)

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // These defaults apply to every request unless a request overrides them: loads get
        // immediate priority and cached images are encoded as PNG.
        val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.c)
                .w()
                .priority(Priority.IMMEDIATE)
                .j()
                .encodeFormat(Bitmap.CompressFormat.PNG)

        builder.setDefaultRequestOptions(requestOptions)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Glide's network fetches then go through the injected client, so that client's
        // interceptors and timeouts apply.
        registry.i(InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
