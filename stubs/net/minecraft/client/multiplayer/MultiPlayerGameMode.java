// Stand-in for Minecraft's MultiPlayerGameMode: a click swaps the cursor's and the slot's stacks.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {

  private ItemStack carried = ItemStack.EMPTY;

  /**
   * Ignores the container id, button and input kind and always swaps, keeping the cursor stack in
   * this object; the game's version clicks the open menu, which holds the carried stack, merges
   * like items and tells the server.
   */
  public void handleContainerInput(int containerId, int slotIndex, int button, ContainerInput input, Player player) {
    Slot slot = player.containerMenu.slots.get(slotIndex);
    ItemStack inSlot = slot.container.getItem(slot.getContainerSlot());
    slot.container.setItem(slot.getContainerSlot(), carried);
    carried = inSlot;
  }
}
