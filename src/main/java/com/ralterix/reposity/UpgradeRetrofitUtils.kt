/*
 * Creates the UpgradeApiService proxy from BaseRetrofit.getInstance() when the object is first
 * accessed.
 */
package com.ralterix.reposity

import com.net.base.BaseRetrofit

object UpgradeRetrofitUtils{


     var httpService: UpgradeApiService = BaseRetrofit.getInstance().retrofit.create(UpgradeApiService::class.java)


}
