package me.entertainment.advancedenchants;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

public class AdvancedEnchants extends JavaPlugin{
	
	private static ConfigurationSection config;
	
	public static ConfigurationSection getConfiguration(){
		return config;
	}

	@Override
	public void onEnable(){
		
		// Must run before getConfig so that on first start the bundled defaults are copied and
		// loaded.
		saveDefaultConfig();//Save config.yml from jar file if it does not exist
		// Stored statically so command executors can read settings without a plugin reference.
		config = getConfig();//Get the Configuration from config.yml
		
		Bukkit.getPluginCommand("advancedenchants").setExecutor(new EnchantCommand());//Register /enchant command
		Bukkit.getPluginCommand("unenchant").setExecutor(new UnenchantCommand());//Register /unenchant command
		
	}
	
}
