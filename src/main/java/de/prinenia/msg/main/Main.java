/*
 * Plugin entry point. On enable it writes defaults to messages.yml, loads the texts into the
 * static fields below, and registers the join/quit listener and one shared command executor.
 * MSGCommand reads these fields directly. initPlayer and initSender rebuild two of them each time
 * they are used.
 */
package de.prinenia.msg.main;

import de.prinenia.msg.JoinListener;
import de.prinenia.msg.commands.MSGCommand;
import de.prinenia.msg.util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin{

	public static String playerNotOnline, prefix, no_permission, syntax_msg, syntax_r, 
	syntax_msg_toggle, only_as_player, format, no_player_to_answer, toggle_true, toggle_false, permission;
	
	@Override
	public void onEnable() {
		MSGCommand MSG = new MSGCommand();
		
		// Defaults must be saved first, because readConfig reads each key from the file and calls
		// replace on the result.
		FileManager.setStandartMessageConfig();
		FileManager.readConfig();
		
		Bukkit.getConsoleSender().sendMessage(prefix + "§aPlugin enabled!");
		Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
		getCommand("msg").setExecutor(MSG);
		getCommand("r").setExecutor(MSG);
		getCommand("msgtoggle").setExecutor(MSG);
	}

	/**
	 * Re-reads the file on each call; %PREFIX% takes the prefix that has already been
	 * colour-translated.
	 */
	public static void initPlayer(String name){
		playerNotOnline = ChatColor.translateAlternateColorCodes('&', FileManager.getMessageFileConfig().getString("Messages.Player-Not-Online")
				.replace("%PREFIX%", prefix)
				.replace("%PLAYER%", name));
	}
	
	public static void initSender(String name, String target, String message){
		format = ChatColor.translateAlternateColorCodes('&', FileManager.getMessageFileConfig().getString("MSG.Format")
				.replace("%SENDER%", name)
				.replace("%TARGET%", target)
				.replace("%MESSAGE%", message));
	}
	
}
