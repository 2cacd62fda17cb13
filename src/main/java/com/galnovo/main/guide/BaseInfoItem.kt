/*
 * A guide page item that collects a nickname, a birthday and a gender, and enables its confirm
 * button only when all three are set. bindViewHolder wires the views: the nickname watcher, the
 * birthday picker callback and the two gender areas each update their own state and then call
 * updateConfirmButtonState. The confirm button opens a confirmation dialog. Its callback writes
 * the nickname and sex into the shared GuideUploadData instance, where the birthday was already
 * stored when picked, and posts a GuideWrapPosition for the next page on EventBus.
 */
package com.galnovo.main.guide

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import app.event2.ChatEvent
import app.report.EventTracker
import app.res3.ColorRes
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.DebouncedClickListener
import app.util2.ToastUtil
import com.galnovo.common.utils.DialogUitl
import com.galnovo.common.widget.roundwidget.OhRoundLinearLayout
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import java.util.Calendar

class BaseInfoItem(context: Context, data: BaseInfoModel?, clazz: Class<BaseInfoViewHolder>) : ItemManager<BaseInfoItem.BaseInfoModel, BaseInfoItem.BaseInfoViewHolder>(context, data, clazz) {

    /**
     * These are public so that the companion's onBirthdayPicked can set the birthday flag from
     * outside an instance.
     */
    var mIsBirthdaySetUp = false
    var mIsNicknameSetUp = false
    /**
     * Null means no gender has been picked yet. Both the enable check and the confirm click depend
     * on this.
     */
    private var mIsFemale: Boolean? = null

    // 用于标记下一步按钮为enable

    class BaseInfoViewHolder(itemView: View) : GuideAdapter.BaseViewHolder(itemView) {

        val nicknameEditText: EditText = itemView.findViewById(ViewIds.et_nick_name)
        val birthday: TextView = itemView.findViewById(ViewIds.tv_birthday)

        val femaleArea: OhRoundLinearLayout = itemView.findViewById(ViewIds.female_area)
        val femaleItemBottom: OhRoundLinearLayout = itemView.findViewById(ViewIds.female_item_bottom)
        val femaleItemIcon: ImageView = itemView.findViewById(ViewIds.select_gender_female_icon)
        val femaleItemTitle: TextView = itemView.findViewById(ViewIds.select_gender_female_title)
        val maleArea: OhRoundLinearLayout = itemView.findViewById(ViewIds.male_area)
        val maleItemBottom: OhRoundLinearLayout = itemView.findViewById(ViewIds.male_item_bottom)
        val maleItemIcon: ImageView = itemView.findViewById(ViewIds.select_gender_male_icon)
        val maleItemTitle: TextView = itemView.findViewById(ViewIds.select_gender_male_title)
        val confirmButton: Button = itemView.findViewById(ViewIds.confirm_button)
        /**
         * Kept so that a later bind can remove this watcher before adding a new one. Otherwise
         * watchers would pile up on a reused EditText.
         */
        var nicknameWatcher: TextWatcher? = null

    }

    // BaseInfo 页对应的数据对象
    class BaseInfoModel {

    }

    override fun getLayoutId(): Int {
        return LayoutRes.guide_base_info_layout
    }

