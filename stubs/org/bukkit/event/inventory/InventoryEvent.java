// Stand-in for Bukkit's InventoryEvent and InventoryInteractEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Every event here can be cancelled; in Bukkit only interact events can.
 */
public class InventoryEvent {

    private final Player player;
    private final Inventory inventory;
    private boolean cancelled;

    public InventoryEvent(Player player, Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Player getWhoClicked() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
