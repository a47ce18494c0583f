/*
 * Event with one read-only Boolean success flag set on creation.
 */
package com.base.event

class ReceiptEvent(val  isSuccess: Boolean)
