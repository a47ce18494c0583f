/*
 * Intent extra keys, each equal to its name, and two distinct integer codes.
 */
package com.elronix.user.router

object UserParam {

    const val EXTRA_NICKNAME = "EXTRA_NICKNAME"

    const val EXTRA_REAL_NAME = "EXTRA_REAL_NAME"


    const val UPDATE_NICK_NAME = 800

    const val UPDATE_REAL_NAME = 801
}
