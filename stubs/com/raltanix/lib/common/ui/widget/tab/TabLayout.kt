// Stand-in for the maker's library: the tabs' views in a row, a tap selects one, and an
// indicator of the set size and colour is drawn under the selected tab.
package com.raltanix.lib.common.ui.widget.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class TabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }

    inner class Tab {
        var position = -1
        var tag: Any? = null
        var customView: View? = null
        var icon: Drawable? = null
        var text: CharSequence? = null
        var contentDescription: CharSequence? = null

        fun setIcon(resId: Int) {
            icon = context.getDrawable(resId)
        }

        fun setText(resId: Int) {
            text = context.getText(resId)
        }

        fun select() {
            if (selected == this) {
                listener?.onTabReselected(this)
                return
            }
            selected?.let { listener?.onTabUnselected(it) }
            selected = this
            listener?.onTabSelected(this)
            invalidate()
        }
    }

    class TabLayoutOnPageChangeListener(private val tabLayout: TabLayout) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            tabLayout.getTabAt(position)?.select()
        }
    }

    private val tabs = ArrayList<Tab>()
    private var selected: Tab? = null
    private var listener: OnTabSelectedListener? = null
    private var indicatorWidth = 0
    private var indicatorHeight = 0
    private val indicatorPaint = Paint()

    val tabCount get() = tabs.size

    fun newTab() = Tab()

    fun getTabAt(index: Int) = tabs.getOrNull(index)

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    fun addTab(tab: Tab) {
        tab.position = tabs.size
        tabs.add(tab)
        val view = tab.customView!!
        view.setOnClickListener { tab.select() }
        addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        if (selected == null) tab.select()
    }

    fun setSelectedTabIndicatorWidth(width: Int) {
        indicatorWidth = width
    }

    fun setSelectedTabIndicatorHeight(height: Int) {
        indicatorHeight = height
    }

    fun setSelectedTabIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val view = getChildAt(selected?.position ?: return)
        val left = (view.left + view.right - indicatorWidth) / 2f
        canvas.drawRect(left, height - indicatorHeight + 0f, left + indicatorWidth, height + 0f, indicatorPaint)
    }
}
