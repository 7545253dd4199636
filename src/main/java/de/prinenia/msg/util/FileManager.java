/*
 * Reads and writes plugins/msg/messages.yml, which holds the prefix, the message texts, the
 * permission node and the private-message format. setStandartMessageConfig fills in missing keys
 * and saves the file. readConfig then turns the stored texts into ready strings on Main's static
 * fields. Each getMessageFileConfig call parses the file afresh, so edits to the file are seen on
 * the next read.
 */
package de.prinenia.msg.util;

import de.prinenia.msg.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public static File getMessageFile(){
		// The path is relative to the process's working directory.
		return new File("plugins/msg", "messages.yml");
	}
	
	public static FileConfiguration getMessageFileConfig(){
		return YamlConfiguration.loadConfiguration(getMessageFile());
	}
	
	public static void setStandartMessageConfig(){
		FileConfiguration file = getMessageFileConfig();
		
		// With copyDefaults on, the save below writes a default only where the key is absent, so
		// values already edited in the file are kept.
		file.options().copyDefaults(true);
		
		file.addDefault("Prefix", "&6&lMSG");
		file.addDefault("Messages.No-Permission", "%PREFIX% &cDu hast keine Berechtigungen diesen Command auszufuehren!");
		file.addDefault("Messages.Player-Not-Online", "%PREFIX% &cDer Spieler &e %PLAYER% &c ist nicht Online!");
		file.addDefault("Messages.Syntax-MSG", "%PREFIX% &cBitte benutze &e/msg {player} {message}&c!");
		file.addDefault("Messages.Syntax-R", "%PREFIX% &c Bitte benutze &e/r {message}&c!");
		file.addDefault("Messages.Syntax-MSG-Toggle", "%PREFIX% &cBitte benutze &e/msgtoggle&c!");
		file.addDefault("Messages.Only-As-Player", "%PREFIX% &cDu kannst diesen Command nur Ingame benutzen!");
		file.addDefault("Messages.No-Player-To-Answer", "%PREFIX% &cTut mir leid aber dir hat noch niemand geschrieben!");
		
		file.addDefault("Messages.Toggle.true", "%PREFIX% &cDu hast MSG Benachrichtigungen ausgestellt!");
		file.addDefault("Messages.Toggle.false", "%PREFIX% &aDu hast MSG Benachrichtigungen angestellt!");
		
		file.addDefault("Permissions.MSG", "command.msg");
		
		// The %SENDER%, %TARGET% and %MESSAGE% placeholders are filled by Main.initSender.
		file.addDefault("MSG.Format", "&c%SENDER% &f-> &c%TARGET% &f%MESSAGE%");
		
		try {
			// Creates the file with every default on first start; if saving fails, the error is
			// only printed and enabling continues.
			file.save(getMessageFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void readConfig(){
		// The prefix is built first because every later message puts it in place of %PREFIX%; with
		// the default value it becomes gold bold MSG followed by a grey » and a space.
		Main.prefix = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Prefix") + " &7» ");
		
		Main.no_permission = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Messages.No-Permission")
				.replace("%PREFIX%", Main.prefix));
		
		Main.syntax_msg = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Messages.Syntax-MSG")
				.replace("%PREFIX%", Main.prefix));
		
		Main.syntax_r = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Messages.Syntax-R")
				.replace("%PREFIX%", Main.prefix));
		
		Main.syntax_msg_toggle = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Messages.Syntax-MSG-Toggle")
				.replace("%PREFIX%", Main.prefix));
		
		Main.only_as_player = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Messages.Only-As-Player")
				.replace("%PREFIX%", Main.prefix));
		
		Main.no_player_to_answer = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Messages.No-Player-To-Answer")
				.replace("%PREFIX%", Main.prefix));
		
		Main.toggle_false = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Messages.Toggle.false")
				.replace("%PREFIX%", Main.prefix));
		
		Main.toggle_true = ChatColor.translateAlternateColorCodes('&', getMessageFileConfig().getString("Messages.Toggle.true")
				.replace("%PREFIX%", Main.prefix));
		
		// Not colour-translated because it is a permission node, not chat text.
		Main.permission = getMessageFileConfig().getString("Permissions.MSG");
		
	}
	
}
