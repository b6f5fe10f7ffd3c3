// Stand-in for Minecraft's InventoryMenu, with the game's slot order.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu {

  public final NonNullList<Slot> slots = new NonNullList<>();
  public final int containerId = 0;

  // Crafting result and 2x2 grid (a container of their own), armour 39-36, main, hotbar, offhand.
  public InventoryMenu(Inventory inventory) {
    Inventory crafting = new Inventory();
    for (int i = 0; i < 46; i++) {
      slots.add(i < 5 ? new Slot(crafting, i)
          : new Slot(inventory, i < 9 ? 44 - i : i < 36 ? i : i < 45 ? i - 36 : 40));
    }
  }
}