    /**
     * 根据选择的性别更新 holder 中的性别控件状态
     * 逻辑:
     * 1.如果是女性: 女性区域边框会显示一圈颜色圈线，女性的图标，文字都会呈现出白色，同时男性的图标，文字会变灰；男性同理反之
     */
    private fun updateGenderItemsState(holder: BaseInfoViewHolder, isFemale: Boolean) {

        // The choice is recorded before any styling, so later enable checks and the confirm click
        // see it. Both branches restyle all eight gender views, so switching back and forth leaves
        // no stale colors. Each cast requires the background to be an OhRoundViewDrawable.
        mIsFemale = isFemale

        if (isFemale) {
            // 边框
            (holder.femaleArea.background as OhRoundViewDrawable).setStrokeColors(
                ColorStateList.valueOf(mContext.getColor(ColorRes.common_dialog_confirm_button_bg_color))
            )
            (holder.maleArea.background as OhRoundViewDrawable)
                .setStrokeColors(ColorStateList.valueOf(mContext.getColor(ColorRes.white)))

            // 区域背景
            (holder.femaleItemBottom.background as OhRoundViewDrawable)
                .setBgData(ColorStateList.valueOf(mContext.getColor(ColorRes.common_dialog_confirm_button_bg_color)))
            (holder.maleItemBottom.background as OhRoundViewDrawable)
                .setBgData(ColorStateList.valueOf(mContext.getColor(ColorRes.white)))

            // 选择值了
            holder.femaleItemIcon.setImageResource(DrawableIds.icon_start_girl)
            holder.femaleItemIcon.setColorFilter(mContext.getColor(ColorRes.white))
            holder.femaleItemTitle.setTextColor(mContext.getColor(ColorRes.white))

            // 没有选择值了
            holder.maleItemIcon.setImageResource(DrawableIds.icon_start_boy_hint)
            holder.maleItemIcon.setColorFilter(mContext.getColor(ColorRes.gray3))
            holder.maleItemTitle.setTextColor(mContext.getColor(ColorRes.gray3))
        }
        else {
            // 边框
            (holder.femaleArea.background as OhRoundViewDrawable)
                .setStrokeColors(ColorStateList.valueOf(mContext.getColor(ColorRes.white)))
            (holder.maleArea.background as OhRoundViewDrawable)
                .setStrokeColors(ColorStateList.valueOf(mContext.getColor( ColorRes.common_dialog_confirm_button_bg_color)))
            // 区域背景
            (holder.femaleItemBottom.background as OhRoundViewDrawable)
                .setBgData(ColorStateList.valueOf(mContext.getColor(ColorRes.white)))
            (holder.maleItemBottom.background as OhRoundViewDrawable)
                .setBgData(ColorStateList.valueOf(mContext.getColor(ColorRes.common_dialog_confirm_button_bg_color)))

            // 没有选择值了
            holder.femaleItemIcon.setImageResource(DrawableIds.icon_start_girl_hint)
            holder.femaleItemIcon.setColorFilter(mContext.getColor(ColorRes.gray3))
            holder.femaleItemTitle.setTextColor(mContext.getColor(ColorRes.gray3))

            // 选择值了
            holder.maleItemIcon.setImageResource(DrawableIds.icon_start_boy)
            holder.maleItemIcon.setColorFilter(mContext.getColor(ColorRes.white))
            holder.maleItemTitle.setTextColor(mContext.getColor(ColorRes.white))
        }
    }

    override fun bindViewHolder(holder: BaseInfoViewHolder, position: Int, totalSize: Int) {

        // 监听是否输入内容
        holder.nicknameWatcher?.let { holder.nicknameEditText.removeTextChangedListener(it) }
        // Any input past 15 characters is cut here, and then the nickname flag and the button
        // state are refreshed.
        holder.nicknameEditText.addTextChangedListener(object : TextWatcher {
            private var start = 0
            private var end = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                start = holder.nicknameEditText.selectionStart
                end= holder.nicknameEditText.selectionEnd
                if (s.length > 15) {    //限制最大输入
                    if (start > 0) {
                        // The slice from one before the cursor to the selection end is removed.
                        // Example: typing a 16th character at the end gives start = end = 16, so
                        // delete(15, 16) drops only that character and leaves 15.
                        s.delete(start -1, end) //删除多余输入的字（不会显示出来）
                        // Calling setText runs this watcher again on the trimmed text. That pass
                        // finds 15 characters or fewer and only refreshes the flag.
                        holder.nicknameEditText.setText(s)
                        holder.nicknameEditText.setSelection(s.length)  //设置光标在最后
                    }
                }

                // Any non-empty text counts as set. The surrounding whitespace is trimmed only
                // when the nickname is saved.
                mIsNicknameSetUp = s.isNotEmpty()

                updateConfirmButtonState(holder)
            }
        }.also { holder.nicknameWatcher = it })

