// Bukkit API stand-in.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public final class Bukkit{

	/** By name and alias, filled by StandInServer. */
	static final Map<String, PluginCommand> commands = new HashMap<>();

	public static PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}

}
