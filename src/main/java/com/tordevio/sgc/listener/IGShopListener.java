/*
 * Runs a point shop: a 54-slot chest window is filled once with fourteen labelled items when the
 * listener is built, and it opens when a player steps on a pressure plate that sits on a stone or
 * wood block over a sponge. Clicks in that window are cancelled so the shown stacks never move. A
 * click on a labelled item checks the clicker's balance under players.<name>.points in the shared
 * points configuration, takes the price, hands over a plain stack of that item and saves the
 * points. Each price appears twice, in the builder's lore and in the click handler, and the
 * display names link the builders, the name filter and the buy branches, so all three must change
 * together.
 */
package com.tordevio.sgc.listener;

import com.tordevio.sgc.SGCore;
import com.tordevio.sgc.managers.MessageManager;
import com.tordevio.sgc.player.SGCPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One instance owns one shop window, which every player who steps on a matching plate is shown, so
 * all buyers see the same display stacks.
 */
public class IGShopListener implements Listener {
	/**
	 * Built once in the constructor and never refilled; the click handler keeps its contents
	 * intact only because it cancels every click that lands on its stacks.
	 */
	private Inventory inv;
	/**
	 * Reloaded from SGCore.playerpoints at the start of each click, so every purchase reads and
	 * writes whatever points configuration the core holds at that moment.
	 */
	private FileConfiguration cfg;
	/**
	 * The game manager's players by name.
	 */
	private HashMap<String, SGCPlayer> playerList = SGCore.gameManager.getPlayerList();

	/**
	 * One constant per shop offer; each builder below reacts only to its own constant.
	 */
	public enum Items {
		WoodenSword, Bow, GoldenChestPlate, Stick, StoneAxe, Arrow, GoldenLeggings, TNT, Cake, RawFish,
		MushroomSoup, FishingRod, EXPBottle, Wheat;
	}

