/*
 * Handles the unenchant command for players holding ae.unenchant. With no arguments it removes
 * every known enchantment from the held item, with one name it removes only that one, and
 * otherwise it prints usage. Senders that are not players get no reply.
 */
package me.entertainment.advancedenchants;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UnenchantCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if(s instanceof Player){
			if(!s.hasPermission("ae.unenchant")){
				s.sendMessage("Permission denied");
				return true;
			}
			ItemStack is = ((Player) s).getItemInHand();
			switch(args.length){

			case 0:
				for(Enchantment e : Enchantment.values()){
					is.removeEnchantment(e);
				}
				s.sendMessage("Item unenchanted.");
				break;

			case 1:
				// The name is looked up by its exact constant name. An unknown name gives null, so
				// the item is left untouched.
				if(Enchantment.getByName(args[0]) == null){
					s.sendMessage("Invalid enchantment.");
					break;
				}
				is.removeEnchantment(Enchantment.getByName(args[0]));
				s.sendMessage("Item unenchanted.");
				break;

			default:
				s.sendMessage("Usage: /unenchant [enchantment]");
				break;

			}
		}
		// Returns true on every path, so Bukkit never adds the command's own usage text.
		return true;
	}

}
