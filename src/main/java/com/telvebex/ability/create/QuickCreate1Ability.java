/*
 * Creates the item stored in the player's quick-create slot 1 for a flat 50 NE. The slot id is
 * checked against the "none" marker, the NE balance against getNeCost(), and the id is resolved
 * through the Forge item registry. NE is drained and the player's data is sent to the client only
 * after the item was added.
 */
package com.telvebex.ability.create;

import com.telvebex.ability.IAbility;
import com.telvebex.capability.IPlayerData;

import net.minecraft.network.chat.Component;

public class QuickCreate1Ability implements IAbility {
    @Override
    public String getId() { return "quick_create_1"; }
    @Override
    public String getName() { return "Quick Create 1"; }
    @Override
    public String getCharacter() { return "create"; }
    @Override
    public int getCooldownMs() { return 1000; }
    @Override
    public double getNeCost() { return 50; }
    @Override
    public double getPeCost() { return 0; }
    @Override
    public String getDescription() { return "Instantly create marked item 1."; }

    @Override
    public boolean execute(net.minecraft.server.level.ServerPlayer player, IPlayerData data, boolean isShifting) {
        String id = data.getQuickCreateSlot(1);
        if (id.equals("none")) {
            player.m_5661_(Component.m_237113_("§cSlot 1 is empty! Set it in the Creation Menu (Z)."), true);
            return false;
        }
        // Too little NE fails silently, with no message, unlike the empty-slot case.
        if (data.getNe() < getNeCost()) return false;
        net.minecraft.world.item.Item item = net.minecraftforge.registries.ForgeRegistries.ITEMS
                .getValue(new net.minecraft.resources.ResourceLocation(id));
        // NE is drained only once the item went into the inventory.
        if (item != null && player.m_150109_().m_36054_(new net.minecraft.world.item.ItemStack(item))) {
            data.drainNe(getNeCost());
            // Syncing after the drain lets the client show the reduced NE.
            com.telvebex.network.ModNetwork.CHANNEL.sendTo(
                    new com.telvebex.network.SyncDataS2CPacket(data),
                    player.f_8906_.f_9742_,
                    net.minecraftforge.network.NetworkDirection.PLAY_TO_CLIENT);
            return true;
        }
        // An unknown id or a refused add returns false and leaves NE untouched.
        return false;
    }
}
