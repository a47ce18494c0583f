/*
 * Hands out UserFragment through IFragmentService and keeps one instance for reuse.
 */
package com.elronix.user.ui.home

import android.content.Context

import androidx.fragment.app.Fragment

import com.base.page_interface.IFragmentService

class UserFragmentServiceImpl : IFragmentService {
    private var mFragment: UserFragment? = null

    override fun getFragment(isCreateNew: Boolean): Fragment {
        // A new fragment is made on the first call or when isCreateNew is true; otherwise the
        // cached one is returned.
        if (mFragment == null || isCreateNew) {
            mFragment = UserFragment()
        }
        return mFragment!!
    }

    override fun init(context: Context?) {

    }

    override fun setCurrentPage(page: Int) {

    }

}
