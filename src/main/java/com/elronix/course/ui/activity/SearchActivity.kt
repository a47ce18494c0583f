/*
 * Lets the user type a keyword and open the course list filtered by it. The go, search, send and
 * next keyboard actions all do the same thing. Each trims the text, hides the keyboard, opens the
 * list screen with the keyword as course name, sets this screen's result to OK and finishes. The
 * back icon hides the keyboard and finishes without setting a result.
 */
package com.elronix.course.ui.activity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.SoftInputUtil
import com.elronix.course.databinding.CourseSearchActivityBinding
import com.elronix.course.router.CourseRouter
import com.elronix.course.view_model.SearchVM

class SearchActivity : BaseActivity<SearchVM>() {

    override fun createViewModel(): SearchVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SearchVM::class.java)

    private val binding by lazy {
        CourseSearchActivityBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View = binding.root

    override fun initView() {
        setTitle("搜索")
        binding.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if ((actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                // An empty keyword is still sent. The list screen then hides its search bar and
                // passes the empty name on.
                val keyword = binding.edSearch.text.toString().trim()
                SoftInputUtil.hideKeyboard(binding.edSearch)
                CourseRouter.startCourseListActivity(
                    this,
                    "搜索",
                    courseName = keyword
                )
                setResult(Activity.RESULT_OK)
                finish()
            }
            // The listener returns false even after it has handled the action.
            false
        }
        ivBack?.setOnClickListener {
            SoftInputUtil.hideKeyboard(binding.edSearch)
            finish()
        }
    }


    override fun initData() {
        // The keyboard is shown 300 ms after initData, posted to the main thread rather than shown
        // at once.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ SoftInputUtil.showKeyboard(binding.edSearch) }, 300)
    }

}
