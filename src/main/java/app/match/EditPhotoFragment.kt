/*
 * Shows the user's photos in a hidden three-column grid. onViewCreated creates the uploader and
 * fires the photo-list request whose PhotoListCallback later reveals the grid and fills the
 * adapter. onActivityResult handles request 101 by uploading the first picked image under a
 * loading dialog, then appending it to the same adapter list. Both paths mutate photoAdapter's
 * photos, so entries accumulate in arrival order.
 */
package app.match

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerApi
import app.callback.CallbackDispatcher
import faq.FaqStore
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DensityUtils
import com.galnovo.common.upload.UploadQnImpl
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.EditMyPhotoActivity
import com.galnovo.main.bean.MyInfoEditPhotoBean
import com.galnovo.main.bean.Photo
import upload.UploadItem
import upload.Uploader
import java.io.File

class EditPhotoFragment : Fragment() {
    /**
     * Set in onViewCreated. Reading it earlier, for example from a callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    var photoInfo: MyInfoEditPhotoBean? = null
    lateinit var loader: FaqStore
    /**
     * Assigned in onViewCreated. onActivityResult depends on it being set before a picker result
     * arrives.
     */
    lateinit var uploadStrategy: Uploader
    var photoAdapter: EditMyPhotoActivity.PhotoAdapter? = null
    var dialog: Dialog? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results fall through without any action.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    //本地获取图片路径
                    data!!.getBooleanExtra("extra_result_original_enable", false)
                    // Only the first selected path is used, both for the upload and for the Photo
                    // added afterwards.
                    val photos = data.getStringArrayListExtra("extra_result_selection_path")
                    if (!photos.isNullOrEmpty()) {
                        val file = File(photos[0])
                        dialog = DialogUitl.createLoadingDialog(activity)
                        dialog?.show()
                        // A single-item list is uploaded. On completion, the returned id is cast
                        // to String? and stored with the local path in a new Photo, and the whole
                        // grid is refreshed.
                        uploadStrategy.upload(
                            arrayListOf(UploadItem(file)),
                            true,
                            CallbackDispatcher(this) { _, id ->
                                photoAdapter?.photos?.add(Photo(photos[0], 0, id as String?))
                                photoAdapter?.notifyDataSetChanged()
                            }
                        )
                    }
                }
                else -> {
                    return
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader = FaqStore(activity)
        uploadStrategy = UploadQnImpl(activity)
        // The request is sent before recyclerView and photoAdapter are assigned just below.
        // PhotoListCallback reads both when the response arrives.
        ServerApi.getUserEditBasePhoto(PhotoListCallback(this@EditPhotoFragment))
        recyclerView = view.findViewById<RecyclerView>(ViewIds.common_layout_recyclerView).apply {
            // 15 dp of horizontal padding on each side, with no vertical padding.
            setPadding(DensityUtils.dpToPx(activity, 15), 0, DensityUtils.dpToPx(activity, 15), 0)
            layoutManager = GridLayoutManager(activity, 3)
            // If the fragment has no activity, photoAdapter stays null and every later adapter
            // access is skipped by safe calls.
            photoAdapter = activity?.let {
                EditMyPhotoActivity.PhotoAdapter(
                    it, PhotoPagerLauncher(this@EditPhotoFragment),
                    PermissionRequestAction(this@EditPhotoFragment),
                    ConfirmDeletePhotoAction(this@EditPhotoFragment)
                )
            }
            // The grid stays hidden until PhotoListCallback receives a successful response.
            this.visibility = View.GONE
            adapter = photoAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.layout_common_recycler_view, container, false)
    }

    companion object {
        const val defaultIndex  = 0
    }

}

/**
 * Both names refer to the same class, so either can be used interchangeably.
 */
typealias PhotoEditFragment = EditPhotoFragment
