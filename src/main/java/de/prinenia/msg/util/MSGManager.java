/*
 * Keeps two in-memory maps shared through static methods: a per-name flag that stops incoming
 * private messages, and the partner each player answers with /r. Nothing is saved to disk, so both
 * maps start empty after a restart.
 */
package de.prinenia.msg.util;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class MSGManager {

	private static Map<String, Boolean> isToggled = new HashMap<>();
	private static Map<Player, Player> returnPlayer = new HashMap<>();
	
	public static void setToggled(String name, boolean istToggled){
		isToggled.put(name, istToggled);
	}
	
	public static boolean isToggled(String name){
		return isToggled.getOrDefault(name, false);
	}
	
	public static Player getReturnPlayer(Player p){
		return returnPlayer.get(p);
	}
	
	public static void setReturnPlayer(Player p, Player target){
		returnPlayer.put(p, target);
	}
	
	public static Map<Player, Player> getMap(){
		return returnPlayer;
	}
	
}
