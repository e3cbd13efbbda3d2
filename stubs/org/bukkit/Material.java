// Stand-in for Bukkit's Material: the one item the plugin makes.
package org.bukkit;

public enum Material {
    SKULL_ITEM
}
