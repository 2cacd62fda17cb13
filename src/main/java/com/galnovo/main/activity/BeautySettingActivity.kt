/*
 * Shows a live camera preview where the user tunes face-beauty and filter settings, then keeps
 * them in shared preferences. Slider changes from the control view arrive through the
 * BeautyParamListener setters. Each setter updates a working field, updates the static FURenderer
 * parameter while a renderer exists, and may enable the save button. onResume builds a renderer
 * and a Zego engine whose custom video processing passes GL textures through BeautyVideoHandler
 * before they reach the TextureView, and onPause and onDestroy tear both down. Leaving with the
 * save button enabled asks for confirmation, and saving writes every working value under the keys
 * main reads back.
 */
package com.galnovo.main.activity

import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import app.beauty.BeautyParamListener
import app.beauty.model.EffectItem
import app.beauty2.BeautyVideoHandler
import analytics.AnalyticsBundles
import app.callback.BeautySettingClickListener
import app.chat.util.SharedPrefsWriter
import app.dialog.OutTipDialog
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import com.galnovo.beauty.FURenderer
import com.galnovo.beauty.widget.LiveBeautyControlView
import com.galnovo.common.CommonAppContext
import com.galnovo.common.arch.CommonBaseActivity
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig

class BeautySettingActivity : CommonBaseActivity(), BeautyParamListener {

    /**
     * Built in onResume and released in onPause and onDestroy; the setters touch FURenderer only
     * while this is non-null.
     */
    private var renderer: FURenderer? = null
    private var engine: ZegoExpressEngine? = null
    private var customVideoHandler: BeautyVideoHandler? = null

    /**
     * Working values, which saveSettings persists; they start from fixed defaults rather than the
     * loaded values and change only when the control view reports a value.
     */
    private var heavyBlur = 0f
    private var eyeBright = 0f
    private var toothWhiten = 0f
    private var eyeEnlarging = 0.4f
    private var cheekThinning = 0f

    // 美型参数
    private var cheekNarrow = 0f
    private var cheekSmall = 0f
    private var cheekV = 0.5f
    private var chinIntensity = 0.3f
    private var foreheadIntensity = 0.3f
    private var noseIntensity = 0.5f
    private var mouthIntensity = 0.4f

    private var filterName = "ziran2"
    private var filterLevel = 1.0f
    private var blurLevel = 1.0f
    private var colorLevel = 0.3f
    private var redLevel = 0.3f

    // SP 缓存
    private var savedHeavyBlur = 0f
    /**
     * Loaded in main and only compared against, never changed afterwards; their defaults match the
     * getFloat defaults, so a first run compares against the same numbers the working fields start
     * from.
     */
    private var savedEyeBright = 0f
    private var savedToothWhiten = 0f
    private var savedEyeEnlarging = 0.4f
    private var savedCheekThinning = 0f
    private var savedCheekNarrow = 0f
    private var savedCheekSmall = 0f
    private var savedCheekV = 0.5f
    private var savedChinIntensity = 0.3f
    private var savedForeheadIntensity = 0.3f
    private var savedNoseIntensity = 0.5f
    private var savedMouthIntensity = 0.4f
    /**
     * Typed nullable to match getString; setFilterName compares against it with !=, which accepts
     * null.
     */
    private var savedFilterName: String? = "ziran2"
    private var savedFilterLevel = 1.0f
    private var savedBlurLevel = 1.0f
    private var savedColorLevel = 0.3f
    private var savedRedLevel = 0.3f

    override fun getLayoutId(): Int {
        return LayoutRes.activity_beauty_setting
    }

