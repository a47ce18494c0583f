/*
 * Carries a single immutable isSuccess flag, set once at construction.
 */
package com.elronix.shop.bean

class OrderPayEvent(val isSuccess: Boolean)
