/*
 * Sets up an Android SDK in two phases and holds the shared settings that later network and
 * logging code reads. preInit stores the application context, prepares the HTTP helper, copies
 * keys from a bundled asset into HttpConstant and attaches a process lifecycle observer. init then
 * checks the app id, key and channel, stores them in SDKConstant, sets up the OAID and device
 * info, and posts a delayed message to its handler. The handler runs authentication. On success it
 * fills the log service credentials, marks GMSDKUtil.inited and sends an activation request; on
 * failure it reports initError.
 */
package com.galravex.statistics

import android.app.Activity
import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log

import com.galravex.lib.GMSDKUtil
import com.galravex.lib.SDKContextHolder
import com.galravex.lib.authentication.LoginModuleInterface
import com.galravex.lib.authentication.PayModuleInterface
import com.galravex.lib.authentication.TripartiteModuleInterface
import com.galravex.lib.constant.DeviceInfoConstant
import com.galravex.lib.constant.SDKConstant
import com.galravex.lib.network.net.HttpConstant
import com.galravex.lib.network.net.bean.ResponseBean
import com.galravex.lib.network.urlhttp.helper.AbsBaseRequest
import com.galravex.lib.network.urlhttp.helper.HttpRequestHelper
import com.galravex.lib.oaid.OAIDConstants
import com.galravex.lib.util.GMAppUtil
import com.galravex.lib.util.GMConfigureUtil
import com.galravex.lib.util.deviceutils.SystemInfoUtils
import com.galravex.statistics.bean.SdkAppraisalBean
import com.galravex.statistics.constant.StatisConstant
import com.galravex.statistics.listener.IInitCallback
import com.galravex.statistics.listener.ProcessLifecycleObserver
import com.galravex.statistics.request.SDKActivationRequest
import com.galravex.statistics.request.SDKAppraisalRequest

import org.json.JSONObject

/**
 * Reached through the lazily built mInstance; the login service set here is used by the activity
 * lifecycle forwards at the end.
 */
class SDKConfigure {
    private val TAG = SDKConstant.SDK_TAG
    private var loginService: LoginModuleInterface? = null
    private var payService: PayModuleInterface? = null
    private var tripartiteService: TripartiteModuleInterface? = null
    /**
     * Held from the first accepted init call so that network callbacks, which run later, can
     * report to it.
     */
    private var mInitCallback: IInitCallback? = null

    fun getLoginService(): LoginModuleInterface? {
        return loginService
    }

    fun setLoginService(loginService: LoginModuleInterface?) {
        this.loginService = loginService
    }

    fun getPayService(): PayModuleInterface? {
        return payService
    }

    fun setPayService(payService: PayModuleInterface?) {
        this.payService = payService
    }

    /**
     * Should run before init, since it stores the application context and readies
     * HttpRequestHelper, which the authentication request uses. A malformed asset makes JSONObject
     * throw out of this call because nothing here catches it, and the Boolean from
     * initConfigureInfo is dropped.
     */
    fun preInit(context: Context) {
        SDKContextHolder.setApplicationContext(context)
        HttpRequestHelper.init()
        initConfigureInfo(context)
        applicationOnCreate()
    }

    fun init(context: Context, app_id: String, app_key: String, channel_id: String, oaid: String, callback: IInitCallback) {
        init(context, app_id, app_key, channel_id, oaid, null, null, callback)
    }

    fun init(context: Context, app_id: String, app_key: String, channel_id: String, callback: IInitCallback) {
        init(context, app_id, app_key, channel_id, null, null, null, callback)
    }

    fun init(context: Context, app_id: String, app_key: String, channel_id: String, asset_file_name: String, oaid_library_string: String, callback: IInitCallback) {
        init(context, app_id, app_key, channel_id, null, asset_file_name, oaid_library_string, callback)
    }