    override fun main() {
        super.main()
        // FLAG_SECURE keeps the camera preview out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Keeps the preview on screen and the screen awake, even over the lock screen.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        // 读取缓存参数（SP）
        savedFilterLevel = AppPrefs.get().prefs.getFloat("Filter_Level", 1.0f)
        savedHeavyBlur = AppPrefs.get().prefs.getFloat("Heavy_Blur", 0f)
        savedBlurLevel = AppPrefs.get().prefs.getFloat("Blur_Level", 1.0f)
        savedColorLevel = AppPrefs.get().prefs.getFloat("Color_Level", 0.3f)
        savedRedLevel = AppPrefs.get().prefs.getFloat("Red_Level", 0.3f)
        savedEyeBright = AppPrefs.get().prefs.getFloat("Eye_Bright", 0f)
        savedToothWhiten = AppPrefs.get().prefs.getFloat("Tooth_Whiten", 0f)
        savedEyeEnlarging = AppPrefs.get().prefs.getFloat("Eye_Enlarging", 0.4f)
        savedCheekThinning = AppPrefs.get().prefs.getFloat("Cheek_Thinning", 0f)
        // Each key string here must match the one in saveSettings exactly, Inten_sityChin
        // included, or saved values would never be read back.
        savedChinIntensity = AppPrefs.get().prefs.getFloat("Inten_sityChin", 0.3f)
        savedForeheadIntensity = AppPrefs.get().prefs.getFloat("Intensity_Forehead", 0.3f)
        savedNoseIntensity = AppPrefs.get().prefs.getFloat("Intensity_Nose", 0.5f)
        savedMouthIntensity = AppPrefs.get().prefs.getFloat("Intensity_Mouth", 0.4f)
        savedCheekNarrow = AppPrefs.get().prefs.getFloat("Cheek_Narrow", 0f)
        savedCheekSmall = AppPrefs.get().prefs.getFloat("Cheek_Small", 0f)
        savedCheekV = AppPrefs.get().prefs.getFloat("Cheek_V", 0.5f)
        savedFilterName = AppPrefs.get().prefs.getString("Filter_Name", "ziran2")

        findViewById<ImageView>(ViewIds.iv_beauty_back)
            .setOnClickListener(BeautySettingClickListener(this, 0))

        findViewById<TextView>(ViewIds.tv_save)
            .setOnClickListener(BeautySettingClickListener(this, 1))

        // The control view reports each slider and filter choice through the setters below.
        findViewById<LiveBeautyControlView>(ViewIds.live_beauty_control_view)
            .setOnFUControlListener(this)
    }

