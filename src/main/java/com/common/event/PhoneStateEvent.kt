/*
 * Carries one of three call states: ringing, off hook or idle.
 */
package com.common.event

/**
 * The phone's call state changed.
 */
class PhoneStateEvent(val state: State) {
    enum class State { RINGING, OFFHOOK, IDLE }
}
