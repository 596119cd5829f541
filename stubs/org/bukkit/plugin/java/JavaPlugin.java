// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin{

	private File dataFolder;

	public void setDataFolder(File dataFolder){
		this.dataFolder = dataFolder;
	}

	public void onEnable(){
	}

	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(file.exists()){
			return;
		}
		dataFolder.mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/config.yml")){
			Files.copy(in, file.toPath());
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Rereads config.yml on each call and throws if the file is absent. Bukkit caches the config
	 * and tolerates a missing file.
	 */
	public ConfigurationSection getConfig(){
		try(InputStream in = Files.newInputStream(new File(dataFolder, "config.yml").toPath())){
			return new ConfigurationSection(new Yaml().load(in));
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}

}
