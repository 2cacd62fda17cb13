/*
 * Resends a custom IM command when the Zego send result is nonzero. Op 1 resends the time charge
 * and op 2 the call accept; op 0 and any other op resend the hang-up. A zero result does nothing.
 */
package app.livechat

import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback

internal class IMCommandCallback(val owner: BasePlayAndPushFragment, val op: Int) : IZegoIMSendCustomCommandCallback {
    override fun onIMSendCustomCommandResult(i: Int) {
        when (op) {
            0 -> if (i != 0) {
                owner.sendCallHang()
            }
            1 -> if (i != 0) {
                owner.sendTimeCharge()
            }
            2 -> if (i != 0) {
                owner.sendCallAccept()
            }
            else ->  if (i != 0) {
                owner.sendCallHang()
            }
        }
    }
}
