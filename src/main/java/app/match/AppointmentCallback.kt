/*
 * Handles the appointment-list response for AppointmentFragment. When the server returns elements,
 * it hides the fragment's no-data group and replaces the adapter's items with the parsed list.
 * When the data is empty or the call fails, it shows that group instead. Both success and error
 * clear the fragment's requested flag so a later request can be made.
 */
package app.match

import android.view.View
import androidx.constraintlayout.widget.Group
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.bean.SubcribeAncBean
import app.res3.ViewIds
import java.util.Arrays

//预约回调
class AppointmentCallback(val fragment: AppointmentFragment) :
    HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
        if (null != data && data.isNotEmpty()) {
            // requireView throws if the fragment's view is already gone, so this assumes the
            // response arrives while the view exists.
            fragment.requireView().findViewById<Group>(ViewIds.appointment_fragment_no_data_group)
                .visibility =View.GONE
            //预约列表重置
            fragment.adapter?.apply {
                // Arrays.toString wraps the elements as "[a, b]", so when each element is a JSON
                // object string the result parses as one JSON array.
                val subscribe = JSON.parseArray(Arrays.toString(data), SubcribeAncBean::class.java)
                items = subscribe as ArrayList<SubcribeAncBean>
                // The list is replaced, not appended, so each response fully redraws the
                // appointments.
                notifyDataSetChanged()
            }
        } else {
            fragment.requireView().findViewById<Group>(ViewIds.appointment_fragment_no_data_group)
                .visibility =View.VISIBLE
        }
        fragment.requested = false
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        fragment.requireView().findViewById<Group>(ViewIds.appointment_fragment_no_data_group)
            .visibility =View.VISIBLE
        fragment.requested = false
    }
}
