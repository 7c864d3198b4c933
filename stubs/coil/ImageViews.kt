// Stand-in for coil's ImageView.load extension (coil.load): the image is loaded with Glide instead.
package coil

import android.widget.ImageView
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Returns nothing, unlike coil's load, which returns a Disposable.
 */
fun ImageView.load(data: String?, builder: ImageRequest.Builder.() -> Unit = {}) {
    val request = ImageRequest.Builder().apply(builder)
    val glideRequest = Glide.with(this).load(data)
    val shown = if (request.crossfade) glideRequest.transition(DrawableTransitionOptions.withCrossFade()) else glideRequest
    shown.into(this)
}
