/*
 * An open, empty AppCompatActivity base with no behavior of its own.
 */
package com.base.ui

import androidx.appcompat.app.AppCompatActivity

open class BasePurgeActivity : AppCompatActivity(){}
