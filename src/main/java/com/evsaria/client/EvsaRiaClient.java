/*
 * Runs one DeathLayoutRestorer at the end of every client tick and clears its saved layout on
 * disconnect.
 */
package com.evsaria.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvsaRiaClient implements ClientModInitializer {

  public static final String MOD_ID = "evsaria";
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  /**
   * A single instance keeps its snapshot and death flag between ticks, so it lives in a field.
   */
  private final DeathLayoutRestorer restorer = new DeathLayoutRestorer();

  @Override
  public void onInitializeClient() {
    ClientTickEvents.END_CLIENT_TICK.register(restorer::onEndTick);
    // Drops any snapshot or pending layout when leaving a server.
    ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> restorer.reset());
    LOGGER.info("EvsaRia initialized");
  }
}
