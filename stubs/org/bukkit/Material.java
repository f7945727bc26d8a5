// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, APPLE, COAL, DIAMOND, GOLD_INGOT, IRON_INGOT, LAVA, PISTON_MOVING_PIECE, WATER
}
