/*
 * Event carrying a java.util.ArrayList of picture-library LocalMedia items.
 */
package com.base.event

import com.luck.picture.lib.entity.LocalMedia

class GetLocalImageFinishEvent(val list: java.util.ArrayList<LocalMedia>)
