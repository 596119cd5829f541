// Bukkit API stand-in: a few enchantments.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment{

	DAMAGE_ALL(5, "SWORD"),
	DURABILITY(3, "SWORD|PICKAXE|HELMET|CHESTPLATE|LEGGINGS|BOOTS|BOW"),
	ARROW_INFINITE(1, "BOW");

	private final int maxLevel;
	private final String types;

	Enchantment(int maxLevel, String types){
		this.maxLevel = maxLevel;
		this.types = types;
	}

	public static Enchantment getByName(String name){
		for(Enchantment e : values()){
			if(e.name().equals(name)){
				return e;
			}
		}
		return null;
	}

	public int getMaxLevel(){
		return maxLevel;
	}

	public boolean canEnchantItem(ItemStack item){
		// Matches the type name's suffix, such as BOW or IRON_SWORD. Bukkit checks the item's
		// Material instead.
		return item.getType().matches("(.*_)?(" + types + ")");
	}

}
