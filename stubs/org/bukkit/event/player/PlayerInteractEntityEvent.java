// Stand-in for Bukkit's PlayerInteractEntityEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent {

    private final Player player;
    private final Player clicked;

    public PlayerInteractEntityEvent(Player player, Player clicked) {
        this.player = player;
        this.clicked = clicked;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only a Player here; Bukkit returns any Entity.
     */
    public Player getRightClicked() {
        return clicked;
    }
}
