/*
 * Wraps a WidgetDialog, built once at construction, as a loading indicator behind the
 * DialogService interface. All three show overloads go through showInternal, which may swap the
 * message, shows the dialog and, for a positive timeout, posts a shared Runnable that calls
 * dismiss. dismiss hides the dialog and removes that pending Runnable through Schedulers, so
 * closing early leaves no late callback. Exceptions from showing or hiding are swallowed.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.postRunnableDelayed
import com.didi.sdk.tools.widgets.R
import kotlin.jvm.JvmStatic
import widgets.DefaultWidgetProvider
import widgets.WidgetDialog
import widgets.WidgetProvider

open class LoadingDialogService(context:Context,
                           msg:String?,
                           cancelable:Boolean=true,
                           dimEnable:Boolean=true,
                           factory: WidgetProvider = DefaultWidgetProvider()):
    DialogServiceProvider.DialogService{

    @JvmField
    protected var mDialog:WidgetDialog? = null
    protected var mAutoDismissRunnable:Runnable? = null

    companion object {
        @JvmStatic
        fun create(context:Context,
                   msg:String?,
                   cancelable:Boolean = true,
                   dimEnable:Boolean = true,
                   factory: WidgetProvider?):LoadingDialogService{
            // A null factory falls back to DefaultWidgetProvider, so Java callers may pass null.
            return LoadingDialogService(context, msg, cancelable, dimEnable, factory ?: DefaultWidgetProvider())
        }
    }

    init {
        // Only a null msg picks the default tip resource; an empty string is passed on as is.
        mDialog = WidgetDialog.create(context,
                msg?:context.resources.getString(R.string.kf_default_loading_tips),
                cancelable, dimEnable, factory)
    }

    override fun dismiss() {
        try {
            mDialog?.dismiss()
        }catch (e:Exception){

        }
        mAutoDismissRunnable?.let {
            Schedulers.removeAction(it)
            // Clearing the field lets the next timed show create a fresh Runnable.
            mAutoDismissRunnable = null
        }
    }

    override fun getInstance(): Dialog? = mDialog
    val isLoading: Boolean
        get() {
            return mDialog?.isDialogShowing() ?: false
        }

    override fun isShowing(): Boolean = isLoading
    override fun show(): Dialog? {
        showInternal(null, 0)
        return mDialog
    }

    override fun show(msg: String?): Dialog? {
        showInternal(msg, 0)
        return mDialog
    }

    override fun show(timeout: Long): Dialog? {
        showInternal(null, timeout)
        return mDialog
    }

    private fun ensureAutoDismiss() {
        // One Runnable is reused across timed shows, so the instance that dismiss removes is the
        // one that was posted.
        if(mAutoDismissRunnable==null){
            mAutoDismissRunnable = Runnable {
                this@LoadingDialogService.dismiss()
            }
        }
    }
    private fun showInternal(msg:String? = null, timeout:Long = 0) {
        try {
            mDialog?.run {
                // A null or empty msg keeps the current text, so show() after show("Saving") still
                // shows "Saving".
                if(!TextUtils.isEmpty(msg)){
                    setMessage(msg)
                }
                show()
                // A timeout of 0 or less keeps the dialog up until dismiss is called; show(3000)
                // posts the auto-dismiss with a 3000 delay.
                if(timeout > 0){
                    ensureAutoDismiss()
                    mAutoDismissRunnable.postRunnableDelayed(timeout)
                }
            }
        }catch (e:Exception){

        }
    }
}
