package de.prinenia.msg;

import de.prinenia.msg.util.MSGManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Joining sets messages back to on and gives each joined player a toggle entry. Quitting drops the
 * player's /r pairs, so /r never goes to a player who has left.
 */
public class JoinListener implements Listener{

	@EventHandler
	public static void onPlayerJoin(PlayerJoinEvent e){
		MSGManager.setToggled(e.getPlayer().getName(), false);
	}
	
	@EventHandler
	public static void onPlayerQuit(PlayerQuitEvent e){
		MSGManager.getMap().remove(e.getPlayer());
		MSGManager.getMap().values().removeIf(e.getPlayer()::equals);
	}
	
}
