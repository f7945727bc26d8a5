package ma.madcraft.plugins.quicktrade;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class RightClickTrade implements Listener {

    // Right-clicking a player starts a trade with them, as /trade <player> does
    @EventHandler
    public void onPlayerRightClick(PlayerInteractEntityEvent event) {
        if (event.getRightClicked() instanceof Player) {
            // Goes through the command, so its checks and one-trade limit apply here too
            event.getPlayer().performCommand("trade " + ((Player) event.getRightClicked()).getName());
        }
    }
}
