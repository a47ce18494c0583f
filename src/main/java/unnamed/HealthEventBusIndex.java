/*
 * Seven medical screens are listed, and five of them take DataEvent, so one DataEvent post reaches
 * each of those that is registered, each through its own method name. The map is filled once in
 * the static block and read by exact class.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

/** EventBus subscriber index of the health module, in the form EventBus's annotation processor writes. */
public class HealthEventBusIndex implements SubscriberInfoIndex {
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

  static {
    // The only entry that states its mode: main thread, priority 0, not sticky.
    putIndex(new SimpleSubscriberInfo(com.elronix.medical.ui.BioFeedbackActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.common.event.PhoneStateEvent.class, ThreadMode.MAIN, 0, false),
    }));

    // Two-argument entries like this one mean the posting thread, priority 0, not sticky, with
    // superclasses checked.
    putIndex(new SimpleSubscriberInfo(com.elronix.medical.ui.HealthRecoveryPlanActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onRefreshData", com.base.event.RecoveryPlanEvent.class),
    }));

    putIndex(new SimpleSubscriberInfo(com.elronix.medical.ui.QuestionnaireAnswerActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.base.event.DataEvent.class),
    }));

    putIndex(new SimpleSubscriberInfo(com.elronix.medical.ui.QuestionnaireListActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.base.event.DataEvent.class),
    }));

    putIndex(new SimpleSubscriberInfo(com.elronix.medical.ui.SubscribeRecordsActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.base.event.DataEvent.class),
    }));

    // Same DataEvent, but the method here is onEventBus; the name must match the class's method
    // exactly.
    putIndex(new SimpleSubscriberInfo(com.elronix.medical.ui.SubscribeServicePackageActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventBus", com.base.event.DataEvent.class),
    }));

    putIndex(new SimpleSubscriberInfo(com.elronix.medical.ui.TrainRecordListActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEvent", com.base.event.DataEvent.class),
    }));
  }

  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Null for classes not listed.
    return SUBSCRIBER_INDEX.get(subscriberClass);
  }
}
