/*
 * Shows the current user's editable profile as a two-column RecyclerView grid with a photo header,
 * and routes each tap to a picker dialog, a voice recorder, an upload or another activity. main()
 * registers for EventBus, creates the permission helper and photo picker, sets the title, and asks
 * ServerApi for the edit data through MyInfoEditCallback. initContent() builds the grid, the
 * adapter and the header photo slots. Item taps are dispatched by the item's mId, not its
 * position, and each dialog gets a listener object holding the activity, the row and its adapter
 * position. Photo and voice uploads share one lazily created uploader and one loadingDialog field,
 * and EventBus events patch editInfo and fixed listData rows in place.
 */
package com.galnovo.main.activity

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.EditPhotoEvent
import com.galnovo.common.event.EditVideoEvent
import com.galnovo.common.event.OnBaseInfoChangeEvent
import com.galnovo.common.upload.UploadQnImpl
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.bean.MyInfoEditBean
import com.galnovo.main.bean.MyInfoEditItemInfo
import com.galnovo.main.views.MyInfoEditPageTitleView
import app.feed.ui.MyInfoEditAdapter
import app.api.ServerApi
import org.greenrobot.eventbus.EventBus
import app.callback.MultiActionListener
import app.callback.MyInfoEditCallback
import app.callback.MyInfoEditDisableClickListener
import app.callback.MyInfoEditEnableClickListener
import app.callback.MyInfoEditItemHolder
import app.callback.MyInfoEditSaveClickListener
import app.callback.MyInfoPermissionCallback
import app.callback.PhotoDeleteClickListener
import app.callback.AvatarPickItemListener
import app.callback.UpdateInfoCallback
import app.callback.VoiceUploadCallback
import app.base.CameraCallback
import app.res5.UserSession
import app.dialog2.AboutMeEditDialog
import app.dialog2.AccountEditDialog
import app.dialog2.CheckBoxListDialog
import app.dialog2.HeightEditDialog
import app.dynamic.voice2.VoiceRecordDialog
import faq.FaqStore as ProcessResultUtil
import res.R
import titlebar.PageTitleView
import upload.UploadItem
import upload.Uploader
import app.util2.RouteNavigator
import app.util2.PhotoPicker
import app.util2.StringResolver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class MyInfoEditActivity : CommonBaseActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Header photo views, valid only after initContent binds them from adapter.mHeadView. Photo 1
     * has an add and an edit icon. Photos 2 to 6 each have an add and a close icon and are also
     * reachable through photoSlots.
     */
    lateinit var photoImage1: ImageView
    lateinit var addIcon1: ImageView
    lateinit var editIcon1: ImageView
    lateinit var photoImage2: ImageView
    lateinit var addIcon2: ImageView
    lateinit var closeIcon2: ImageView
    lateinit var photoImage3: ImageView
    lateinit var addIcon3: ImageView
    lateinit var closeIcon3: ImageView
    lateinit var photoImage4: ImageView
    lateinit var addIcon4: ImageView
    lateinit var closeIcon4: ImageView
    lateinit var photoImage5: ImageView
    lateinit var addIcon5: ImageView
    lateinit var closeIcon5: ImageView
    lateinit var photoImage6: ImageView
    lateinit var addIcon6: ImageView
    lateinit var closeIcon6: ImageView

    /**
     * Profile being edited. Every reader here uses safe calls, so while it is null the picker
     * branches open no dialog and the event handlers skip their writes to it.
     */
    var editInfo: MyInfoEditBean? = null
    /**
     * Created in main(). Its photoCallback turns each captured photo into an upload.
     */
    lateinit var cameraHelper: PhotoPicker

    lateinit var adapter: MyInfoEditAdapter
    /**
     * Rows shown by the adapter. The span lookup reads it by position and the event handlers write
     * to indexes 0, 17 and 18. It must therefore be assigned before layout and hold at least 19
     * rows before those events arrive. Reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listData: ArrayList<MyInfoEditItemInfo>

    var hasLoaded = false

    /**
     * Shared by photo and voice uploads. Each new upload replaces the reference with a fresh
     * dialog, and onDestroy dismisses only the one stored last.
     */
    var loadingDialog: Dialog? = null

    /**
     * Created on the first upload, photo or voice, and reused for every later one.
     */
    var uploader: Uploader? = null

    /**
     * Assigned in main(). The voice branch needs it whenever one of its three permissions is not
     * yet granted, so main() must have run before that tap.
     */
    lateinit var permissionUtil: ProcessResultUtil

    /**
     * Passed to the voice dialog under "isRemotePath". It starts as true.
     */
    var remotePath = true


    /**
     * Views and selection flag for one removable header photo. photoSlots holds five of these, and
     * slot i is header photo i + 2.
     */
    class PhotoSlot {
        var imageView: ImageView? = null
        var addIcon: ImageView? = null
        var closeIcon: ImageView? = null
        var selected: Boolean = false
    }

    val photoSlots = ArrayList<PhotoSlot>()

    /**
     * These overrides configure the base activity: a white status bar, this layout, no system
     * inset handling, a title bar and, further down, no swipe-back.
     */
    override fun isStatusBarWhite(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_my_info_edit
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * After the base header is set up, this finds the preview button inside the title view and
     * gives it a ProfileClickListener. If the title view or the button is missing, no listener is
     * attached and nothing fails.
     */
    override fun setupHeader() {
        super.setupHeader()

        val commonView = mTitleView?.getView()
        commonView?.let {
            val mProfileButton = it.findViewById<ImageView>(R.id.my_info_edit_title_view_preview_button)
            mProfileButton?.setOnClickListener (
                ProfileClickListener()
            )
        }
    }

    override fun createTitleView(): PageTitleView {
        return MyInfoEditPageTitleView(this)
    }

    /**
     * Offers camera or album as a two-entry list. The chosen entry is handled by
     * AvatarPickItemListener, which also receives the checked flag given here.
     */
    fun chooseTitlePhoto(checked: Boolean) {
        DialogUitl.showStringArrayDialog(mContext, arrayOf(R.string.camera, R.string.alumb), true, AvatarPickItemListener(this, checked))
    }

    /**
     * Marks the row as collapsed and redraws only that position, not the whole list. The voice
     * dialog calls it when it is dismissed.
     */
    fun collapseItem(info: MyInfoEditItemInfo, position: Int) {
        info.mIsExpanded = false
        adapter.notifyItemChanged(position)
    }

    /**
     * Sends one profile field, identified by type, to the server. The optional success and failure
     * lambdas are handed to UpdateInfoCallback together with this activity, which decides when
     * they run.
     */
    fun submitField(type: Int, value: String?, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        ServerApi.updateUserInfo(type, value, UpdateInfoCallback(this, onSuccess, onFailure))
    }

    override fun initContent() {
        super.initContent()

        val mRecyclerView = findViewCompat<RecyclerView>(R.id.my_info_edit_activity_recyclerView)

        // Two columns. The span lookup below decides whether a row takes one column or both.
        val mLayoutManager = GridLayoutManager(this, 2)

        // Rows of type 1, 2, 3, 6 or 7 span both columns, and any other type takes one. For
        // example, types 4, 5 and 6 in a row lay out as 4 and 5 side by side, then 6 on its own
        // line.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = listData[position].mType
                if (type == 1 || type == 2 || type == 3 || type == 6 || type == 7) {
                    return 2
                } else {
                    return 1
                }
            }
        }
        mRecyclerView.setLayoutManager(mLayoutManager)

        // The adapter reports three kinds of taps, and each is switched on data.mId. In every
        // branch the listener is attached to the dialog right after show() is called.
        adapter = MyInfoEditAdapter(this, object : MyInfoEditAdapter.ItemListener {
            override fun onItemClick(data: MyInfoEditItemInfo, position: Int) {
                when (data.mId) {
                    // Height picker bounded from 90 to 220. A stored height below 90, including a
                    // missing one read as 0, opens at 160. For example, 0 becomes 160 and 175
                    // stays 175.
                    5 -> {
                        var mDialogHeight = editInfo?.height ?: 0

                        val activity = this@MyInfoEditActivity
                        activity.let {
                            if (mDialogHeight < 90) {
                                mDialogHeight = 160
                            }

                            val heightEditDialog = HeightEditDialog()
                            val arguments = Bundle()
                            arguments.putInt("max_height", 220)
                            arguments.putInt("cur_height", mDialogHeight)
                            arguments.putInt("min_height", 90)
                            heightEditDialog.arguments = arguments

                            val manager = it.supportFragmentManager
                            heightEditDialog.show(manager, "height")
                            // The height branch passes 1 as the holder's last argument, while the
                            // social account branch passes 0. Otherwise both holders are built the
                            // same way.
                            heightEditDialog.callback = MyInfoEditItemHolder(data, it, position, 1)
                        }
                    }
                    7 -> {
                        // let is inline, so "?: return" leaves onItemClick entirely. No
                        // dialog opens when the option list is missing, and the same holds in
                        // every branch written this way.
                        editInfo?.list?.let { lis ->
                            val languages = lis.languages ?: return

                            // Option names in server order. A null name becomes an empty string,
                            // so the array keeps the list's length and order.
                            val mIdsName = arrayOfNulls<String>(languages.size)
                            for (i in languages.indices) {
                                mIdsName[i] = languages[i].name ?: ""
                            }

                            val li = editInfo?.language
                            // Multi-choice field: one entry for each language already chosen. Two
                            // chosen languages give a two-entry array, and a null or empty list
                            // gives an empty one.
                            val idsSelected = arrayOfNulls<String>(if (li.isNullOrEmpty()) 0 else li.size)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.language?.get(i)?.name ?: ""
                            }

                            // Multi-choice lists (languages, characters and hobbies) pass false
                            // and 5 here.
                            val selectedDialog = CheckBoxListDialog.newInstance(
                                false, StringResolver.getString(R.string.my_info_edit_item_title_language), mIdsName, idsSelected, 5
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "languages")

                            // Each field has its own listener class, built from the activity, the
                            // row and its position.
                            val listener = LanguageSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener

                        }
                    }
                    8 -> {
                        editInfo?.list?.let { lis ->
                            val sexways = lis.sexways ?: return

                            // Sex way options are named the same way as languages, but the field
                            // holds a single value.
                            val mIdsName = arrayOfNulls<String>(sexways.size)
                            for (i in sexways.indices) {
                                mIdsName[i] = sexways[i].name ?: ""
                            }

                            // Single-choice field: the selection holds one name when a current
                            // value exists and is empty otherwise.
                            val idsSelected = arrayOfNulls<String>(if (editInfo?.sex_way == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.sex_way?.name ?: ""
                            }

                            // true and 0 mark the single-choice form. It is shared by the sex way,
                            // smoking, drinking, occupation, education, religion, marriage,
                            // relationship and body type dialogs.
                            val selectedDialog = CheckBoxListDialog.newInstance(
                                true, StringResolver.getString(R.string.my_info_edit_item_title_sex_way), mIdsName, idsSelected, 0
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "sexWays")

                            val listener = SexWaySelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener
                        }
                    }

                    9 -> {
                        editInfo?.list?.let { lis ->
                            val smokings = lis.smokings ?: return

                            val mIdsName = arrayOfNulls<String>(smokings.size)
                            for (i in smokings.indices) {
                                mIdsName[i] = smokings[i].name ?: ""
                            }

                            // Same single-choice pattern, reading smoking_situation and reporting
                            // to SmokingSelectListener.
                            val idsSelected = arrayOfNulls<String>(if (editInfo?.smoking_situation == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.smoking_situation?.name ?: ""
                            }

                            val selectedDialog = CheckBoxListDialog.newInstance(
                                true, StringResolver.getString(R.string.my_info_edit_item_title_smoking), mIdsName, idsSelected, 0
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "smoking")

                            val listener = SmokingSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener
                        }
                    }
                    10 -> {
                        editInfo?.list?.let { lis ->
                            val drinkings = lis.drinkings ?: return

                            val mIdsName = arrayOfNulls<String>(drinkings.size)
                            for (i in drinkings.indices) {
                                mIdsName[i] = drinkings[i].name ?: ""
                            }

                            // Same pattern for drinking_situation, with DrinkingSelectListener.
                            val idsSelected = arrayOfNulls<String>(if (editInfo?.drinking_situation == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.drinking_situation?.name ?: ""
                            }

                            val selectedDialog = CheckBoxListDialog.newInstance(
                                true, StringResolver.getString(R.string.my_info_edit_item_title_drinking), mIdsName, idsSelected, 0
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "drinking")

                            val listener = DrinkingSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener
                        }
                    }
                    11 -> {
                        editInfo?.list?.let { lis ->
                            val occupations = lis.occupations ?: return

                            val mIdsName = arrayOfNulls<String>(occupations.size)
                            for (i in occupations.indices) {
                                mIdsName[i] = occupations[i].name ?: ""
                            }

                            // Same pattern for occupation, with OccupationSelectListener.
                            val idsSelected = arrayOfNulls<String>(if (editInfo?.occupation == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.occupation?.name ?: ""
                            }

                            val selectedDialog = CheckBoxListDialog.newInstance(
                                true, StringResolver.getString(R.string.my_info_edit_item_title_occupation), mIdsName, idsSelected, 0
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "occupations")

                            val listener = OccupationSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener
                        }
                    }
                    12 -> {
                        editInfo?.list?.let { lis ->
                            //  构造对话框数据
                            val educations = lis.educations ?: return

                            val mIdsName = arrayOfNulls<String>(educations.size)
                            // Loops over mIdsName.indices, which equals educations.size because
                            // the array was sized from that list.
                            for (i in mIdsName.indices) {
                                mIdsName[i] = educations[i].name ?: ""
                            }

                            val idsSelected = arrayOfNulls<String>(if (editInfo?.education == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.education?.name ?: ""
                            }

                            //  构造对话框
                            val selectedDialog = CheckBoxListDialog.newInstance(
                                true, StringResolver.getString(R.string.my_info_edit_item_title_education), mIdsName, idsSelected, 0
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "educations")

                            //  回调
                            val listener = EducationSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener
                        }
                    }
                    13 -> {
                        editInfo?.list?.let { lis ->
                            //  构造对话框数据
                            val religions = lis.religions ?: return

                            val mIdsName = arrayOfNulls<String>(religions.size)
                            for (i in mIdsName.indices) {
                                mIdsName[i] = religions[i].name ?: ""
                            }

                            // Religion follows the single-choice pattern, with at most one name
                            // preselected.
                            val idsSelected = arrayOfNulls<String>(if (editInfo?.religion == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.religion?.name ?: ""
                            }

                            //  构造对话框
                            val selectedDialog = CheckBoxListDialog.newInstance(
                                true, StringResolver.getString(R.string.my_info_edit_item_title_religion), mIdsName, idsSelected, 0
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "religions")

                            //  回调
                            val listener = ReligionSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener
                        }
                    }
                    14 -> {
                        editInfo?.list?.let { lis ->
                            val marriages = lis.marriages ?: return

                            val mIdsName = arrayOfNulls<String>(marriages.size)
                            for (i in marriages.indices) {
                                mIdsName[i] = marriages[i].name ?: ""
                            }

                            // Marriage situation also has at most one name preselected. Its title
                            // is resolved first and then passed to the same true, 0 dialog form.
                            val idsSelected = arrayOfNulls<String>(if (editInfo?.marriage_situation == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.marriage_situation?.name ?: ""
                            }
                            val title = StringResolver.getString(R.string.my_info_edit_item_title_marry_state)
                            val selectedDialog = CheckBoxListDialog.newInstance(true, title, mIdsName, idsSelected, 0)

                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "marriages")

                            val listener = MarriageSelectListener(this@MyInfoEditActivity, data, position)

                            selectedDialog.listener = listener
                        }
                    }
                    else -> {

                    }
                }
            }

            // Expandable rows cover characters, hobbies, the social account, relationship, voice
            // intro, about me and body type. Returns inside their let blocks leave this whole
            // method.
            override fun onExpandableItemClick(data: MyInfoEditItemInfo, position: Int) {
                when (data.mId) {
                    15 -> {
                        editInfo?.list?.let { lis ->
                            val characters = lis.characters ?: return

                            val mIdsName = arrayOfNulls<String>(characters.size)
                            for (i in characters.indices) {
                                mIdsName[i] = characters[i].name ?: ""
                            }

                            val li = editInfo?.character
                            // Characters are multi-choice, like languages: one name is preselected
                            // for each stored character, and none when the list is null or empty.
                            val idsSelected = arrayOfNulls<String>(if (li.isNullOrEmpty()) 0 else li.size)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.character?.get(i)?.name ?: ""
                            }

                            val selectedDialog = CheckBoxListDialog.newInstance(
                                false, StringResolver.getString(R.string.my_info_edit_item_title_my_special), mIdsName, idsSelected, 5
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "characters")

                            val listener = CharacterSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener
                        }
                    }
                    16 -> {
                        // Hobby options depend on sex. 1 uses malehobbys with HobbySelectListener,
                        // 2 uses femalehobbys with FemaleHobbySelectListener, and null or any
                        // other value opens no dialog. Both branches read the current choices from
                        // the same hobby list.
                        val sex = editInfo?.sex
                        if (sex == null) {
                            return
                        } else if (1 == sex) {
                            editInfo?.let {
                                //  构造对话框数据
                                val maleHobbys = it.list?.malehobbys ?: return

                                val mIdsName = arrayOfNulls<String>(maleHobbys.size)
                                for (index in mIdsName.indices) {
                                    mIdsName[index] = maleHobbys[index].name ?: ""
                                }

                                val li = editInfo?.hobby
                                // One preselected name for each stored hobby, and none for a null
                                // or empty hobby list.
                                val idsSelected = arrayOfNulls<String>(if (li.isNullOrEmpty()) 0 else li.size)

                                for (i in idsSelected.indices) {
                                    idsSelected[i] = editInfo?.hobby?.get(i)?.name ?: ""
                                }

                                val selectedDialog = CheckBoxListDialog.newInstance(
                                    false, StringResolver.getString(R.string.my_info_edit_item_title_my_interest), mIdsName, idsSelected, 5
                                )
                                val manager = this@MyInfoEditActivity.supportFragmentManager
                                selectedDialog.show(manager, "maleHobby")

                                //  回调
                                val listener = HobbySelectListener(this@MyInfoEditActivity, data, position)
                                selectedDialog.listener = listener
                            }

                        } else if (2 == sex) {
                            editInfo?.let {
                                //  构造对话框数据
                                val femalehobbys = it.list?.femalehobbys ?: return

                                val mIdsName = arrayOfNulls<String>(femalehobbys.size)
                                for (index in mIdsName.indices) {
                                    mIdsName[index] = femalehobbys[index].name ?: ""
                                }

                                val li = editInfo?.hobby
                                val idsSelected = arrayOfNulls<String>(if (li.isNullOrEmpty()) 0 else li.size)
                                for (i in idsSelected.indices) {
                                    idsSelected[i] = editInfo?.hobby?.get(i)?.name ?: ""
                                }

                                val selectedDialog = CheckBoxListDialog.newInstance(
                                    false, StringResolver.getString(R.string.my_info_edit_item_title_my_interest), mIdsName, idsSelected, 5
                                )
                                val manager = this@MyInfoEditActivity.supportFragmentManager
                                selectedDialog.show(manager, "femaleHobby")

                                //  回调
                                val listener = FemaleHobbySelectListener(this@MyInfoEditActivity, data, position)
                                selectedDialog.listener = listener
                            }
                        }


                    }
                    17 -> {
                        // The account is passed only when social_type is 1, while the URL is
                        // passed whenever social_info exists. For example, social_type 2 with an
                        // account sends user_account as null but still sends the URL. Without
                        // social_info, both are null.
                        var mContactType: Int? = null
                        editInfo?.social_info?.let {
                            mContactType = it.social_type
                        }
                        var mAccountValue: String? = null
                        if (1 == mContactType) {
                            editInfo?.social_info?.let {
                                mAccountValue = it.social_account
                            }
                        }
                        var mUserUrl: String? = null
                        editInfo?.social_info?.let {
                            mUserUrl = it.whatsappurl
                        }

                        val dialog = AccountEditDialog()
                        val bundle = Bundle()
                        bundle.putString("user_account", mAccountValue)
                        bundle.putString("user_url", mUserUrl)
                        dialog.arguments = bundle
                        dialog.show(this@MyInfoEditActivity.supportFragmentManager, "socialAccount")

                        val listener = MyInfoEditItemHolder(data, this@MyInfoEditActivity, position, 0)
                        dialog.callback = listener
                    }
                    2 -> {
                        // Relationship kind follows the single-choice pattern and returns without
                        // a dialog when the relationships list is missing.
                        editInfo?.let {

                            val relationships = it.list?.relationships ?: return

                            val mIdsName = arrayOfNulls<String>(relationships.size)

                            for (i in relationships.indices) {
                                mIdsName[i] = relationships[i].name ?: ""
                            }

                            val idsSelected = arrayOfNulls<String>(if (editInfo?.relationship_kind == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.relationship_kind?.name ?: ""
                            }

                            val selectedDialog = CheckBoxListDialog.newInstance(
                                true, StringResolver.getString(R.string.my_info_edit_item_title_relationship), mIdsName, idsSelected, 0
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "relationships")

                            val listener = RelationshipSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener

                        }
                    }
                    3 -> {
                        // If reading storage, writing storage and recording audio are all granted,
                        // the recorder opens at once. Otherwise all three are requested, and
                        // MyInfoPermissionCallback receives the activity, the row and its
                        // position.
                        if (RouteNavigator.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && RouteNavigator.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && RouteNavigator.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                            showVoiceIntro(data, position)
                            return
                        }

                        permissionUtil.requestPermissionsIfNeeded(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
                            ), MyInfoPermissionCallback(this@MyInfoEditActivity, data, position)
                        )
                    }
                    4 -> {
                        // The current introduction, which may be null, is passed under
                        // "currentContent". IntroInputListener receives the row and its position.
                        val oldContent = editInfo?.intr

                        val aboutMeDialog = AboutMeEditDialog()
                        val arguments = Bundle()
                        arguments.putString("currentContent", oldContent)
                        aboutMeDialog.arguments = arguments
                        val manager = this@MyInfoEditActivity.supportFragmentManager
                        aboutMeDialog.show(manager, "aboutMe")
                        aboutMeDialog.listener = IntroInputListener(this@MyInfoEditActivity, data, position)
                    }
                    6 -> {
                        // Body type follows the single-choice pattern, with
                        // BodyTypeSelectListener.
                        editInfo?.let {
                            //  构造对话框数据
                            val bodyTypes = it.list?.bodytypes ?: return

                            val mIdsName = arrayOfNulls<String>(bodyTypes.size)
                            for (i in mIdsName.indices) {
                                mIdsName[i] = bodyTypes[i].name ?: ""
                            }
                            val idsSelected = arrayOfNulls<String>(if (editInfo?.body_type == null) 0 else 1)
                            for (i in idsSelected.indices) {
                                idsSelected[i] = editInfo?.body_type?.name ?: ""
                            }

                            //  构造对话框
                            val selectedDialog = CheckBoxListDialog.newInstance(
                                true, StringResolver.getString(R.string.my_info_edit_item_title_shape), mIdsName, idsSelected, 0
                            )
                            val manager = this@MyInfoEditActivity.supportFragmentManager
                            selectedDialog.show(manager, "bodyType")

                            //  回调
                            val listener = BodyTypeSelectListener(this@MyInfoEditActivity, data, position)
                            selectedDialog.listener = listener
                        }
                    }
                    else -> {

                    }
                }
            }

            // Plain rows open other screens. For rows 18 and 19, the gate is the id of the first
            // content entry, compared as a string.
            override fun onPlainItemClick(data: MyInfoEditItemInfo, position: Int) {
                when (data.mId) {
                    18 -> {
                        var subType: String? = null
                        data.mContent?.let {
                            subType = it[0]?.id
                        }

                        // Opens AIBeforeActivity only for status "0" or "2". Any other status, or
                        // a null first entry, does nothing.
                        if ("0" == subType || "2" == subType) {
                            startActivity(Intent(this@MyInfoEditActivity, AIBeforeActivity::class.java))
                        }
                    }
                    19 -> {
                        var subType: String? = null
                        data.mContent?.let {
                            subType = it[0]?.id
                        }

                        // Opens LoginWithPhoneActivity with isVideo set to 1, but only for status
                        // "2" or "3".
                        if ("2" == subType || "3" == subType) {
                            val activity = this@MyInfoEditActivity
                            val intent = Intent(activity, LoginWithPhoneActivity::class.java)
                            intent.putExtra("isVideo", 1)
                            activity.startActivity(intent)
                        }
                    }
                    1 -> {
                        // Row 1 opens PersonalInformationActivity with no gate.
                        startActivity(Intent(this@MyInfoEditActivity, PersonalInformationActivity::class.java))
                    }
                    else -> {

                    }
                }
            }
        })

        mRecyclerView.setAdapter(adapter)
        //  顶部图头部
        photoImage1 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_image_1)
        addIcon1 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_add_icon_1)
        editIcon1 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_edit_icon_1)

        photoImage2 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_image_2)
        addIcon2 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_add_icon_2)
        closeIcon2 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_close_icon_2)

        photoImage3 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_image_3)
        addIcon3 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_add_icon_3)
        closeIcon3 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_close_icon_3)

        photoImage4 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_image_4)
        addIcon4 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_add_icon_4)
        closeIcon4 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_close_icon_4)

        photoImage5 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_image_5)
        addIcon5 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_add_icon_5)
        closeIcon5 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_close_icon_5)

        photoImage6 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_image_6)
        addIcon6 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_add_icon_6)
        closeIcon6 = adapter.mHeadView.findViewById<ImageView>(R.id.my_info_edit_photo_item_close_icon_6)

        // Photo 1 is handled apart from the others. Its add icon gets MyInfoEditSaveClickListener
        // and its edit icon gets MyInfoEditEnableClickListener, and it has no close icon and no
        // PhotoSlot.
        addIcon1.setOnClickListener(
                MyInfoEditSaveClickListener(
                    this@MyInfoEditActivity
                )
            )

            editIcon1.setOnClickListener(MyInfoEditEnableClickListener(this@MyInfoEditActivity))

        // Five slots, one for each of header photos 2 to 6.
        for (i in 0..4) {
            photoSlots.add(PhotoSlot())
        }

        //  其它图
        photoSlots[0].imageView = photoImage2
        photoSlots[0].addIcon = addIcon2
        photoSlots[0].closeIcon = closeIcon2
        photoSlots[1].imageView = photoImage3
        photoSlots[1].addIcon = addIcon3
        photoSlots[1].closeIcon = closeIcon3
        photoSlots[2].imageView = photoImage4
        photoSlots[2].addIcon = addIcon4
        photoSlots[2].closeIcon = closeIcon4
        photoSlots[3].imageView = photoImage5
        photoSlots[3].addIcon = addIcon5
        photoSlots[3].closeIcon = closeIcon5
        photoSlots[4].imageView = photoImage6
        photoSlots[4].addIcon = addIcon6
        photoSlots[4].closeIcon = closeIcon6

        var index = 0

        for (slot in photoSlots) {
            // index++ yields the old value, so the slots get 0 to 4 in order. Capturing that value
            // in a val gives each delete listener its own index. For example, the close icon of
            // header photo 4 gets index 2.
            val currentIndex = index++

            slot.addIcon?.setOnClickListener(MyInfoEditDisableClickListener(this@MyInfoEditActivity))

            slot.closeIcon?.setOnClickListener(PhotoDeleteClickListener(this@MyInfoEditActivity, currentIndex))
        }
    }

    /**
     * Opens the voice recorder with the stored voice path, its length (0 when missing) and
     * remotePath. A saved recording is uploaded, and dismissing the dialog collapses the row that
     * opened it.
     */
    fun showVoiceIntro(data: MyInfoEditItemInfo, position: Int) {
        val voicePath = editInfo?.voice_introduction
        val voiceLength = editInfo?.voice_length ?: 0
        val isRemote = remotePath

        val voiceDialog = VoiceRecordDialog()
        val bundle = Bundle()
        bundle.putString("currentVoicePath", voicePath)
        bundle.putInt("currentVoiceLength", voiceLength)
        bundle.putBoolean("isRemotePath", isRemote)
        voiceDialog.arguments = bundle
        voiceDialog.callback = object : VoiceRecordDialog.RecordCallback {
            override fun onRecordSaved(file: File?, length: Int) {
                // A null file, or a length of 0 or less, is ignored: no loading dialog is shown
                // and nothing is uploaded.
                if (file != null && length > 0) {
                    val callback = VoiceRecordedCallback(data, this@MyInfoEditActivity, position)
                    loadingDialog = DialogUitl.loadingDialog(mContext)
                    loadingDialog!!.show()

                    // Reuses the uploader from an earlier photo or voice upload if one exists.
                    if (uploader == null) {
                        uploader = UploadQnImpl(mContext)
                    }

                    val localPaths = ArrayList<UploadItem>()
                    val item = UploadItem(file)
                    // Voice items are sent with priority 3 (a voice file name) and false as the
                    // second upload argument. The photo upload sends true.
                    item.priority = 3
                    localPaths.add(item)
                    // VoiceUploadCallback receives the file, its length and the
                    // VoiceRecordedCallback built above, so the row and position travel with the
                    // upload.
                    uploader?.upload(localPaths, false, VoiceUploadCallback(this@MyInfoEditActivity, file, length, callback))
                }
            }

            override fun onDismiss(dialog: DialogInterface?) {
                collapseItem(data, position)
            }
        }
        voiceDialog.show(supportFragmentManager, "MyInfoEditVoiceShowV2DialogFragment")
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy. The photo picker
     * and permission helper are created before the data request, and the title is set before it.
     */
    override fun main() {
        super.main()

        EventBus.getDefault().register(this)

        permissionUtil = ProcessResultUtil(this)

        //  相机等
        cameraHelper = PhotoPicker(this)
        // beforeCamera does nothing. Only onSuccess acts on the result.
        cameraHelper.photoCallback = object : CameraCallback {
            override fun beforeCamera() {

            }

            override fun onSuccess(capturedPhoto: File?) {
                // A null photo is ignored. Otherwise a loading dialog is shown, and the single
                // file is uploaded with true as the second argument through a MultiActionListener
                // that wraps PhotoUploadCallback.
                if (capturedPhoto != null) {
                    val callback = PhotoUploadCallback(this@MyInfoEditActivity, capturedPhoto)
                    loadingDialog = DialogUitl.loadingDialog(this@MyInfoEditActivity.mContext)
                    loadingDialog!!.show()

                    if (uploader == null) {
                        uploader = UploadQnImpl(this@MyInfoEditActivity.mContext)
                    }

                    val localPaths = ArrayList<UploadItem>()
                    localPaths.add(UploadItem(capturedPhoto))
                    uploader?.upload(localPaths, true, MultiActionListener(this@MyInfoEditActivity, callback))
                }
            }

        }

        // -1 is the default when the extra is missing. For example, an extra of 65 shows "65%",
        // and without the extra the default title string is shown. An extra explicitly set to -1
        // also gets the default title.
        val compProgress = intent.getIntExtra("myInfoCompletionProgress", -1)
        if (-1 != compProgress) {
            val titleTextView = mTitleView?.getTitleTextView()
            titleTextView?.let {
                it.text = "$compProgress%"
            }
        } else {
            val titleTextView = mTitleView?.getTitleTextView()
            titleTextView?.let {
                it.text = getString(R.string.my_info_edit_title_default)
            }
        }

        // Requests the editable profile. MyInfoEditCallback receives this activity.
        ServerApi.getUserEditBase(MyInfoEditCallback(this))

    }

    /**
     * AI或照片更新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditPhotoEvent(event: EditPhotoEvent) {
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing) {
            return
        }

        // Stores the photo status on editInfo and as the id of listData[17]'s first content entry,
        // then picks the label. 0 is unauthenticated, 1 is success, 2 is failed, and any other
        // value also gets the unauthenticated label.
        editInfo?.is_photo_auth = event.is_photo_auth
        listData[17].mContent?.get(0)?.id = (event.is_photo_auth.toString())

        listData[17].mContent?.get(0)?.let {
            it.name = StringResolver.getString(
                when (event.is_photo_auth) {
                0 ->  R.string.my_info_edit_un_authentication_tips
                1 ->  R.string.my_info_edit_authentication_success_tips
                2 ->  R.string.my_info_edit_authentication_fail_tips
                else ->  R.string.my_info_edit_un_authentication_tips
            })
        }

        // The redraw targets adapter position 16 for listData[17]. The video handler pairs 17 with
        // listData[18] the same way, so reordering the rows means updating both numbers in both
        // handlers.
        adapter.notifyItemChanged(16)
    }

    /**
     * 视频通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditVideoEvent(event: EditVideoEvent) {
        if (isFinishing) {
            return
        }

        // Same flow for video status on listData[18]. 0 is pending, 1 is success, 2 is failed, and
        // any other value gets the unverified label, a label that 0 does not use here.
        editInfo?.is_video_auth = event.is_video_auth
        listData[18].mContent?.get(0)?.id = (event.is_video_auth.toString())

        listData[18].mContent?.get(0)?.let {
            it.name = StringResolver.getString(
                    when (event.is_video_auth) {
                0 ->  R.string.my_info_edit_verify_in_pending_tips
                1 ->  R.string.my_info_edit_verify_success_tips
                2 ->  R.string.my_info_edit_verify_fail_tips
                else ->  R.string.my_info_edit_un_verify_tips
            })
        }

        adapter.notifyItemChanged(17)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseInfoChangeEvent(event: OnBaseInfoChangeEvent) {
        if (isFinishing) {
            return
        }

        // Copies the nickname, birthday and country from the current session user into editInfo.
        // These writes are skipped while editInfo is null.
        editInfo?.user_nickname = (UserSession.getInstance().getCurrentUser().userNiceName)
        editInfo?.birthday = (UserSession.getInstance().getCurrentUser().birthday)
        editInfo?.country_info = (UserSession.getInstance().getCurrentUser().countryInfo)

        // An age of 0 leaves the age out of the title. For example, nickname N with age 30 gives
        // "N,  30" (two spaces), and with age 0 the title is just N.
        val age = UserSession.computeAge(editInfo?.birthday)

        if (age != 0) {
            listData[0].mTitle = (editInfo?.user_nickname.toString() + ",  " + age)
        } else {
            listData[0].mTitle = (editInfo?.user_nickname)
        }

        listData[0].mContent?.get(0)?.let {
            // Only sex 1 shows the male label. Null or any other value shows the female label. The
            // country name, when there is one, follows after ",  ".
            val sex = StringResolver.getString(
                if (editInfo?.sex == null || 1 != editInfo?.sex)
                    R.string.sex_female
                    else R.string.sex_male)
            it.name = editInfo?.country_info?.country_name?.let { name -> sex + ",  " + name } ?: sex
        }

        // Row 0 is redrawn unless sex is 2, in which case row 1 is redrawn instead.
        if (editInfo?.sex == null || 2 != editInfo?.sex) {
            adapter.notifyItemChanged(0)
        } else {
            adapter.notifyItemChanged(1)
        }

    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Unregisters before the base teardown, then dismisses and clears any loading dialog still
        // stored.
        EventBus.getDefault().unregister(this)
        super.onDestroy()

        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

}