    /**
     * The public overloads differ only in how the OAID is found: either a given oaid string is
     * used, or SystemInfoUtils.OAIDInit runs with an asset name and library string, both of which
     * may be null.
     */
    private fun init(context: Context?, app_id: String, app_key: String, channel_id: String, oaid: String?, asset_file_name: String?, oaid_library_string: String?, callback: IInitCallback?) {
        try {
            // Blank input fails at once. The error goes to a callback stored by an earlier call,
            // falling back to the one passed in.
            if (context == null || app_key.isNullOrEmpty() || app_id.isNullOrEmpty() || channel_id.isNullOrEmpty()) {
                Log.e(TAG, "init: 初始化失败，context、app_key、app_id、channel_id为空")
                (mInitCallback ?: callback)?.initError()
                return
            }
            // A call made after success returns here without touching any callback, so that caller
            // hears nothing back.
            if (GMSDKUtil.inited) return
            // Settings are written only after both guards pass, so a rejected call leaves earlier
            // values in place.
            mInitCallback = callback
            SDKConstant.SDK_APP_KEY = app_key
            SDKConstant.SDK_APP_ID = app_id
            SDKConstant.SDK_CHANNEL = channel_id

            SDKContextHolder.setSDKContext(context)

            // A non-empty oaid from the caller is taken as is and skips the lookup.
            if (!oaid.isNullOrEmpty()) {
                OAIDConstants.OAID = oaid
            } else {
                SystemInfoUtils.OAIDInit(context, asset_file_name, oaid_library_string)
            }
            DeviceInfoConstant.initDeviceInfo(context)

            // authentication runs from the handler after a short delay
            mHandler?.sendEmptyMessageDelayed(0, 600)
        } catch (e: Exception) {
            e.printStackTrace()
            mInitCallback?.initError()
        }
    }

    private fun authentication() {
        // Clears every pending message first. Several init calls made within the 600 ms window,
        // while inited is still false, therefore lead to one authentication request rather than
        // one each.
        mHandler?.removeCallbacksAndMessages(null)

        // The body map is sent empty.
        val map = LinkedHashMap<String, Any>()
        SDKAppraisalRequest().apply {
            setCallBack(object : AbsBaseRequest.CallBack<ResponseBean<SdkAppraisalBean?>>() {
                override fun onRequestSuccess(data: ResponseBean<SdkAppraisalBean?>) {
                    Log.e(TAG, "sdk鉴权: sdk请求鉴权成功")
                    // When the response carries no data, neither initSuccess nor initError is
                    // called, and inited stays false.
                    data.getData()?.apply {
                        //初始化参数
                        SDKConstant.ALIYUN_ACCESS_KEY_ID = stsToken?.accessKeyId.toString()
                        SDKConstant.ALIYUN_ACCESS_KEY_SECRET = stsToken?.accessKeySecret.toString()
                        SDKConstant.ALIYUN_SECURITY_TOKEN = stsToken?.securityToken.toString()
                        SDKConstant.ALIYUN_LOGSTORE = stsToken?.logstore.toString()
                        SDKConstant.ALIYUN_PROJECT = stsToken?.project.toString()
                        SDKConstant.ALIYUN_ENDPOINT = stsToken?.endpoint.toString()
                        // Built from project and endpoint, so a project p and an endpoint q become
                        // the host p.q under https.
                        HttpConstant.statisticsUrl = "https://" +
                                "${SDKConstant.ALIYUN_PROJECT}." +
                                "${SDKConstant.ALIYUN_ENDPOINT}"
                        //初始化完成
                        GMSDKUtil.inited = true
                        StatisConstant.init()
                        mInitCallback?.initSuccess()
                        // The activation request goes out only after initSuccess has returned.
                        SDKActivationRequest().sendPostRequest()
                    }
                }

                // Failure tells the caller through initError; inited stays false and no retry is
                // scheduled.
                override fun onRequestDefeat(data: ResponseBean<*>) {
                    Log.e(TAG, "sdk鉴权: sdk请求鉴权失败，" + data.getMsg())
                    mInitCallback?.initError()
                }
            })
            sendPostJsonRequest(map)
        }
    }

