/*
 * Holds one shared CourseApiService, built from the common BaseRetrofit instance.
 */
package com.elronix.course.reposity

import com.net.base.BaseRetrofit

object CourseRetrofitUtils {
    var httpService: CourseApiService = BaseRetrofit.getInstance().retrofit.create(
        CourseApiService::class.java)
}
