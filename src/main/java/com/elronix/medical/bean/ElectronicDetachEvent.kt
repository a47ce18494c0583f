/*
 * A class with no fields, so only its type carries meaning.
 */
package com.elronix.medical.bean

class ElectronicDetachEvent
