package com.tordevio.sgc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/**
 * Runs the plugin as the stand-in server loads it, by its plugin.yml, and feeds it console lines.
 */
abstract class ServerTest {
	static final File DATA = new File("plugins/SurvivalTournament");

	private ByteArrayOutputStream bytes;
	private Console console;

	@BeforeEach
	void startClean() throws Exception {
		delete(DATA);
		start();
	}

	@AfterEach
	void stop() {
		console.getServer().stop();
	}

	void start() throws Exception {
		bytes = new ByteArrayOutputStream();
		console = new Console(new PrintStream(bytes, true, "UTF-8"));
		ClassLoader loader = getClass().getClassLoader();
		console.getServer().loadPlugin(loader, loader.getResource("plugin.yml"));
	}

	void restart() throws Exception {
		stop();
		start();
	}

	/** Writes a file of the plugin's data folder. */
	static void write(String file, String text) throws IOException {
		Files.write(new File(DATA, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, file).toPath()), StandardCharsets.UTF_8);
	}

	/** Restarts with every game timing at that many seconds. */
	void timings(int seconds) throws Exception {
		write("config.yml", "pre-game-time: " + seconds + "\npre-pvp-time: " + seconds + "\npre-deathmatch-time: "
				+ seconds + "\nend-time: " + seconds + "\n");
		restart();
	}

	/** Arena a with its lobby (x 10), spectator (x 20) and two pedestal (x 30, x 40) spawns; alice (op) and bob in it. */
	String arena() throws Exception {
		return run("join alice op", "join bob", "alice /sg create a", "alice /sg join a", "alice tp 10 64 10",
				"alice /sg setlobby", "alice tp 20 64 20", "alice /sg setspec", "alice tp 30 64 30", "alice /sg setspawn",
				"alice tp 40 64 40", "alice /sg setspawn", "bob /sg join a");
	}

	/** All that the server has printed since it started, without colour codes. */
	String printedSinceStart() {
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
	}

	/** Runs the lines; returns what they printed, with its colour codes. */
	String runRaw(String... lines) throws Exception {
		int from = bytes.size();
		for (String line : lines) {
			console.execute(line);
		}
		String printed = new String(bytes.toByteArray(), StandardCharsets.UTF_8).substring(
				new String(bytes.toByteArray(), 0, from, StandardCharsets.UTF_8).length());
		assertFalse(printed.contains("[SEVERE]"), printed);
		return printed;
	}

	/** Runs the lines; returns what they printed, without colour codes. */
	String run(String... lines) throws Exception {
		return runRaw(lines).replaceAll("\u00A7.", "");
	}

	/** Each part, in this order. */
	static void assertInOrder(String printed, String... parts) {
		int at = 0;
		for (String part : parts) {
			int found = printed.indexOf(part, at);
			assertTrue(found >= 0, "missing, in order: " + part + "\n" + printed);
			at = found + part.length();
		}
	}

	static void assertLacks(String printed, String part) {
		assertFalse(printed.contains(part), "unexpected: " + part + "\n" + printed);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		file.delete();
	}
}
