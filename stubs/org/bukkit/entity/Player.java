// Stand-in for Bukkit's Player; its clicks and right-clicks do a client's part.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

    public final List<String> messages = new ArrayList<String>();
    private final String name;
    private final Inventory inventory = new Inventory(36, "Player");
    private Inventory open;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        // Also echoes to standard output; Bukkit only sends the message to the client.
        System.out.println("[to " + name + "] " + message);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Bukkit returns an InventoryView of both windows; here it is only the top window or null.
     */
    public Inventory getOpenInventory() {
        return open;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
    }

    public void closeInventory() {
        if (open != null) {
            Inventory closed = open;
            open = null;
            call(new InventoryCloseEvent(this, closed));
        }
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    /**
     * Empty here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public void click(int rawSlot, ItemStack cursor) {
        ItemStack current = open.getItem(rawSlot);
        place(new InventoryClickEvent(this, open, rawSlot, current == null ? new ItemStack(Material.AIR, 0) : current, InventoryAction.PLACE_ALL), cursor, rawSlot);
    }

    // Shift-clicks a stack into the window's first empty slot
    public void shiftClick(ItemStack item) {
        int slot = 0;
        while (open.getItem(slot) != null) {
            slot++;
        }
        place(new InventoryClickEvent(this, open, open.getSize(), item, InventoryAction.MOVE_TO_OTHER_INVENTORY), item, slot);
    }

    public void drag(ItemStack cursor, Integer... rawSlots) {
        place(new InventoryDragEvent(this, open, new HashSet<Integer>(Arrays.asList(rawSlots))), cursor, rawSlots);
    }

    public void rightClick(Player other) {
        call(new PlayerInteractEntityEvent(this, other));
    }

    // Unless cancelled, the cursor stack moves from this player's inventory to the slots
    private void place(InventoryEvent event, ItemStack cursor, Integer... slots) {
        call(event);
        if (event.isCancelled() || cursor == null) {
            return;
        }
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == cursor) {
                inventory.setItem(i, null);
            }
        }
        int amount = cursor.getAmount();
        for (int i = 0; i < slots.length; i++) {
            // An uneven remainder joins the first slot; a Minecraft drag keeps it on the cursor.
            open.setItem(slots[i], new ItemStack(cursor.getType(), amount / slots.length + (i == 0 ? amount % slots.length : 0)));
        }
    }

    private void call(Object event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
    }
}
