/*
 * Base for the plug-in tests. Before each test it writes warps.yml into a fresh temporary folder,
 * starts a Server rooted there, loads the plug-in from target/classes and attaches a Console.
 * Tests drive everything through text lines passed to run, and read state back with show and
 * player. After each test, noErrors fails if any printed line began with "[error]" or "[console]
 * cannot". restart disables the plug-ins and boots a new Server on the same folder, so files
 * written earlier, such as saved warps or accounts, are found again.
 */
package br.com.alvilia.pvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_7_R4.Console;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Boots the stand-in server with the plug-in from target/classes, with the warps set, and drives it
 * through the console's verbs.
 */
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;
	private Console console;

	/**
	 * Six warps, each a one-line YAML map; the x values 0.5, 100.5, 200.5 and 300.5 are what the
	 * tests' "at world ..." assertions expect after a teleport.
	 */
	protected static final String WARPS = "spawn: {world: world, x: 0.5, y: 64.0, z: 0.5, yaw: 0.0, pitch: 0.0}\n"
			+ "fps: {world: world, x: 100.5, y: 64.0, z: 0.5, yaw: 0.0, pitch: 0.0}\n"
			+ "challenge: {world: world, x: 200.5, y: 64.0, z: 0.5, yaw: 0.0, pitch: 0.0}\n"
			+ "1v1: {world: world, x: 300.5, y: 64.0, z: 0.5, yaw: 0.0, pitch: 0.0}\n"
			+ "1v1pos1: {world: world, x: 310.5, y: 64.0, z: 0.5, yaw: 0.0, pitch: 0.0}\n"
			+ "1v1pos2: {world: world, x: 320.5, y: 64.0, z: 0.5, yaw: 0.0, pitch: 0.0}\n";

	@Before
	public void boot() throws Exception {
		write("plugins/PvP/warps.yml", WARPS);
		start();
	}

	protected void start() throws Exception {
		server = new Server(folder.getRoot(), false);
		server.loadPlugin(new File("target/classes"));
		console = new Console(server);
	}

	protected void restart() throws Exception {
		server.disablePlugins();
		start();
	}

	@After
	public void noErrors() {
		List<String> errors = server.getPrinted().stream().filter(line -> line.startsWith("[error]")
				|| line.startsWith("[console] cannot")).collect(Collectors.toList());
		assertEquals(new ArrayList<String>(), errors);
	}

	protected void write(String path, String text) throws IOException {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the lines and returns what they printed, one line each. */
	protected String run(String... lines) {
		int from = server.getPrinted().size();
		for (String line : lines)
			console.run(line);
		return String.join("\n", server.getPrinted().subList(from, server.getPrinted().size()));
	}

	protected CraftPlayer player(String name) {
		return server.getPlayer(name);
	}

	/** The printed line of a "show NAME" that starts with what. */
	protected String show(String name, String what) {
		for (String line : run("show " + name).split("\n"))
			if (line.startsWith("[show] " + name + " " + what))
				return line;
		// An empty string when no line matches, so assertHas on it fails while assertHasNot
		// passes.
		return "";
	}

	protected static void assertHas(String text, String part) {
		assertTrue("expected «" + part + "» in:\n" + text, text.contains(part));
	}

	protected static void assertHasNot(String text, String part) {
		assertTrue("did not expect «" + part + "» in:\n" + text, !text.contains(part));
	}
}
