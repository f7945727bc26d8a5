// Stand-in for Bukkit's InventoryDragEvent.
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryDragEvent extends InventoryEvent {

    private final Set<Integer> rawSlots;

    public InventoryDragEvent(Player player, Inventory inventory, Set<Integer> rawSlots) {
        super(player, inventory);
        this.rawSlots = rawSlots;
    }

    /**
     * Bukkit's version also exposes the cursor and new items.
     */
    public Set<Integer> getRawSlots() {
        return rawSlots;
    }
}
