/*
 * Immutable event holding one Boolean login flag fixed at construction.
 */
package com.base.event

class LoginEvent(val  isLogin: Boolean)
