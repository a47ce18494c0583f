/*
 * Event with a single read-only Boolean logout flag set when created.
 */
package com.base.event

class LogoutEvent(val isLogout: Boolean)
