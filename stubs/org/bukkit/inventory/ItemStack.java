// Stand-in for Bukkit's ItemStack. The only item here is the skull, whose meta is CraftBukkit's skull meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaSkull;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemMeta getItemMeta() {
        // Gives the stored meta itself; Bukkit gives a copy.
        return meta != null ? meta : new CraftMetaSkull();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + ", durability " + durability + ", " + meta + "}";
    }
}