    /**
     * An enabled save button is the only sign of unsaved changes: with none the activity just
     * finishes, otherwise the dialog's confirm button saves and finishes through saveSettings.
     */
    fun handleExit() {
        val isSaveEnabled = findViewById<TextView>(ViewIds.tv_save).isEnabled
        if (isSaveEnabled) {
            val tipsText = getString(StringIds.beauty_setting_out_tip)
            val dialog = OutTipDialog().apply {
                arguments = AnalyticsBundles.bundleOf("TIPS", tipsText)
                confirmListener = object : DebouncedClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        saveSettings()
                    }
                }
            }
            dialog.show(supportFragmentManager, "CommonOutTipDialog")
        } else {
            finish()
        }
    }

    /**
     * Sends the system back key through handleExit, so it gets the same unsaved-changes check
     * instead of finishing directly.
     */
    override fun onBackPressed() {
        handleExit()
    }

    /**
     * Each edit block applies on its own, so the writes are queued one by one rather than as one
     * batch, and the filter name goes through SharedPrefsWriter instead.
     */
    fun saveSettings() {
        AppPrefs.get().prefs.edit { putFloat("Filter_Level", filterLevel) }
        SharedPrefsWriter.writeString(AppPrefs.get().prefs, "Filter_Name", filterName)
        AppPrefs.get().prefs.edit { putFloat("Heavy_Blur", heavyBlur) }
        AppPrefs.get().prefs.edit { putFloat("Blur_Level", blurLevel) }
        AppPrefs.get().prefs.edit { putFloat("Color_Level", colorLevel) }
        AppPrefs.get().prefs.edit { putFloat("Red_Level", redLevel) }
        AppPrefs.get().prefs.edit { putFloat("Eye_Bright", eyeBright) }
        AppPrefs.get().prefs.edit { putFloat("Tooth_Whiten", toothWhiten) }
        AppPrefs.get().prefs.edit { putFloat("Eye_Enlarging", eyeEnlarging) }
        AppPrefs.get().prefs.edit { putFloat("Cheek_Thinning", cheekThinning) }
        AppPrefs.get().prefs.edit { putFloat("Inten_sityChin", chinIntensity) }
        AppPrefs.get().prefs.edit { putFloat("Intensity_Forehead", foreheadIntensity) }
        AppPrefs.get().prefs.edit { putFloat("Intensity_Nose", noseIntensity) }
        AppPrefs.get().prefs.edit { putFloat("Intensity_Mouth", mouthIntensity) }
        AppPrefs.get().prefs.edit { putFloat("Cheek_Narrow", cheekNarrow) }
        AppPrefs.get().prefs.edit { putFloat("Cheek_Small", cheekSmall) }
        AppPrefs.get().prefs.edit { putFloat("Cheek_V", cheekV) }
        // The saved fields are not refreshed, because the activity ends right after the writes are
        // queued.
        finish()
    }

    /**
     * Every setter follows the same pattern. It pushes the value to the static FURenderer field
     * of the same name and raises beautyParamsChanged so the renderer reapplies it. Before
     * onResume builds the renderer, only the stored field and the save button change. Exact float
     * comparison against the value loaded at start decides whether there is anything to save.
     */
    private fun markChanged(changed: Boolean) {
        // Only ever enables the button, so moving a slider back to its loaded value leaves it
        // enabled.
        if (changed) findViewById<TextView>(ViewIds.tv_save).isEnabled = true
    }

    // v脸
    override fun setFaceShape(intensity: Float) {
        renderer?.let {
            // The static field is shared across renderer instances, and the instance flag tells
            // this renderer to reapply its parameters.
            FURenderer.cheekV = intensity
            it.beautyParamsChanged = true
        }
        cheekV = intensity
        markChanged(savedCheekV != cheekV)
    }

    override fun setEyeBrighten(intensity: Float) {
        renderer?.let {
            FURenderer.eyeBright = intensity / 2.0f
            it.beautyParamsChanged = true
        }
        // The halved value is also what gets compared and saved: a reported 0.6 becomes 0.3 here
        // and in FURenderer.eyeBright.
        eyeBright = intensity / 2
        markChanged(savedEyeBright != eyeBright)
    }

    // 美白 (teeth)
    override fun setBrightness(intensity: Float) {
        renderer?.let {
            FURenderer.toothWhiten = intensity
            it.beautyParamsChanged = true
        }
        toothWhiten = intensity
        markChanged(savedToothWhiten != toothWhiten)
    }

    override fun setEyeEnlarging(intensity: Float) {
        // Halved like the eye brightness.
        renderer?.let {
            FURenderer.eyeEnlarging = intensity / 2.0f
            it.beautyParamsChanged = true
        }
        // With the default saved value 0.4, a reported 0.8 halves to 0.4, compares equal and
        // leaves the save button as it was.
        eyeEnlarging = intensity / 2
        markChanged(savedEyeEnlarging != eyeEnlarging)
    }

    override fun setCheekThinning(intensity: Float) {
        renderer?.let {
            FURenderer.cheekThinning = intensity
            it.beautyParamsChanged = true
        }
        cheekThinning = intensity
        markChanged(savedCheekThinning != cheekThinning)
    }

    // 瘦下颌: a narrower face
    override fun setJawLevel(level: Float) {
        renderer?.let {
            FURenderer.cheekNarrow = level
            it.beautyParamsChanged = true
        }
        cheekNarrow = level
        markChanged(savedCheekNarrow != cheekNarrow)
    }

    // 嘴小 / small face
    override fun setLipLevel(level: Float) {
        renderer?.let {
            FURenderer.cheekSmall = level
            it.beautyParamsChanged = true
        }
        cheekSmall = level
        markChanged(savedCheekSmall != cheekSmall)
    }

    // 美肤: the heavy (fine) smoothing
    override fun setFaceBeautyLevel(level: Float) {
        renderer?.let {
            FURenderer.heavyBlur = level
            it.beautyParamsChanged = true
        }
        heavyBlur = level
        markChanged(savedHeavyBlur != heavyBlur)
    }

    override fun setFilterIntensity(intensity: Float) {
        renderer?.let {
            FURenderer.filterLevel = intensity
            it.beautyParamsChanged = true
        }
        filterLevel = intensity
        markChanged(savedFilterLevel != filterLevel)
    }

    // 磨皮
    override fun setSkinSoftening(level: Float) {
        // Shares blurLevel and the Blur_Level key with setBlurLevel, so both callbacks drive one
        // value.
        setBlurLevel(level)
    }

    override fun setForeheadLevel(level: Float) {
        renderer?.let {
            FURenderer.intensityForehead = level
            it.beautyParamsChanged = true
        }
        foreheadIntensity = level
        markChanged(savedForeheadIntensity != foreheadIntensity)
    }

    override fun setChinLevel(level: Float) {
        renderer?.let {
            FURenderer.intensityChin = level
            it.beautyParamsChanged = true
        }
        chinIntensity = level
        markChanged(savedChinIntensity != chinIntensity)
    }

    override fun setNoseSlimming(level: Float) {
        renderer?.let {
            FURenderer.intensityNose = level
            it.beautyParamsChanged = true
        }
        noseIntensity = level
        markChanged(savedNoseIntensity != noseIntensity)
    }

    override fun setMouthShaping(level: Float) {
        renderer?.let {
            FURenderer.intensityMouth = level
            it.beautyParamsChanged = true
        }
        mouthIntensity = level
        markChanged(savedMouthIntensity != mouthIntensity)
    }

    override fun setFilter(item: EffectItem?) {
        // Passes the item straight to the renderer without touching a working field or the save
        // button, so only setFilterName affects what is saved.
        renderer?.setFilter(item)
    }

    override fun setBlurLevel(level: Float) {
        renderer?.let {
            FURenderer.blurLevel = level
            it.beautyParamsChanged = true
        }
        blurLevel = level
        markChanged(savedBlurLevel != blurLevel)
    }

    override fun setFilterName(name: String?) {
        // A null name is ignored entirely, leaving the renderer, filterName and the save button as
        // they were.
        name?.let {
            renderer?.let { r ->
                FURenderer.filterName = it
                r.beautyParamsChanged = true
            }
            filterName = it
            // Kotlin's != compares the strings by content through equals.
            markChanged(savedFilterName != filterName)
        }
    }

    override fun setColorLevel(level: Float) {
        renderer?.let {
            FURenderer.colorLevel = level
            it.beautyParamsChanged = true
        }
        colorLevel = level
        markChanged(savedColorLevel != colorLevel)
    }

    override fun setRedLevel(level: Float) {
        renderer?.let {
            FURenderer.redLevel = level
            it.beautyParamsChanged = true
        }
        redLevel = level
        markChanged(savedRedLevel != redLevel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume because onPause releases the renderer and destroys the engine, so
        // each pause-resume cycle gets a fresh renderer and engine.
        FURenderer.initialize(CommonAppContext.instance)
        val builder = FURenderer.Builder(this).apply {
            inputTextureType = 4
            cameraFacing = 0
        }
        renderer = builder.build()
        engine = ZegoExpressEngine.createEngine(
            0L, "YOUR_ZEGO_APP_SIGN",
            false, ZegoScenario.LIVE, CommonAppContext.instance, null
        )
        val config = ZegoCustomVideoProcessConfig().apply {
            bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
        }
        // Custom processing on 2D GL textures is enabled and the handler installed before
        // startPreview, so previewed frames pass through BeautyVideoHandler and the renderer.
        engine?.enableCustomVideoProcessing(true, config)
        customVideoHandler = BeautyVideoHandler(renderer)
        ZegoExpressEngine.getEngine().setCustomVideoProcessHandler(customVideoHandler)
        val canvas = ZegoCanvas(findViewById<TextureView>(ViewIds.ttv_beauty_set)).apply {
            // ASPECT_FILL fills the whole TextureView, cropping the frame rather than letterboxing
            // it.
            viewMode = ZegoViewMode.ASPECT_FILL
        }
        engine?.startPreview(canvas)
    }

    override fun onDestroy() {
        // If onPause already ran, engine is null and these engine calls are skipped, while the
        // renderer releases and destroyEngine run again.
        engine?.stopPreview()
        customVideoHandler?.renderer?.release()
        engine?.setCustomVideoProcessHandler(null)
        renderer?.release()
        ZegoExpressEngine.destroyEngine(null)
        engine = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        engine?.stopPreview()
        customVideoHandler?.renderer?.release()
        engine?.setCustomVideoProcessHandler(null)
        renderer?.release()
        ZegoExpressEngine.destroyEngine(null)
        // Nulling engine lets onDestroy skip the engine calls, and onResume then creates a new
        // engine.
        engine = null
    }
}
