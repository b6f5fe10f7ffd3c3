// Stand-in for Minecraft's Player: health, inventory and menus.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.InventoryMenu;

public abstract class Player {

  private final Inventory inventory = new Inventory();
  private float health = 20.0f;
  public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
  // The open menu; another menu put here stands for an open chest screen.
  public InventoryMenu containerMenu = inventoryMenu;

  public boolean isAlive() {
    return !isDeadOrDying();
  }

  public float getHealth() {
    return health;
  }

  /**
   * Stores the value as given; the game clamps health to between zero and the maximum.
   */
  public void setHealth(float health) {
    this.health = health;
  }

  public boolean isDeadOrDying() {
    return health <= 0.0f;
  }

  public Inventory getInventory() {
    return inventory;
  }
}
