// The start: plays the server's part in one trade of goods and money between two players.
package example;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class QuickTradeExample {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Economy economy = new Economy();
        server.getServicesManager().register(Economy.class, economy);
        server.loadPlugin();
        Player alice = server.addPlayer("alice");
        Player bob = server.addPlayer("bob");
        ItemStack gold = new ItemStack(Material.GOLD_INGOT, 8);
        ItemStack apples = new ItemStack(Material.APPLE, 32);
        alice.getInventory().addItem(gold);
        bob.getInventory().addItem(apples);

        alice.performCommand("trade bob");
        alice.click(5, gold);
        bob.click(0, apples);
        alice.click(40, null);
        server.getScheduler().tick(5);
        bob.click(4, null);
        alice.click(4, null);
        for (Player player : new Player[] {alice, bob}) {
            System.out.println(player.getName() + " holds " + player.getInventory().getItem(0) + " and has " + economy.getBalance(player));
        }
    }
}
