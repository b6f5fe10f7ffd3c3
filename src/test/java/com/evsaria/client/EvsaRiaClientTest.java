/*
 * Plays lives, deaths and respawns against the mod's client entrypoint, loaded once from
 * fabric.mod.json, by replacing the LocalPlayer and firing the tick and disconnect events by hand.
 * Inventories are written and read as space-separated SLOT=ITEM strings. A wrapped game mode
 * counts slot clicks, so each test checks either the restored layout or that nothing was clicked.
 */
package com.evsaria.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the mod, started once from fabric.mod.json, through the game's events.
class EvsaRiaClientTest {

  private final Minecraft client = new Minecraft();
  private int clicks;

  @BeforeAll
  static void startMod() throws Exception {
    Main.loadClientMod().onInitializeClient();
  }

  @BeforeEach
  void setUp() {
    client.gameMode = new MultiPlayerGameMode() {
      @Override
      public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        clicks++;
        super.handleContainerInput(containerId, slot, button, input, player);
      }
    };
    // Fired before every test because the listener lists are static and outlive each test
    // instance, so a layout left by an earlier test is dropped, as disconnectForgetsLayout checks.
    disconnect();
  }

  private void disconnect() {
    ClientPlayConnectionEvents.DISCONNECT.invoke(listener -> listener.onPlayDisconnect(null, client));
  }

  private void spawn(String slotItems) {
    client.player = new LocalPlayer();
    Main.put(client.player, slotItems.split(" "));
  }

  // One tick alive, then one dead.
  private void die() {
    // The mod sees one tick with the living inventory and one with health at 0, before spawn
    // replaces the player.
    ticks(1);
    client.player.setHealth(0.0f);
    ticks(1);
  }

  private void respawn(String before, String after) {
    spawn(before);
    die();
    spawn(after);
  }

  private void ticks(int count) {
    for (int i = 0; i < count; i++) {
      Main.tick(client);
    }
  }

  private String layout() {
    return Main.layout(client.player);
  }

  @Test
  void restoresLayoutAfterRespawn() {
    respawn("0=stone 5=torch 38=elytra 40=shield", "0=shield 1=elytra 2=stone 3=torch");
    ticks(4);
    assertEquals("0=stone 5=torch 38=elytra 40=shield", layout());
  }

  @Test
  void disconnectForgetsLayout() {
    spawn("0=stone 1=torch");
    die();
    disconnect();
    spawn("0=torch 1=stone");
    ticks(3);
    assertEquals(0, clicks);
  }

  @Test
  void matchesItemsWhateverTheirCounts() {
    respawn("0=stone", "1=stone");
    // A 64-stack of stone in slot 0 still counts as home for the remembered single stone, so no
    // click follows.
    client.player.getInventory().setItem(0, new ItemStack("stone", 64));
    ticks(2);
    assertEquals(0, clicks);
  }

  @Test
  void keepsCopyThatIsAlreadyHome() {
    // Slot 0 already holds a stone and keeps it; only the copy in slot 1 is moved to 3.
    respawn("0=stone 3=stone", "0=stone 1=stone");
    ticks(1);
    assertEquals("0=stone 3=stone", layout());
  }

  @Test
  void waitsForInventoryMenuAndGameMode() {
    respawn("0=stone 1=torch", "0=torch 1=stone");
    // A different open menu stands for a chest screen, and no click happens while it is open.
    client.player.containerMenu = new InventoryMenu(new Inventory());
    ticks(2);
    assertEquals(0, clicks);
    client.player.containerMenu = client.player.inventoryMenu;
    MultiPlayerGameMode gameMode = client.gameMode;
    // With no game mode the ticks pass without restoring; two ticks after it returns, the layout
    // is back.
    client.gameMode = null;
    ticks(2);
    client.gameMode = gameMode;
    ticks(2);
    assertEquals("0=stone 1=torch", layout());
  }

  @Test
  void missingItemStaysPendingWhileOthersAreRestored() {
    respawn("0=stone 1=torch 2=bread", "0=torch 1=bread");
    ticks(3);
    // Stone is absent, so slot 0 stays empty while torch and bread move to 1 and 2; once stone
    // turns up in slot 5 it goes to 0.
    assertEquals("1=torch 2=bread", layout());
    Main.put(client.player, "5=stone");
    ticks(2);
    assertEquals("0=stone 1=torch 2=bread", layout());
  }

  @Test
  void emptyDeathKeepsEarlierLayout() {
    spawn("0=stone");
    die();
    // A fresh, empty player dying does not replace the layout remembered from the first death.
    client.player = new LocalPlayer();
    die();
    spawn("1=stone");
    ticks(2);
    assertEquals("0=stone", layout());
  }
}
