/*
 * ARouter provider contract that supplies a Fragment, optionally newly created, and selects its
 * displayed page.
 */
package com.base.page_interface

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface IFragmentService : IProvider {
   fun getFragment(isCreateNew:Boolean = false):Fragment
   /**
    * 设置要显示的页面
    */
   fun setCurrentPage(page: Int)
}
