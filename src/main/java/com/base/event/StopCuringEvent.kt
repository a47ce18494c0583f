/*
 * Empty event class whose type alone identifies it to receivers.
 */
package com.base.event

class StopCuringEvent
