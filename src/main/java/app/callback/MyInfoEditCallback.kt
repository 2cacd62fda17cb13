/*
 * Turns the server's profile-edit payload into the row list for the edit screen, and fills in the
 * photo wall. On code 0 with a payload, it parses the first string into `editInfo`. It then builds
 * the rows in a fixed order: an optional header, then nickname/age/sex/country, voice intro, about
 * me, height, religion, language, smoking, drinking, occupation, education, marriage, body shape,
 * specialty, interests and social account. The rows are handed to both the activity and its
 * adapter. Last, it loads the main wall photo and the remaining photo slots, toggling each slot's
 * add/edit/close icons.
 */
package app.callback

import android.view.View
import app.feed.ui.MyInfoEditAdapter
import app.res3.ColorRes
import app.res3.DrawableIds
import app.res3.StringIds
import app.res5.ColorIds
import app.res5.UserSession
import app.util2.StringResolver
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MyInfoEditActivity
import com.galnovo.main.bean.EditItemInfo
import com.galnovo.main.bean.MyInfoEditBean
import com.galnovo.main.bean.MyInfoEditItemInfo
import image.glide.ImageLoader2

class MyInfoEditCallback(private val activity: MyInfoEditActivity) : HttpCallback() {

    override fun onSuccess(code: Int, s: String, result: Array<String?>?) {
        if(code==0){
            // A non-zero code or an empty payload returns silently, which leaves the current list
            // and photos as they were.
            if(result == null||result.size==0){
                return
            }
            activity.editInfo = JSON.parseObject(result[0], MyInfoEditBean::class.java)
            val info = activity.editInfo!!
            // 32 is only the starting capacity. At most 16 rows are added: 15 always, plus the
            // header when `sex` is 2.
            val editItems = ArrayList<MyInfoEditItemInfo>(32)

            // The header row gets `mType` 1 and no id, and it is placed before all other rows.
            if (info.sex?.toInt() == 2) {
                run {
                    val item = MyInfoEditItemInfo()
                    item.mType = 1
                    editItems.add(item)
                }
            }

            // 昵称、年龄、性别、国家
            run {
                val item = MyInfoEditItemInfo()
                item.mId = 1
                item.mType = 2
                val age = UserSession.getAge(info.birthday)
                // An age of 0 drops the age part. For example, nickname "Ana" at age 25 gives
                // "Ana,  25", while age 0 gives just "Ana".
                item.mTitle = if (age != 0) {
                    info.user_nickname + ",  " + age
                } else {
                    info.user_nickname
                }
                // Only `sex` 1 maps to the male label. Every other value, including null and 2,
                // gets the female label.
                val sex = StringResolver.getString(
                    if (info.sex == 1) StringIds.sex_male else StringIds.sex_female
                )
                // A country name is appended after the sex label, e.g. "Male,  Spain". A null
                // country info or a null name leaves only the label.
                item.mContent = MyInfoEditAdapter.wrapInList(EditItemInfo("", info.country_info?.country_name?.let { sex + ",  " + it } ?: sex))
                editItems.add(item)
            }

            // 语音交友展示区
            run {
                val item = MyInfoEditItemInfo()
                // From here on, each row sets its id and type through
                // `MyInfoEditItemUtil.setItemIdAndType` with its own pair of numbers, rather than
                // assigning `mId` and `mType` directly as above.
                MyInfoEditItemUtil.setItemIdAndType(
                    3,
                    item,
                    3
                )
                item.mTitle =
                    StringResolver.getString(StringIds.my_info_edit_item_title_voice_show)
                item.mContent = MyInfoEditAdapter.wrapInList(
                    EditItemInfo("", info.voice_introduction ?: "")
                )
                editItems.add(item)
            }

            // 关于我
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    4,
                    item,
                    3
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_about_me)
                item.mContent = MyInfoEditAdapter.wrapInList(EditItemInfo("", info.intr ?: ""))
                editItems.add(item)
            }

