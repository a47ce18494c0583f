/*
 * Event class with no fields, so its type alone carries meaning.
 */
package com.base.event

class ConnDeviceEvent
