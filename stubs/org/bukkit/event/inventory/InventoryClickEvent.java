// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {

    private final int rawSlot;
    private final ItemStack current;
    private final InventoryAction action;

    public InventoryClickEvent(Player player, Inventory inventory, int rawSlot, ItemStack current, InventoryAction action) {
        super(player, inventory);
        this.rawSlot = rawSlot;
        this.current = current;
        this.action = action;
    }

    public InventoryAction getAction() {
        return action;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public int getSlot() {
        // Equals the raw slot here; Bukkit converts raw slots below the top window.
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        return current;
    }
}
