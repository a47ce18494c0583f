/*
 * Immutable event carrying one Boolean success flag fixed at construction.
 */
package com.base.event

class OrderEvent(val  isSuccess: Boolean)
