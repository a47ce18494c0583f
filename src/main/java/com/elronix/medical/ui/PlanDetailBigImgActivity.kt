/*
 * Shows one image full screen with a black toolbar and back view, where tapping either the back
 * view or the image goes back. The URL is the "EXTRA_IMG_URL" string in the "extra" bundle of the
 * launching intent. No view model data is used; StubViewModel only fills BaseActivity's type
 * parameter.
 */
package com.elronix.medical.ui

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.ImageLoaderUtils
import com.base.viewmodel.StubViewModel
import com.elronix.medical.databinding.HealthPlanDetailBigImgActivityBinding

class PlanDetailBigImgActivity : BaseActivity<StubViewModel>() {
    private val binding by lazy { HealthPlanDetailBigImgActivityBinding.inflate(layoutInflater) }

    override fun createViewModel(): StubViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(StubViewModel::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initData() {
        viewToolBar?.setBackgroundColor(Color.BLACK)
        // Null when the bundle or the key is missing, and then passed to loadImage unchanged.
        val url = intent.getBundleExtra("extra")?.getString("EXTRA_IMG_URL")
        // with brings ImageLoaderUtils into scope so its loadImage extension can be called on the
        // image view.
        with(ImageLoaderUtils) { binding.ivPhoto.loadImage(url) }
        ivBack?.setBackgroundColor(Color.BLACK)
        ivBack?.setOnClickListener {
            onBackPressed()
        }
        binding.ivPhoto.setOnClickListener {
            onBackPressed()
        }
    }
}