	/**
	 * Builds the shop's display stack for the wooden sword: one item named "Wood Sword" with a
	 * single lore line that shows the 100-point price. Any constant other than WoodenSword falls
	 * through to default and the method returns null. The other builders follow the same pattern,
	 * each with its own material, amount, name and price.
	 */
	public ItemStack getWoodenSword(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case WoodenSword:
			stack = new ItemStack(Material.WOOD_SWORD, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Wood Sword");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "100 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getBow(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case Bow:
			stack = new ItemStack(Material.BOW, 1);
			meta = stack.getItemMeta();
			// The trailing space is part of the name, and the click filter compares names exactly,
			// so "Bow " must stay identical here and in onInventoryClick.
			meta.setDisplayName("Bow ");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "100 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getGoldenChestPlate(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case GoldenChestPlate:
			stack = new ItemStack(Material.GOLD_CHESTPLATE, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Gold Chestplate");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "100 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getStick(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case Stick:
			// The amount here, 2, is what the window shows; the buy branch separately hands out
			// its own stack of 2 sticks for 30 points.
			stack = new ItemStack(Material.STICK, 2);
			meta = stack.getItemMeta();
			meta.setDisplayName("Sticks");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "30 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getStoneAxe(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case StoneAxe:
			stack = new ItemStack(Material.STONE_AXE, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Stone Axe ");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "100 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getArrow(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case Arrow:
			// Five arrows for 88 points, matching the amount and price charged in the Arrows
			// branch of the click handler.
			stack = new ItemStack(Material.ARROW, 5);
			meta = stack.getItemMeta();
			meta.setDisplayName("Arrows");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "88 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getGoldenLeggings(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case GoldenLeggings:
			stack = new ItemStack(Material.GOLD_LEGGINGS, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Gold Leggings");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "125 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getTNT(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case TNT:
			stack = new ItemStack(Material.TNT, 3);
			meta = stack.getItemMeta();
			meta.setDisplayName("TNT ");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "100 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getCake(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case Cake:
			stack = new ItemStack(Material.CAKE, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Cake ");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "100 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getRawFish(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case RawFish:
			stack = new ItemStack(Material.RAW_FISH, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Raw Fish ");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "25 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getMushroomSoup(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case MushroomSoup:
			stack = new ItemStack(Material.MUSHROOM_SOUP, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Mushroom Soup ");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "100 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getFishingRod(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case FishingRod:
			stack = new ItemStack(Material.FISHING_ROD, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Fishing Rod ");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "75 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getEXPBottle(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case EXPBottle:
			stack = new ItemStack(Material.EXP_BOTTLE, 1);
			meta = stack.getItemMeta();
			meta.setDisplayName("Enchanting Bottles");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "150 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	public ItemStack getWheat(Items item) {
		ItemStack stack = null;
		ItemMeta meta = null;
		switch (item) {
		case Wheat:
			// Nine wheat for 100 points; as with every builder, the buy branch creates a fresh
			// unnamed stack rather than handing over this one.
			stack = new ItemStack(Material.WHEAT, 9);
			meta = stack.getItemMeta();
			meta.setDisplayName("Wheat ");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "Cost" + ChatColor.DARK_GRAY + "] "
					+ ChatColor.RED + "100 points");
			meta.setLore(lore);
			stack.setItemMeta(meta);
			break;
		default:
			break;

		}
		return stack;
	}

	@SuppressWarnings("deprecation")
	public IGShopListener() {
		// 54 slots make six rows of nine. The coloured title is the value the click handler
		// compares with the clicked window's name to decide whether a click belongs to this shop.
		inv = Bukkit.getServer().createInventory(null, 54,
				ChatColor.DARK_GRAY + "[" + ChatColor.DARK_RED + "SurTourn" + ChatColor.DARK_GRAY + "] "
						+ ChatColor.RED + "Point Shop!");

		// Slots are row * 9 + column counted from zero, so 10, 12, 14 and 16 are columns 1, 3, 5
		// and 7 of the second row, and 19 to 25 are the same columns of the third row.
		inv.setItem(10, getWoodenSword(Items.WoodenSword));
		inv.setItem(12, getBow(Items.Bow));
		inv.setItem(14, getGoldenChestPlate(Items.GoldenChestPlate));
		inv.setItem(16, getStick(Items.Stick));
		inv.setItem(19, getStoneAxe(Items.StoneAxe));
		inv.setItem(21, getArrow(Items.Arrow));
		inv.setItem(23, getGoldenLeggings(Items.GoldenLeggings));
		inv.setItem(25, getTNT(Items.TNT));
		// 37, 38 and 39 are columns 1 to 3 of the fifth row (4 * 9 + 1 = 37), and 41 to 43 below
		// are columns 5 to 7, which leaves column 4 empty.
		inv.setItem(37, getCake(Items.Cake));
		inv.setItem(38, getRawFish(Items.RawFish));
		inv.setItem(39, getMushroomSoup(Items.MushroomSoup));
		inv.setItem(41, getFishingRod(Items.FishingRod));
		inv.setItem(42, getEXPBottle(Items.EXPBottle));
		inv.setItem(43, getWheat(Items.Wheat));

	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The cast relies on only players opening inventory windows.
		Player player = (Player) e.getWhoClicked();
		cfg = SGCore.playerpoints;

		// Clicks in any other window are left alone, so the rest of this handler runs only while
		// this shop window is open.
		if (!e.getInventory().getName().equalsIgnoreCase(inv.getTitle())) {
			return;

		}

		// Clicks on an empty slot or outside the window give no item or no meta, so there is
		// nothing to buy. An empty slot of the shop itself takes nothing from the cursor.
		if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
			// Raw slots 0 to 53 are the shop's own 54 slots; higher raw slots are the player's own
			// inventory, and clicks outside the window give a negative slot, so only the shop part
			// is locked here.
			if (e.getRawSlot() >= 0 && e.getRawSlot() < inv.getSize()) {
				e.setCancelled(true);
			}
			return;
		}

		// Anything that is not a shop item is locked in place
		if (!"Wood Sword".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Bow ".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Gold Chestplate".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Sticks".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Stone Axe ".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Arrows".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Gold Leggings".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"TNT ".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Cake ".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Raw Fish ".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Mushroom Soup ".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Fishing Rod ".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Enchanting Bottles".equals(e.getCurrentItem().getItemMeta().getDisplayName())
				&& !"Wheat ".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
			// Cancelling here locks every stack without a shop name, including the player's own
			// items while the shop is open. A bought item carries no display name, so it matches
			// none of these names and is locked too.
			e.setCancelled(true);
			return;
		}

		// Wood Sword

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Wood Sword")) {
			// Cancelled whether or not the buy succeeds, so the display stack stays in its slot
			// and never reaches the cursor.
			e.setCancelled(true);

			// getInt gives 0 for a player with no entry, so a player new to the points file cannot
			// afford anything. With 100 points the check passes and the balance drops to exactly
			// 0.
			if (cfg.getInt("players." + player.getName() + ".points") < 100) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				// Read, subtract and write back in one step. For example, 130 points minus 100
				// leaves 30, which is still enough for the 30-point sticks.
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 100);
				// A fresh stack without the shop's name or lore, so the bought item does not pass
				// the shop-name filter.
				player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD, 1));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased a \u00A7bWooden Sword\u00A72!");
				// The file is written after each successful purchase, so a balance change persists
				// even if the server stops before the next save.
				SGCore.savePlayerPoints();
			}

		}

		// This window-name and item-meta test is repeated before each later item. Since the names
		// are distinct and none contains another, at most one buy branch matches a given click.
		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Bow

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Bow ")) {
			e.setCancelled(true);

			if (cfg.getInt("players." + player.getName() + ".points") < 100) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 100);
				player.getInventory().addItem(new ItemStack(Material.BOW));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased a \u00A7bBow\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Golden Chestplate

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Gold Chestplate")) {
			e.setCancelled(true);

			if (cfg.getInt("players." + player.getName() + ".points") < 100) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 100);
				player.getInventory().addItem(new ItemStack(Material.GOLD_CHESTPLATE));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased a \u00A7bGolden Chestplate\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Sticks
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Sticks")) {
			e.setCancelled(true);

			// Sticks are the cheapest offer after raw fish: 30 points for two. A player with 29
			// points hears the anvil sound and keeps the balance.
			if (cfg.getInt("players." + player.getName() + ".points") < 30) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 30);
				player.getInventory().addItem(new ItemStack(Material.STICK, 2));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased \u00A7b2 Sticks\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Stone Axe

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Stone Axe ")) {
			e.setCancelled(true);

			if (cfg.getInt("players." + player.getName() + ".points") < 100) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 100);
				player.getInventory().addItem(new ItemStack(Material.STONE_AXE));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased a \u00A7bStone Axe\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Arrows

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Arrows")) {
			e.setCancelled(true);

			// Arrows cost 88 for five. For example, 100 points buys one bundle and leaves 12,
			// which is too little for any further purchase except none, since the cheapest item
			// costs 25.
			if (cfg.getInt("players." + player.getName() + ".points") < 88) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 88);
				player.getInventory().addItem(new ItemStack(Material.ARROW, 5));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased \u00A7b5 Arrows\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Golden Leggings

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Gold Leggings")) {
			e.setCancelled(true);

			// Golden leggings are priced at 125, the only price besides 150 above the common 100.
			if (cfg.getInt("players." + player.getName() + ".points") < 125) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 125);
				player.getInventory().addItem(new ItemStack(Material.GOLD_LEGGINGS));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased \u00A7bGolden Leggings\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// TNT

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("TNT ")) {
			e.setCancelled(true);

			if (cfg.getInt("players." + player.getName() + ".points") < 100) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 100);
				player.getInventory().addItem(new ItemStack(Material.TNT, 3));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased \u00A7b3 TNT\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Cake

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Cake ")) {
			e.setCancelled(true);

			if (cfg.getInt("players." + player.getName() + ".points") < 100) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 100);
				player.getInventory().addItem(new ItemStack(Material.CAKE));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased a \u00A7bCake\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Raw Fish

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Raw Fish ")) {
			e.setCancelled(true);

			// Raw fish at 25 is the lowest price, so a balance under 25 cannot buy anything in
			// this shop.
			if (cfg.getInt("players." + player.getName() + ".points") < 25) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 25);
				player.getInventory().addItem(new ItemStack(Material.RAW_FISH));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased a \u00A7bRaw Fish\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Mushroom Soup

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Mushroom Soup ")) {
			e.setCancelled(true);

			if (cfg.getInt("players." + player.getName() + ".points") < 100) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 100);
				player.getInventory().addItem(new ItemStack(Material.MUSHROOM_SOUP));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased \u00A7bMushroom Soup\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Fishing Rod

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Fishing Rod ")) {
			e.setCancelled(true);

