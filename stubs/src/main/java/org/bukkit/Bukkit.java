// Stand-in for the Bukkit API and server: loads the plug-in named by plugin.yml, enables it, then reads
// console lines: "join NAME [PERMISSION...]", "quit NAME", "NAME /COMMAND [ARGS...]" (a player) or "/COMMAND [ARGS...]" (the console).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	private static final Map<String, Player> players = new HashMap<>();
	private static final Map<String, Command> commands = new HashMap<>();
	private static final CommandSender console = message -> System.out.println(message);
	private static PluginManager pluginManager;

	/**
	 * Exact, case-insensitive match only; Bukkit's own getPlayer also finds an online player by a
	 * name prefix.
	 */
	public static Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}

	public static CommandSender getConsoleSender(){
		return console;
	}

	public static PluginManager getPluginManager(){
		return pluginManager;
	}

	public static Command getPluginCommand(String name){
		return commands.get(name);
	}

	/**
	 * Bukkit itself has no entry point; here each call is a whole server run that resets players
	 * and commands, enables the plug-in and returns when System.in ends, without disabling it.
	 */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		players.clear();
		commands.clear();
		pluginManager = new PluginManager();
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()){
			commands.put(name.toString(), new Command(name.toString()));
		}
		((JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance()).onEnable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;){
			String[] words = line.trim().split("\\s+");
			if(words[0].equals("join") && words.length > 1){
				quit(words[1]); // a second login ends the first
				Player player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
				players.put(words[1].toLowerCase(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}else if(words[0].equals("quit") && words.length > 1){
				quit(words[1]);
			}else if(words[0].startsWith("/")){
				dispatch(console, words, 0);
			}else if(words.length > 1 && getPlayer(words[0]) != null){
				dispatch(getPlayer(words[0]), words, 1);
			}else if(!line.isBlank()){
				console.sendMessage("Unknown line: " + line);
			}
		}
	}

	private static void quit(String name) throws ReflectiveOperationException {
		Player player = players.remove(name.toLowerCase());
		if(player != null){
			pluginManager.callEvent(new PlayerQuitEvent(player));
		}
	}

	private static void dispatch(CommandSender sender, String[] words, int start){
		String label = words[start].substring(1);
		Command command = commands.get(label.toLowerCase());
		if(command == null){
			sender.sendMessage("Unknown command: " + label);
			return;
		}
		command.execute(sender, label, Arrays.copyOfRange(words, start + 1, words.length));
	}

}
