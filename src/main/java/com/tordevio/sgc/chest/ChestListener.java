/*
 * Fills a chest with random items the first time it is right-clicked and remembers every clicked
 * chest so it is never refilled. The chest's tier comes from wool in its first slot, mapped
 * through FillChest, which also supplies the items. Opened chests are kept in a shared set stored
 * under key 1 of Game.openedChest.
 */
package com.tordevio.sgc.chest;

import com.tordevio.sgc.game.Game;

import java.util.HashSet;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestListener
  implements Listener
{
  private Random rand = new Random();
  
  @EventHandler(priority=EventPriority.HIGHEST)
  public void ChestListenerEvent(PlayerInteractEvent e)
  {
    if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) && 
      (e.getClickedBlock().getType() == Material.CHEST))
    {
      BlockState clicked = e.getClickedBlock().getState();
      Inventory[] invs;
      // The set lives under the fixed key 1 and is created on first use.
      HashSet<Block> opened = Game.openedChest.get(1);
      opened = opened == null ? new HashSet<Block>() : opened;
      if (!opened.contains(e.getClickedBlock()))
      {
        if ((clicked instanceof Chest)) {
          invs = new Inventory[] { ((Chest)clicked).getBlockInventory() };
        } else {
          invs = new Inventory[] { ((DoubleChest)clicked).getInventory() };
        }
        ItemStack item = invs[0].getItem(0);
        // Wool in the first slot gives its data value plus one, and anything else gives 1. For
        // example, wool with data 2 gives level 3 before FillChest maps it.
        int level = (item == null) || (item.getType() != Material.WOOL) ? 1 : item.getData().getData() + 1;
        level = FillChest.getInstance().getLevel(level);
        for (Inventory inv : invs)
        {
          // Clears the inventory first, which also removes the wool marker.
          inv.setContents(new ItemStack[inv.getContents().length]);
          for (ItemStack items : FillChest.getInstance().getItems(level))
          {
            // pick a random slot that is still empty
            int slot = this.rand.nextInt(inv.getSize());
            // Stops only on an empty slot, so the item list must be no longer than the inventory
            // size.
            while (inv.getItem(slot) != null) {
              slot = this.rand.nextInt(inv.getSize());
            }
            inv.setItem(slot, items);
          }
        }
      }
      opened.add(e.getClickedBlock());
      Game.openedChest.put(1, opened);
    }
  }
}
