/*
 * Supplies the course module's CollegeFragment through IFragmentService and caches one instance;
 * init and setCurrentPage do nothing.
 */
package com.elronix.course.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.base.page_interface.IFragmentService
import com.elronix.course.ui.fragment.CollegeFragment

class CourseFragmentServiceImpl: IFragmentService {
    private var mFragment: CollegeFragment? = null

    override fun init(context: Context?) {
    }

    override fun setCurrentPage(page: Int) {
    }

    override fun getFragment(isCreateNew: Boolean): Fragment {
        // A new fragment replaces the cached one, so later calls return the newest one.
        if(null == mFragment || isCreateNew){
            mFragment = CollegeFragment()
        }
        return mFragment!!
    }

}
