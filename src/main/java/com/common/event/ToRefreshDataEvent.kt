package com.common.event

/**
 * Asks the home page to reload its data.
 */
class ToRefreshDataEvent
