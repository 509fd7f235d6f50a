/*
 * Shows destination levels as a single-choice RecyclerView backed by a shared list of
 * RealItems.IsDirect. Binding styles a row as selected (a gradient from BusinessApi's start and
 * end colors, 10dp rounded corners, white text) or unselected (a fixed drawable with black and
 * gray text). Tapping an unselected row reports its title to ModeSettingsHelper, clears selected
 * on every item, marks the tapped one and rebinds all rows. The list is changed in place, so the
 * caller's ArrayList holds the new selection.
 */
package cj

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.ModeSettingsHelper
import com.didi.sdk.business.core.modesettings.model.RealItems

class DestLevelAdapter(private val context: Context,private val list:ArrayList<RealItems.IsDirect>) :RecyclerView.Adapter<DestLevelAdapter.LevelViewHolder>(){
    companion object{
        private const val DP_RADIUS=10F
    }


    override fun getItemCount(): Int=list.size

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val item = list[position]
        holder.levelTitleTV.text=item.title
        holder.levelDescTV.text=item.desc
        // Only 1 counts as selected; any other value gets the unselected style.
        if(item.selected == 1){
            // Both colors are strings; applyGradient parses them, and one that fails to parse
            // becomes color int 0, which is transparent.
            val ss= arrayOf(BusinessApi.getInstance().getGradientStartColor(), BusinessApi.getInstance().getGradientEndColor() )
            holder.itemView.background = applyGradient(GradientDrawable(),ss.asList(),
                topLeftRadius = dpToPx(DP_RADIUS),
                topRightRadius = dpToPx(DP_RADIUS),
                bottomRightRadius = dpToPx(DP_RADIUS),
                bottomLeftRadius = dpToPx(DP_RADIUS)
            )
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context,R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context,R.color.white))
        }else{
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context,R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context,R.color.color_969699))
        }
        // The listener is set again on each bind and captures this position's item.
        holder.itemView.setOnClickListener {
            // Only an unselected item switches the selection
            if(item.selected == 0){
                ModeSettingsHelper.onDestLevelSelected(item.title)
                list.forEach {
                    it.selected=0
                }
                item.selected=1
                // Every row must rebind so that the row selected before loses its gradient.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val inflater=LayoutInflater.from(context)
        val inflate = inflater.inflate(R.layout.hh_modesettings_dest_level_item_layout, parent, false)
        return LevelViewHolder(inflate)
    }

    /**
     * [colorStrList] 颜色列表，至少两个颜色时设置渐变，否则使用第一个颜色。
     *
     * [gradientOrientation] 渐变方向
     *
     * [topLeftRadius] 左上角圆角度数
     *
     * [topRightRadius] 右上角圆角度数
     *
     * [bottomRightRadius] 右下角圆角度数
     *
     * [bottomLeftRadius] 左下角圆角度数
     *
     * @return 设置后的[drawable]。
     */
    private fun applyGradient(drawable: GradientDrawable,
                              colorStrList:List<String>?,
                              gradientOrientation:GradientDrawable.Orientation= GradientDrawable.Orientation.RIGHT_LEFT,
                              topLeftRadius:Float=0F,topRightRadius:Float=0F,bottomRightRadius:Float=0F,bottomLeftRadius:Float=0F):
            GradientDrawable {
        var applied = false

        // With two or more strings the drawable gets a gradient, e.g. [start, end] runs right to
        // left under the default orientation; with one string, an empty list or null it gets a
        // solid fill of the first color, or 0 if there is none.
        if(colorStrList != null && colorStrList.size >=2){
            val colors = colorStrList.map { parseColor(it) }
            drawable.colors = colors.toIntArray()
            applied = true
        }
        if(!applied){
            val color=parseColor(colorStrList?.getOrNull(0))
            drawable.setColor(color)
        }
        drawable.orientation = gradientOrientation
        // cornerRadii takes an x and a y radius for each corner, clockwise from top-left, so each
        // value appears twice.
        drawable.cornerRadii= floatArrayOf(
            topLeftRadius,topLeftRadius,
            topRightRadius,topRightRadius,
            bottomRightRadius,bottomRightRadius,
            bottomLeftRadius,bottomLeftRadius
        )
        return drawable
    }

    /**
     * Uses the system display metrics, not the context's; e.g. 10dp becomes 30px at density 3.
     */
    private fun dpToPx(dp:Float):Float{
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,dp,Resources.getSystem().displayMetrics
        )
    }

    private fun parseColor(s:String?, @ColorInt default:Int=0):Int{
        if(s == null){
            return default
        }
        // runCatching turns the exception Color.parseColor throws on an unknown string into
        // default.
        return runCatching { Color.parseColor(s) }.getOrDefault(default)
    }


    class LevelViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView){
        /**
         * Looked up once for each holder, so binding does not search the view tree again.
         */
        val levelTitleTV: TextView = itemView.findViewById<TextView>(R.id.dest_level_title)!!
        val levelDescTV: TextView = itemView.findViewById<TextView>(R.id.dest_level_desc)!!
    }
}
