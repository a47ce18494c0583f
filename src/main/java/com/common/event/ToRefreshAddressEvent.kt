package com.common.event

/**
 * Asks the address list to reload when isRefresh is true.
 */
class ToRefreshAddressEvent(val isRefresh: Boolean)
