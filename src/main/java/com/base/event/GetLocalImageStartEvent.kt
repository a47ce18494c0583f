/*
 * Field-less event class that receivers can tell apart only by type.
 */
package com.base.event

class GetLocalImageStartEvent
