/*
 * Runs a ZEGO network speed test on both uplink and downlink and keeps a running average of
 * connect cost, round-trip time and packet loss for each direction. startNetworkSpeedTest creates
 * the engine and registers a handler whose quality callback creates a NetworkSpeedTestResult for a
 * direction on its first sample, then folds each later sample into it. It then asks for both
 * directions, using the engine's current video bitrate as the expected bitrate, and starts the
 * test. The two current properties stay null until their direction reports a sample, and
 * stopNetworkSpeedTest acts only on an engine that start has already created.
 */
package com.galnovo.common.zego

import com.galnovo.common.CommonAppContext
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestConfig
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality

class LiveNetworkSpeedTestManager {
    companion object {
        const val TAG: String = "LiveNetworkSpeedTestManager"
    }

    /**
     * Set by startNetworkSpeedTest; while it is null, stopNetworkSpeedTest does nothing.
     */
    private var mEngine: ZegoExpressEngine? = null

    /**
     * Created on the first uplink sample; start never clears it, so samples from later runs are
     * averaged together with earlier ones.
     */
    private var mUpTestResult: NetworkSpeedTestResult? = null

    private var mDownTestResult: NetworkSpeedTestResult? = null

    val currentUpNetworkSpeedTestResult: NetworkSpeedTestResult?
        get() = mUpTestResult

    val currentDownNetworkSpeedTestResult: NetworkSpeedTestResult?
        get() = mDownTestResult

    fun startNetworkSpeedTest() {
        // appID, appSign, isTestEnv, scenario, application, eventHandler
        mEngine = ZegoExpressEngine.createEngine(
            0L,
            "YOUR_ZEGO_APP_SIGN",
            false,
            ZegoScenario.LIVE,
            CommonAppContext.instance,
            null
        )
        if (mEngine != null) {
            mEngine!!.setEventHandler(object : IZegoEventHandler() {
                override fun onNetworkSpeedTestError(
                    errorCode: Int,
                    type: ZegoNetworkSpeedTestType
                ) {
                }

                // Each callback carries one sample for one direction; any type other than UPLINK
                // or DOWNLINK falls to the empty else branch.
                override fun onNetworkSpeedTestQualityUpdate(
                    quality: ZegoNetworkSpeedTestQuality,
                    type: ZegoNetworkSpeedTestType
                ) {
                    val connectCost: Int = quality.connectCost
                    when (type) {
                        ZegoNetworkSpeedTestType.UPLINK -> {
                            if (mUpTestResult == null) {
                                mUpTestResult = NetworkSpeedTestResult()
                            }
                            // The field is a mutable var, so Kotlin cannot smart-cast it; this
                            // non-null local copy is what receives the update.
                            val mUpTestResult = mUpTestResult ?: return
                            mUpTestResult.update(
                                quality.connectCost,
                                quality.rtt,
                                quality.packetLostRate
                            )
                        }

                        ZegoNetworkSpeedTestType.DOWNLINK -> {
                            if (mDownTestResult == null) {
                                mDownTestResult = NetworkSpeedTestResult()
                            }
                            val mDownTestResult = mDownTestResult ?: return
                            mDownTestResult.update(
                                quality.connectCost,
                                quality.rtt,
                                quality.packetLostRate
                            )
                        }

                        else -> {}
                    }
                }
            })
        }

        val config: ZegoNetworkSpeedTestConfig = ZegoNetworkSpeedTestConfig()
        config.testUplink = true
        // If getEngine returns null, the method returns here, leaving the handler registered but
        // no test started.
        val engine = ZegoExpressEngine.getEngine() ?: return
        // Both directions take their expected bitrate from the same video config bitrate.
        config.expectedUplinkBitrate = engine.videoConfig.bitrate
        config.testDownlink = true
        config.expectedDownlinkBitrate = engine.videoConfig.bitrate

        if (mEngine != null)
            mEngine!!.startNetworkSpeedTest(config)
    }

    fun stopNetworkSpeedTest() {
        if (mEngine != null)
            mEngine!!.stopNetworkSpeedTest()
    }

    /**
     * Holds the running mean of every sample passed to update, with each metric averaged on its
     * own.
     */
    class NetworkSpeedTestResult {
        var mConnectCost: Int = 0
        var mRtt: Int = 0
        var mPacketLostRate: Double = 0.0
        private var times = 0

        fun update(connectCost: Int, rtt: Int, packetLostRate: Double) {
            // Rebuilds the old sum from mean times count, adds the new value and divides by the
            // new count; for example a mean rtt of 40 over 2 samples plus 70 gives (80+70)/3 = 50,
            // and the Int fields truncate, so 10 then 15 gives 12.
            mConnectCost = (mConnectCost * times + connectCost) / (times + 1)
            mRtt = (mRtt * times + rtt) / (times + 1)
            mPacketLostRate = (mPacketLostRate * times + packetLostRate) / (times + 1)
            // Must run after the three averages, because they use the count from before this
            // sample.
            times++
        }
    }
}
