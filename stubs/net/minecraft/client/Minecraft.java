// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

/**
 * Built here with no arguments and only these two fields, unlike the game's client, which needs
 * its start-up configuration.
 */
public class Minecraft {
  public LocalPlayer player;
  public MultiPlayerGameMode gameMode;
}
