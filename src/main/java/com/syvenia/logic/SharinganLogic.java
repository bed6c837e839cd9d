package com.syvenia.logic;

import com.syvenia.data.SharinganData;
import com.syvenia.data.Skills;
import com.syvenia.data.Tx;
import com.syvenia.net.FacePayload;
import com.syvenia.net.LayoutPayload;
import com.syvenia.net.Net;
import com.syvenia.net.RevealPayload;
import com.syvenia.registry.ModRegistries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/** Regras do Sharingan no servidor: olhos equipados, transplantes, ações e o rosto dos jogadores. */
public final class SharinganLogic {
    private SharinganLogic() {}

    /** Ticks each slot waits after a cast: Amaterasu, reveal, crows, Susanoo. */
    public static final int[] COOLDOWN = {200, 300, 400, 100};
    /** Susanoo's base chakra cost. */
    public static final int SUSANOO_COST = 50;
    /** Strain each cast adds while at stage 4. */
    public static final float CAST_STRAIN = 5f;
    public static final int AMATERASU_TICKS = 100, AMATERASU_RANGE = 24, REVEAL_RANGE = 32, REVEAL_SECONDS = 8;

    /**
     * Keyed by player UUID; clear() empties both when the server stops, so later joiners still get
     * entries kept until then.
     */
    private static final Map<UUID, LayoutPayload> LAYOUTS = new HashMap<>();
    private static final Map<UUID, Integer> FACES = new HashMap<>();

    /** Action-bar message. */
    public static void msg(ServerPlayer sp, Component c) { sp.displayClientMessage(c, true); }

    public static void chat(ServerPlayer sp, Component c) { sp.sendSystemMessage(c); }

    public static boolean isPet(Entity e, Player owner) {
        // False for unowned entities, whose owner UUID is null.
        return e instanceof OwnableEntity o && owner.getUUID().equals(o.getOwnerUUID());
    }

    /** The eyes the player has, as the item they came from; empty for none. */
    private static ItemStack eyesOf(SharinganData d) {
        // Tomoe eyes keep their XP and side in the item, so putting them back restores progress.
        if (d.stage >= 1 && d.stage <= 3) return SharinganItem.make(d.stage, d.xp, d.eyeSide);
        if (d.stage < 4) return ItemStack.EMPTY;
        ItemStack s = new ItemStack(ModRegistries.eyeItem(d.type));
        // Both eyes (side 0) leave the item without a side.
        if (d.eyeSide != 0) EyeItem.setSide(s, d.eyeSide);
        return s;
    }

    /** A right half meets a left one (or the other way round). */
    private static boolean halves(int had, int side) { return had != 0 && side != 0 && had != side; }

    /** Itachi with Sasuke gives the eternal 5, Madara with Izuna the eternal 8; 0 when they don't join. */
    private static int eternalOf(int a, int b) {
        int lo = Math.min(a, b), hi = Math.max(a, b);
        // Order doesn't matter: 2 with 1 also gives 5.
        return lo == 1 && hi == 2 ? 5 : lo == 6 && hi == 7 ? 8 : 0;
    }

    public static ItemStack equipTier(ServerPlayer sp, int tier, int xp, int side) {
        SharinganData d = SharinganData.get(sp);
        // The other half of the tier the player has joins into both eyes; the two share one XP.
        if (d.stage == tier && halves(d.eyeSide, side)) {
            d.eyeSide = 0;
            d.xp = Math.max(d.xp, xp);
            return ItemStack.EMPTY;
        }
        // Any other case replaces the eyes, hands the old ones back as an item, and clears the
        // type, which tomoe eyes don't have.
        ItemStack old = eyesOf(d);
        d.stage = tier;
        d.type = 0;
        d.xp = xp;
        d.eyeSide = side;
        return old;
    }

    public static ItemStack transplant(ServerPlayer sp, int kind, ItemStack stack) {
        SharinganData d = SharinganData.get(sp);
        int side = EyeItem.side(stack);
        // Kinds 5 and 8 are eternal eyes and go straight to stage 5.
        int stage = kind == 5 || kind == 8 ? 5 : 4;
        ItemStack old = ItemStack.EMPTY;
        if (d.stage == stage && d.type == kind && halves(d.eyeSide, side)) {
            d.eyeSide = 0;
        } else if (d.stage == 4 && eternalOf(d.type, kind) > 0) {
            d.stage = 5;
            d.type = eternalOf(d.type, kind);
            d.eyeSide = 0;
        } else {
            old = eyesOf(d);
            d.stage = stage;
            d.type = kind;
            d.eyeSide = side;
            d.xp = 0;
        }
        // New eyes start without strain; blindness stays, and only stage 5 ends its blackout.
        d.strain = 0f;
        return old;
    }

