/*
 * Handles /msg, /r and /msgtoggle through one executor. It branches on the command name, but only
 * after checking that the sender is a player who holds the configured permission. A /msg fills
 * Main.format through Main.initSender, sends it to both players and stores each as the other's
 * reply partner in MSGManager, which /r then reads. The toggle flag in MSGManager decides whether
 * the target receives anything; when it is set, only the sender gets a fixed-format copy.
 */
package de.prinenia.msg.commands;

import de.prinenia.msg.main.Main;
import de.prinenia.msg.util.MSGManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSGCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player) sender;
			// Main.permission is the Permissions.MSG value that FileManager.readConfig loads at
			// enable.
			if(p.hasPermission(Main.permission)){
				if(cmd.getName().equalsIgnoreCase("msg")){
					if(args.length >= 2){
						Player t = Bukkit.getPlayer(args[0]);
						if(t != null){
							String message = "";
							// Joins every argument after the target name and adds a space after
							// each, so "/msg Bob hi there" gives "hi there " with the trailing
							// space kept.
							for (int i = 1; i < args.length; i++) {
								message = message + args[i] + " ";
							}
							
							if(!MSGManager.isToggled(t.getName())){
								// initSender overwrites the shared static Main.format, so the two
								// sends must follow it directly.
								Main.initSender(p.getName(), t.getName(), message);
								t.sendMessage(Main.format);
								p.sendMessage(Main.format);
								// Pairs both ways so that either player can answer the other with
								// /r.
								MSGManager.setReturnPlayer(p, t);
								MSGManager.setReturnPlayer(t, p);
							}else{
								// target has messages turned off: only the sender sees the message
								p.sendMessage("§f[§c"+p.getName()+"§f] -> [§c"+t.getName() +"§f] §7" + "»§f " + message);
							}
						}else{
							// initPlayer fills Main.playerNotOnline with the typed name before it
							// is sent.
							Main.initPlayer(args[0]);
							p.sendMessage(Main.playerNotOnline);
						}
					}else{
						p.sendMessage(Main.syntax_msg);
					}
				}else if(cmd.getName().equalsIgnoreCase("r")){
					if(args.length >= 1){
						// Only players who have sent or received a /msg have an entry; /r itself
						// never adds or changes one.
						if(MSGManager.getMap().containsKey(p)){
							Player t = MSGManager.getReturnPlayer(p);
							
							String message = "";
							// Starts at index 0 because /r has no target argument.
							for (int i = 0; i < args.length; i++) {
								message = message + args[i] + " ";
							}
							
							if(!MSGManager.isToggled(t.getName())){
								Main.initSender(p.getName(), t.getName(), message);
								t.sendMessage(Main.format);
								p.sendMessage(Main.format);
							}else{
								p.sendMessage("§f[§c"+p.getName()+"§f] -> [§c"+t.getName() +"§f] §7" + "»§f " + message);
							}
						}else{
							p.sendMessage(Main.no_player_to_answer);
						}
					}else{
						p.sendMessage(Main.syntax_r);
					}
				}else if(cmd.getName().equalsIgnoreCase("msgtoggle")){
					if(args.length == 0){
						// A player with no entry counts as not toggled, so the first /msgtoggle
						// sets the flag to true and sends toggle_true.
						if(!MSGManager.isToggled(p.getName())){
							MSGManager.setToggled(p.getName(), true);
							p.sendMessage(Main.toggle_true);
						}else{
							MSGManager.setToggled(p.getName(), false);
							p.sendMessage(Main.toggle_false);
						}
					}else{
						p.sendMessage(Main.syntax_msg_toggle);
					}
				}
			}else{
				p.sendMessage(Main.no_permission);
			}
		}else{
			sender.sendMessage(Main.only_as_player);
		}
		// Returns true on every path, so Bukkit never prints the command's usage text; each error
		// path sends its own message instead.
		return true;
	}

}
