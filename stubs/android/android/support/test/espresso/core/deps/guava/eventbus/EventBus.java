// Stand-in for Espresso's repackaged Guava EventBus: hands on to Guava's own com.google.common.eventbus.EventBus.
package android.support.test.espresso.core.deps.guava.eventbus;

public class EventBus extends com.google.common.eventbus.EventBus {
}
