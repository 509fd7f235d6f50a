/*
 * Shows one permission explanation view, with a title and a description, on top of an Activity's
 * window decor view, and removes it again. Each show method first calls hide to remove the earlier
 * overlay, then inflates a new view. It attaches the view only when both texts are non-empty, and
 * the object keeps that view and its parent between calls.
 */
package overlay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.permission.Permisssion

@SuppressLint("StaticFieldLeak")
object PermissionOverlay {
    /**
     * The most recently inflated overlay; hide reads it only when decorView is non-null.
     */
    private lateinit var rootView: View
    private var decorView: ViewGroup? = null

    fun hide(){
        // Before the first show call decorView is still null, so the ?. call skips and the
        // uninitialized rootView is never read.
        decorView?.removeView(rootView)
    }

    fun showOverlay(ctx: Context?, title: String?, desc: String?) {
        // Null and non-Activity contexts are ignored, because the overlay needs an Activity
        // window.
        if (ctx == null || ctx !is Activity) return
        hide()
        decorView = ((ctx).window.decorView) as ViewGroup
        // Inflated with decorView as parent for its layout params but not attached, so nothing
        // appears unless the check below passes.
        rootView = LayoutInflater.from(ctx).inflate(R.layout.map_common_permission_desc_view, decorView, false)
        val tv = rootView.findViewById<TextView>(R.id.permission_name)
        val dv = rootView.findViewById<TextView>(R.id.permission_desc)
        // If either text is empty, the old overlay is already removed and nothing replaces it.
        if(!title.isNullOrEmpty() && !desc.isNullOrEmpty() && decorView != null) {
            tv.text = title
            dv.text = desc
            decorView!!.addView(rootView)
        }
    }

    /**
     * Follows the same steps as showOverlay, but takes both texts from string resources chosen by
     * the permission kind.
     */
    fun showPermission(ctx: Context?, permission: Permisssion) {
        if (ctx == null || ctx !is Activity) return
        hide()
        decorView = (ctx.window.decorView) as ViewGroup
        rootView = LayoutInflater.from(ctx).inflate(R.layout.map_common_permission_desc_view, decorView, false)
        val tv = rootView.findViewById<TextView>(R.id.permission_name)
        val dv = rootView.findViewById<TextView>(R.id.permission_desc)
        var title = ""
        var desc = ""
        // Every branch sets both texts; any value without a branch would leave them empty, so no
        // view would be added.
        when(permission) {
            Permisssion.LOCTION -> {
                title = ctx.getString(R.string.map_permission_loction_title)
                desc = ctx.getString(R.string.map_permission_loction_desc)
            }
            Permisssion.CAMERA -> {
                title = ctx.getString(R.string.map_permission_camera_title)
                desc = ctx.getString(R.string.map_permission_camera_desc)
            }
            Permisssion.CONTACT -> {
                title = ctx.getString(R.string.map_permission_contacter_title)
                desc = ctx.getString(R.string.map_permission_contacter_desc)
            }
            Permisssion.RECORD_AUDIO -> {
                title = ctx.getString(R.string.map_permission_record_audio_title)
                desc = ctx.getString(R.string.map_permission_record_audio_desc)
            }
            Permisssion.EXTERNAL_STORAGE -> {
                title = ctx.getString(R.string.map_permission_external_storage_title)
                desc = ctx.getString(R.string.map_permission_external_storage_desc)
            }
        }
        if(title.isNotEmpty() && desc.isNotEmpty() && decorView != null) {
            tv.text = title
            dv.text = desc
            decorView!!.addView(rootView)
        }

    }
}
