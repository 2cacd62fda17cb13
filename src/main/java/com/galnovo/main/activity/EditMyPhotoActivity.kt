/*
 * Lets the user change their avatar and manage a grid of photos, each shown with a review-status
 * badge. main() sets up the permission helper and the uploader, then requests the saved photo data
 * through EditPhotoLoadCallback. Tapping the avatar edit button or the grid's add tile runs
 * requestPermissions with an isAvatar flag, and the picker result comes back in onActivityResult
 * under request code 100 (avatar) or 101 (grid). Each picked file goes through uploadPhoto. Its
 * completion lambda then updates editPhotoBean or the adapter's photo list. Deleting a photo shows
 * a confirm dialog that hands the position to PhotoDeleteAction.
 */
package com.galnovo.main.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.callback.DeleteConfirmListener
import app.callback.EditPhotoFinishListener
import app.callback.EditPhotoLoadCallback
import app.callback.MatissePermissionCallback
import faq.FaqStore
import app.api.ServerApi
import app.res5.UserSession
import app.util2.DebouncedClickListener
import app.util2.RouteNavigator
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.upload.UploadQnImpl
import com.galnovo.common.utils.DialogUitl
import com.galnovo.common.widget.roundwidget.OhRoundViewDrawable
import com.galnovo.main.R
import com.galnovo.main.bean.MyInfoEditPhotoBean
import com.galnovo.main.bean.Photo
import com.galnovo.main.views.MyInfoEditPageTitleView
import image.glide.ImageLoader2
import titlebar.PageTitleView
import upload.Uploader
import upload.UploadItem
import java.io.File

class EditMyPhotoActivity : CommonBaseActivity()
{
    companion object
    {
        const val DEFAULT_CODE = 0

        // Asks for storage, camera and audio permissions in one request and passes isAvatar on to
        // MatissePermissionCallback. This uses processResultUtil, which is lateinit and only
        // assigned in main(), so calling it earlier throws UninitializedPropertyAccessException.
        fun requestPermissions(activity: EditMyPhotoActivity, isAvatar: Boolean) {
            activity.processResultUtil.requestPermissionsIfNeeded(
                arrayOf<String>(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                ),
                MatissePermissionCallback(activity, isAvatar)
            )
        }
    }


    override fun setupHeader() {
        super.setupHeader()
        // The title text is blanked. The header's preview button is wired to the shared
        // PreviewClickListener.
        mTitleView?.titleTextView?.text = ""
		mTitleView?.view?.findViewById<ImageView>(R.id.my_info_edit_title_view_preview_button)?.setOnClickListener(PreviewClickListener)
    }

    override fun createTitleView(): PageTitleView {
        return MyInfoEditPageTitleView(this)
    }

