/*
 * Runs Robolectric tests of the SDK's start-up against a local SdkServer. Before each test, a
 * fresh server is started on a free port, BASE_URL is pointed at it, and the shared SDKConfigure
 * instance is pre-initialised. The tests check the callbacks and the values that init leaves in
 * the shared statics. Answers come from a background thread, so the tests wait by advancing the
 * main looper.
 */
package com.galravex.statistics

import android.app.Activity
import android.os.Looper
import com.galravex.lib.GMSDKUtil
import com.galravex.lib.authentication.LoginModuleInterface
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.HttpConstant
import com.galravex.statistics.constant.StatisConstant
import com.galravex.statistics.listener.IInitCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sdkserver.SdkServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SDKConfigureTest {
    /**
     * There is one instance for the whole run, so startServer resets the shared state, such as
     * GMSDKUtil.inited and the call list.
     */
    private val sdk = SDKConfigure.mInstance
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: SdkServer

    companion object {
        // One callback for all tests: the shared SDK reports an early failure to the one it kept.
        val calls = mutableListOf<String>()
        val callback = object : IInitCallback {
            override fun initSuccess() { calls.add("success") }
            override fun initError() { calls.add("error") }
        }
    }

    @Before
    fun startServer() {
        GMSDKUtil.inited = false
        calls.clear()
        // Port 0 takes a free port. The server accepts only app id 1001 signed with app-key, and
        // issues tokens for project game-project on endpoint log.example.
        server = SdkServer(0, "1001", "app-key", "game-project", "events", "log.example")
        HttpConstant.BASE_URL = server.baseUrl()
        sdk.preInit(context)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls up to 200 times. Each pass advances the paused main looper by 50 ms so that posted
     * callbacks run, then sleeps 10 ms to give the request thread time to work. After about 2 s of
     * real time, the final assert fails.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun preInitReadsSdkInfo() {
        assertEquals("1001", HttpConstant.SDK_APPID)
        assertEquals("888", HttpConstant.SDK_GAME_ID)
        assertEquals("", HttpConstant.SDK_JL_KEY)
    }

    @Test
    fun initWithAnEmptyAppIdFails() {
        // The assert runs without idling the looper, so the error must be reported synchronously,
        // before anything is sent.
        sdk.init(context, "", "app-key", "huawei", callback)
        assertEquals(listOf("error"), calls)
    }

    @Test
    fun initAuthenticatesThenActivates() {
        sdk.init(context, "1001", "app-key", "huawei", callback)
        waitFor { calls.isNotEmpty() }
        assertEquals(listOf("success"), calls)
        assertTrue(GMSDKUtil.inited)
        // The keys this server makes start with STS., so this check shows the answer's token
        // reached SDKConstant.
        assertTrue(SDKConstant.ALIYUN_ACCESS_KEY_ID.startsWith("STS."))
        assertEquals("https://game-project.log.example", HttpConstant.statisticsUrl)
        assertEquals(SDKConstant.ALIYUN_SECURITY_TOKEN, StatisConstant.SECURITY_TOKEN)
        // Activation goes out only after authentication succeeds, so it needs its own wait.
        waitFor { server.activations.size == 1 }
        assertEquals("huawei", server.activations[0]["channel_id"])
    }

    @Test
    fun aRefusalCallsInitError() {
        // The wrong key changes the sign, so the server answers 401, and its message is logged
        // after a fixed prefix.
        sdk.init(context, "1001", "wrong-key", "huawei", callback)
        waitFor { calls.isNotEmpty() }
        assertEquals(listOf("error"), calls)
        assertTrue(ShadowLog.getLogsForTag(SDKConstant.SDK_TAG).any { it.msg == "sdk鉴权: sdk请求鉴权失败，app_id or sign is wrong" })
        assertFalse(GMSDKUtil.inited)
    }

    @Test
    fun resumeAndPauseReachTheLoginService() {
        sdk.setLoginService(object : LoginModuleInterface {
            override fun onResume(activity: Activity) { calls.add("resume") }
            override fun onPause() { calls.add("pause") }
        })
        sdk.onResume(Activity())
        sdk.onPause()
        sdk.setLoginService(null)
        assertEquals(listOf("resume", "pause"), calls)
    }
}
