/*
 * Runs the plugin end to end through StandInServer. Each check loads the plugin into a JUnit
 * temporary folder and gives a new player a bare BOW and a set of permissions. It then types
 * commands and compares the player's replies and the bow's enchantments against one expected
 * string.
 */
package me.entertainment.advancedenchants;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AdvancedEnchantsTest{

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private static final String ALL = "ae.enchant ae.all ae.natural ae.unsafe ae.unenchant";

	private String type(String permissions, String... lines) throws Exception{
		StandInServer.load(plugins.getRoot());
		Player player = new Player(new ItemStack("BOW"), Arrays.asList(permissions.split(" ")));
		for(String line : lines){
			StandInServer.dispatch(player, line);
		}
		// Gives a result such as "[Item enchanted.] BOW {DAMAGE_ALL=10}". Enchantments print in
		// first-insertion order, because setting a level again keeps a LinkedHashMap entry's
		// place.
		return player.messages + " " + player.getItemInHand();
	}

	@Test
	public void showsUsageAndEnchantsWithLevelRules() throws Exception{
		assertEquals("[Item enchanted., Item enchanted., Item enchanted.] BOW {DAMAGE_ALL=10, DURABILITY=1, ARROW_INFINITE=1}",
				type(ALL, "/enchant DAMAGE_ALL 20", "/enchant DURABILITY x", "/enchant ARROW_INFINITE -1"));
		assertEquals("[Usage: /enchant [natural/all] [safe/unsafe], Usage: /enchant [enchantment] [level], Item enchanted., Invalid enchantment., Invalid enchantment] BOW {DAMAGE_ALL=1}",
				type(ALL, "/advancedenchants", "/enchant DAMAGE_ALL", "/enchant SHARP", "/enchant SHARP 2"));
	}

	@Test
	public void enchantsAllAndNaturalByMode() throws Exception{
		// "all unsafe" puts DAMAGE_ALL at 10. "natural" then resets only the bow-applicable
		// DURABILITY and ARROW_INFINITE to their maxima of 3 and 1, so the sword-only DAMAGE_ALL
		// keeps 10.
		assertEquals("[Item enchanted, Item enchanted.] BOW {DAMAGE_ALL=10, DURABILITY=3, ARROW_INFINITE=1}",
				type(ALL, "/enchant all unsafe", "/enchant natural"));
		assertEquals("[Item enchanted., Item enchanted] BOW {DAMAGE_ALL=5, DURABILITY=10, ARROW_INFINITE=10}",
				type(ALL, "/enchant all", "/enchant natural unsafe"));
		// Without ae.unsafe, the unsafe runs still reply, yet the levels end at the safe maxima of
		// 5, 3 and 1. Unsafe replies lack the trailing period.
		assertEquals("[Item enchanted., Item enchanted, Item enchanted., Item enchanted] BOW {DAMAGE_ALL=5, DURABILITY=3, ARROW_INFINITE=1}",
				type("ae.all ae.natural", "/enchant all", "/enchant all unsafe", "/enchant natural", "/enchant natural unsafe"));
		assertEquals("[Usage: /enchant [natural/all] [safe/unsafe]] BOW {}", type(ALL, "/enchant all risky"));
	}

	@Test
	public void readsItsSettingsFromConfig() throws Exception{
		// With maxlevelbydefault, a bare name takes its maximum (DURABILITY 3), and maxlevel caps
		// 9 to 4. The unknown mode "risky" makes "natural" report a config error.
		Files.write(plugins.newFolder("AdvancedEnchants").toPath().resolve("config.yml"), "defaultenchantall: risky\nmaxlevelbydefault: true\nmaxlevel: 4".getBytes());
		assertEquals("[Item enchanted., Item enchanted., Error: Invalid mode specified in config.yml] BOW {DURABILITY=3, DAMAGE_ALL=4}",
				type(ALL, "/enchant DURABILITY", "/enchant DAMAGE_ALL 9", "/enchant natural"));
	}

	@Test
	public void unenchantsOneOrAll() throws Exception{
		// After the full unenchant, "natural" adds DURABILITY 3 and ARROW_INFINITE 1. Removing
		// DURABILITY then leaves only ARROW_INFINITE.
		assertEquals("[Item enchanted., Item unenchanted., Item enchanted., Item unenchanted., Invalid enchantment.] BOW {ARROW_INFINITE=1}",
				type(ALL, "/enchant DAMAGE_ALL 9", "/unenchant", "/enchant natural", "/unenchant DURABILITY", "/unenchant SHARP"));
	}

	@Test
	public void deniesWithoutPermission() throws Exception{
		assertEquals("[Permission denied, Permission denied, Permission denied, Permission denied] BOW {}",
				type("ae.all", "/enchant DURABILITY", "/enchant DURABILITY 2", "/enchant natural", "/unenchant"));
	}

}
