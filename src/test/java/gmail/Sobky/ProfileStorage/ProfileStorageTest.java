package gmail.Sobky.ProfileStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gmail.Sobky.ProfileStorage.API.ProfileAPI;
import gmail.Sobky.ProfileStorage.API.ProfileAPICallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ProfileStorage as the stand-in server loads it, with its data folder in a temporary folder
 */

public class ProfileStorageTest {
	
	/**
	 * Fixed so a second join under another name hits the same row.
	 */
	private static final UUID ALEX = UUID.fromString("4c3e5f7a-1b2c-4d5e-8f90-a1b2c3d4e5f6");
	/**
	 * Broken configs are made from this text with String.replace, so the replaced lines must match
	 * it exactly.
	 */
	private static final String MYSQL = "Storage:\n  Type: MySQL\n  Host: 127.0.0.1\n  Port: 3306\n  Database: test\n  User: root\n  Password: ''\n";
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private PrintStream console;
	private CraftServer server;
	private ProfileStorage plugin;
	
	@Before
	public void captureConsole() {
		console = System.out;
		// Autoflush makes each println reach output at once.
		System.setOut(new PrintStream(output, true));
	}
	
	@After
	public void stop() throws Exception {
		// A test that shuts the server down itself sets server to null to skip this.
		if(server != null)
			server.shutdown();
		System.setOut(console);
	}
	
