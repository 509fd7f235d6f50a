/*
 * When the page signals DOMContentLoaded, runs a WhiteCheckUtil check on it. The call arrives on
 * the WebView's bridge thread, is posted to the page view's thread to read the original url, and
 * TaskRunner runs the check later.
 */
package fusion.perf

import android.os.Build
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.WhiteCheckUtil
import fusion.http.TaskRunner
import cc.FusionLog
import fusion.page.FusionPage
import java.util.concurrent.TimeUnit

class WhiteCheckBridge(private val view: FusionPage, private val fusionRuntimeInfo: FusionRuntimeInfo) {

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun onDomContentLoaded() {
        FusionLog.logWithTag("WhiteCheckUtil", "onDomContentLoaded")
        view.getView().post {
            val url = view.getOriginalUrl() ?: ""
            // The check runs 1000 ms after the url has been read on the UI thread.
            TaskRunner.Instance.schedule(Runnable {
                // The checker is fetched when the task runs; if it is absent or of another type,
                // the cast gives null and no check runs.
                val whiteChecker = view.getExtraData("whiteChecker")
                val checker = whiteChecker as? WhiteCheckUtil
                FusionLog.logWithTag("WhiteCheckUtil", checker.toString())
                checker?.run {
                    runCheck(view, WhiteCheckUtil.CheckScene.DOM_CONTENT_LOADED,
                            url, fusionRuntimeInfo)
                }
            }, 1000, TimeUnit.MILLISECONDS)
        }

    }
}
