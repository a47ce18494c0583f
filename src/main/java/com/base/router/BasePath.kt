package com.base.router

/**
 * 跳转的参数，如果是单一参数封装成JavaBean，多参数建议封装成为JavaBean
 * 路由存储集合，例如：存储页面、bean等等
 */
object BasePath {
    /**——————————————————————module_home———————————————home页面跳转path集合——————————————————————————————————————》*/
    /**
     * 启动页面
     */
    const val SPLASH_ACTIVITY = "${BaseGroup.GROUP_HOME}SplashActivity"


}