    /**
     * Maps the avatar's status to the badge and edit button. Status 2 shows the failure tip on a
     * red background and keeps the edit button. Status 0 shows the pending tip on a translucent
     * background and hides the edit button. Any other value, including a null bean or thumb, hides
     * the badge and shows the button. The background cast needs the layout to use an
     * OhRoundViewDrawable, or it throws ClassCastException.
     */
    fun updateAvatarStatus()
    {
        when(editPhotoBean?.thumb?.status)
        {
            2->
            {
                avatarUnderReviewTips.visibility = View.VISIBLE
                avatarUnderReviewTips.setText(R.string.my_info_edit_authentication_fail_tips)
                (avatarUnderReviewTips.background as OhRoundViewDrawable).setBgData(ColorStateList.valueOf(getColor(R.color.color_FF5555)))
                editAvatarButton.visibility = View.VISIBLE
            }
            0->
            {
                avatarUnderReviewTips.visibility = View.VISIBLE
                avatarUnderReviewTips.setText(R.string.my_info_edit_verify_in_pending_tips)
                (avatarUnderReviewTips.background as OhRoundViewDrawable).setBgData(ColorStateList.valueOf(getColor(R.color.color_80000000)))
                editAvatarButton.visibility = View.GONE
            }
            else->
            {
                avatarUnderReviewTips.visibility = View.GONE
                editAvatarButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stays null until loaded. Because writes go through ?., an avatar upload that finishes while
     * it is null leaves thumb unset, and the badge then falls to the hidden case.
     */
    var editPhotoBean: MyInfoEditPhotoBean? = null
    /**
     * These views are assigned in initContent. Reading any of them before that throws.
     */
    lateinit var container:View
    lateinit var avatarView:ImageView
    lateinit var editAvatarButton:ImageView
    lateinit var avatarUnderReviewTips:TextView
    lateinit var photoAdapter:PhotoAdapter

    /**
     * Both helpers are assigned before the load starts, so the callbacks and the later permission
     * and upload steps find them set.
     */
    override fun main()
    {
        super.main()
        processResultUtil = FaqStore(this)
        uploadStrategy = UploadQnImpl(this)
        ServerApi.getUserEditBasePhoto(EditPhotoLoadCallback(this))
    }

    /**
     * Holds the dialog from the most recent upload. A second upload replaces the reference.
     */
    var loadingDialog: Dialog?=null
    /**
     * Wraps the single file in a list for the uploader. onFinish later receives the uploaded url
     * and a new token through EditPhotoFinishListener.
     */
    fun uploadPhoto(isAvatar:Boolean, photo:File, onFinish:((url:String, newToken:String)->Unit)) {
        loadingDialog = DialogUitl.showLoading(mContext)
        loadingDialog?.show()
        val sources= arrayListOf<UploadItem>(UploadItem(photo))
        uploadStrategy.upload(sources, true,EditPhotoFinishListener(this,isAvatar,onFinish))
    }
    lateinit var processResultUtil: FaqStore

    lateinit var uploadStrategy: Uploader

    /**
     * A singleton, so every instance of this screen shares one debounced listener. It opens the
     * current session user's home page.
     */
    object PreviewClickListener : DebouncedClickListener() {
        override fun onNoDoubleClick(v: View?) {
            RouteNavigator.openUserHome(UserSession.getInstance().userId, true, "MyInfoEditActivity")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code other than RESULT_OK, or a request code other than 100 or 101, is
        // ignored. Null data or a missing path list returns early, and an empty list does nothing.
        // Only the first selected path is uploaded.
        super.onActivityResult(requestCode, resultCode, data)
        // 100: avatar picked, 101: photo picked for the grid
        if (resultCode == RESULT_OK && requestCode == 100) {
            val originalEnable = data?.getBooleanExtra("extra_result_original_enable", false)
            "${originalEnable}".toString()
            val paths = data?.getStringArrayListExtra("extra_result_selection_path") ?: return
            if (paths?.isNotEmpty() == true) {

                // The new thumb is stored with status 0, so updateAvatarStatus shows the pending
                // tip and hides the edit button. The avatar image is loaded from the local file
                // path.
                uploadPhoto(true, File(paths[0])) { url, newToken ->
                    editPhotoBean?.thumb = Photo(url, 0, newToken)
                    ImageLoader2.loadWithPlaceholder(this, paths[0], R.drawable.image_place_holder_big, avatarView)

                    updateAvatarStatus()
                }

            }
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            val originalEnable = data?.getBooleanExtra("extra_result_original_enable", false)
            "${originalEnable}".toString()
            val paths = data?.getStringArrayListExtra("extra_result_selection_path") ?: return
            if (paths?.isNotEmpty() == true) {
                // The new entry is added with status 0, and the whole grid rebinds, so its slot
                // shows the pending badge with no delete button.
                uploadPhoto(false, File(paths[0])) { url, newToken ->
                    photoAdapter.photos.add(Photo(paths[0], 0, newToken))
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Looks up the image, delete button and status badge once per inflated item.
     */
    class PhotoViewHolder(itemView: View) : ViewHolder(itemView){
        val photoImage = itemView.findViewById<ImageView>(R.id.container)
        val deleteButton = itemView.findViewById<ImageView>(R.id.delete_button)
        val underReviewTips = itemView.findViewById<TextView>(R.id.under_review_tips)
    }
    class AddPhotoViewHolder(itemView: View) : ViewHolder(itemView)
    /**
     * Each callback receives the adapter position of the tapped item.
     */
    class PhotoAdapter(val context: Context, val onPhotoClick:(Int)->Unit, val onAddItemClick:(()->Unit), val onDeleteButtonClick:((Int)->Unit)) : Adapter<ViewHolder>()
    {
        var photos = arrayListOf<Photo>()

        // fixed number of slots; the ones past the photos show the add button
        override fun getItemCount(): Int {
            return 5
        }

        /**
         * Positions below photos.size are photo slots (88), the rest are add tiles (89). With 2
         * photos, positions 0–1 are 88 and 2–4 are 89.
         */
        override fun getItemViewType(position: Int): Int {
            return if(position < photos.size) {
                88
            }else {
                89
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // Any type other than 88 inflates the add tile.
            if(viewType == 88)
            {
                val view = LayoutInflater.from(context).inflate(R.layout.item_edit_my_photo, parent, false)
                return PhotoViewHolder(view)
            }else
            {
                val view = LayoutInflater.from(context).inflate(R.layout.item_edit_my_photo_add, parent, false)
                return AddPhotoViewHolder(view)
            }
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            when(holder) {

                is PhotoViewHolder -> {
                    val photo = photos[position]
                    ImageLoader2.loadLocalFile(context, photo?.url, holder.photoImage)

                    // Listeners are set again on every bind because holders are recycled between
                    // positions.
                    holder.photoImage.setOnClickListener(object : DebouncedClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            onPhotoClick(position)
                        }
                    })
                    holder.deleteButton.setOnClickListener(object : DebouncedClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            onDeleteButtonClick(position)
                        }
                    })

                    // Uses the same status mapping as the avatar. A pending photo (0) hides its
                    // delete button.
                    when(photo?.status)
                    {
                        2->
                        {
                            holder.underReviewTips.visibility = View.VISIBLE
                            holder.underReviewTips.setText(R.string.my_info_edit_authentication_fail_tips)
                            (holder.underReviewTips.background as OhRoundViewDrawable).setBgData(
                                ColorStateList.valueOf(context.getColor(R.color.color_FF5555))
                            )
                            holder.deleteButton.visibility = View.VISIBLE
                        }
                        0->
                        {
                            holder.underReviewTips.visibility = View.VISIBLE
                            holder.underReviewTips.setText(R.string.my_info_edit_verify_in_pending_tips)
                            (holder.underReviewTips.background as OhRoundViewDrawable).setBgData(
                                ColorStateList.valueOf(context.getColor(R.color.color_80000000))
                            )
                            holder.deleteButton.visibility = View.GONE
                        }
                        else->
                        {
                            holder.underReviewTips.visibility = View.GONE
                            holder.deleteButton.visibility = View.VISIBLE
                        }
                    }
                }

                is AddPhotoViewHolder -> {
                            // Every add tile runs the same callback, whichever slot it is in.
                            holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                                override fun onNoDoubleClick(v: View?) {
                                    onAddItemClick()
                                }
                            })
                }
            }

        }
    }
    /**
     * Passed as the photo-tap callback, so tapping an existing photo does nothing.
     */
    object NoOpPhotoClickListener : Function1<Int, Unit> {
        override fun invoke(position: Int) {
        }
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun initContent() {
        super.initContent()
        // The content container starts hidden.
        container = findViewById<View>(R.id.container).apply { visibility = View.GONE }
        avatarView = findViewById<ImageView>(R.id.avatar)
        editAvatarButton = findViewById<ImageView>(R.id.avatar_edit_button)
        editAvatarButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                requestPermissions(this@EditMyPhotoActivity,true)
            }
        })
        avatarUnderReviewTips = findViewById<TextView>(R.id.avatar_under_review_tips)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // With three columns, the five slots fill the first row and two cells of the second.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // The add tile asks for permissions for a grid photo. The delete callback shows a one-item
        // dialog with R.string.confirm, whose listener wraps PhotoDeleteAction and the tapped
        // position.
        photoAdapter=PhotoAdapter(this, NoOpPhotoClickListener
            , {
                requestPermissions(this@EditMyPhotoActivity,false)
            }) {
            DialogUitl.showStringArrayDialog(
                mContext,
                arrayOf(R.string.confirm),
                true,
                DeleteConfirmListener(
                    PhotoDeleteAction(this@EditMyPhotoActivity, it), 0
                )
            )
        }
        recyclerView.adapter = photoAdapter
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_my_photo
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }
}
