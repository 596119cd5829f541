// Stand-in for a Bukkit server: loads the plugin and runs typed commands as a player.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer{

	public static void load(File pluginsFolder) throws Exception{
		Map<String, Object> plugin = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) plugin.get("commands")).forEach((name, properties) -> {
			PluginCommand command = new PluginCommand();
			Bukkit.commands.put(name, command);
			// Each command's permission is not read, so unlike Bukkit no permission check runs
			// before the executor.
			for(Object alias : (Iterable<?>) properties.getOrDefault("aliases", Arrays.asList())){
				Bukkit.commands.put((String) alias, command);
			}
		});
		JavaPlugin main = (JavaPlugin) Class.forName((String) plugin.get("main")).newInstance();
		main.setDataFolder(new File(pluginsFolder, (String) plugin.get("name")));
		main.onEnable();
	}

	/** Runs a line such as "/enchant DAMAGE_ALL 3" as the player. */
	public static void dispatch(Player player, String line){
		String[] words = line.replaceFirst("^/", "").trim().split(" +");
		PluginCommand command = Bukkit.getPluginCommand(words[0].toLowerCase());
		try{
			// The returned boolean is ignored, whereas Bukkit sends the command's plugin.yml usage
			// message when onCommand returns false.
			command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}catch(RuntimeException ex){
			player.sendMessage(command == null ? "Unknown command." : "An internal error occurred while attempting to perform this command");
		}
	}

	/** Arguments: the item in hand, then the player's permissions. */
	public static void main(String[] args) throws Exception{
		load(new File("plugins"));
		Player player = new Player(new ItemStack(args[0]), Arrays.asList(args).subList(1, args.length));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			dispatch(player, in.nextLine());
			System.out.println("In hand: " + player.getItemInHand());
		}
	}

}
