/*
 * Starts share flows through the onekeyshare library: a share list, a share to one chosen platform
 * that may carry mini-program fields, and a screenshot share. The object's init installs
 * DefaultShareView into the global ShareConfig, so the first use of ShareHelper sets the view
 * before any share starts. shareScreenshot swaps in ScreenshotShareView just before its
 * ShareLauncher.share call and puts DefaultShareView back right after. The share view is therefore
 * process-wide state that these methods set by turn.
 */
package kp

import androidx.fragment.app.FragmentActivity

import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareLauncher
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.share.view.DefaultShareView
import com.didi.sdk.foundation.share.view.ScreenshotShareView

import kc.ShareCallbacks.ShareListener

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.json.JSONObject

import tc.ShareListLauncher

object ShareHelper {

    /**
     * This runs once, when ShareHelper is first accessed, and before any of its methods run.
     */
    init {
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    /**
     * 拉起分享列表
     * @param activity 拉起alertDialog的activity
     * @param oneKeyShareInfo 分享信息
     */
    @JvmStatic
    @JvmOverloads
    fun shareOneKey(activity: FragmentActivity, oneKeyShareInfo: OneKeyShareInfo) {
        // This delegates with no callback, so the caller gets no completion notice.
        shareWithCallback(activity, oneKeyShareInfo, null)
    }

    /**
     * 拉起分享列表
     * @param activity 拉起alertDialog的activity
     * @param oneKeyShareInfo 分享信息
     * @param callback 分享完成的监听
     */
    @JvmStatic
    @JvmOverloads
    fun shareWithCallback(activity: FragmentActivity, oneKeyShareInfo: OneKeyShareInfo, callback: ShareListener? = null) {
        ShareListLauncher.show(activity, oneKeyShareInfo, callback)
    }

    /**
     * 平台分享
     * @param activity 拉起alertDialog的activity
     * @param title 分享标题
     * @param content 分享正文
     * @param url 点击跳转链接
     * @param imageUrl 分享图标
     * @param extraObject 拓展字段
     * @param platform 平台类型
     * @param callback 分享完成的监听
     */
    @JvmStatic
    fun shareMiniProgram(activity: FragmentActivity?, title: String?, content: String?, url: String?, imageUrl: String?,
                         extraObject: JSONObject?, platform: SharePlatform, callback: ShareListener?) {
        // The list holds only the platform passed in, so the share goes only to that platform.
        val platforms: MutableList<SharePlatform> = ArrayList()
        platforms.add(platform)
        val shareInfo = ShareInfo()
        shareInfo.title = title
        shareInfo.content = content
        shareInfo.url = url
        shareInfo.imageUrl = imageUrl
        shareInfo.platforms = platforms
        // With no extraObject, no extra map is attached and type is left unset, so a plain title,
        // content, url and image share is sent.
        if (extraObject != null) {
            val extra = HashMap<String, String>()
            shareInfo.extra = extra
            // optString returns an empty string for a missing key, so an absent appId, path or
            // miniprogramType becomes "" rather than null.
            shareInfo.extra["appId"] = extraObject.optString("appId")
            shareInfo.extra["path"] = extraObject.optString("path")
            shareInfo.extra["miniprogramType"] = extraObject.optString("miniprogramType")
            shareInfo.type = "miniApp"
        }
        ShareLauncher.share(activity, shareInfo, null, callback, null)
    }

    /**
     * 截图分享
     * @param activity 当前界面
     * @param shareInfo 分享内容
     */
    @JvmStatic
    fun shareScreenshot(activity: FragmentActivity?, shareInfo: ShareInfo) {
        val page: String? = BusinessTracker.getInstance().getPageName(activity)
        val shareExtra = HashMap<String, String>()
        // This throws NullPointerException when the tracker returns no page name, and it does so
        // before the share view is changed.
        shareExtra["page"] = page!!
        // Any extra map already on shareInfo is replaced, so only "page" is sent.
        shareInfo.extra = shareExtra
        // 截图分享使用专用视图，分享后恢复默认视图
        ShareConfig.getInstance().setShareView(ScreenshotShareView())
        ShareLauncher.share(activity, shareInfo, null, null, null)
        // Restoring the default means later shareOneKey or shareMiniProgram calls do not show the
        // screenshot view.
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }
}