    public static InteractionResultHolder<ItemStack> finishUse(ServerPlayer sp, ItemStack used, ItemStack old) {
        // Shrunk first, so a stack of one leaves the hand empty and the old eyes can take its
        // place.
        used.shrink(1);
        ItemStack held = used;
        // An emptied hand takes the old eyes; otherwise they go to the inventory, or drop when it is full.
        if (used.isEmpty()) held = old;
        else if (!old.isEmpty() && !sp.getInventory().add(old)) sp.drop(old, false);
        // Advancements, sync and face come after the data changed, so they see the new eyes.
        Adv.check(sp, SharinganData.get(sp));
        Net.sync(sp);
        updateFace(sp);
        return InteractionResultHolder.success(held);
    }

    public static void setLayout(ServerPlayer sp, float dx, float y, float half, float dx2, float y2, boolean front) {
        // Kept for players who join later, and sent now to everyone but the sender.
        LayoutPayload p = new LayoutPayload(sp.getUUID(), dx, y, half, dx2, y2, front);
        LAYOUTS.put(sp.getUUID(), p);
        for (ServerPlayer other : sp.getServer().getPlayerList().getPlayers()) {
            if (other != sp) PacketDistributor.sendToPlayer(other, p);
        }
    }

    /** A joining player gets everyone's face and every kept layout but its own. */
    public static void sendKeptTo(ServerPlayer joiner) {
        FACES.forEach((id, code) -> PacketDistributor.sendToPlayer(joiner, new FacePayload(id, code)));
        LAYOUTS.forEach((id, p) -> { if (!id.equals(joiner.getUUID())) PacketDistributor.sendToPlayer(joiner, p); });
    }

    public static void clear() {
        LAYOUTS.clear();
        FACES.clear();
    }

    /** As LayoutScreen.eyeKey chooses, as an index of FaceLayer's texture table. */
    private static int faceTexture(SharinganData d) {
        // Stages 1..3 map to textures 1..3; clamped so a stage below 1 still gives 1.
        if (d.stage < 4) return Math.max(1, Math.min(3, d.stage));
        // Eternal 8 uses 11, the other eternal uses 8.
        if (d.stage == 5) return d.type == 8 ? 11 : 8;
        return switch (d.type) {
            case 1 -> 4;
            case 2 -> 5;
            case 3 -> 6;
            case 6 -> 9;
            case 7 -> 10;
            // Type 4 and any other type share texture 7.
            default -> 7;
        };
    }

    /** Low nibble the texture, bits 4..7 the side, bits 8..19 a seed fixed per player; 0 with the eyes off. */
    public static int faceCode(ServerPlayer sp, SharinganData d) {
        if (!d.eyesActive()) return 0;
        // Side (0..2) fits in 4 bits, the seed in 12. Example: texture 5, side 1 and hash low bits
        // 0xABC give 0xABC15. Texture is at least 1, so a code of 0 can only mean eyes off.
        return faceTexture(d) | d.eyeSide << 4 | (sp.getUUID().hashCode() & 0xFFF) << 8;
    }

    /** Sends the player's face to everyone when it changed. */
    public static void updateFace(ServerPlayer sp) {
        int code = faceCode(sp, SharinganData.get(sp));
        // old is unboxed for the comparison, so equal values compare equal.
        Integer old = FACES.put(sp.getUUID(), code);
        // A player first seen with eyes off sends nothing; after that, only changes are broadcast.
        if (old == null ? code != 0 : old != code) PacketDistributor.sendToAllPlayers(new FacePayload(sp.getUUID(), code));
    }

    public static void handleAction(ServerPlayer sp, int action) {
        SharinganData d = SharinganData.get(sp);
        switch (action) {
            case 20 -> buyUpgrade(sp, d);
            case 10 -> toggleEyes(sp, d);
            case 0, 1, 2, 3 -> cast(sp, d, action);
            // Unknown actions return before the sync.
            default -> { return; }
        }
        // The face follows on this tick's player tick.
        Net.sync(sp);
    }

    private static void buyUpgrade(ServerPlayer sp, SharinganData d) {
        if (d.stage < 3) { msg(sp, Tx.t(ChatFormatting.RED, "upgrade.need3")); return; }
        // Five upgrades at most, one for each UPGRADE_LEVELS entry.
        if (d.chakraUp >= 5) { msg(sp, Tx.t(ChatFormatting.RED, "upgrade.max")); return; }
        if (d.pointsAvailable() <= 0) { msg(sp, Tx.t(ChatFormatting.RED, "upgrade.nopoint")); return; }
        int cost = d.nextUpgradeCost();
        if (sp.experienceLevel < cost) { msg(sp, Tx.t(ChatFormatting.RED, "upgrade.nolevels", cost)); return; }
        // Levels are taken before the upgrade is counted; the costs run 5, 10, 15, 20 and 30.
        sp.giveExperienceLevels(-cost);
        d.chakraUp++;
        msg(sp, Tx.t(ChatFormatting.AQUA, "upgrade.done", d.chakraUp, (int) d.maxChakra()));
    }

