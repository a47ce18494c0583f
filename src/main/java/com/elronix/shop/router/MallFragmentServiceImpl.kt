/*
 * Hands out a cached MallFragment and forwards page changes to whichever instance is currently
 * cached.
 */
package com.elronix.shop.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.base.page_interface.IFragmentService
import com.elronix.shop.ui.fragment.MallFragment

class MallFragmentServiceImpl : IFragmentService {
    private var mFragment: MallFragment? = null
    override fun getFragment(isCreateNew: Boolean): Fragment {
        // A new instance replaces the cached one, so later setCurrentPage calls reach only the
        // newest fragment.
        if (mFragment == null || isCreateNew) {
            mFragment = MallFragment()
        }
        return mFragment!!
    }

    override fun setCurrentPage(page: Int) {
        // Does nothing until getFragment has run once.
        mFragment?.mCurrentPage = page
    }

    override fun init(context: Context) {

    }
}
