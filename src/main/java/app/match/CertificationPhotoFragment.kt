/*
 * Manages six certification photo slots in a grid and keeps the chosen image paths in the
 * adapter's photoList. Selection results arrive in onActivityResult: request 24 appends the
 * selected paths, and request 25 replaces the slot at editIndex with the first one. The adapter's
 * add, delete and edit taps go to SilentRefreshTask, RemoveItemAction and SelectIndexAction, each
 * holding this fragment. The next button is enabled only when there are exactly six photos.
 */
package app.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import faq.FaqStore
import app.res3.DrawableIds
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import image.glide.ImageLoader2

class CertificationPhotoFragment : IndexFragment() {

    /**
     * Assigned in onViewCreated; calling updateNextButton before then throws.
     */
    lateinit var nextButton: Button
    @JvmField var photoAdapter: PhotoAdapter? = null
    /**
     * Assigned in onActivityCreated; requestPermissions fails if it is called earlier.
     */
    lateinit var processResultUtil: FaqStore
    /**
     * Slot targeted by an edit result; while it is -1, a request-25 result is ignored.
     */
    var editIndex = -1

    fun updateNextButton() {
        // Compares the held photo count with the six grid slots and counts a missing adapter or
        // list as zero: five photos leave the button disabled, six enable it.
        nextButton.isEnabled = 6 == (photoAdapter?.photoList?.size ?: 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed selections change nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            24 -> {
                // 添加图片
                val isOriginal = data!!.getBooleanExtra(
                    "extra_result_original_enable",
                    false
                )
                val selectList =
                    data.getStringArrayListExtra("extra_result_selection_path")
                // A null or empty selection leaves the list and the button untouched; otherwise
                // each path is appended in order.
                if (!selectList.isNullOrEmpty()) {
                    for (img in selectList) {
                        photoAdapter?.photoList?.add(img)
                    }
                    // A full refresh is needed because appended photos turn add cells into photo
                    // cells, which shifts view types.
                    photoAdapter?.notifyDataSetChanged()
                    updateNextButton()
                }
            }

            25 -> {
                // 编辑图片
                val isOriginal = data!!.getBooleanExtra(
                    "extra_result_original_enable",
                    false
                )
                val selectList =
                    data.getStringArrayListExtra("extra_result_selection_path")
                if (!selectList.isNullOrEmpty() && -1 != editIndex) {
                    // Only the first selected path is used. The photo count does not change, so
                    // the next button is not updated, and an editIndex at or past the list size
                    // throws.
                    photoAdapter?.photoList?.set(editIndex, selectList[0])
                    photoAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextButton = view.findViewById<Button>(ViewIds.next_button)
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        // The adapter's three callbacks are positional: add tap, delete tap with position, edit
        // tap with position.
        photoAdapter = PhotoAdapter(activity, SilentRefreshTask(this), RemoveItemAction(this), SelectIndexAction(this))
        recyclerView.adapter = photoAdapter
        nextButton.setOnClickListener(PhotoStepNextClickListener(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        processResultUtil = FaqStore(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_certification_photo, container, false)
    }

    class PhotoAdapter(
        val context: Context?,
        val onAddItemClick: () -> Unit,
        val onDeleteButtonClick: (Int) -> Unit,
        val onEditButtonClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ViewHolder>() {
        @JvmField var photoList = ArrayList<String>()

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (holder) {
                is PhotoViewHolder -> {
                    ImageLoader2.loadUrl(context, photoList[position], holder.photoContainer)
                    holder.closeButton.setOnClickListener(
                        object : DebouncedClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                // Reports the adapter position captured when this cell was bound.
                                onDeleteButtonClick(position)
                            }
                        })
                    holder.editButton.setOnClickListener(
                        object : DebouncedClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                onEditButtonClick(position)
                            }
                        })
                }

                is AddViewHolder -> {
                    val addIcon = holder.addIcon
                    // Slot 0 is an add cell only when no photo is held, and then it shows the
                    // avatar upload icon; with two photos, slots 2 to 5 all show the add icon.
                    if (position == 0) {
                        addIcon.setImageResource(DrawableIds.common_upload_avatar_icon)
                    } else {
                        addIcon.setImageResource(DrawableIds.common_upload_add_icon)
                    }
                    holder.itemView.setOnClickListener(
                        object : DebouncedClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                onAddItemClick()
                            }
                        })
                }
            }
        }

        override fun getItemCount(): Int {
            // Always six cells, whatever the list size; filled slots come first and the rest are
            // add cells.
            return 6
        }

        override fun getItemViewType(position: Int): Int {
            // 88 marks a photo cell and 89 an add cell: with two photos, positions 0 and 1 get 88
            // and positions 2 to 5 get 89.
            return if (position < photoList.size) {
                88
            } else {
                89
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == 88) {
                val itemView =
                    LayoutInflater.from(context).inflate(LayoutRes.item_certification_photo, parent, false)
                PhotoViewHolder(itemView)
            } else {
                val itemView =
                    LayoutInflater.from(context).inflate(LayoutRes.item_certification_photo_add, parent, false)
                AddViewHolder(itemView)
            }
        }

    }

    class PhotoViewHolder(itemView: View) : ViewHolder(itemView) {
        val photoContainer = itemView.findViewById<ImageView>(ViewIds.container)
        val closeButton = itemView.findViewById<ImageView>(ViewIds.close_button)
        val editButton = itemView.findViewById<ImageView>(ViewIds.edit_button)

    }

    class AddViewHolder(itemView: View) : ViewHolder(itemView) {
        val addIcon = itemView.findViewById<ImageView>(ViewIds.center_icon)

    }

    companion object {
        const val initialIndex = 0

        /**
         * Asks for storage, camera and audio permissions through the fragment's FaqStore and
         * passes isSelect on to PermissionCallback.
         */
        fun requestPermissions(fragment: CertificationPhotoFragment, isSelect: Boolean) {
            fragment.processResultUtil.requestPermissionsIfNeeded(
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO
                ),
                PermissionCallback(fragment, isSelect)
            )
        }
    }


}
