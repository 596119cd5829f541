// Bukkit API stand-in: a player with one item and its permissions.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender{

	private final ItemStack item;
	private final List<String> permissions;
	/** For the tests to read. */
	public final List<String> messages = new ArrayList<>();

	public Player(ItemStack item, List<String> permissions){
		this.item = item;
		this.permissions = permissions;
	}

	public ItemStack getItemInHand(){
		return item;
	}

	@Override
	public void sendMessage(String message){
		System.out.println(message);
		messages.add(message);
	}

	@Override
	public boolean hasPermission(String name){
		return permissions.contains(name);
	}

}
