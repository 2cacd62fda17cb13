package app.match

import app.base.SelectionListener
import app.util2.RouteNavigator
import com.galnovo.main.bean.SubcribeAudBean

/**
 * What a tapped row of an appointment list does; MY_APPOINTMENT (the user's own bookings) opens the booked
 * person's home.
 */
enum class AppointmentMode : SelectionListener<SubcribeAudBean> {
    MY_APPOINTMENT;

    override fun onSelected(t: SubcribeAudBean?, pos: Int) {
        val uid = t?.uid ?: return
        RouteNavigator.openUserHome(uid, false, "MyAppointmentFragment")
    }
}
