// Stand-in for the game's start: plays the loader's and the game's part around one death.
package net.minecraft.client.main;

import java.util.StringJoiner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Main {

  public static void main(String[] args) throws Exception {
    loadClientMod().onInitializeClient();
    Minecraft client = new Minecraft();
    client.gameMode = new MultiPlayerGameMode();
    client.player = new LocalPlayer();
    put(client.player, args);
    tick(client);
    System.out.println("before death: " + layout(client.player));
    client.player.setHealth(0.0f);
    tick(client);
    // Respawned, with the items picked up again into the first slots.
    client.player = new LocalPlayer();
    for (int i = 0; i < args.length; i++) {
      put(client.player, i + args[i].substring(args[i].indexOf('=')));
    }
    System.out.println("respawned: " + layout(client.player));
    // One swap an item, then the check that finds the layout restored.
    for (int i = 0; i <= args.length; i++) {
      tick(client);
    }
    System.out.println("restored: " + layout(client.player));
    ClientPlayConnectionEvents.DISCONNECT.invoke(listener -> listener.onPlayDisconnect(null, client));
  }

  // Creates the client entrypoint named in fabric.mod.json on the class path, as the loader does.
  public static ClientModInitializer loadClientMod() throws Exception {
    String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
    String entrypoint = json.replaceAll("(?s).*\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\".*", "$1");
    return (ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance();
  }

  public static void tick(Minecraft client) {
    ClientTickEvents.END_CLIENT_TICK.invoke(listener -> listener.onEndTick(client));
  }

  // Puts one of each item given as SLOT=ITEM.
  public static void put(Player player, String... slotItems) {
    for (String slotItem : slotItems) {
      String[] parts = slotItem.split("=");
      player.getInventory().setItem(Integer.parseInt(parts[0]), new ItemStack(parts[1], 1));
    }
  }

  // The non-empty slots as SLOT=ITEM, in slot order.
  public static String layout(Player player) {
    Inventory inventory = player.getInventory();
    StringJoiner slots = new StringJoiner(" ");
    for (int i = 0; i < inventory.getContainerSize(); i++) {
      if (!inventory.getItem(i).isEmpty()) {
        slots.add(i + "=" + inventory.getItem(i));
      }
    }
    return slots.toString();
  }
}
