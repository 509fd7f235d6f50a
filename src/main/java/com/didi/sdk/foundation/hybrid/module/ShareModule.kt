/*
 * Turns the page's share request into a WeChat share through ShareHelper and reports the outcome
 * to the page's callback. When the host cannot run a share, the page is answered at once.
 */
package com.didi.sdk.foundation.hybrid.module

import androidx.fragment.app.FragmentActivity
import callback.JsCallback
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import kc.ShareCallbacks
import kp.ShareHelper
import org.json.JSONObject

/** The page's share to WeChat: title, content, url and imageUrl go to the share SDK; the page hears {"code": 0 | 1 | 2}. */
class ShareModule(private val container: HybridContainer) {
    fun shareToWechat(params: JSONObject, callback: JsCallback?) {
        // optString gives an empty string for a missing key, so an absent field is shared as empty
        // text instead of failing.
        val info = OneKeyShareInfo().apply {
            title = params.optString("title")
            content = params.optString("content")
            url = params.optString("url")
            imageUrl = params.optString("imageUrl")
            platforms = listOf(SharePlatform.WXCHAT_PLATFORM)
        }
        // Each outcome reaches the page as one JSON object in the callback array. With a null
        // callback nothing is sent.
        fun answer(code: Int) = callback?.onCallBack(arrayOf(JSONObject().put("code", code)))
        // ShareHelper takes a FragmentActivity. A null activity or any other Activity type gets
        // code 1, and no share is attempted.
        val activity = container.getActivity() as? FragmentActivity
        if (activity == null) {
            answer(1)
            return
        }
        // The listener's outcomes map as complete to 0, error to 1 and cancel to 2.
        ShareHelper.shareWithCallback(activity, info, object : ShareCallbacks.ShareListener {
            override fun onComplete(platform: SharePlatform?) { answer(0) }
            override fun onError(platform: SharePlatform?) { answer(1) }
            override fun onCancel(platform: SharePlatform?) { answer(2) }
        })
    }
}
