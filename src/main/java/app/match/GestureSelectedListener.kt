package app.match

import com.galnovo.main.guide.GestureTipDialog

/**
 * The gesture tip's choices: retake opens the camera again, skip moves the guide on to the next
 * step.
 */
class GestureSelectedListener(private val fragment: GestureCertificationFragment) : GestureTipDialog.OnGestureListener {
    override fun clickRetakePhoto() {
        fragment.photoPath = null
        fragment.cameraPresenter?.openCamera(false)
    }

    override fun onSkipClick() {
        fragment.callback?.onStepChanged(fragment.getIndex())
    }
}
