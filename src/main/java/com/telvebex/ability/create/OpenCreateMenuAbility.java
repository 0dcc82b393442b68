/*
 * Handles the creation ability. A plain press tells the client to open the creation menu, and a
 * shifted press creates the item currently selected there. The selection is the player's creation
 * index, which CreationRegistry turns into an item id and then into a per-item NE/PE/DE cost. The
 * item is looked up in the Forge item registry and must go into the inventory before any resource
 * is drained. The fixed NE and PE getters return zero, so the whole charge comes from the registry
 * cost.
 */
package com.telvebex.ability.create;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;
import com.telvebex.util.CreationRegistry;

import net.minecraft.network.chat.Component;

public class OpenCreateMenuAbility implements IAbility {
    @Override
    public String getId() { return "open_create_menu"; }
    @Override
    public String getName() { return "Creation Menu"; }
    @Override
    public String getCharacter() { return "create"; }
    @Override
    public int getCooldownMs() { return 500; }
    @Override
    public double getNeCost() { return 0; }
    @Override
    public double getPeCost() { return 0; }
    @Override
    public String getDescription() { return "Open the item creation menu."; }

    @Override
    public boolean execute(net.minecraft.server.level.ServerPlayer player, IPlayerData data, boolean isShifting) {
        if (isShifting) {
            int idx = data.getCreationIndex();
            String itemId = CreationRegistry.getItemById(idx);
            // An empty id means the index matched no registered creation, so nothing is created or
            // charged.
            if (itemId.isEmpty())
                return false;
            CreationRegistry.Cost cost = CreationRegistry.getCost(itemId);
            if (data.getNe() < cost.ne() || data.getPe() < cost.pe() || data.getDe() < cost.de()) {
                // The message names DE if the item costs any DE, else PE if it costs any PE, else
                // NE. For example, an unaffordable cost of 0 NE, 30 PE and 0 DE reads "Low PE!
                // Need 30".
                String type = cost.de() > 0 ? "DE" : (cost.pe() > 0 ? "PE" : "NE");
                double amt = cost.de() > 0 ? cost.de() : (cost.pe() > 0 ? cost.pe() : cost.ne());
                player.m_5661_(Component.m_237113_("§cLow " + type + "! Need " + (int) amt), true);
                return false;
            }
            net.minecraft.world.item.Item item = net.minecraftforge.registries.ForgeRegistries.ITEMS
                    .getValue(new net.minecraft.resources.ResourceLocation(itemId));
            if (item != null && player.m_150109_().m_36054_(new net.minecraft.world.item.ItemStack(item))) {
                // Drains run only after all three checks passed and the item went into the
                // inventory, so no partial charge is possible.
                data.drainNe(cost.ne());
                data.drainPe(cost.pe());
                data.drainDe(cost.de());
                player.m_5661_(Component.m_237113_("§aCreated " + item.m_41466_().getString()), true);
                return true;
            }
            // An unknown item id or a refused add returns false, and nothing is drained.
            return false;
        }
        // A plain press only sends the open-menu packet to this player's connection and always
        // reports success.
        com.telvebex.network.ModNetwork.CHANNEL.sendTo(
                new com.telvebex.network.OpenCreateMenuS2CPacket(),
                player.f_8906_.f_9742_,
                net.minecraftforge.network.NetworkDirection.PLAY_TO_CLIENT);
        return true;
    }
}