			if (cfg.getInt("players." + player.getName() + ".points") < 75) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 75);
				player.getInventory().addItem(new ItemStack(Material.FISHING_ROD));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased a \u00A7bFishing Rod\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// EXP Bottle

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Enchanting Bottles")) {
			e.setCancelled(true);

			// The highest price in the shop. The name checked is "Enchanting Bottles", while the
			// message names the item differently, so only the display name ties this branch to the
			// stack in slot 42.
			if (cfg.getInt("players." + player.getName() + ".points") < 150) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 150);
				player.getInventory().addItem(new ItemStack(Material.EXP_BOTTLE));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased \u00A7bBottle o\' Enchanting\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;

		}
		if (e.getCurrentItem().getItemMeta() == null) {
			return;
		}

		// Wheat

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Wheat ")) {
			e.setCancelled(true);

			if (cfg.getInt("players." + player.getName() + ".points") < 100) {
				player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You can't afford this item!");
			} else {
				cfg.set("players." + player.getName() + ".points",
						cfg.getInt("players." + player.getName() + ".points") - 100);
				// Nine wheat per purchase; repeated buys stack in the player's inventory through
				// addItem.
				player.getInventory().addItem(new ItemStack(Material.WHEAT, 9));
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				player.sendMessage(MessageManager.getString("prefix") + "You have just purchased \u00A7b9 Wheat\u00A72!");
				SGCore.savePlayerPoints();
			}

		}

	}

	/**
	 * Opens the shop for anyone who steps on a pressure plate set on stone over a sponge, with no
	 * check of the game's player list or spectator state.
	 */
	@EventHandler
	public void onStoneShopPlate(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// PHYSICAL is the action Bukkit reports for stepping on plates and similar blocks, so
		// ordinary left or right clicks never open the shop.
		if (e.getAction() == Action.PHYSICAL) {
			int x1 = e.getClickedBlock().getLocation().getBlockX();
			// The clicked block is the plate itself, so y - 1 is the block it rests on and y - 2
			// the block below that. A plate at y = 64 needs stone at 63 and a sponge at 62.
			int y1 = e.getClickedBlock().getLocation().getBlockY() - 1;
			int z1 = e.getClickedBlock().getLocation().getBlockZ();
			Block b1 = p.getWorld().getBlockAt(x1, y1, z1);
			int y2 = e.getClickedBlock().getLocation().getBlockY() - 2;

			Block b2 = p.getWorld().getBlockAt(x1, y2, z1);
			// Compared by the Material constant name, so only these exact block types qualify and
			// both blocks must line up directly under the plate.
			if ((b2.getType().name().equals("SPONGE")) && (b1.getType().name().equals("STONE"))) {
				// Every player is handed the same shared inventory object, so the window's
				// contents are common to all viewers.
				p.openInventory(inv);

				p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);

			}
		}
	}

	/**
	 * Opens the shop for a plate set on wood over a sponge, but only for players the game manager
	 * knows by name. This handler runs alongside onStoneShopPlate for each step.
	 */
	@EventHandler
	public void onWoodShopPlate(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getAction().equals(Action.PHYSICAL)) {
			int x1 = e.getClickedBlock().getLocation().getBlockX();
			int y1 = e.getClickedBlock().getLocation().getBlockY() - 1;
			int z1 = e.getClickedBlock().getLocation().getBlockZ();
			Block b1 = p.getWorld().getBlockAt(x1, y1, z1);
			int y2 = e.getClickedBlock().getLocation().getBlockY() - 2;

			Block b2 = p.getWorld().getBlockAt(x1, y2, z1);
			// Same layout as onStoneShopPlate, but with wood as the middle block. Both handlers run
			// on every physical step, and each one tests only its own layout.
			if ((b2.getType().name().equals("SPONGE")) && (b1.getType().name().equals("WOOD"))) {
				// The shop opens once for a player in a game who is not a spectator. Anyone
				// else gets nothing.
				SGCPlayer player = this.playerList.get(p.getName());
				// A name missing from the game manager's map gives null, so players outside the
				// game are ignored here.
				if (player != null) {
					if (player.isSpectator()) {
						return;
					}
					p.openInventory(inv);

					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);

				}
			}
		}
	}
}
