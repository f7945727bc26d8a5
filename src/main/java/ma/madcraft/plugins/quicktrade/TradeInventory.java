package ma.madcraft.plugins.quicktrade;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class TradeInventory {

    public static ArrayList<Integer> leftside = new ArrayList<Integer>();
    public static ArrayList<Integer> rightside = new ArrayList<Integer>();
    /**
     * The button for row r sits in slot r*9+4: coal at 22, iron at 31, diamond at 40, the
     * materials onEconomyClick prices
     */
    private final static Material[] buttons = {Material.WATER, Material.LAVA, Material.COAL, Material.IRON_INGOT,
            Material.DIAMOND, Material.PISTON_MOVING_PIECE};

    // The four left columns hold the requested player's goods, the four right columns the requester's
    static {
        for (int slot = 0; slot < 54; slot++) {
            // Column 4 is left out for the buttons, giving 24 slots per side
            if (slot % 9 < 4) {
                leftside.add(slot);
            } else if (slot % 9 > 4) {
                rightside.add(slot);
            }
        }
    }

    // Creates a trade window with the buttons down its middle column
    public Inventory createInventory() {
        Inventory inventory = Bukkit.createInventory(null, 54, "QuickTrade");
        for (int row = 0; row < buttons.length; row++) {
            inventory.setItem(row * 9 + 4, new ItemStack(buttons[row], 1));
        }
        return inventory;
    }
}
