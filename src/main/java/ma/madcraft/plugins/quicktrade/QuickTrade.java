/*
 * Lets two players trade goods with a money offer on each side, settled through Vault's economy.
 * The command handler, right-click listener and TradeListener built in onEnable share static
 * state: TradeCommand.trades holds the open pair, and money here holds each side's offer.
 * TradeCommand sets both offers to 0, onEconomyClick raises them, and economyAccept pays them out
 * and removes them.
 */
package ma.madcraft.plugins.quicktrade;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class QuickTrade extends JavaPlugin {

    /**
     * Entries exist only while a trade is open; a missing one unboxes null in either method below.
     */
    public static Map<Player, Double> money = new HashMap<Player, Double>();
    private TradeCommand tcmd;
    private TradeInventory tinv;
    private RightClickTrade rct;
    private Economy economy;

    @Override
    public void onEnable() {
        economy = getServer().getServicesManager().load(Economy.class);
        tinv = new TradeInventory();
        tcmd = new TradeCommand(this);
        rct = new RightClickTrade();
        new TradeListener(this);
        getCommand("trade").setExecutor(tcmd);
        getServer().getPluginManager().registerEvents(rct, this);
    }

    public TradeCommand getTradeCommand() {
        return tcmd;
    }

    public TradeInventory getTradeInventory() {
        return tinv;
    }

    public RightClickTrade getRightClickTrade() {
        return rct;
    }

    // Raises the clicker's money offer by 1, 10 or 100 when their balance covers it, and tells both traders
    public void onEconomyClick(InventoryClickEvent event) {
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        Material type = event.getCurrentItem().getType();
        // Any other button counts 100: starting from 0, a DIAMOND click gives 100 and a COAL click
        // after it gives 101.
        double offer = money.get(player) + (type == Material.COAL ? 1 : type == Material.IRON_INGOT ? 10 : 100);
        // The whole offer must be covered, but nothing is held back, so economyAccept checks the
        // balance again.
        if (!economy.has(player, offer)) {
            player.sendMessage(ChatColor.RED + "You don't have enough money to offer " + offer + ".");
            return;
        }
        money.put(player, offer);
        for (Map.Entry<String, Player> entry : TradeCommand.trades.entrySet()) {
            // trades maps the requester's name to the requested player, so the clicker can match
            // as either key or value.
            if (entry.getValue() == player || entry.getKey().equals(player.getName())) {
                String message = ChatColor.GOLD + WordUtils.capitalize(player.getName()) + " now offers " + offer + ".";
                getServer().getPlayer(entry.getKey()).sendMessage(message);
                entry.getValue().sendMessage(message);
            }
        }
    }

    // Pays each trader what the other offered and still has, then clears both offers
    public void economyAccept(Player player, Player player2) {
        double offer = money.remove(player);
        double offer2 = money.remove(player2);
        // Payments are settled in argument order, so money just received counts in the second
        // check. If alice offers 100 of her 100 and bob offers 10 of his 5, settling bob first
        // ends at 0 and 105; settling alice first lets bob pay too.
        if (economy.has(player, offer)) {
            economy.withdrawPlayer(player, offer);
            economy.depositPlayer(player2, offer);
        }
        if (economy.has(player2, offer2)) {
            economy.withdrawPlayer(player2, offer2);
            economy.depositPlayer(player, offer2);
        }
    }
}
