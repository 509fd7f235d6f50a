package widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.peltelin.driver.R

/**
 * The app's loading widget: a spinner with the message under it, on a dark card when dimEnable.
 */
class DefaultWidgetProvider : WidgetProvider {
    override fun create(context: Context, dimEnable: Boolean): Widget {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_loading, null)
        view.setBackgroundResource(if (dimEnable) R.drawable.widget_loading_dim else R.drawable.widget_loading_light)
        val message = view.findViewById<TextView>(R.id.widget_loading_message)!!
        return object : Widget {
            override fun getView(): View = view
            override fun setMessage(msg: CharSequence?) {
                message.text = msg
            }
        }
    }
}
