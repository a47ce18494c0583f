/*
 * A single entry: CourseDetailActivity's onPlayVideoEvent, taking VideoBean as its event, kept in
 * a static map.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

/** EventBus subscriber index of the course module, in the form EventBus's annotation processor writes. */
public class CourseEventBusIndex implements SubscriberInfoIndex {
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

  static {
    // Two-argument entry: posting thread, priority 0, not sticky, with superclasses checked. Any
    // VideoBean posted reaches every registered CourseDetailActivity.
    putIndex(new SimpleSubscriberInfo(com.elronix.course.ui.activity.CourseDetailActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onPlayVideoEvent", com.elronix.course.bean.VideoBean.class),
    }));
  }

  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Null for every other class.
    return SUBSCRIBER_INDEX.get(subscriberClass);
  }
}
