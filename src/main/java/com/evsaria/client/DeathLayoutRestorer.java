package com.evsaria.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Restores the pre-death inventory layout after respawn, one swap per client tick, matching items
 * by isSameItemSameComponents so counts may differ.
 */
public final class DeathLayoutRestorer {

  // A snapshot entry is a (container index, stack) pair; "the item is still here" means
  // isSameItemSameComponents (same item and components, counts ignored).
  private record SlotEntry(int containerIndex, ItemStack stack) {}

  private List<SlotEntry> lastAliveSnapshot = List.of();
  private List<SlotEntry> pendingLayout = null;
  private boolean wasAlive = true;

  public void reset() {
    lastAliveSnapshot = List.of();
    pendingLayout = null;
    wasAlive = true;
  }

  public void onEndTick(Minecraft client) {
    LocalPlayer player = client.player;
    if (player == null) {
      reset();
      return;
    }

    // Any of the three signals counts as dead, so a zero-health tick is not snapshotted as alive.
    boolean aliveNow = player.isAlive() && player.getHealth() > 0.0f && !player.isDeadOrDying();

    // Only the alive-to-dead edge copies the snapshot, so a death with an empty inventory leaves
    // any earlier pending layout untouched.
    if (wasAlive && !aliveNow && !lastAliveSnapshot.isEmpty()) {
      pendingLayout = new ArrayList<>(lastAliveSnapshot);
      EvsaRiaClient.LOGGER.info(
          "Captured pre-death layout with {} item(s) to restore", pendingLayout.size());
    }

    if (aliveNow) {
      // Refreshed every alive tick, so the snapshot at the death edge is the last tick the player
      // was alive.
      lastAliveSnapshot = captureSnapshot(player.getInventory());
    }
    wasAlive = aliveNow;

    // At most one correction per tick; each swap is three clicks whose result the next tick
    // re-reads before choosing again.
    if (aliveNow && pendingLayout != null) {
      applyOneCorrection(client, player);
    }
  }

  private static List<SlotEntry> captureSnapshot(Inventory inventory) {
    List<SlotEntry> snapshot = new ArrayList<>();
    int size = inventory.getContainerSize();
    for (int i = 0; i < size; i++) {
      ItemStack stack = inventory.getItem(i);
      if (!stack.isEmpty()) {
        // Copied because the live stack objects change after death and respawn.
        snapshot.add(new SlotEntry(i, stack.copy()));
      }
    }
    return snapshot;
  }

  private void applyOneCorrection(Minecraft client, LocalPlayer player) {
    // Never act while another container screen is open, only on the player's own menu.
    if (player.containerMenu != player.inventoryMenu) {
      return;
    }
    Inventory inventory = player.getInventory();

    // Entries already in place stay listed, so findSource never takes their copies; once all are
    // in place the layout is fully restored.
    if (pendingLayout.stream().allMatch(entry -> ItemStack.isSameItemSameComponents(
        inventory.getItem(entry.containerIndex()), entry.stack()))) {
      pendingLayout = null;
      return;
    }

    // Swaps the first fixable entry and returns; entries with no source stay pending and are
    // retried each tick.
    for (SlotEntry target : pendingLayout) {
      ItemStack atTarget = inventory.getItem(target.containerIndex());
      if (ItemStack.isSameItemSameComponents(atTarget, target.stack())) {
        // Already in place -- nothing to do for this entry.
        continue;
      }
      int sourceIndex = findSource(inventory, target);
      if (sourceIndex < 0) {
        // The item is not anywhere else in the inventory; leave the slot as it is.
        continue;
      }

      // Menu slot numbers differ from container indices, so both sides are mapped through the
      // menu.
      int targetMenuSlot = containerIndexToMenuSlot(player.inventoryMenu, inventory, target.containerIndex());
      int sourceMenuSlot = containerIndexToMenuSlot(player.inventoryMenu, inventory, sourceIndex);
      if (targetMenuSlot < 0 || sourceMenuSlot < 0) {
        // Could not map to player menu slots -- skip rather than guess.
        continue;
      }

      swapSlots(client, player, targetMenuSlot, sourceMenuSlot);
      return;
    }
  }

  /**
   * Returns the first matching copy outside the target slot that is not already home for another
   * pending entry, or -1.
   */
  private int findSource(Inventory inventory, SlotEntry target) {
    int size = inventory.getContainerSize();
    for (int j = 0; j < size; j++) {
      if (j == target.containerIndex()) {
        continue;
      }
      ItemStack candidate = inventory.getItem(j);
      if (candidate.isEmpty() || !ItemStack.isSameItemSameComponents(candidate, target.stack())) {
        continue;
      }
      if (isCorrectHomeForAnotherTarget(inventory, j, target)) {
        // This copy already sits exactly on another entry's target slot; taking it here
        // would leave that entry misplaced and cause a swap ping-pong.
        continue;
      }
      return j;
    }
    return -1;
  }

  private boolean isCorrectHomeForAnotherTarget(Inventory inventory, int containerIndex, SlotEntry excluding) {
    for (SlotEntry other : pendingLayout) {
      if (other == excluding) {
        continue;
      }
      if (other.containerIndex() == containerIndex
          && ItemStack.isSameItemSameComponents(inventory.getItem(containerIndex), other.stack())) {
        return true;
      }
    }
    return false;
  }

  // Maps an Inventory container index to its slot index in the inventory menu, or -1.
  private static int containerIndexToMenuSlot(InventoryMenu menu, Inventory inventory, int containerIndex) {
    NonNullList<Slot> slots = menu.slots;
    for (int i = 0; i < slots.size(); i++) {
      Slot slot = slots.get(i);
      if (slot.container == inventory && slot.getContainerSlot() == containerIndex) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Pick up A, drop on B (exchanging), put B's stack back into A; does nothing without a game
   * mode.
   */
  private static void swapSlots(Minecraft client, Player player, int slotA, int slotB) {
    MultiPlayerGameMode gameMode = client.gameMode;
    if (gameMode == null) {
      return;
    }
    int containerId = player.inventoryMenu.containerId;
    // Button 0 is a left click.
    gameMode.handleContainerInput(containerId, slotA, 0, ContainerInput.PICKUP, player);
    gameMode.handleContainerInput(containerId, slotB, 0, ContainerInput.PICKUP, player);
    gameMode.handleContainerInput(containerId, slotA, 0, ContainerInput.PICKUP, player);
  }
}
