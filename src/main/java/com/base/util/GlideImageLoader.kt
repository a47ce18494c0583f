package com.base.util

import com.moor.imkf.listener.IMoorImageLoader

/**
 * The app's image loader for the 7moor chat. The chat's IMoorImageLoader declares no calls, so
 * there is nothing for it to do.
 */
class GlideImageLoader : IMoorImageLoader
