// Stand-in for Fabric API's Event: listeners in order of registration.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Event<T> {

  private final List<T> listeners = new ArrayList<>();

  public void register(T listener) {
    listeners.add(listener);
  }

  // Calls every registered listener, as the game does through Fabric's invoker().
  public void invoke(Consumer<T> call) {
    listeners.forEach(call);
  }
}
