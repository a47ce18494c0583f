/*
 * Immutable event holding a single Boolean success flag from construction.
 */
package com.base.event

class RecoveryPlanEvent(val  isSuccess: Boolean)
