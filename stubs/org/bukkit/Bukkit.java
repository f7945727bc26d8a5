// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Any size passes here; Bukkit needs a multiple of nine.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