    private static void toggleEyes(ServerPlayer sp, SharinganData d) {
        // Turning off always works and also drops Susanoo.
        if (d.active) {
            d.active = false;
            d.susanooOn = false;
            msg(sp, Tx.t(ChatFormatting.GRAY, "eyes.off"));
            return;
        }
        if (d.stage < 1) { msg(sp, Tx.t(ChatFormatting.RED, "eyes.none")); return; }
        // An empty pool can't open the eyes; the next player tick would close them again.
        if (d.chakra <= 0) { msg(sp, Tx.t(ChatFormatting.RED, "eyes.nochakra")); return; }
        d.active = true;
        msg(sp, Tx.t(ChatFormatting.RED, "eyes.on"));
    }

    private static void cast(ServerPlayer sp, SharinganData d, int slot) {
        // Turning Susanoo off is free and always allowed.
        if (slot == 3 && d.susanooOn) {
            d.susanooOn = false;
            msg(sp, Tx.t(ChatFormatting.GRAY, "susanoo.off"));
            return;
        }
        if (!d.eyesActive()) { msg(sp, Tx.t(ChatFormatting.RED, "skill.eyesoff")); return; }
        if (d.stage < 4) { msg(sp, Tx.t(ChatFormatting.RED, "skill.need4")); return; }
        // Susanoo needs both eyes (side 0).
        if (slot == 3 && d.eyeSide != 0) { msg(sp, Tx.t(ChatFormatting.RED, "skill.needboth")); return; }
        if (d.cooldowns[slot] > 0) { msg(sp, Tx.t(ChatFormatting.RED, "skill.cooldown", d.cooldowns[slot] / 20 + 1)); return; }
        // Rounded as the HUD rounds it, so what it shows is what is paid.
        int cost = Math.round((slot == 3 ? SUSANOO_COST : Skills.CHAKRA[d.type][slot]) * d.penalty());
        if (d.chakra < cost) { msg(sp, Tx.t(ChatFormatting.RED, "skill.nochakra", cost)); return; }
        // Paid only after perform succeeds, so a missed Amaterasu costs nothing and starts no
        // cooldown.
        if (!perform(sp, d, slot)) return;
        d.chakra -= cost;
        d.cooldowns[slot] = COOLDOWN[slot];
        // Capped at 100 like tick strain; the next player tick turns 100 into blindness.
        if (d.stage == 4) d.strain = Math.min(100f, d.strain + (d.hashirama ? CAST_STRAIN / 2 : CAST_STRAIN));
    }

    /** Does the skill; false when it had nothing to act on, so nothing is paid. */
    private static boolean perform(ServerPlayer sp, SharinganData d, int slot) {
        switch (slot) {
            case 0 -> {
                LivingEntity target = lookTarget(sp, AMATERASU_RANGE);
                if (target == null) {
                    msg(sp, Tx.t(ChatFormatting.RED, "skill.notarget"));
                    return false;
                }
                // Amplifier 0, for 100 ticks (5 seconds).
                target.addEffect(new MobEffectInstance(ModRegistries.AMATERASU, AMATERASU_TICKS, 0));
                msg(sp, Tx.t(ChatFormatting.DARK_PURPLE, "skill.amaterasu", target.getName()));
            }
            case 1 -> {
                List<Integer> ids = new ArrayList<>();
                // The distance test trims the box to a sphere of 32.
                for (LivingEntity e : sp.level().getEntitiesOfClass(LivingEntity.class, sp.getBoundingBox().inflate(REVEAL_RANGE),
                        e -> e != sp && e.isAlive() && e.distanceToSqr(sp) <= REVEAL_RANGE * REVEAL_RANGE)) ids.add(e.getId());
                PacketDistributor.sendToPlayer(sp, new RevealPayload(ids, REVEAL_SECONDS));
                msg(sp, Tx.t(ChatFormatting.RED, "skill.reveal", ids.size()));
            }
            case 2 -> msg(sp, Tx.t(ChatFormatting.DARK_GRAY, "skill.crows", Crows.spawn(sp)));
            default -> {
                // Susanoo stays up until switched off or chakra runs out; its extra drain is taken
                // per tick in playerTick.
                d.susanooOn = true;
                msg(sp, Tx.t(ChatFormatting.BLUE, "susanoo.on"));
            }
        }
        return true;
    }

    /** The living entity nearest the player's line of sight within range, or null. */
    static LivingEntity lookTarget(ServerPlayer sp, double range) {
        Vec3 eye = sp.getEyePosition(), look = sp.getLookAngle();
        LivingEntity best = null;
        // cos 14 degrees: the target must sit close to where the player looks.
        double bestDot = 0.97;
        for (LivingEntity e : sp.level().getEntitiesOfClass(LivingEntity.class, sp.getBoundingBox().inflate(range),
                e -> e != sp && e.isAlive())) {
            // Aims at the entity's mid-height.
            Vec3 to = e.position().add(0, e.getBbHeight() / 2, 0).subtract(eye);
            // Distance is measured from the eyes, which trims the box corners.
            if (to.length() > range) continue;
            double dot = to.normalize().dot(look);
            // Strict >, so the first of equal candidates wins; the entity closest to the line of
            // sight is chosen, not the nearest one.
            if (dot > bestDot) {
                bestDot = dot;
                best = e;
            }
        }
        return best;
    }
}
