/*
 * Fills the recommendation dialog from a list of users returned by the server. The string elements
 * are joined into one JSON array and parsed into MainPageBean items. When there are at least two,
 * the first two populate the two user cards, each with its own click listener, images, online
 * state, age badge and texts. Every parsed item, including those after the second, is then
 * converted into a UserBean and appended to the activity's hotAnchors.
 */
package app.callback

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.UserBean
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.RecommendDialogActivity
import com.galnovo.main.bean.MainPageBean
import app.res3.ColorRes
import app.res3.DrawableIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.CommonUtils
import app.util2.DimenUtils
import image.glide.ImageLoader2
import java.util.Arrays

/**
 * 推荐用户回调
 * 处理推荐用户列表的网络请求结果
 * 
 * @param activity 所属Activity
 */
class RecommendUsersCallback(private val activity: RecommendDialogActivity) : HttpCallback() {
    
    override fun onSuccess(code: Int, msg: String?, data: Array<String?>?) {
        // A non-zero code, null data or an empty array leaves the dialog untouched and adds
        // nothing to hotAnchors.
        if (code == 0 && data != null && data.isNotEmpty()) {
            // Arrays.toString wraps the elements in brackets and joins them with a comma and
            // space, so data of two JSON object strings {..} and {..} becomes the array text
            // [{..}, {..}]; a null element appears as the text null.
            val parseArray = JSON.parseArray(
                Arrays.toString(data),
                MainPageBean::class.java
            )
            
            // 处理前两个用户（卡片展示）
            if (parseArray.size > 1) {
                // A list of one item fills no card, though it still reaches hotAnchors below; the
                // break after index 1 limits filling to indices 0 and 1.
                for (j in parseArray.indices) {
                    if (j > 1) break
                    
                    // Index 0 fills the views ending in One with RecommendClickListener; index 1
                    // fills those ending in Two with RecommendSecondaryClickListener.
                    if (j == 0) {
                        val mainPageBean = parseArray[j]
                        
                        // 设置第一个用户卡片
                        activity.findViewById<android.view.View>(ViewIds.viewUserOne)
                            .setOnClickListener(RecommendClickListener(activity, mainPageBean))
                        // The avatar goes into the cover view with the large placeholder, and the
                        // icon goes into the country view without one.
                        ImageLoader2.loadWithPlaceholder(
                            activity,
                            mainPageBean.getAvatar(),
                            DrawableIds.image_place_holder_big,
                            activity.findViewById(ViewIds.ivCoverOne)
                        )
                        ImageLoader2.loadUrl(
                            activity,
                            mainPageBean.getIcon(),
                            activity.findViewById(ViewIds.ivCountryOne)
                        )
                        // The online value is converted to Int before setOnlineState updates both
                        // the status text and the status view.
                        CommonUtils.setOnlineState(
                            activity.findViewById(ViewIds.tvUserStatusOne),
                            activity.findViewById(ViewIds.viewUserStatusOne),
                            mainPageBean.getOnline().toInt()
                        )
                        
                        // A birthday of "0" hides the age badge, and only the other branch writes
                        // the age text; the name, price and fans texts are written either way.
                        if ("0" == mainPageBean.getBirthday()) {
                            activity.findViewById<android.view.View>(ViewIds.tvAgeOne).visibility = View.GONE
                        } else {
                            activity.findViewById<android.view.View>(ViewIds.tvAgeOne).visibility = View.VISIBLE
                            // The badge gets an 8 dp rounded background, oye_ocean when sex is
                            // exactly "1" and color_EA5395 for any other value, null included.
                            CommonUtils.setRoundedBackground(
                                activity.findViewById(ViewIds.tvAgeOne),
                                DimenUtils.dpToPx(8),
                                activity.getColor(
                                    if (("1" == mainPageBean.getSex())) ColorRes.oye_ocean else ColorRes.color_EA5395
                                )
                            )
                            // The age shown is whatever UserSession.getAge computes from the
                            // birthday string.
                            activity.findViewById<TextView>(ViewIds.tvAgeOne).text = 
                                UserSession.getAge(mainPageBean.getBirthday()).toString()
                        }
                        activity.findViewById<TextView>(ViewIds.tvNameOne).text = 
                            mainPageBean.getUserNickname()
                        activity.findViewById<TextView>(ViewIds.tvPriceOne).text = 
                            mainPageBean.getVideoValue()
                        activity.findViewById<TextView>(ViewIds.tvLikeOne).text = 
                            mainPageBean.getFans()
                    } else {
                        // The second card repeats the first card's steps on its own views; only
                        // the click listener class differs.
                        val mainPageBean2 = parseArray[j]
                        
                        // 设置第二个用户卡片
                        activity.findViewById<android.view.View>(ViewIds.viewUserTwo)
                            .setOnClickListener(RecommendSecondaryClickListener(activity, mainPageBean2))
                        ImageLoader2.loadWithPlaceholder(
                            activity,
                            mainPageBean2.getAvatar(),
                            DrawableIds.image_place_holder_big,
                            activity.findViewById(ViewIds.ivCoverTwo)
                        )
                        ImageLoader2.loadUrl(
                            activity,
                            mainPageBean2.getIcon(),
                            activity.findViewById(ViewIds.ivCountryTwo)
                        )
                        CommonUtils.setOnlineState(
                            activity.findViewById(ViewIds.tvUserStatusTwo),
                            activity.findViewById(ViewIds.viewUserStatusTwo),
                            mainPageBean2.getOnline().toInt()
                        )
                        
                        // Same birthday rule as the first card: "0" hides the age badge and skips
                        // its text and colour.
                        if ("0" == mainPageBean2.getBirthday()) {
                            activity.findViewById<android.view.View>(ViewIds.tvAgeTwo).visibility = View.GONE
                        } else {
                            activity.findViewById<android.view.View>(ViewIds.tvAgeTwo).visibility = View.VISIBLE
                            CommonUtils.setRoundedBackground(
                                activity.findViewById(ViewIds.tvAgeTwo),
                                DimenUtils.dpToPx(8),
                                activity.getColor(
                                    if (("1" == mainPageBean2.getSex())) ColorRes.oye_ocean else ColorRes.color_EA5395
                                )
                            )
                            activity.findViewById<TextView>(ViewIds.tvAgeTwo).text = 
                                UserSession.getAge(mainPageBean2.getBirthday()).toString()
                        }
                        activity.findViewById<TextView>(ViewIds.tvNameTwo).text = 
                            mainPageBean2.getUserNickname()
                        activity.findViewById<TextView>(ViewIds.tvPriceTwo).text = 
                            mainPageBean2.getVideoValue()
                        activity.findViewById<TextView>(ViewIds.tvLikeTwo).text = 
                            mainPageBean2.getFans()
                    }
                }
            }
            
            // 保存热门主播列表
            for (mainPageBean in parseArray) {
                // Only id, nickname, avatar and anchor level are copied into each UserBean.
                val userBean = UserBean()
                userBean.setId(mainPageBean.getId())
                userBean.setUserNiceName(mainPageBean.getUserNickname())
                userBean.setAvatar(mainPageBean.getAvatar())
                userBean.setLevelAnchor(mainPageBean.getLevelAnchor())
                // Entries are appended without clearing, so a second successful reply adds its
                // users on top of the earlier ones.
                activity.hotAnchors.add(userBean)
            }
        }
    }
}
