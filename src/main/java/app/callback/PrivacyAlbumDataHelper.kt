/*
 * Feeds the private album list of a refresh view. It creates the activity's adapter once and
 * requests one page of the user's private media over HTTP. Each page's string array is turned into
 * media beans, and a title update is posted to the UI thread. The refresh and load-more result
 * hooks do nothing.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.adapter.RefreshAdapter
import com.galnovo.common.custom.CommonRefreshView
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.main.activity.PrivateAlbumActivity
import com.galnovo.main.adapter.PrivacyAlbumAdapter
import com.galnovo.main.bean.PrivacyMediaBean
import app.base.SelectionListener
import app.res5.UserSession
import java.util.Arrays

class PrivacyAlbumDataHelper(private val activity: PrivateAlbumActivity) : CommonRefreshView.DataHelper<PrivacyMediaBean> {

    override fun getAdapter(): RefreshAdapter<PrivacyMediaBean> {
        // The adapter is stored on the activity, so later calls return the same instance. The
        // activity must implement SelectionListener, or the cast throws ClassCastException.
        if (activity.albumAdapter == null) {
            activity.albumAdapter = PrivacyAlbumAdapter(activity.mContext)
            activity.albumAdapter?.selectionListener = activity as SelectionListener<PrivacyMediaBean>
        }
        return activity.albumAdapter as PrivacyAlbumAdapter
    }

    override fun loadData(page: Int, callback: HttpCallback) {
        HttpClient.getInstance().get("Photo.GetMyPrivate", "getPrivacyAlbum")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("p", page)
                .execute(callback)
    }

    override fun onRefreshSuccess(list: List<PrivacyMediaBean>?, listCount: Int) {}

    override fun onRefreshFailure() {}

    override fun onLoadMoreSuccess(loadItemList: MutableList<PrivacyMediaBean>?, loadItemCount: Int) {}

    override fun onLoadMoreFailure() {}

    override fun processData(info: Array<String>?): MutableList<PrivacyMediaBean> {
        // Arrays.toString joins the elements as "[a, b]", so two JSON object strings become one
        // JSON array text for parseArray.
        val list = JSON.parseArray(Arrays.toString(info), PrivacyMediaBean::class.java)
        activity.runOnUiThread(PrivateAlbumTitleUpdater(list, activity))
        return list
    }
}
