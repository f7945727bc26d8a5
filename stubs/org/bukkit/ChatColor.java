// Stand-in for Bukkit's ChatColor, printing as its § code.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GOLD('6'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