    /**
     * Writes a global flag that the HTTP layer reads.
     */
    fun setLaunchLogModel(launchLogModel: Boolean) {
        HttpConstant.LAUNCH_MODEL = launchLogModel
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * delay and authentication run on that thread. Any message, whatever its what value, starts
     * authentication.
     */
    private var mHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            authentication()
        }
    }

    private val filePath = "sdk_info.txt"
    /**
     * Reads the asset as one JSON object and copies each named key into HttpConstant through
     * GMConfigureUtil.isSdkInfo. Returns false when the asset is empty or when app_id or sign_key
     * comes out empty; the package name is set in every case.
     */
    private fun initConfigureInfo(context: Context): Boolean {
        HttpConstant.SDK_PACK_NAME = GMAppUtil.getAppName(context)
        val assetsString = GMConfigureUtil.getAssetsString(context, filePath)
        if (assetsString.isNullOrEmpty()) return false
        val sdkInfo = JSONObject(assetsString)
        HttpConstant.SDK_CHANNEL_ID = GMConfigureUtil.isSdkInfo(sdkInfo, "channel")
        HttpConstant.SDK_APPID = GMConfigureUtil.isSdkInfo(sdkInfo, "app_id")
        HttpConstant.SDK_SHA1Key = GMConfigureUtil.isSdkInfo(sdkInfo, "sign_key")
        HttpConstant.SDK_PROMOTE_ID = GMConfigureUtil.isSdkInfo(sdkInfo, "promote_id")
        HttpConstant.SDK_GAME_ID = GMConfigureUtil.isSdkInfo(sdkInfo, "game_id")
        HttpConstant.SDK_JL_KEY = GMConfigureUtil.isSdkInfo(sdkInfo, "jl_appkey")
        HttpConstant.SDK_JL_CHANNEL = GMConfigureUtil.isSdkInfo(sdkInfo, "jl_channel")
        HttpConstant.SDK_GDT_ID = GMConfigureUtil.isSdkInfo(sdkInfo, "gdt_userActionSetId")
        HttpConstant.SDK_GDT_KEY = GMConfigureUtil.isSdkInfo(sdkInfo, "gdt_appSecretKey")
        HttpConstant.SDK_KS_KEY = GMConfigureUtil.isSdkInfo(sdkInfo, "ks_appId")
        HttpConstant.SDK_KS_NAME = GMConfigureUtil.isSdkInfo(sdkInfo, "ks_appName")
        HttpConstant.SDK_KS_CHANNEL = GMConfigureUtil.isSdkInfo(sdkInfo, "ks_appChannel")
        HttpConstant.SDK_UM_KEY = GMConfigureUtil.isSdkInfo(sdkInfo, "umeng_appkey")
        HttpConstant.SDK_UM_CHANNEL = GMConfigureUtil.isSdkInfo(sdkInfo, "umeng_channel")
        HttpConstant.SDK_TRIPARTITE = GMConfigureUtil.isSdkInfo(sdkInfo, "tripartite_channel")

        HttpConstant.SDK_USER_PRIVACY = GMConfigureUtil.isSdkInfo(sdkInfo, "user_privacy")
        HttpConstant.SDK_RESIGN_PRIVACY = GMConfigureUtil.isSdkInfo(sdkInfo, "user_resign_privacy")
        HttpConstant.SDK_CHILDREN_PRIVACY = GMConfigureUtil.isSdkInfo(sdkInfo, "children_privacy")
        HttpConstant.SDK_SHARE_LIST = GMConfigureUtil.isSdkInfo(sdkInfo, "third_list_privacy")
        HttpConstant.SDK_READ_IMEI = GMConfigureUtil.isSdkInfo(sdkInfo, "read_IMEI")

        return if (HttpConstant.SDK_APPID.isNullOrEmpty() || HttpConstant.SDK_SHA1Key.isNullOrEmpty()) {
            Log.e(TAG, "APPID或者APPKEY为空")
            false
        } else true
    }

    /**
     * Attaches an observer to the whole app process lifecycle; the three hooks passed to it do
     * nothing.
     */
    private fun applicationOnCreate() {
        val lifecycle = ProcessLifecycleOwner.get().getLifecycle()
        val processLifecycleObserver = ProcessLifecycleObserver()
        processLifecycleObserver.inject(
                { },
                { },
                { }
        )
        lifecycle.addObserver(processLifecycleObserver)
    }

    fun onCreate() {

    }

    /**
     * Only resume and pause are forwarded, and only when a login service has been set; the other
     * lifecycle hooks are empty.
     */
    fun onResume(activity: Activity) {
        loginService?.onResume(activity)
    }

    fun onStart() {

    }

    fun onPause() {
        loginService?.onPause()
    }

    fun onStop() {

    }

    fun onDestroy() {

    }

    fun openLog(isLog: Boolean) {
        SDKConstant.IS_LOG = isLog
    }

    /**
     * SYNCHRONIZED lazy creates a single instance even when first touched from several threads at
     * once, and the thread that runs it supplies the Looper behind mHandler.
     */
    companion object {
        val mInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SDKConfigure() }
    }
}
