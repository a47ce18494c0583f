/*
 * An empty marker class with no properties or behavior.
 */
package com.base.bean

class AddImgBean
