/*
 * Serves ViewPager2 pages from a caller-supplied fragment list, with the count and each page taken
 * directly from it. The three constructors match FragmentStateAdapter's host forms.
 */
package com.base.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class TaskPagerAdapter : FragmentStateAdapter {
    var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * The JvmName is needed because the property setter already compiles to setFragmentList;
     * replacing the list does not notify the adapter, so the caller must do that.
     */
    @JvmName("setFragmentListFun") fun setFragmentList(fragmentList: MutableList<Fragment>) { this.fragmentList = fragmentList }

    constructor(fragment: Fragment) : super(fragment) {}

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity) {}

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    ) {
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance at that index, and a position outside the list throws
        // IndexOutOfBoundsException.
        return fragmentList[position]
    }
}
