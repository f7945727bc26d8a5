/*
 * Plays alice and bob through the plugin on the stub server. Each test loads the plugin afresh,
 * gives alice 8 gold and bob 32 apples, acts as them, and checks chat, open windows, held items
 * and balances. Window slot 4 accepts and 13 declines, while 22, 31 and 40 hold the COAL,
 * IRON_INGOT and DIAMOND buttons.
 */
package ma.madcraft.plugins.quicktrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class QuickTradeTest {

    /**
     * JUnit builds these fields per test, so each test gets a fresh server and economy.
     */
    private Server server = new Server();
    private Economy economy = new Economy();
    private TradeCommand tcmd;
    private Player alice = server.addPlayer("alice");
    private Player bob = server.addPlayer("bob");
    private ItemStack gold = new ItemStack(Material.GOLD_INGOT, 8);
    private ItemStack apples = new ItemStack(Material.APPLE, 32);

    @Before
    public void start() throws Exception {
        // trades is static and outlives the test instance; a leftover entry would make every
        // /trade refuse.
        TradeCommand.trades.clear();
        server.getServicesManager().register(Economy.class, economy);
        // onEnable loads the economy, so the economy must be registered first.
        tcmd = ((QuickTrade) server.loadPlugin()).getTradeCommand();
        alice.getInventory().addItem(gold);
        bob.getInventory().addItem(apples);
    }

    private String last(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    private void assertOpen(Inventory window1, Inventory window2) {
        assertSame(window2, alice.getOpenInventory());
        assertSame(window1, bob.getOpenInventory());
    }

    private void assertHold(String aliceHolds, String bobHolds) {
        assertEquals(aliceHolds, String.valueOf(alice.getInventory().getItem(0)));
        assertEquals(bobHolds, String.valueOf(bob.getInventory().getItem(0)));
    }

    @Test
    public void tradeCommandOpensBothWindowsOrRefuses() {
        alice.performCommand("trade");
        assertEquals("/trade <player>", last(alice));
        alice.performCommand("trade carol");
        assertEquals("\u00a7cPlayer carol is not online.", last(alice));
        // Names resolve in any case here, so ALICE reaches the self check.
        alice.performCommand("trade ALICE");
        assertEquals("\u00a7cYou cannot trade with yourself.", last(alice));
        alice.performCommand("trade Bob");
        assertOpen(tcmd.inventory1, tcmd.inventory2);
        bob.performCommand("trade alice");
        assertEquals("\u00a7cA trade is already open, please wait for it to end.", last(bob));
    }

    @Test
    public void rightClickOnPlayerStartsTrade() {
        alice.rightClick(bob);
        assertOpen(tcmd.inventory1, tcmd.inventory2);
    }

    @Test
    public void goodsMirrorAndStayOffThePartnersSide() {
        alice.performCommand("trade bob");
        bob.click(0, apples);
        // Only the final drag over slots 5 and 6 is allowed, giving 4 gold each. The slot 0 click,
        // the drag touching slot 1 and the shift-click are all refused, so alice still holds all
        // 8.
        alice.click(0, gold);
        alice.drag(gold, 5, 1);
        assertEquals("\u00a7cYou cannot place items there.", last(alice));
        alice.shiftClick(gold);
        assertHold("8 GOLD_INGOT", "null");
        alice.drag(gold, 5, 6);
        // The mirrored copies are checked only after the scheduler runs delayed tasks: bob's
        // apples in slot 0 of alice's window, and alice's gold in slot 6 of bob's.
        server.getScheduler().tick(5);
        assertEquals("32 APPLE", tcmd.inventory2.getItem(0).toString());
        assertEquals("4 GOLD_INGOT", tcmd.inventory1.getItem(6).toString());
    }

    @Test
    public void bothAcceptInEitherOrderAndADeclineClearsAccepts() {
        alice.performCommand("trade bob");
        alice.click(5, gold);
        alice.click(4, null);
        bob.click(0, apples);
        bob.click(4, null);
        bob.click(4, null);
        // Alice is told of bob's accept, and her next accept closes both windows and swaps the
        // goods.
        assertEquals("\u00a7aBob has accepted the trade!", last(alice));
        alice.click(4, null);
        assertOpen(null, null);
        assertHold("32 APPLE", "8 GOLD_INGOT");

        bob.performCommand("trade alice");
        alice.click(4, null);
        // Bob's decline ends this trade, so alice can start a new one, and her earlier accept no
        // longer counts.
        bob.click(13, null);
        alice.performCommand("trade bob");
        bob.click(4, null);
        assertEquals("\u00a7aTrade accepted, please wait for Alice to accept.", last(bob));
        alice.click(4, null);
        assertEquals("\u00a75Trade accepted!", last(bob));
    }

    @Test
    public void declineOrCloseByEitherGivesGoodsBack() {
        for (int round = 0; round < 3; round++) {
            alice.performCommand("trade bob");
            alice.click(5, gold);
            bob.click(0, apples);
            // Round 0 declines via slot 13; rounds 1 and 2 close the window as alice, then as bob.
            // Each time the other player is told and both get their goods back.
            if (round == 0) {
                alice.click(13, null);
            } else {
                (round == 1 ? alice : bob).closeInventory();
            }
            assertEquals("\u00a7cTrade declined by " + (round == 2 ? "Bob" : "Alice"), last(round == 2 ? alice : bob));
            assertOpen(null, null);
            assertHold("8 GOLD_INGOT", "32 APPLE");
        }
    }

    @Test
    public void moneyOffersArePaidOnAccept() {
        alice.performCommand("trade bob");
        // Slot 40 is DIAMOND, raising alice's offer to 100, her whole starting balance, so COAL's
        // 101 is refused.
        alice.click(40, null);
        alice.click(22, null);
        assertEquals("\u00a7cYou don't have enough money to offer 101.0.", last(alice));
        bob.click(31, null);
        assertEquals("\u00a76Bob now offers 10.0.", last(alice));
        // Bob keeps 5, short of his 10, so only alice's 100 moves: balances end at 0 and 105.
        economy.withdrawPlayer(bob, 95);
        alice.click(4, null);
        bob.click(4, null);
        assertEquals(0, economy.getBalance(alice), 0);
        assertEquals(105, economy.getBalance(bob), 0);
    }
}
