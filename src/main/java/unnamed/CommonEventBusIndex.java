/*
 * Three activities, one event type each, served to EventBus from a static map keyed by exact
 * class.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

/** EventBus subscriber index of the common module, in the form EventBus's annotation processor writes. */
public class CommonEventBusIndex implements SubscriberInfoIndex {
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

  static {
    // Two-argument form: POSTING thread mode, priority 0, not sticky; superclasses are checked
    // too.
    putIndex(new SimpleSubscriberInfo(com.common.ui.AddressListActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventMainThread", com.common.event.ToRefreshAddressEvent.class),
    }));

    putIndex(new SimpleSubscriberInfo(com.common.ui.ReceiptListActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventMainThread", com.base.event.ReceiptEvent.class),
    }));

    // Here delivery is stated explicitly: main thread, priority 0, not sticky.
    putIndex(new SimpleSubscriberInfo(com.common.ui.WebViewActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onGetLocalImageStartEvent", com.base.event.GetLocalImageStartEvent.class, ThreadMode.MAIN, 0, false),
    }));
  }

  private static void putIndex(SubscriberInfo info) {
    // Keyed by subscriber class, so there is one entry per class.
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Null for any class not listed.
    return SUBSCRIBER_INDEX.get(subscriberClass);
  }
}
