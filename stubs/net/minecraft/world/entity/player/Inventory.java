// Stand-in for Minecraft's player Inventory: 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {

  private final ItemStack[] items = new ItemStack[41];

  public Inventory() {
    Arrays.fill(items, ItemStack.EMPTY);
  }

  public int getContainerSize() {
    return items.length;
  }

  /**
   * An index outside 0-40 throws here, whereas the game's inventory returns the empty stack from
   * getItem and ignores such an index in setItem.
   */
  public ItemStack getItem(int index) {
    return items[index];
  }

  public void setItem(int index, ItemStack stack) {
    items[index] = stack;
  }
}
