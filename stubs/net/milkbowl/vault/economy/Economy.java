// Stand-in for Vault's Economy and an economy plugin: balances in memory, each player starting with 100.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {

    private final Map<String, Double> balances = new HashMap<String, Double>();

    public double getBalance(Player player) {
        Double balance = balances.get(player.getName());
        // Unseen players hold 100 here; Vault leaves balances to the economy plugin.
        return balance == null ? 100 : balance;
    }

    public boolean has(Player player, double amount) {
        return getBalance(player) >= amount;
    }

    public void withdrawPlayer(Player player, double amount) {
        depositPlayer(player, -amount);
    }

    public void depositPlayer(Player player, double amount) {
        balances.put(player.getName(), getBalance(player) + amount);
    }
}