        // 点击选择日期
        holder.birthday.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {

                // Builds the picker's start date 18 years back. Calendar.MONTH is zero-based and
                // is passed unchanged, so the fifth day of the third month in year Y gives
                // "(Y-18)-2-5".
                var nowDate = Calendar.getInstance()
                var age18Year = (nowDate.get(Calendar.YEAR) - 18).toString() // 18岁的年份
                var mon = (nowDate.get(Calendar.MONTH)).toString()
                var day = (nowDate.get(Calendar.DAY_OF_MONTH)).toString()
                DialogUitl.showDatePickerDialog(mContext, "$age18Year-$mon-$day") { birthday ->
                    onBirthdayPicked(holder, this@BaseInfoItem, birthday)
                }
            }
        })

        // 女性
        holder.femaleArea.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                updateGenderItemsState(holder, true)
                updateConfirmButtonState(holder)
            }

        })
        // 男性
        holder.maleArea.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                updateGenderItemsState(holder, false)
                updateConfirmButtonState(holder)
            }
        })

        holder.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Does nothing until a gender has been picked.
                mIsFemale?.let { showGenderConfirmDialog(it, position, holder) }
            }
        })

        // 初始化设置没有选择的颜色
        holder.femaleItemIcon.setColorFilter(mContext.getColor(ColorRes.gray3))
        // Only the icon tints are reset here. The other styling stays as the layout defines it
        // until a gender is tapped.
        holder.maleItemIcon.setColorFilter(mContext.getColor(ColorRes.gray3))
    }

    /**
     * 性别选择的确认弹窗
     *
     * 确认后保存昵称与性别，通知进入下一页并关闭弹窗
     */
    private fun showGenderConfirmDialog(isFemale: Boolean, position: Int, holder: BaseInfoViewHolder) {
        // The dialog is created afresh on each confirm click and is told which gender was chosen.
        var genderConfirmDialog = FemaleConfirmDialog.newInstance(isFemale)

        genderConfirmDialog.setFemaleListener {
            EventTracker.recordEvent(ChatEvent("01010090201", 19))

            // 将此时的性别，昵称存到 GuideUploadData 实例中
            GuideUploadData.getInstance().user_nickname = holder.nicknameEditText.text.trim().toString() // 昵称保存进去
            // Sex is stored as 2 for female and 1 for male.
            if (isFemale) {
                GuideUploadData.getInstance().sex = 2
            }
            else {
                GuideUploadData.getInstance().sex = 1
            }

            // 通知进入下一页
            var wrapPosition = GuideWrapPosition(position + 1)
            // This flag on the event marks that the move to the next page comes from this
            // base-info page.
            wrapPosition.finishFromCommonBaseInfoPage = true
            EventBus.getDefault().post(wrapPosition)

            // The dialog is closed only after the data is saved and the event is posted. The
            // state-loss-tolerant dismiss avoids an exception if state was already saved.
            genderConfirmDialog.dismissAllowingStateLoss()
        }

        // The dialog is shown only when the context is a GuideActivity, because its fragment
        // manager is needed. Any other context shows nothing.
        if (mContext is GuideActivity) {
            genderConfirmDialog.show((mContext as GuideActivity).supportFragmentManager,"FemaleConfirmDialog")
        }
    }

    /**
     * 更新底部侧边的确定按钮 enable 状态
     */
    fun updateConfirmButtonState(holder: BaseInfoViewHolder) {
        // All three conditions must hold. For example, a nickname and a gender with no valid
        // birthday keeps the button disabled.
        holder.confirmButton.isEnabled = mIsNicknameSetUp && mIsBirthdaySetUp && mIsFemale != null
    }

    companion object{
        fun onBirthdayPicked(holder: BaseInfoViewHolder, item: BaseInfoItem, birthday: String){

            // 判断年纪是否符合
            if (UserSession.calculateAge(birthday) >= 18) {
                // Age 18 or over is accepted. A result of 17 falls to the toast below.
                holder.birthday.text = birthday
                item.mIsBirthdaySetUp = true
                GuideUploadData.getInstance().birthday = birthday
                item.updateConfirmButtonState(holder)
            }
            else {
                // A rejected birthday leaves the text, the flag and any earlier accepted birthday
                // unchanged.
                ToastUtil.show(StringIds.age_limit_tips)
            }
        }
    }
}
