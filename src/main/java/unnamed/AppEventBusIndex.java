/*
 * getSubscriberInfo answers EventBus's per-class lookup from a map filled once in the static
 * block, so these classes' methods are not found by reflection. Entries name methods by name and
 * event type, so renaming a method or changing its parameter type leaves the index out of step
 * with the class.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

/** EventBus subscriber index of the app module, in the form EventBus's annotation processor writes. */
public class AppEventBusIndex implements SubscriberInfoIndex {
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

  static {
    // true also has superclasses checked; two-argument entries mean POSTING mode, priority 0, not
    // sticky.
    putIndex(new SimpleSubscriberInfo(com.elronix.xjkmedical.main.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("bindPhoneResult", com.common.bean.BindPhoneEvent.class),
        new SubscriberMethodInfo("onEventMainThread", com.base.event.LoginEvent.class),
        new SubscriberMethodInfo("onEventMainThread", com.common.bean.PageEvent.class),
        new SubscriberMethodInfo("onEventMainThread", com.base.event.LogoutEvent.class),
        new SubscriberMethodInfo("onEventMainThread", com.base.event.StopCuringEvent.class),
    }));

    putIndex(new SimpleSubscriberInfo(com.elronix.xjkmedical.main.home.HomeFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventMainThread", com.base.event.LoginEvent.class),
        new SubscriberMethodInfo("onEventMainThread", com.base.event.LogoutEvent.class),
        new SubscriberMethodInfo("onEventMainThread", com.base.event.ConnDeviceEvent.class),
        new SubscriberMethodInfo("onEventMainThread", com.common.event.ToRefreshDataEvent.class),
    }));
  }

  private static void putIndex(SubscriberInfo info) {
    // Keyed by class, so a second entry for one class would replace the first.
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Exact-class lookup; any class not listed gets null.
    return SUBSCRIBER_INDEX.get(subscriberClass);
  }
}
