// Stand-in for the Bukkit API: a player, whose messages the stand-in server prints while they are online.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;

	public Player(String name, Set<String> permissions){
		this.name = name;
		this.permissions = permissions;
	}

	public String getName(){
		return name;
	}

	public boolean hasPermission(String node){
		return permissions.contains(node);
	}

	@Override
	public void sendMessage(String message){
		if(Bukkit.getPlayer(name) == this){
			System.out.println("[" + name + "] " + message);
		}
	}

}
