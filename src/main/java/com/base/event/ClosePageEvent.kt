/*
 * Immutable event holding one Boolean close flag set at construction.
 */
package com.base.event

class ClosePageEvent(val isClose: Boolean)
