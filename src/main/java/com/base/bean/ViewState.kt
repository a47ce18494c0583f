/*
 * Declares eight page load states, including loading, error, empty and login.
 */
package com.base.bean

/**
 * 页面加载状态的枚举，此类定义了所有page页面的状态
 */
enum class ViewState {
    STATE_COMPLETED, STATE_CUSTOM, STATE_EMPTY, STATE_ERROR, STATE_LOADING, STATE_LOGIN, STATE_NETWORK_ERROR, STATE_SHOW_LOADING_DIALOG
}
