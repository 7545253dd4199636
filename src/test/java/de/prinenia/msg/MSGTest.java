/*
 * Runs the MSG plug-in end to end: each test turns a script of console lines into System.in for
 * Bukkit.main, captures all it prints, and looks for whole output lines. A player's messages print
 * behind their name in brackets and the console's print bare, so the assertions can tell who
 * received what. The message file is deleted before each test, so every test begins without it,
 * and within one test the file written by one server run is read by the next.
 */
package de.prinenia.msg;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test starts the stand-in server, which loads the plug-in from plugin.yml, and feeds it console lines.
 */
public class MSGTest {

	private static final Path FILE = Path.of("plugins/msg/messages.yml");

	@BeforeEach
	public void removeMessageFile() throws Exception {
		Files.deleteIfExists(FILE);
	}

	private static String server(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		// Must be set before the call, because Bukkit.main wraps whatever System.out is at that
		// moment; autoflush keeps lines from being left in a buffer when the run ends.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try{
			Bukkit.main(new String[0]);
		}finally{
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	private static void assertPrinted(String printed, String... lines){
		for(String line : lines){
			// The separator is appended so an expected text must end where a printed line ends:
			// "[Bob] ... hi" would not be found in "[Bob] ... hi there ".
			assertTrue(printed.contains(line + System.lineSeparator()), "missing " + line + " in:\n" + printed);
		}
	}

	@Test
	public void enableWritesDefaultsAndUsesEditedTexts() throws Exception {
		assertPrinted(server(), "§6§lMSG §7» §aPlugin enabled!");
		Files.writeString(FILE, "Prefix: '&2Post'\nMessages:\n  Syntax-R: '%PREFIX%nur /r'\n");
		// The file sets Prefix to &2Post, which appears as "§2Post §7»" before the enable message;
		// %PREFIX% in Syntax-R expands the same way, giving "§2Post §7» nur /r" for an /r with no
		// partner.
		assertPrinted(server("join Alice command.msg", "Alice /r"), "§2Post §7» §aPlugin enabled!", "[Alice] §2Post §7» nur /r");
		String file = Files.readString(FILE);
		// The edited prefix survives the rewrite, and a key the edited file lacked is added back.
		assertTrue(file.contains("Prefix: '&2Post'") && file.contains("No-Player-To-Answer:"), file);
	}

	@Test
	public void joinTurnsMessagesOn() throws Exception {
		// Bob turns messages off and then joins again, which replaces his player; since he still
		// receives Alice's message, the join turned them back on.
		String printed = server("join Alice command.msg", "join Bob command.msg", "Bob /msgtoggle", "join Bob command.msg",
				"Alice /msg Bob hi");
		assertPrinted(printed, "[Bob] §cAlice §f-> §cBob §fhi ");
	}

	@Test
	public void msgReachesBoth() throws Exception {
		String printed = server("join Alice command.msg", "join Bob command.msg", "Alice /msg Bob hi there");
		assertPrinted(printed, "[Alice] §cAlice §f-> §cBob §fhi there ", "[Bob] §cAlice §f-> §cBob §fhi there ");
	}

	@Test
	public void replyGoesToPartner() throws Exception {
		String printed = server("join Alice command.msg", "join Bob command.msg", "join Carl command.msg",
				"Carl /r yo", "Alice /msg Bob hi", "Alice /msg Carl yo", "Bob /r hello", "quit Carl", "Alice /r gone");
		assertPrinted(printed, "[Alice] §cBob §f-> §cAlice §fhello ", "[Bob] §cBob §f-> §cAlice §fhello ",
				"[Carl] §6§lMSG §7»  §cTut mir leid aber dir hat noch niemand geschrieben!",
				"[Alice] §6§lMSG §7»  §cTut mir leid aber dir hat noch niemand geschrieben!");
	}

	@Test
	public void toggleTurnsMessagesOffAndOn() throws Exception {
		String printed = server("join Alice command.msg", "join Carl command.msg", "Carl /msgtoggle", "Alice /msg Carl one",
				"Carl /msgtoggle", "Alice /msg Carl three");
		assertPrinted(printed, "[Carl] §6§lMSG §7»  §cDu hast MSG Benachrichtigungen ausgestellt!",
				"[Alice] §f[§cAlice§f] -> [§cCarl§f] §7»§f one ", "[Carl] §6§lMSG §7»  §aDu hast MSG Benachrichtigungen angestellt!",
				"[Carl] §cAlice §f-> §cCarl §fthree ");
		assertFalse(printed.contains("[Carl] §cAlice §f-> §cCarl §fone"), printed);
	}

	@Test
	public void errorsAreTold() throws Exception {
		// Eve joins without command.msg, and the last line has no name, so it runs as the console.
		String printed = server("join Alice command.msg", "join Eve", "Alice /msg Zed hi", "Alice /msg Eve", "Alice /r",
				"Alice /msgtoggle x", "Eve /msg Alice hi", "/msg Alice hi");
		assertPrinted(printed, "[Alice] §6§lMSG §7»  §cDer Spieler §e Zed §c ist nicht Online!",
				"[Alice] §6§lMSG §7»  §cBitte benutze §e/msg {player} {message}§c!",
				"[Alice] §6§lMSG §7»  §c Bitte benutze §e/r {message}§c!",
				"[Alice] §6§lMSG §7»  §cBitte benutze §e/msgtoggle§c!",
				"[Eve] §6§lMSG §7»  §cDu hast keine Berechtigungen diesen Command auszufuehren!",
				"§6§lMSG §7»  §cDu kannst diesen Command nur Ingame benutzen!");
		assertFalse(printed.contains("[Alice] §cEve §f->"), printed);
	}

}