	private void enable(String config) throws Exception {
		if(config != null) {
			File dataFolder = new File(folder.getRoot(), "ProfileStorage");
			dataFolder.mkdirs();
			// Must exist before loadPlugin, which enables the plugin at once and puts its data
			// folder under root by plugin name.
			Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes("UTF-8"));
		}
		server = new CraftServer();
		plugin = (ProfileStorage) server.loadPlugin(folder.getRoot());
	}
	
	private void join(String name, UUID uuid, String texture) throws Exception {
		// So texture1 gives texture1-signature, the value row expects back.
		server.join(name, uuid, texture, texture + "-signature");
		// join only schedules the event; idle also means the tasks the handler started have run.
		server.getScheduler().awaitIdle();
	}
	
	private Object ask(BiConsumer<String, ProfileAPICallback<Object>> request, String value) throws Exception {
		CompletableFuture<Object> result = new CompletableFuture<>();
		// Both callbacks complete the future, so a failure's message string is compared just like
		// a result.
		server.getScheduler().runTask(plugin, () -> request.accept(value, new ProfileAPICallback<Object>() {
			@Override
			public void onComplete(Object profile) { result.complete(profile); }
			
			@Override
			public void onFailure(String message) { result.complete(message); }
		}));
		// A callback that never comes throws TimeoutException here and fails the test.
		return result.get(10, TimeUnit.SECONDS);
	}
	
	private Connection sqlite() throws Exception {
		return DriverManager.getConnection("jdbc:sqlite:" + new File(folder.getRoot(), "ProfileStorage/Storage/ProfileStorage.db"));
	}
	
	private String row(Connection connection, UUID uuid) throws Exception {
		try(PreparedStatement PS = connection.prepareStatement("SELECT Nick, Texture, Signature FROM ProfileStorage WHERE UUID = ?")) {
			PS.setString(1, uuid.toString());
			ResultSet RS = PS.executeQuery();
			// Gives e.g. Alex|texture1|texture1-signature, or null when the UUID has no row.
			return RS.next() ? RS.getString(1) + "|" + RS.getString(2) + "|" + RS.getString(3) : null;
		}
	}
	
	@Test
	public void enableMakesSQLiteStorage() throws Exception {
		enable(null);
		
		assertTrue(output.toString().contains("Successfully loaded"));
		assertTrue(server.getPluginManager().isPluginEnabled(plugin));
		try(Connection connection = sqlite()) {
			// A null row also shows the table exists; the query would throw otherwise.
			assertNull(row(connection, ALEX));
		}
	}
	
	@Test
	public void joinStoresAndUpdatesProfile() throws Exception {
		enable(null);
		
		join("Alex", ALEX, "texture1");
		try(Connection connection = sqlite()) {
			assertEquals("Alex|texture1|texture1-signature", row(connection, ALEX));
			
			join("Steve", ALEX, "texture2");
			assertEquals("Steve|texture2|texture2-signature", row(connection, ALEX));
		}
		assertTrue(output.toString().contains("Player Steve has changed name! Previous name \u00BB Alex"));
	}
	
	@Test
	public void nickByUUID() throws Exception {
		enable(null);
		join("Alex", ALEX, "texture");
		
		assertEquals("Alex", ask(ProfileAPI::withNickValue, ALEX.toString()));
		try(Connection connection = sqlite()) {
			connection.createStatement().executeUpdate("DELETE FROM ProfileStorage");
		}
		// The table was just emptied, so this answer must not depend on the stored row.
		assertEquals("Alex", ask(ProfileAPI::withNickValue, ALEX.toString()));
		
		assertEquals("Request failed! User was not found!", ask(ProfileAPI::withNickValue, UUID.randomUUID().toString()));
		assertEquals("Invalid UUID format!", ask(ProfileAPI::withNickValue, "Alex"));
	}
	
	@Test
	public void uuidByNick() throws Exception {
		enable(null);
		join("Alex", ALEX, "texture");
		
		// Asked while a lookup by UUID still loads the nick of its entry
		assertEquals(ALEX.toString(), ask((nick, callback) -> {
			// Only puts a UUID lookup in flight within the same task; its answer is ignored.
			ProfileAPI.withNickValue(ALEX.toString(), new ProfileAPICallback<Object>() {
				@Override
				public void onComplete(Object profile) {}
				
				@Override
				public void onFailure(String message) {}
			});
			ProfileAPI.withUUIDValue(nick, callback);
		}, "Alex"));
		assertEquals(ALEX.toString(), ask(ProfileAPI::withUUIDValue, "Alex"));
		assertEquals("Invalid Nick format!", ask(ProfileAPI::withUUIDValue, "Al-ex"));
	}
	
	@Test
	public void skullByNick() throws Exception {
		enable(null);
		join("Alex", ALEX, "texture");
		
		assertEquals("ItemStack{SKULL_ITEM x 1, durability 3, SKULL_META{texture=texture}}", ask(ProfileAPI::applySkullData, "Alex").toString());
	}
	
	@Test
	public void disableClearsCacheAndClosesStorage() throws Exception {
		enable(null);
		join("Alex", ALEX, "texture");
		// Gives the cache an entry for Alex, so the check below can see it cleared.
		ask(ProfileAPI::withUUIDValue, "Alex");
		
		server.shutdown();
		server = null;
		
		assertNull(plugin.getPCache().getCacheData("Alex"));
		// The cache is cleared and logged before SQLite closes, each message on its own line.
		assertTrue(output.toString().contains("ProfileCache\n[ProfileStorage]   Cleared\n[ProfileStorage] SQLite Closing\n[ProfileStorage]   Closed"));
	}
	
	@Test
	public void mySQLStoresProfile() throws Exception {
		enable(MYSQL);
		assertTrue(server.getPluginManager().isPluginEnabled(plugin));
		try(Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test?useSSL=false", "root", "")) {
			// Needs a MySQL server with a test database that root reaches without a password; rows
			// persist between runs, so they are removed first.
			connection.createStatement().executeUpdate("DELETE FROM ProfileStorage");
			
			join("Alex", ALEX, "texture");
			assertEquals("Alex|texture|texture-signature", row(connection, ALEX));
		}
		assertEquals(ALEX.toString(), ask(ProfileAPI::withUUIDValue, "Alex"));
	}
	
	@Test
	public void mySQLNotSetUpOrUnreachable() throws Exception {
		// With User set to NAME, enabling fails and the plugin stays disabled.
		enable(MYSQL.replace("User: root", "User: NAME"));
		
		assertTrue(output.toString().contains("Loading failed"));
		assertFalse(server.getPluginManager().isPluginEnabled(plugin));
		
		// Nothing listens on port 1: the plugin still starts, and a lookup fails instead of never answering
		server.shutdown();
		enable(MYSQL.replace("Port: 3306", "Port: 1"));
		assertTrue(output.toString().contains("An error at connecting to MySQL occurred!"));
		assertEquals("Request failed! User was not found!", ask(ProfileAPI::withNickValue, ALEX.toString()));
	}
	
	@Test
	public void cacheHoldsAtMostProfileCacheSize() throws Exception {
		// Keys left out fall back to the defaults, so storage stays SQLite.
		enable("ProfileCacheSize: 2\n");
		String[] nicks = {"Alex", "Bob", "Carl"};
		for(String nick : nicks) {
			join(nick, UUID.randomUUID(), "texture");
			ask(ProfileAPI::withUUIDValue, nick);
		}
		
		int cached = 0;
		for(String nick : nicks)
			if(plugin.getPCache().getCacheData(nick) != null)
				cached++;
		// Three profiles passed through a cache of size 2; which one was dropped is not checked.
		assertEquals(2, cached);
	}
	
}
