/*
 * Handles the fast-match config response. On code 0 with a non-empty payload and a live activity,
 * it parses the first element into the fragment's fastMatchConfig and asks Glide to preload each
 * listed anchor avatar. Other codes, a null or empty payload, and a null or finishing activity
 * leave the config unchanged.
 */
package app.livechat

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.FastMatchConfigBean
import com.galnovo.common.http.HttpCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

class AvatarPreloadCallback(private val fragment: AudiencePlayAndPushFragment) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, response: Array<String>?) {
        when (code) {
            0 -> {
                // Comparing against false makes a null response fail this check as well as an
                // empty one.
                if (false == response?.isEmpty()) {
                    val activity = fragment.getActivity()
                    if (false == activity?.isFinishing) {
                        fragment.fastMatchConfig = JSON.parseObject(response!![0], FastMatchConfigBean::class.java)
                        if (true == fragment.fastMatchConfig?.latest_anchor_avatar?.isNotEmpty()) {
                            val count = fragment.fastMatchConfig?.latest_anchor_avatar?.size ?: 0
                            // The activity is fetched again for each avatar, and a null activity
                            // skips only that item.
                            for (i in 0 until count) {
                                val currentActivity = fragment.getActivity()
                                if (currentActivity != null) {
                                    // preload the avatar image
                                    @Suppress("UNCHECKED_CAST")
                                    val builder = Glide.with(currentActivity)
                                        .load(fragment.fastMatchConfig?.latest_anchor_avatar?.get(i))
                                        .diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<Any>
                                    // Int.MIN_VALUE for both sides is Glide's original-size value,
                                    // and with disk caching off the preloaded image lives only in
                                    // memory.
                                    builder.preload(Int.MIN_VALUE, Int.MIN_VALUE)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
