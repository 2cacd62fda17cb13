/*
 * Full-screen, zoomable preview of one image whose path comes from the ARGS_PATH argument. The
 * bitmap is first loaded at its original size through Glide. It is then shown with a second Glide
 * request sized to that bitmap, after which the spinner hides and double-tap zoom is enabled.
 * Single taps go to CallbackDispatcher. The host activity must implement BackClickCallback, held
 * in listener between attach and detach.
 */
package app.match

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.galnovo.matisse.internal.ui.widget.MyImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import app.base.BackClickCallback
import app.res3.LayoutRes
import app.res3.ViewIds
import app.beauty3.CallbackDispatcher

class ImagePreviewFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    var listener: BackClickCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a path the view stays as inflated, with the spinner showing and no image.
        val path = arguments?.getString("ARGS_PATH") ?: return
        val loading = view.findViewById<ProgressBar>(ViewIds.loading)
        val photoView = view.findViewById<MyImageViewTouch>(ViewIds.imageView)
        photoView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        // Double-tap zoom stays off until the image is ready; it is re-enabled in onResourceReady.
        photoView.setDoubleTapEnabled(false)
        photoView.setSingleTapListener(CallbackDispatcher(this))
        val requestBuilder = com.bumptech.glide.Glide.with(this)
            .asBitmap()
            .load(path.replace("\\", ""))
        // Int.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap is decoded at its
        // full pixel size.
        requestBuilder.into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>(
            Int.MIN_VALUE,
            Int.MIN_VALUE
        ) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
            ) {
                // The second request is bound to this fragment's lifecycle and overridden to the
                // exact bitmap size, so the view shows it unscaled before its own fit-to-screen
                // display.
                com.bumptech.glide.Glide.with(this@ImagePreviewFragment)
                    .asDrawable()
                    .load(resource)
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .apply(com.bumptech.glide.request.RequestOptions().override(resource.width, resource.height).priority(com.bumptech.glide.Priority.HIGH).dontAnimate())
                    .into(photoView)
                loading.visibility = View.GONE
                photoView.setDoubleTapEnabled(true)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Safe to call when the view is gone; the safe calls make it a no-op.
     */
    fun resetZoom() {
        view?.findViewById<ImageViewTouchBase>(ViewIds.imageView)?.apply {
            resetMatrix()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement BackClickCallback. Attaching to any other context
        // throws.
        if (context is BackClickCallback) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement BackClickCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain the loading and imageView ids that onViewCreated looks up.
        return inflater.inflate(LayoutRes.fragment_feed_photo_item, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference so the fragment does not keep the detached host.
        listener = null
    }

}
