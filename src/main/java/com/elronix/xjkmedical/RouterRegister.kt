package com.elronix.xjkmedical

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Does at start what ARouter's register plugin writes into LogisticsCenter at build time: it names the route roots
 * (ARouter's own, which inject and its services need, and the app's). ARouter.init still scans dex files (a JVM host
 * has none, so it finds nothing) and keeps the roots named here. Call it before ARouter.init, which needs them.
 */
object RouterRegister {
  private val roots = listOf("ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi", "ARouter\$\$Root\$\$app")

  fun register() {
    val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
    register.isAccessible = true
    roots.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.$it") }
  }
}
