/*
 * Handles /trade <player>. It refuses an offline target, the sender themselves, or any trade
 * already open. Otherwise it records the pair in the static map and lists, sets both money offers
 * in QuickTrade to 0 and opens a fresh window for each player. The other parts read these statics,
 * so trades must be cleared when a trade ends before another can start.
 */
package ma.madcraft.plugins.quicktrade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class TradeCommand implements CommandExecutor {

    private QuickTrade plugin;
    /**
     * Maps the requester's name to the requested player; an open trade is detected only by this
     * map being non-empty.
     */
    public static Map<String, Player> trades = new HashMap<String, Player>();
    public static ArrayList<Player> requesterlist = new ArrayList<Player>();
    public static ArrayList<Player> requestedlist = new ArrayList<Player>();
    public Inventory inventory1;
    public Inventory inventory2;

    public TradeCommand(QuickTrade plugin) {
        this.plugin = plugin;
    }

    // /trade <player> opens the trade window for the sender and that player; one trade runs at a time
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length != 1) {
            return false;
        }
        // Only a Player sender works; any other sender fails this cast.
        Player player = (Player) sender;
        Player player2 = plugin.getServer().getPlayer(args[0]);
        if (player2 == null) {
            player.sendMessage(ChatColor.RED + "Player " + args[0] + " is not online.");
        } else if (player2 == player) {
            player.sendMessage(ChatColor.RED + "You cannot trade with yourself.");
        } else if (!trades.isEmpty()) {
            player.sendMessage(ChatColor.RED + "A trade is already open, please wait for it to end.");
        } else {
            trades.put(player.getName(), player2);
            requesterlist.add(player);
            requestedlist.add(player2);
            QuickTrade.money.put(player, 0.0);
            QuickTrade.money.put(player2, 0.0);
            // Each window gets its own set of buttons; the requested player sees inventory1 and
            // the requester sees inventory2.
            inventory1 = plugin.getTradeInventory().createInventory();
            inventory2 = plugin.getTradeInventory().createInventory();
            player2.openInventory(inventory1);
            player.openInventory(inventory2);
        }
        return true;
    }
}
