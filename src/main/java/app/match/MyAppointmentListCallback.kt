/*
 * Fills the appointment list from a response array of JSON strings. The no-data group is shown on
 * error or when the array is null or empty, and hidden when rows arrive. fragment.loading is
 * cleared on every path.
 */
package app.match

import android.view.View
import androidx.constraintlayout.widget.Group
import com.alibaba.fastjson.JSON
import app.res3.ViewIds
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.bean.SubcribeAudBean

class MyAppointmentListCallback(val fragment: MyAppointmentFragment) : HttpCallback() {
    override fun onError(message: String?) {
        super.onError(message)
        fragment.view?.findViewById<Group>(ViewIds.my_appointment_fragment_no_data_group)?.visibility = View.VISIBLE
        fragment.loading = false
    }

    override fun onSuccess(code: Int, message: String?, data: Array<String>?) {
        if (data?.isEmpty() == false) {
            fragment.view?.findViewById<Group>(ViewIds.my_appointment_fragment_no_data_group)?.visibility = View.GONE
            fragment.adapter?.apply {
                // contentToString rejoins the elements as "[a, b]", which is parsed as a JSON
                // array of SubcribeAudBean. The cast requires fastjson to return an ArrayList.
                subscribers = JSON.parseArray(data.contentToString(), SubcribeAudBean::class.java) as ArrayList<SubcribeAudBean>
                notifyDataSetChanged()
            }
        } else {
            fragment.view?.findViewById<Group>(ViewIds.my_appointment_fragment_no_data_group)?.visibility = View.VISIBLE
        }
        fragment.loading = false
    }
}
