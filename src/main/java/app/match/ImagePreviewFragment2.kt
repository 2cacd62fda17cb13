/*
 * Shows one zoomable image fitted to the screen, loaded from a path string found in the arguments
 * under "ARGS_PATH". The host context must implement BackClickCallback, which is held in listener
 * between attach and detach. Single taps on the image go to a CallbackAdapter built with this
 * fragment.
 */
package app.match

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.picker.PickerConfig
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import app.res3.LayoutRes
import app.res3.ViewIds
import nd.ImageUtil
import app.base.BackClickCallback

class ImagePreviewFragment2 : androidx.fragment.app.Fragment() {
    var listener: BackClickCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the callback fails at attach time with a RuntimeException, not later when
        // the callback is used.
        if (context is BackClickCallback) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement BackClickCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_feed_preview_photo_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = arguments?.getString("ARGS_PATH")
        // Without a path the view stays empty.
        if (path == null) {
            return
        }
        val imageView = view.findViewById<ImageViewTouch>(ViewIds.image_view)
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        imageView.setSingleTapListener(CallbackAdapter(this))
        // Measures the image first so the loader is asked for that width and height; nothing loads
        // if no imageLoader is configured.
        val point: Point = ImageUtil.getImageSize(Uri.parse(path), activity)
        PickerConfig.config.imageLoader?.loadImage(context, point.x, point.y, imageView, Uri.parse(path))
    }
}
