// Stand-in for the maker's library: a plain ViewPager.
package com.raltanix.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class MyViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
