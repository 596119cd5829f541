// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemStack{

	private final String type;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void addEnchantment(Enchantment e, int level){
		if(level < 1 || level > e.getMaxLevel() || !e.canEnchantItem(this)){
			throw new IllegalArgumentException();
		}
		addUnsafeEnchantment(e, level);
	}

	public void addUnsafeEnchantment(Enchantment e, int level){
		enchantments.put(e, level);
	}

	/**
	 * Returns nothing here. Bukkit returns the removed level, or 0.
	 */
	public void removeEnchantment(Enchantment e){
		enchantments.remove(e);
	}

	@Override
	public String toString(){
		return type + " " + enchantments;
	}

}
