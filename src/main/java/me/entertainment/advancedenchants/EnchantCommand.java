/*
 * Enchants the item a player holds, changing that item in place: "all" and "natural" apply many
 * enchantments at once, and any other first argument is looked up as an enchantment name, with an
 * optional level. With one argument the safe/unsafe mode comes from the config key
 * defaultenchantall, and with two it comes from the second argument. Players without ae.unsafe
 * always get the safe mode. Settings are read through AdvancedEnchants.getConfiguration(), so the
 * plugin must be enabled first. Senders that are not players get no reply, and every path returns
 * true, so Bukkit never prints the command's usage text.
 */
package me.entertainment.advancedenchants;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EnchantCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if(s instanceof Player){
			ItemStack is = ((Player) s).getItemInHand();
			switch(args.length){

			case 0:
				s.sendMessage("Usage: /enchant [natural/all] [safe/unsafe]");
				s.sendMessage("Usage: /enchant [enchantment] [level]");
				break;

			case 1:
				if(args[0].equalsIgnoreCase("all")){
					if(!s.hasPermission("ae.all")){
						s.sendMessage("Permission denied");
						return true;
					}
					// Only reached with ae.unsafe; a config value other than safe or unsafe makes
					// enchantAll return false and leaves the item unchanged.
					String mode = AdvancedEnchants.getConfiguration().getString("defaultenchantall");
					// Without ae.unsafe the mode is forced to safe.
					if(!s.hasPermission("ae.unsafe")){
						enchantAll("safe", is);
						s.sendMessage("Item enchanted.");
						break;
					}
					if(!enchantAll(mode, is)){
						s.sendMessage("Error: Invalid mode specified in config.yml");
						break;
					}
					s.sendMessage("Item enchanted.");
					break;
				}else if(args[0].equalsIgnoreCase("natural")){
					if(!s.hasPermission("ae.natural")){
						s.sendMessage("Permission denied");
						return true;
					}
					String mode = AdvancedEnchants.getConfiguration().getString("defaultenchantall");
					if(!s.hasPermission("ae.unsafe")){
						enchantNatural("safe", is);
						s.sendMessage("Item enchanted.");
						break;
					}
					if(!enchantNatural(mode, is)){
						s.sendMessage("Error: Invalid mode specified in config.yml");
						break;
					}
					s.sendMessage("Item enchanted.");
					break;
				}
				if(Enchantment.getByName(args[0]) != null){
					if(!s.hasPermission("ae.enchant")){
						s.sendMessage("Permission denied");
						return true;
					}
					// When maxlevelbydefault is true, the enchantment is applied at its natural
					// maximum; otherwise it is applied at level 1.
					if(AdvancedEnchants.getConfiguration().getBoolean("maxlevelbydefault")){
						enchantItem(is, Enchantment.getByName(args[0]), Enchantment.getByName(args[0]).getMaxLevel());
						s.sendMessage("Item enchanted.");
						break;
					}
					enchantItem(is, Enchantment.getByName(args[0]), 1);
					s.sendMessage("Item enchanted.");
					break;
				}else{
					s.sendMessage("Invalid enchantment.");
					break;
				}

			case 2:
				if(args[0].equalsIgnoreCase("all")){
					if(!s.hasPermission("ae.all")){
						s.sendMessage("Permission denied");
						break;
					}
					String mode = args[1];
					if(!s.hasPermission("ae.unsafe")){
						enchantAll("safe", is);
						s.sendMessage("Item enchanted");
						break;
					}
					if(!enchantAll(mode, is)){
						s.sendMessage("Usage: /enchant [natural/all] [safe/unsafe]");
						break;
					}
					s.sendMessage("Item enchanted");
					break;
				}else if(args[0].equalsIgnoreCase("natural")){
					if(!s.hasPermission("ae.natural")){
						s.sendMessage("Permission denied");
						break;
					}
					String mode = args[1];
					if(!s.hasPermission("ae.unsafe")){
						enchantNatural("safe", is);
						s.sendMessage("Item enchanted");
						break;
					}
					if(!enchantNatural(mode, is)){
						s.sendMessage("Usage: /enchant [natural/all] [safe/unsafe]");
						break;
					}
					s.sendMessage("Item enchanted");
					break;
				}
				// Reached only when the first argument is neither all nor natural, so ae.enchant
				// alone guards adding a named enchantment.
				if(!s.hasPermission("ae.enchant")){
					s.sendMessage("Permission denied");
					break;
				}
				if(Enchantment.getByName(args[0]) == null){
					s.sendMessage("Invalid enchantment");
					break;
				}
				//Fall back to level 1 when the given level is not a positive number
				int level;
				try{
					level = Integer.parseInt(args[1]);
				}catch(NumberFormatException ex){
					level = 1;
				}
				if(level < 1){
					level = 1;
				}
				// Levels above the enchantment's natural maximum are later capped by the config
				// maxlevel inside enchantItem.
				enchantItem(is, Enchantment.getByName(args[0]), level);
				s.sendMessage("Item enchanted.");
				break;
			default:
				break;

			}
		}
		return true;
	}
	
	/**
	 * With "unsafe", only enchantments that fit the item are added, at the config maxlevel. With
	 * "safe", they are added at their natural maximum. Any other mode returns false and changes
	 * nothing, so the caller can report the error.
	 */
	private boolean enchantNatural(String mode, ItemStack item){
		if(mode.equalsIgnoreCase("unsafe")){
			enchantAllMaxNaturalUnsafe(item);
			return true;
		}else if(mode.equalsIgnoreCase("safe")){
			enchantAllMaxNatural(item);
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * With "safe", every enchantment is added at its natural maximum, even ones that do not fit
	 * the item. With "unsafe", every enchantment is set to the config maxlevel.
	 */
	private boolean enchantAll(String mode, ItemStack item){
		if(mode.equalsIgnoreCase("safe")){
			enchantAllMax(item);
			return true;
		}else if(mode.equalsIgnoreCase("unsafe")){
			enchantAllUnsafe(item);
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * With natural max 5 and config maxlevel 10: a request of 20 gives 10, 7 gives 7, and 3 gives
	 * 3. The cap only applies above the natural maximum.
	 */
	private void enchantItem(ItemStack item, Enchantment e, int level){
		if(e.getMaxLevel() < level){
			item.addUnsafeEnchantment(e, 
					level > AdvancedEnchants.getConfiguration().getInt("maxlevel") ?
							AdvancedEnchants.getConfiguration().getInt("maxlevel") : level);
		}else{
			item.addUnsafeEnchantment(e, level);
		}
	}
	
	private void enchantAllMaxNatural(ItemStack item){
		for(Enchantment e : Enchantment.values()){
			// The canEnchantItem filter keeps this to enchantments valid for the item's type.
			if(e.canEnchantItem(item)){
				item.addEnchantment(e, e.getMaxLevel());
			}
		}
	}
	
	private void enchantAllMax(ItemStack item){
		for(Enchantment e : Enchantment.values()){
			// Enchantments that do not fit the item are included, so the unsafe add is used.
			item.addUnsafeEnchantment(e, e.getMaxLevel());
		}
	}
	
	private void enchantAllMaxNaturalUnsafe(ItemStack item){
		for(Enchantment e : Enchantment.values()){
			if(e.canEnchantItem(item)){
				// The config maxlevel replaces the natural maximum even when it is lower.
				item.addUnsafeEnchantment(e, AdvancedEnchants.getConfiguration().getInt("maxlevel"));
			}
		}
	}
	
	private void enchantAllUnsafe(ItemStack item){
		for(Enchantment e : Enchantment.values()){
			item.addUnsafeEnchantment(e, AdvancedEnchants.getConfiguration().getInt("maxlevel"));
		}
	}

}
