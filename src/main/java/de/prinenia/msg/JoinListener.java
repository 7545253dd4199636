package de.prinenia.msg;

import de.prinenia.msg.util.MSGManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Joining sets messages back to on and gives each joined player a toggle entry.
 */
public class JoinListener implements Listener{

	@EventHandler
	public static void onPlayerJoin(PlayerJoinEvent e){
		MSGManager.setToggled(e.getPlayer().getName(), false);
	}
	
}
