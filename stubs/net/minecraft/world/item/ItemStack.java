// Stand-in for Minecraft's ItemStack: an item, by name, and a count.
package net.minecraft.world.item;

public final class ItemStack {

  public static final ItemStack EMPTY = new ItemStack("air", 0);

  private final String item;
  private final int count;

  public ItemStack(String item, int count) {
    this.item = item;
    this.count = count;
  }

  public boolean isEmpty() {
    return count <= 0;
  }

  public ItemStack copy() {
    return new ItemStack(item, count);
  }

  // Components are not modelled: the same item, counts ignored.
  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
    return a.item.equals(b.item);
  }

  /**
   * Only the name, which layout() relies on; the game's ItemStack also prints the count.
   */
  @Override
  public String toString() {
    return item;
  }
}