            // 我的身高
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    5,
                    item,
                    4
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_height)
                // A null height becomes an empty string, and any other value is shown through
                // `toString()`, e.g. 170 becomes "170".
                item.mContent = MyInfoEditAdapter.wrapInList(EditItemInfo("", (info.height ?: "").toString()))
                editItems.add(item)
            }

            // 我的信仰
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    13,
                    item,
                    5
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_religion)
                // `religion` is wrapped as a single entry. By contrast, `language`, `character`
                // and `hobby` are assigned to `mContent` without wrapping, so those fields already
                // have the type `mContent` holds.
                item.mContent = MyInfoEditAdapter.wrapInList(info.religion)
                editItems.add(item)
            }

            // 我的语言
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    7,
                    item,
                    4
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_language)
                item.mContent = info.language
                editItems.add(item)
            }

            // 我的吸烟取向
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    9,
                    item,
                    5
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_smoking)
                item.mContent = MyInfoEditAdapter.wrapInList(info.smoking_situation)
                editItems.add(item)
            }

            // 我的饮酒取向
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    10,
                    item,
                    4
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_drinking)
                item.mContent = MyInfoEditAdapter.wrapInList(info.drinking_situation)
                editItems.add(item)
            }

            // 我的职业
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    11,
                    item,
                    5
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_occupation)
                item.mContent = MyInfoEditAdapter.wrapInList(info.occupation)
                editItems.add(item)
            }

            // 我的学历
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    12,
                    item,
                    4
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_education)
                item.mContent = MyInfoEditAdapter.wrapInList(info.education)
                editItems.add(item)
            }

            // 我的婚姻状况
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    14,
                    item,
                    5
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_marry_state)
                item.mContent = MyInfoEditAdapter.wrapInList(info.marriage_situation)
                editItems.add(item)
            }

            // 我的体型
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    6,
                    item,
                    3
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_shape)
                item.mContent = MyInfoEditAdapter.wrapInList(info.body_type)
                editItems.add(item)
            }

            // 我的特长
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    15,
                    item,
                    3
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_my_special)
                item.mContent = info.character
                editItems.add(item)
            }

            // 我的兴趣
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    16,
                    item,
                    3
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_my_interest)
                item.mContent = info.hobby
                editItems.add(item)
            }

            // 我的社交账号
            run {
                val item = MyInfoEditItemInfo()
                MyInfoEditItemUtil.setItemIdAndType(
                    17,
                    item,
                    3
                )
                item.mTitle = StringResolver.getString(StringIds.my_info_edit_item_title_social_account)
                // The account text is filled only when `social_type` is 1. Any other type, or
                // missing social info, gives an entry with null text.
                item.mContent = MyInfoEditAdapter.wrapInList(
                    EditItemInfo("", if (info.social_info?.social_type == 1) info.social_info?.social_account else null)
                )
                editItems.add(item)
            }

            // The same list is stored on the activity and set on the adapter.
            // `notifyDataSetChanged` then redraws every row, because no finer-grained change is
            // reported.
            activity.listData = editItems
            activity.adapter.items = editItems
            activity.adapter.notifyDataSetChanged()
            ImageLoader2.loadWithPlaceholder(activity, activity.editInfo?.wall?.thumb, DrawableIds.image_place_holder_big, activity.photoImage1)
            // A non-empty main thumbnail shows the edit icon and hides the add icon. A null or
            // empty thumbnail shows the add icon instead.
            if (activity.editInfo?.wall?.thumb!=null
                && activity.editInfo?.wall?.thumb!!.isNotEmpty()) {
                activity.addIcon1.visibility = View.GONE
                activity.editIcon1.visibility = View.VISIBLE
            } else {
                activity.addIcon1.visibility = View.VISIBLE
                activity.editIcon1.visibility = View.GONE
            }
            // 其余照片位：有照片则加载，否则显示占位图
            var i = 0
            // Slot i shows `photos[i]` when that index exists, and a placeholder otherwise. For
            // example, 2 photos and 5 slots give slots 0–1 with a photo, close icon and `selected`
            // true, and slots 2–4 with the add icon and `selected` false.
            for (slot in activity.photoSlots) {
                if (i < (activity.editInfo?.wall?.photos?.size ?: 0)) {
                    ImageLoader2.loadWithPlaceholder(
                        activity,
                        activity.editInfo?.wall?.photos?.get(i)?.thumb,
                        DrawableIds.image_place_holder_big,
                        slot.imageView
                    )
                    slot.addIcon?.visibility = View.GONE
                    slot.closeIcon?.visibility = View.VISIBLE
                    slot.selected = true
                } else {
                    // Empty slots load a null source, so only the two colour placeholders are
                    // used.
                    ImageLoader2.loadWithPlaceholders(
                        activity,
                        null, slot.imageView,
                        ColorIds.color_999999, ColorRes.info_edit_image_place_holder
                    )
                    slot.addIcon?.visibility =   View.VISIBLE
                    slot.closeIcon?.visibility = View.GONE
                    slot.selected=false
                }
                i++
            }

        }
    }
}
