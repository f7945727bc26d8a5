package ma.madcraft.plugins.quicktrade;

import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class TradeListener implements Listener {

    private QuickTrade plugin;
    private TradeCommand tcmd;
    private TradeInventory tinv;
    private RightClickTrade rct;
    public ArrayList<Integer> rightside = TradeInventory.rightside;
    public ArrayList<Integer> leftside = TradeInventory.leftside;
    public ArrayList<Player> accepted = new ArrayList<Player>();
    public Map<String, Player> trades = TradeCommand.trades;
    public ArrayList<Player> requestedlist = TradeCommand.requestedlist;
    public ArrayList<Player> requesterlist = TradeCommand.requesterlist;
    public static Map<Player, Double> money = QuickTrade.money;
    private final static Logger log = Logger.getLogger("Minecraft");

    public TradeListener(QuickTrade plugin) {
        this.plugin = plugin;
        this.tcmd = plugin.getTradeCommand();
        this.tinv = plugin.getTradeInventory();
        this.rct = plugin.getRightClickTrade();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory inventory = event.getInventory();
        Player player = (Player) event.getWhoClicked();

        if (inventory.getTitle().equals("QuickTrade")) {
            if (event.getAction() == InventoryAction.COLLECT_TO_CURSOR
                    || (event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY && event.getRawSlot() >= inventory.getSize())) {
                event.setCancelled(true);
                return;
            }
            if (event.getRawSlot() < inventory.getSize()) {
                if (event.getCurrentItem() == null) {
                    return;
                }
                if (event.getCurrentItem().getType() == Material.COAL
                        || event.getCurrentItem().getType() == Material.IRON_INGOT
                        || event.getCurrentItem().getType() == Material.DIAMOND) {
                    plugin.onEconomyClick(event);
                    return;
                }
                if (event.getCurrentItem().getType() == Material.PISTON_MOVING_PIECE) {
                    event.setCancelled(true);
                    return;
                }
                if (event.getCurrentItem().getType() == Material.WATER) {
                    if (!accepted.contains(player)) {
                        accepted.add(player);
                    }
                    event.setCancelled(true);
                    Player player2 = trades.get(player.getName());
                    if (player2 == null) {
                        getSecondPlayerAndAccept(player);
                    } else if (accepted.contains(player2)) {
                        for (int slot : rightside) {
                            ItemStack item = tcmd.inventory2.getItem(slot);
                            if (item != null && item.getType() != Material.AIR) {
                                player2.getInventory().addItem(item);
                            }
                        }
                        for (int slot : leftside) {
                            ItemStack item = tcmd.inventory1.getItem(slot);
                            if (item != null && item.getType() != Material.AIR) {
                                player.getInventory().addItem(item);
                            }
                        }
                        plugin.economyAccept(player, player2);
                        trades.remove(player.getName());
                        trades.remove(player2);
                        requestedlist.remove(player2);
                        requesterlist.remove(player);
                        accepted.remove(player2);
                        accepted.remove(player);
                        log.info("[QuickTrade] Trade successful between " + WordUtils.capitalize(player.getName()) + " and " + WordUtils.capitalize(player2.getName()) + ".");
                        player.sendMessage(ChatColor.DARK_PURPLE + "Trade accepted!");
                        player2.sendMessage(ChatColor.DARK_PURPLE + "Trade accepted!");
                        player.closeInventory();
                        player2.closeInventory();
                        player.updateInventory();
                        player2.updateInventory();
                    } else {
                        player.sendMessage(ChatColor.GREEN + "Trade accepted, please wait for " + WordUtils.capitalize(player2.getName()) + " to accept.");
                        player2.sendMessage(ChatColor.GREEN + WordUtils.capitalize(player.getName()) + " has accepted the trade!");
                    }
                    return;
                }
                if (event.getCurrentItem().getType() == Material.LAVA) {
                    event.setCancelled(true);
                    Player player2 = trades.get(player.getName());
                    if (player2 != null) {
                        for (int slot : rightside) {
                            ItemStack item = tcmd.inventory2.getItem(slot);
                            if (item != null && item.getType() != Material.AIR) {
                                player.getInventory().addItem(item);
                            }
                        }
                        for (int slot : leftside) {
                            ItemStack item = tcmd.inventory1.getItem(slot);
                            if (item != null && item.getType() != Material.AIR) {
                                player2.getInventory().addItem(item);
                            }
                        }
                        log.info("[QuickTrade] Trade ended between " + WordUtils.capitalize(player.getName()) + " and " + WordUtils.capitalize(player2.getName()) + ".");
                        player.sendMessage(ChatColor.RED + "You declined the trade");
                        player2.sendMessage(ChatColor.RED + "Trade declined by " + WordUtils.capitalize(player.getName()));
                        trades.remove(player.getName());
                        trades.remove(player2);
                        requestedlist.remove(player2);
                        requesterlist.remove(player);
                        accepted.remove(player);
                        accepted.remove(player2);
                        player.closeInventory();
                        player2.closeInventory();
                        player.updateInventory();
                        player2.updateInventory();
                        return;
                    } else {
                        getSecondPlayerAndExit(player);
                    }
                }
                if (requestedlist.contains(player)) {
                    if (rightside.contains(event.getRawSlot()) || rightside.contains(event.getSlot())) {
                        event.setCancelled(true);
                        player.sendMessage(ChatColor.RED + "You cannot place items there.");
                        return;
                    }
                }
                if (requesterlist.contains(player)) {
                    if (leftside.contains(event.getRawSlot()) || leftside.contains(event.getSlot())) {
                        event.setCancelled(true);
                        player.sendMessage(ChatColor.RED + "You cannot place items there.");
                        return;
                    }
                }
                accepted.clear();
            }
            // Mirror this player's side into the other trader's inventory once the click has applied
            if (requestedlist.contains(player)) {
                if (rightside.contains(event.getRawSlot()) || rightside.contains(event.getSlot())) {
                    return;
                }
                Bukkit.getServer().getScheduler().runTaskLater(plugin, new Runnable() {

                    @Override
                    public void run() {
                        for (int slot : leftside) {
                            ItemStack item = tcmd.inventory1.getItem(slot);
                            tcmd.inventory2.setItem(slot, item);
                        }
                    }
                }, 5L);
            } else if (requesterlist.contains(player)) {
                if (leftside.contains(event.getRawSlot()) || leftside.contains(event.getSlot())) {
                    return;
                }
                Bukkit.getServer().getScheduler().runTaskLater(plugin, new Runnable() {

                    @Override
                    public void run() {
                        for (int slot : rightside) {
                            ItemStack item = tcmd.inventory2.getItem(slot);
                            tcmd.inventory1.setItem(slot, item);
                        }
                    }
                }, 5L);
            }
        }
    }

    @EventHandler
    public void onTradeInventoryDrag(InventoryDragEvent event) {
        Inventory inventory = event.getInventory();
        Player player = (Player) event.getWhoClicked();
        if (inventory.getTitle().equals("QuickTrade")) {
            if (requestedlist.contains(player)) {
                for (int slot : event.getRawSlots()) {
                    if (rightside.contains(slot)) {
                        event.setCancelled(true);
                    }
                }
                if (event.isCancelled()) {
                    player.sendMessage(ChatColor.RED + "You cannot place items there.");
                    return;
                }
                accepted.clear();
                Bukkit.getServer().getScheduler().runTaskLater(plugin, new Runnable() {

                    @Override
                    public void run() {
                        for (int slot : leftside) {
                            ItemStack item = tcmd.inventory1.getItem(slot);
                            tcmd.inventory2.setItem(slot, item);
                        }
                    }
                }, 5L);
            } else if (requesterlist.contains(player)) {
                for (int slot : event.getRawSlots()) {
                    if (leftside.contains(slot)) {
                        event.setCancelled(true);
                    }
                }
                if (event.isCancelled()) {
                    player.sendMessage(ChatColor.RED + "You cannot place items there.");
                    return;
                }
                accepted.clear();
                Bukkit.getServer().getScheduler().runTaskLater(plugin, new Runnable() {

                    @Override
                    public void run() {
                        for (int slot : rightside) {
                            ItemStack item = tcmd.inventory2.getItem(slot);
                            tcmd.inventory1.setItem(slot, item);
                        }
                    }
                }, 5L);
            }
        }
    }

    @EventHandler
    public void onTradeInventoryCloseEvent(InventoryCloseEvent event) {
        Inventory inventory = event.getInventory();
        Player player = (Player) event.getPlayer();

        if (trades.containsValue(player) || trades.containsKey(player.getName())) {
            if (inventory.getTitle().equals("QuickTrade")) {
                Player player2 = trades.get(player.getName());
                if (player2 != null) {
                    for (int slot : rightside) {
                        ItemStack item = tcmd.inventory2.getItem(slot);
                        if (item != null && item.getType() != Material.AIR) {
                            player.getInventory().addItem(item);
                        }
                    }
                    for (int slot : leftside) {
                        ItemStack item = tcmd.inventory1.getItem(slot);
                        if (item != null && item.getType() != Material.AIR) {
                            player2.getInventory().addItem(item);
                        }
                    }
                    log.info("[QuickTrade] Trade ended between " + WordUtils.capitalize(player.getName()) + " and " + WordUtils.capitalize(player2.getName()) + ".");
                    player.sendMessage(ChatColor.RED + "You declined the trade");
                    player2.sendMessage(ChatColor.RED + "Trade declined by " + WordUtils.capitalize(player.getName()));
                    trades.remove(player.getName());
                    trades.remove(player2);
                    player2.closeInventory();
                    requestedlist.remove(player2);
                    requesterlist.remove(player);
                    accepted.remove(player);
                    accepted.remove(player2);
                    player.updateInventory();
                    player2.updateInventory();
                } else {
                    getSecondPlayerAndExit(player);
                }

            }
        }
    }

    // Ends the trade for a player who was the requested side, looking up the requester by map value
    public void getSecondPlayerAndExit(Player player) {
        for (Map.Entry<String, Player> entry : trades.entrySet()) {
            if (player.equals(entry.getValue())) {
                String name = entry.getKey();
                Player player2 = Bukkit.getServer().getPlayer(name);
                for (int slot : leftside) {
                    ItemStack item = tcmd.inventory1.getItem(slot);
                    if (item != null && item.getType() != Material.AIR) {
                        player.getInventory().addItem(item);
                    }
                }
                for (int slot : rightside) {
                    ItemStack item = tcmd.inventory2.getItem(slot);
                    if (item != null && item.getType() != Material.AIR) {
                        player2.getInventory().addItem(item);
                    }
                }
                trades.remove(player);
                trades.remove(name);
                requestedlist.remove(player);
                requesterlist.remove(player2);
                accepted.remove(player);
                accepted.remove(player2);
                log.info("[QuickTrade] Trade ended between " + WordUtils.capitalize(player.getName()) + " and " + WordUtils.capitalize(name) + ".");
                player.sendMessage(ChatColor.RED + "You declined the trade");
                player2.sendMessage(ChatColor.RED + "Trade declined by " + WordUtils.capitalize(player.getName()));
                player.closeInventory();
                player2.closeInventory();
                player.updateInventory();
                player2.updateInventory();
                return;
            }
        }
    }

    // Accepts the trade for a player who was the requested side, completing it if the requester already accepted
    public void getSecondPlayerAndAccept(Player player) {
        for (Map.Entry<String, Player> entry : trades.entrySet()) {
            if (player.equals(entry.getValue())) {
                String name = entry.getKey();
                Player player2 = Bukkit.getServer().getPlayer(name);

                if (accepted.contains(player2)) {
                    for (int slot : leftside) {
                        ItemStack item = tcmd.inventory1.getItem(slot);
                        if (item != null && item.getType() != Material.AIR) {
                            player2.getInventory().addItem(item);
                        }
                    }
                    for (int slot : rightside) {
                        ItemStack item = tcmd.inventory2.getItem(slot);
                        if (item != null && item.getType() != Material.AIR) {
                            player.getInventory().addItem(item);
                        }
                    }
                    plugin.economyAccept(player, player2);
                    trades.remove(player);
                    trades.remove(name);
                    requestedlist.remove(player);
                    requesterlist.remove(player2);
                    accepted.remove(player2);
                    accepted.remove(player);
                    log.info("[QuickTrade] Trade successful between " + WordUtils.capitalize(player.getName()) + " and " + WordUtils.capitalize(name) + ".");
                    player.sendMessage(ChatColor.DARK_PURPLE + "Trade accepted!");
                    player2.sendMessage(ChatColor.GREEN + "Trade accepted!");
                    player.closeInventory();
                    player2.closeInventory();
                    player.updateInventory();
                    player2.updateInventory();
                    return;
                } else {
                    player.sendMessage(ChatColor.GREEN + "Trade accepted, please wait for " + WordUtils.capitalize(name) + " to accept.");
                    player2.sendMessage(ChatColor.GREEN + WordUtils.capitalize(player.getName()) + " has accepted the trade!");
                }
            }
        }
    }
}
