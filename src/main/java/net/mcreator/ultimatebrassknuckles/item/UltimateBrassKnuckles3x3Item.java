/*
 * Implements a multi-purpose tool item whose behaviour is driven by flags and indices stored in
 * its stack's NBT tag, read and written through the static getters and setters at the bottom. On
 * the server, onBlockStartBreak takes over every break: it either breaks one block through
 * breakSingleBlock or builds a target queue (a face-aligned square from collectAreaBlocks or a
 * same-block flood fill from collectVeinBlocks) and hands it to a MiningJob. That job breaks a
 * bounded number of blocks per tick and batches their drops in a DropBatch. ACTIVE_MINING_JOBS is
 * shared static state that allows one queued job per player, and getPreviewBlocks exposes the same
 * target selection to other code.
 */
package net.mcreator.ultimatebrassknuckles.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.mcreator.ultimatebrassknuckles.UltimateBrassKnucklesMod;
import net.mcreator.ultimatebrassknuckles.client.UBKSettingsScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Extends TieredItem with an anonymous Tier built in the constructor; every per-stack setting
 * lives in the stack's tag rather than in fields, so one item instance serves all stacks.
 */
public class UltimateBrassKnuckles3x3Item extends TieredItem {
    /**
     * Keys in the stack's CompoundTag; each getter below reads its key on every call, so a changed
     * setting applies from the next break onward.
     */
    private static final String TAG_MODE = "ubk_mine_mode";
    // 0 = single, 1 = 3x3, 2 = 6x6, 3 = 10x10
    private static final int[] MODE_SIZES = {1, 3, 6, 10};
    private static final String TAG_AUTO_SMELT = "ubk_auto_smelt";
    private static final String TAG_MAGNET = "ubk_magnet";
    private static final String TAG_SILK_MODE = "ubk_silk_mode";
    private static final String TAG_VEIN_MODE = "ubk_vein_mode";
    private static final String TAG_VEIN_LIMIT_MODE = "ubk_vein_limit_mode";

    /**
     * Vein limits indexed by the stored TAG_VEIN_LIMIT_MODE value; getVeinLimitIndex repairs an
     * out-of-range index to 1, so such a value yields 128.
     */
    private static final int[] VEIN_LIMIT_VALUES = {64, 128, 256, 512};

    private static final String TAG_SHEAR_MODE = "ubk_shear_mode";
    private static final String TAG_HOE_MODE = "ubk_hoe_mode";
    private static final String TAG_ULTIMATE_FIST_SKIN = "ubk_ultimate_fist_skin";

    /**
     * Stores an index into BLOCKS_PER_TICK_VALUES, which bounds how many successful breaks one
     * MiningJob run performs.
     */
    private static final String TAG_BLOCKS_PER_TICK_MODE = "ubk_blocks_per_tick_mode";
    // Available values for number of blocks to mine per tick
    // Lower = more stable but slower, Higher = faster but may cause lag
    private static final int[] BLOCKS_PER_TICK_VALUES = {4, 8, 16, 32, 64, 128};

    // Track active queued mining jobs per player
    private static final Set<UUID> ACTIVE_MINING_JOBS = new HashSet<>();

    /**
     * Passes an anonymous Tier of fixed constants plus properties from m_41486_; none of the tier
     * values depend on the stack.
     */
    public UltimateBrassKnuckles3x3Item() {
        super(new Tier() {
            public int m_6609_() {
                return 50000;
            }

            public float m_6624_() {
                return 100f;
            }

            public float m_6631_() {
                return 8f;
            }

            public int m_6604_() {
                return 4;
            }

            public int m_6601_() {
                return 15;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(Items.f_42418_));
            }
        }, new Item.Properties().m_41486_());
    }

    @Override
    public boolean m_41465_() {
        return false;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_8096_(BlockState blockstate) {
        return blockstate.m_204336_(BlockTags.f_144280_) || blockstate.m_204336_(BlockTags.f_144281_) || blockstate.m_204336_(BlockTags.f_144282_) || blockstate.m_204336_(BlockTags.f_144283_);
    }

    /**
     * Axe, shovel, sword and pickaxe action sets are granted unconditionally, so the two NBT flags
     * only gate the hoe and shears action sets.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        boolean shearMode = isShearModeEnabled(stack);
        boolean hoeMode = isHoeModeEnabled(stack);

        // Always allow axe and shovel actions
        if (ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction)) return true;
        if (ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(toolAction)) return true;

        // Always allow sword actions (combat) for weapon enchantments
        if (ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction)) return true;
        
        // Always allow pickaxe actions (mining) for tool enchantments
        if (ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction)) return true;
        
        // Mode-specific abilities
        if (hoeMode && ToolActions.DEFAULT_HOE_ACTIONS.contains(toolAction)) return true;
        if (shearMode && ToolActions.DEFAULT_SHEARS_ACTIONS.contains(toolAction)) return true;

        return false;
    }

    /**
     * Returns a constant regardless of stack or state.
     */
    @Override
    public float m_8102_(ItemStack itemstack, BlockState blockstate) {
        return 100f;
    }

    /**
     * For the main hand, builds a new immutable map holding super's modifiers plus two fixed
     * additive modifiers keyed by the inherited f_41374_ and f_41375_ UUIDs; every other slot gets
     * super's map unchanged.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

            // Copy all existing attributes from the base implementation
            builder.putAll(super.m_7167_(equipmentSlot));

            // Add attack damage and attack speed modifiers
            builder.put(
                    Attributes.f_22281_,
                    new AttributeModifier(f_41374_, "Tool modifier", 9.0D, AttributeModifier.Operation.ADDITION)
            );
            builder.put(
                    Attributes.f_22283_,
                    new AttributeModifier(f_41375_, "Tool modifier", -2.8D, AttributeModifier.Operation.ADDITION)
            );

            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        // Always enchantable
        return true;
    }

    /**
     * Categories are compared by identity against the enchantment's f_44672_ field; the four
     * listed pass without consulting super.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Allow all digger, weapon, breakable, and vanishable enchantments
        EnchantmentCategory cat = enchantment.f_44672_;
        if (cat == EnchantmentCategory.DIGGER) return true;
        if (cat == EnchantmentCategory.WEAPON) return true;
        if (cat == EnchantmentCategory.BREAKABLE) return true;
        if (cat == EnchantmentCategory.VANISHABLE) return true;

        // Fall back to vanilla rules for everything else
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // Accept any enchanted book
        return true;
    }

    /**
     * Sneak-use returns m_19092_ on both sides, passing world.m_5776_() as its flag, while only
     * the client opens the settings screen; without sneaking the stack comes back through
     * m_19098_.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (player.m_6144_()) {
            if (world.f_46443_) {
                // Only open the config screen on the client while sneaking.
                UBKSettingsScreen.open();
            }
            return InteractionResultHolder.m_19092_(stack, world.m_5776_());
        }

        // Plain right-click: do nothing special, just pass.
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Returning true on every path, including the client, tells Forge not to run its normal
     * harvest, so all server-side breaking by this item goes through breakSingleBlock.
     */
    @Override
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        Level world = player.m_9236_();
        if (world.f_46443_) return true;

        // Prefer the real item stack in the main hand on the server.
        ItemStack serverStack = player.m_21205_();
        // Falls back to the passed stack when the main hand is empty or holds a different item.
        if (serverStack.m_41619_() || serverStack.m_41720_() != this) {
            serverStack = stack;
        }

        ServerLevel server = (ServerLevel) world;

        // getMode rewrites an out-of-range stored mode to 0, and the resulting size is clamped to
        // at least 1.
        int mode = getMode(serverStack);
        int size = getSizeFromMode(mode);
        if (size < 1) size = 1;

        boolean autoSmelt = isAutoSmeltEnabled(serverStack);
        boolean magnet = isMagnetEnabled(serverStack);
        boolean silkMode = isSilkModeEnabled(serverStack);
        boolean veinMode = isVeinModeEnabled(serverStack);

        // Shift + left click forces single-block mine
        if (player.m_6144_()) {
            size = 1;
        }

        // Vein mode wins over sneaking: sneaking only shrinks size, and the vein branch ignores
        // size, so a sneaking vein-mode player still starts a vein job.
        // Single-block path (normal breaking)
        if (!veinMode && size == 1) {
            BlockState state = world.m_8055_(pos);
            // Break just the target block (normal, but with silk/magnet/auto smelt)
            if (breakSingleBlock(server, world, pos, player, serverStack, autoSmelt, magnet, silkMode)) {
                // Play block break smashing effect (particles + sound)
                server.m_46796_(2001, pos, Block.m_49956_(state));
                // m_41622_ is called with 1 only when breakSingleBlock reports a break, so a
                // refused break costs nothing.
                serverStack.m_41622_(1, player, e -> e.m_21166_(EquipmentSlot.MAINHAND));
            }
            // Returns true even when the single break was refused, so the block is not broken the
            // normal way either.
            return true;
        }

        UUID playerId = player.m_20148_();
        // While a job for this player is still queued, further break attempts are swallowed:
        // nothing is mined and true blocks normal breaking.
        if (ACTIVE_MINING_JOBS.contains(playerId)) {
            return true;
        }

        // Area targets include pos itself (offset 0,0), so the clicked block is broken by the job
        // a tick later rather than immediately.
        Queue<BlockPos> targets = veinMode
                ? collectVeinBlocks(world, pos, getVeinLimit(serverStack))
                : collectAreaBlocks(pos, getHitFace(player, pos), size);
        // An empty queue, for example vein mode starting on a state that passes m_60795_,
        // registers no job, so the player id is never left in the set without a job to remove it.
        if (!targets.isEmpty()) {
            ACTIVE_MINING_JOBS.add(playerId);
            // veinBlock records the origin block so the job skips positions that became another
            // block between collection and breaking; area jobs pass null to disable that check.
            Block veinBlock = veinMode ? world.m_8055_(pos).m_60734_() : null;
            // The job re-queues itself the same way with delay 1 until done, and only its finish()
            // removes the player id from ACTIVE_MINING_JOBS.
            UltimateBrassKnucklesMod.queueServerWork(1,
                    new MiningJob(server, player, serverStack, targets, autoSmelt, magnet, silkMode, veinBlock));
        }
        return true;
    }

    /**
     * Calls m_41622_ with 1 on the holder for every call and always returns true.
     */
    @Override
    public boolean m_6813_(ItemStack itemstack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        itemstack.m_41622_(1, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    /**
     * Tilling applies only when hoe mode is on and a player is present; otherwise, or when no rule
     * matches the clicked state, the call defers to super.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();

        if (isHoeModeEnabled(stack) && player != null) {
            // Clicks on the DOWN face never till.
            if (context.m_43719_() == Direction.DOWN) {
                return InteractionResult.PASS;
            }
            BlockState state = world.m_8055_(pos);

            BlockState newState = null;
            // The f_50546_ state converts without the free-space check below; the three other
            // listed states all become f_50093_ and need pos.m_7494_() to pass m_46859_ first.
            if (state.m_60713_(Blocks.f_50546_)) {
                newState = Blocks.f_50493_.m_49966_();
            } else {
                // Tilling needs air above the block
                if (!world.m_46859_(pos.m_7494_())) {
                    return InteractionResult.PASS;
                }
                if (state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_152481_)) {
                    newState = Blocks.f_50093_.m_49966_();
                }
            }

            if (newState != null) {
                // The world change, sound and damage happen only on the server; both sides return
                // m_19078_ with the client flag so the two results agree.
                if (!world.f_46443_) {
                    world.m_5594_(null, pos, SoundEvents.f_11955_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    world.m_7731_(pos, newState, 11);
                    stack.m_41622_(1, player, e -> e.m_21166_(EquipmentSlot.MAINHAND));
                }
                return InteractionResult.m_19078_(world.f_46443_);
            }
        }

        return super.m_6225_(context);
    }

    /**
     * Builds a size-by-size square in the plane of the hit face around center. radiusNeg = size/2
     * and radiusPos = size - radiusNeg - 1 always give exactly size offsets: size 3 spans -1..1,
     * size 6 spans -3..2 (one extra block on the negative side), size 10 spans -5..4, and size 1
     * only 0.
     */
    private static Queue<BlockPos> collectAreaBlocks(BlockPos center, Direction face, int size) {
        // A null face, which getHitFace returns when its ray misses the broken block, falls back
        // to UP, giving a square spanning x and z.
        Direction miningFace = face == null ? Direction.UP : face;
        int radiusNeg = size / 2;
        int radiusPos = size - radiusNeg - 1;

        List<BlockPos> positions = new ArrayList<>();
        for (int a = -radiusNeg; a <= radiusPos; a++) {
            for (int b = -radiusNeg; b <= radiusPos; b++) {
                BlockPos target;
                // UP/DOWN squares vary x and z, NORTH/SOUTH vary x and y, EAST/WEST vary z (from
                // a) and y (from b); the remaining axis keeps center's value, so the square is one
                // block thick.
                switch (miningFace) {
                    case UP:
                    case DOWN:
                        target = center.m_7918_(a, 0, b);
                        break;
                    case NORTH:
                    case SOUTH:
                        target = center.m_7918_(a, b, 0);
                        break;
                    case EAST:
                    case WEST:
                        target = center.m_7918_(0, b, a);
                        break;
                    default:
                        target = center;
                        break;
                }
                positions.add(target.m_7949_());
            }
        }

        // Sorting by Manhattan distance makes the job break nearest-first from the center, and
        // List.sort is stable, so ties keep loop order. With size 3 on face UP: center (distance
        // 0), then the four edge neighbours (1), then the four corners (2).
        positions.sort((left, right) -> Integer.compare(manhattanDistance(left, center), manhattanDistance(right, center)));
        return new ArrayDeque<>(positions);
    }

    /**
     * Sum of absolute differences on the three axes, used only as the sort key in
     * collectAreaBlocks.
     */
    private static int manhattanDistance(BlockPos first, BlockPos second) {
        return Math.abs(first.m_123341_() - second.m_123341_())
                + Math.abs(first.m_123342_() - second.m_123342_())
                + Math.abs(first.m_123343_() - second.m_123343_());
    }

    /**
     * Mirrors the target choice of onBlockStartBreak: sneaking forces size 1, vein mode overrides
     * size and uses the stack's vein limit, and the face comes from the caller instead of a ray
     * trace. Positions whose state passes m_60795_ are dropped, the same check that makes
     * breakSingleBlock return false, and so are those with a negative destroy speed, which a job
     * skips. Reading mode or limit may rewrite an out-of-range tag value on the stack.
     */
    public static List<BlockPos> getPreviewBlocks(Level world, BlockPos center, Direction face, ItemStack stack, boolean sneaking) {
        int size = sneaking ? 1 : Math.max(1, getSizeFromMode(getMode(stack)));
        boolean useVein = isVeinModeEnabled(stack);
        Queue<BlockPos> candidates = useVein
                ? collectVeinBlocks(world, center, getVeinLimit(stack))
                : collectAreaBlocks(center, face, size);
        List<BlockPos> result = new ArrayList<>(candidates.size());
        for (BlockPos candidate : candidates) {
            BlockState state = world.m_8055_(candidate);
            if (!state.m_60795_() && state.m_60800_(world, candidate) >= 0) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Breadth-first flood fill over all 26 neighbours (faces, edges and corners) collecting
     * positions that hold the same Block as startPos. A non-positive limit falls back to 256,
     * while getVeinLimit supplies 64 to 512. The loop stops once result reaches the limit, so with
     * limit 128 a 300-block vein yields the 128 positions reached first in BFS order.
     */
    private static Queue<BlockPos> collectVeinBlocks(Level world, BlockPos startPos, int requestedLimit) {
        Queue<BlockPos> result = new ArrayDeque<>();
        BlockState originState = world.m_8055_(startPos);
        if (originState.m_60795_()) return result;

        Block originBlock = originState.m_60734_();
        int maxBlocks = requestedLimit > 0 ? requestedLimit : 256;

        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> search = new ArrayDeque<>();
        visited.add(startPos);
        search.add(startPos);

        while (!search.isEmpty() && result.size() < maxBlocks) {
            BlockPos current = search.poll();
            if (world.m_8055_(current).m_60734_() != originBlock) continue;
            result.add(current.m_7949_());

            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        BlockPos next = current.m_7918_(dx, dy, dz);
                        // visited.add runs before the block test, so a non-matching neighbour is
                        // marked once and never read from the world again, and a matching one is
                        // enqueued exactly once, keeping duplicates out of the queue.
                        if (visited.add(next) && world.m_8055_(next).m_60734_() == originBlock) {
                            search.add(next);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Runnable re-scheduled through queueServerWork once per tick until its targets run out. The
     * mode flags and veinBlock are captured at creation, while blocks-per-tick is re-read from the
     * tool on every run. It holds the same ItemStack object onBlockStartBreak read, so durability
     * loss lands on that object.
     */
    private static final class MiningJob implements Runnable {
        private final ServerLevel world;
        private final Player player;
        private final ItemStack tool;
        private final Queue<BlockPos> targets;
        private final boolean autoSmelt;
        private final boolean magnet;
        private final boolean silkMode;
        private final Block veinBlock;

        private MiningJob(ServerLevel world, Player player, ItemStack tool, Queue<BlockPos> targets,
                          boolean autoSmelt, boolean magnet, boolean silkMode, Block veinBlock) {
            this.world = world;
            this.player = player;
            this.tool = tool;
            this.targets = targets;
            this.autoSmelt = autoSmelt;
            this.magnet = magnet;
            this.silkMode = silkMode;
            this.veinBlock = veinBlock;
        }

        @Override
        public void run() {
            // If player.m_213877_() is true, or the tool stack is empty or no longer this item
            // class, the job stops without breaking anything and clears the player's entry.
            if (player.m_213877_() || tool.m_41619_() || !(tool.m_41720_() instanceof UltimateBrassKnuckles3x3Item)) {
                finish();
                return;
            }

            int broken = 0;
            BlockPos effectPos = null;
            BlockState effectState = null;
            DropBatch batch = new DropBatch();
            int blocksPerTick = getBlocksPerTick(tool);
            // broken counts only successful breaks, so skipped positions (a changed block in vein
            // mode, an unbreakable block or a refused break) do not use up the budget; with budget
            // 8, three skips followed by eight breaks polls eleven positions in one run.
            while (broken < blocksPerTick && !targets.isEmpty()) {
                BlockPos target = targets.poll();
                BlockState state = world.m_8055_(target);
                if (veinBlock != null && state.m_60734_() != veinBlock) continue;
                // The game vets only the clicked block, so air, a block no player may break
                // (bedrock, a barrier) and one whose break another mod refuses are skipped here.
                if (state.m_60795_() || state.m_60800_(world, target) < 0
                        || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, target, state, player))) continue;
                if (!breakSingleBlock(world, world, target, player, tool, autoSmelt, magnet, silkMode, batch)) continue;
                broken++;
                // The first successfully broken position of this run becomes the spot for the
                // combined drops, XP and effect.
                if (effectPos == null) {
                    effectPos = target;
                    effectState = state;
                }
            }

            // When nothing broke, this is skipped entirely; otherwise drops are flushed once, one
            // effect is played, and m_41622_ is called once with the total, so 16 breaks in one
            // run cost 16 in a single call.
            if (effectPos != null) {
                batch.flush(world, effectPos, player, magnet);
                world.m_46796_(2001, effectPos, Block.m_49956_(effectState));
                tool.m_41622_(broken, player, e -> e.m_21166_(EquipmentSlot.MAINHAND));
            }

            // Re-queues itself with delay 1 while targets remain and the tool is not empty; every
            // other outcome runs finish() so the player can start a new job.
            if (!targets.isEmpty() && !tool.m_41619_()) {
                UltimateBrassKnucklesMod.queueServerWork(1, this);
            } else {
                finish();
            }
        }

        private void finish() {
            ACTIVE_MINING_JOBS.remove(player.m_20148_());
        }
    }

    /**
     * Per-run accumulator that merges drops from many blocks into few stacks and one XP total, so
     * a tick spawns items and XP at a single position instead of once per block.
     */
    private static final class DropBatch {
        private final List<ItemStack> items = new ArrayList<>();
        private int experience;

        /**
         * Merges into the first stack that m_150942_ accepts by growing its count, possibly beyond
         * the max stack size; flush splits that overflow later. New entries are copies, so growing
         * them never touches the caller's stack.
         */
        private void addItem(ItemStack stack) {
            if (stack.m_41619_()) return;
            for (ItemStack existing : items) {
                if (ItemStack.m_150942_(existing, stack)) {
                    existing.m_41769_(stack.m_41613_());
                    return;
                }
            }
            items.add(stack.m_41777_());
        }

        private void addExperience(int amount) {
            // Negative amounts count as 0, so they cannot lower the total.
            experience += Math.max(0, amount);
        }

        /**
         * Splits each merged stack into parts no larger than m_41741_ before handing them to
         * handleDrop: 150 items with a limit of 64 become 64, 64 and 22. All accumulated XP goes
         * out in one ExperienceOrb.m_147082_ call at a point derived from pos.
         */
        private void flush(ServerLevel world, BlockPos pos, Player player, boolean magnet) {
            for (ItemStack combined : items) {
                int remaining = combined.m_41613_();
                while (remaining > 0) {
                    ItemStack part = combined.m_41777_();
                    int count = Math.min(remaining, combined.m_41741_());
                    part.m_41764_(count);
                    handleDrop(world, pos, player, part, magnet);
                    remaining -= count;
                }
            }
            if (experience > 0) {
                ExperienceOrb.m_147082_(world, Vec3.m_82512_(pos), experience);
            }
        }
    }

    private static int veinMine(ServerLevel server, Level world, BlockPos startPos, Player player, ItemStack tool,
                                boolean autoSmelt, boolean magnet, boolean silkMode) {
        BlockState originState = world.m_8055_(startPos);
        if (originState.m_60795_()) return 0;
        Block originBlock = originState.m_60734_();

        int maxBlocks = getVeinLimit(tool);
        if (maxBlocks <= 0) {
            maxBlocks = 256;
        }

        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        visited.add(startPos);
        queue.add(startPos);

        int broken = 0;
        while (!queue.isEmpty() && broken < maxBlocks) {
            BlockPos pos = queue.poll();
            BlockState state = world.m_8055_(pos);
            if (state.m_60795_() || state.m_60734_() != originBlock) continue;

            if (!breakSingleBlock(server, world, pos, player, tool, autoSmelt, magnet, silkMode)) continue;
            broken++;

            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        BlockPos nextPos = pos.m_7918_(dx, dy, dz);
                        if (visited.contains(nextPos)) continue;
                        BlockState nextState = world.m_8055_(nextPos);
                        if (nextState.m_60795_() || nextState.m_60734_() != originBlock) continue;
                        visited.add(nextPos);
                        queue.add(nextPos);
                    }
                }
            }
        }
        return broken;
    }

    /**
     * Break one block fully, using this tool for drops.
     *
     * @return true if the block was successfully broken
     */
    private static boolean breakSingleBlock(ServerLevel server, Level world, BlockPos pos, Player player, ItemStack tool,
                                            boolean autoSmelt, boolean magnet, boolean silkMode) {
        // Immediate variant: a null batch makes the full method drop items and XP right away at
        // pos.
        return breakSingleBlock(server, world, pos, player, tool, autoSmelt, magnet, silkMode, null);
    }

    /**
     * Returns false and changes nothing when the state passes m_60795_ or the tool is not this
     * item class; otherwise it always removes the block and returns true. With a batch, items and
     * XP are accumulated for DropBatch.flush; without one they go out at pos through handleDrop
     * and m_49805_.
     */
    private static boolean breakSingleBlock(ServerLevel server, Level world, BlockPos pos, Player player, ItemStack tool,
                                            boolean autoSmelt, boolean magnet, boolean silkMode, DropBatch batch) {
        BlockState state = world.m_8055_(pos);
        if (state.m_60795_()) return false;

        if (tool.m_41720_() instanceof UltimateBrassKnuckles3x3Item) {
            // Silk mode drops one stack of the block's m_5456_ item, no XP is granted, and
            // auto-smelt is ignored. Where the block's loot holds that item, the loot's stack is
            // taken, so what travels in it (a filled box's contents) is kept.
            if (silkMode) {
                ItemStack silkDrop = new ItemStack(state.m_60734_().m_5456_());
                for (ItemStack drop : Block.m_49874_(state, server, pos, world.m_7702_(pos), player, tool)) {
                    if (drop.m_41720_() == silkDrop.m_41720_()) silkDrop = drop;
                }
                if (!silkDrop.m_41619_()) {
                    if (batch != null) {
                        batch.addItem(silkDrop);
                    } else {
                        handleDrop(server, pos, player, silkDrop, magnet);
                    }
                }
                // m_5707_ is called with the player before m_7471_ removes the block, in both
                // branches, so it still sees the original state at pos.
                state.m_60734_().m_5707_(world, pos, state, player);
                world.m_7471_(pos, false);
                return true;
            } else {
                // The block entity and drops are read before removal, because after m_7471_ the
                // position no longer holds this state or its block entity.
                BlockEntity be = world.m_7702_(pos);
                List<ItemStack> rawDrops = Block.m_49874_(state, server, pos, be, player, tool);
                List<ItemStack> finalDrops = new ArrayList<>();
                float totalSmeltXp = 0f;

                if (autoSmelt) {
                    for (ItemStack drop : rawDrops) {
                        if (drop.m_41619_()) continue;
                        ItemStack out = drop.m_41777_();

                        // For this block, smelt the block's own item instead of the dropped item.
                        ItemStack inputForSmelting = drop;
                        if (state.m_60734_() == Blocks.f_50069_) {
                            inputForSmelting = new ItemStack(Blocks.f_50069_);
                        }

                        ItemStack smelted = getSmeltingResult(server, inputForSmelting);
                        if (!smelted.m_41619_()) {
                            // Scale by the drop count so fortune etc. carries over
                            out = smelted.m_41777_();
                            // A drop of 3 whose smelting result has count 1 becomes a stack of 3
                            // smelted items.
                            out.m_41764_(smelted.m_41613_() * drop.m_41613_());

                            float xpPerItem = getSmeltingXp(server, inputForSmelting);
                            // Fallback: ensure iron ingots always grant at least 0.15 XP
                            // even if the recipe's configured XP is missing or zero.
                            if (smelted.m_41720_() == Items.f_42414_ && xpPerItem <= 0f) {
                                xpPerItem = 0.15f;
                            }
                            if (xpPerItem > 0f) {
                                // XP grows per output item: 3 outputs at 0.7 each add 2.1.
                                totalSmeltXp += xpPerItem * out.m_41613_();
                            }
                        }

                        finalDrops.add(out);
                    }
                } else {
                    // Without auto-smelt, non-empty drops are only copied and no smelting XP
                    // accrues.
                    for (ItemStack drop : rawDrops) {
                        if (!drop.m_41619_()) finalDrops.add(drop.m_41777_());
                    }
                }

                for (ItemStack out : finalDrops) {
                    if (batch != null) {
                        batch.addItem(out);
                    } else {
                        handleDrop(server, pos, player, out, magnet);
                    }
                }

                // Base XP from the block itself (ore, etc.), none where the tool's Silk Touch
                // takes the ore whole
                int blockXp = state.m_60734_().getExpDrop(state, server, server.f_46441_, pos, 0, tool.getEnchantmentLevel(Enchantments.f_44985_));
                // The fractional part of smelting XP becomes one extra point when the
                // f_46441_.m_188501_() draw falls below it: 2.35 gives 2 points, plus 1 when the
                // draw is under 0.35.
                int smeltXpInt = (int) totalSmeltXp;
                float smeltXpFrac = totalSmeltXp - smeltXpInt;
                if (server.f_46441_.m_188501_() < smeltXpFrac) {
                    smeltXpInt++;
                }
                int totalXp = blockXp + smeltXpInt;
                // A total of 0 spawns nothing in either mode.
                if (totalXp > 0) {
                    if (batch != null) {
                        batch.addExperience(totalXp);
                    } else {
                        state.m_60734_().m_49805_(server, pos, totalXp);
                    }
                }

                state.m_60734_().m_5707_(world, pos, state, player);
                world.m_7471_(pos, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Empty stacks are ignored. With magnet on and a Player entity, the stack goes to
     * player.m_36356_ first and to m_36176_ only when that call returns false; otherwise it is
     * spawned at pos through Block.m_49840_.
     */
    private static void handleDrop(ServerLevel world, BlockPos pos, LivingEntity entity, ItemStack stack, boolean magnet) {
        if (stack.m_41619_()) return;
        if (magnet && entity instanceof Player player) {
            if (!player.m_36356_(stack)) {
                player.m_36176_(stack, false);
            }
        } else {
            Block.m_49840_(world, pos, stack);
        }
    }

    /**
     * Looks up a RecipeType.f_44108_ recipe for a one-slot container holding input and returns a
     * copy of its result, so callers can change the count freely; with no recipe or an empty
     * result it returns ItemStack.f_41583_, which breakSingleBlock detects through m_41619_.
     */
    public static ItemStack getSmeltingResult(ServerLevel world, ItemStack input) {
        SimpleContainer container = new SimpleContainer(input);
        Optional<SmeltingRecipe> opt = world.m_7465_().m_44015_(RecipeType.f_44108_, container, world);
        if (opt.isPresent()) {
            ItemStack result = opt.get().m_8043_(world.m_9598_());
            if (!result.m_41619_()) {
                return result.m_41777_();
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Performs its own lookup for the same kind of container and returns the recipe's m_43750_
     * value, or 0 when no recipe matches.
     */
    public static float getSmeltingXp(ServerLevel world, ItemStack input) {
        SimpleContainer container = new SimpleContainer(input);
        Optional<SmeltingRecipe> opt = world.m_7465_().m_44015_(RecipeType.f_44108_, container, world);
        if (opt.isPresent()) {
            return opt.get().m_43750_();
        }
        return 0f;
    }

    // ===== NBT helpers for the stack's settings =====

    public static int getMode(ItemStack stack) {
        // Reading also repairs: a stored value outside 0..3 is rewritten as 0 on the stack's tag,
        // so this getter can modify the stack.
        CompoundTag tag = stack.m_41784_();
        int mode = tag.m_128451_(TAG_MODE);
        if (mode < 0 || mode >= MODE_SIZES.length) {
            mode = 0;
            tag.m_128405_(TAG_MODE, mode);
        }
        return mode;
    }

    /**
     * Clamps instead of rejecting: -2 stores 0 and 7 stores 3.
     */
    public static void setMode(ItemStack stack, int mode) {
        if (mode < 0) mode = 0;
        if (mode >= MODE_SIZES.length) mode = MODE_SIZES.length - 1;
        stack.m_41784_().m_128405_(TAG_MODE, mode);
    }

    /**
     * Out-of-range modes map to size 1, the single-block path.
     */
    public static int getSizeFromMode(int mode) {
        if (mode < 0 || mode >= MODE_SIZES.length) return 1;
        return MODE_SIZES[mode];
    }

    /**
     * The flag getters and setters below share one pattern: fetch the stack's tag through m_41784_
     * and read or write one boolean key.
     */
    public static boolean isAutoSmeltEnabled(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_AUTO_SMELT);
    }

    public static void setAutoSmeltEnabled(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_AUTO_SMELT, value);
    }

    public static boolean isMagnetEnabled(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_MAGNET);
    }

    public static void setMagnetEnabled(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_MAGNET, value);
    }

    public static boolean isSilkModeEnabled(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_SILK_MODE);
    }

    public static void setSilkModeEnabled(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_SILK_MODE, value);
    }

    public static boolean isVeinModeEnabled(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_VEIN_MODE);
    }

    public static void setVeinModeEnabled(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_VEIN_MODE, value);
    }

    public static boolean isShearModeEnabled(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_SHEAR_MODE);
    }

    public static void setShearModeEnabled(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_SHEAR_MODE, value);
    }

    public static boolean isHoeModeEnabled(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_HOE_MODE);
    }

    public static void setHoeModeEnabled(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_HOE_MODE, value);
    }

    public static boolean isUltimateFistSkin(ItemStack stack) {
        return stack.m_41784_().m_128471_(TAG_ULTIMATE_FIST_SKIN);
    }

    public static void setUltimateFistSkin(ItemStack stack, boolean value) {
        // The skin flag and the CustomModelData key are written together, so they stay in step as
        // long as only this setter changes them.
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(TAG_ULTIMATE_FIST_SKIN, value);
        
        // Set CustomModelData for the model override
        if (value) {
            tag.m_128405_("CustomModelData", 1);
        } else {
            tag.m_128473_("CustomModelData");
        }
    }

    public static int getBlocksPerTickIndex(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        int idx = tag.m_128451_(TAG_BLOCKS_PER_TICK_MODE);
        // The repaired index is stored on the tag before returning, like getMode.
        if (idx < 0 || idx >= BLOCKS_PER_TICK_VALUES.length) {
            idx = 1; // default: 8 blocks per tick
            tag.m_128405_(TAG_BLOCKS_PER_TICK_MODE, idx);
        }
        return idx;
    }

    /**
     * Clamps to 0..5, so 9 stores the last index, 128 blocks per tick.
     */
    public static void setBlocksPerTickIndex(ItemStack stack, int idx) {
        if (idx < 0) idx = 0;
        if (idx >= BLOCKS_PER_TICK_VALUES.length) idx = BLOCKS_PER_TICK_VALUES.length - 1;
        stack.m_41784_().m_128405_(TAG_BLOCKS_PER_TICK_MODE, idx);
    }

    public static int getBlocksPerTick(ItemStack stack) {
        // getBlocksPerTickIndex has already normalised the index, so the array access stays within
        // 0..5.
        return BLOCKS_PER_TICK_VALUES[getBlocksPerTickIndex(stack)];
    }

    public static int getVeinLimitIndex(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        int idx = tag.m_128451_(TAG_VEIN_LIMIT_MODE);
        if (idx < 0 || idx >= VEIN_LIMIT_VALUES.length) {
            // Index 1 selects 128 from VEIN_LIMIT_VALUES and is written back to the tag.
            idx = 1;
            tag.m_128405_(TAG_VEIN_LIMIT_MODE, idx);
        }
        return idx;
    }

    /**
     * Clamps to 0..3 in the same way as setBlocksPerTickIndex.
     */
    public static void setVeinLimitIndex(ItemStack stack, int idx) {
        if (idx < 0) idx = 0;
        if (idx >= VEIN_LIMIT_VALUES.length) idx = VEIN_LIMIT_VALUES.length - 1;
        stack.m_41784_().m_128405_(TAG_VEIN_LIMIT_MODE, idx);
    }

    public static int getVeinLimit(ItemStack stack) {
        return VEIN_LIMIT_VALUES[getVeinLimitIndex(stack)];
    }

    /**
     * Ray-traces from the player with m_19907_ and returns the struck face only when the hit is a
     * block hit at brokenPos itself; a miss or a different block gives null, which
     * collectAreaBlocks treats as UP.
     */
    private static Direction getHitFace(Player player, BlockPos brokenPos) {
        HitResult hit = player.m_19907_(6.0D, 0.0F, false);
        if (hit instanceof BlockHitResult bhr
                && hit.m_6662_() == HitResult.Type.BLOCK
                && bhr.m_82425_().equals(brokenPos)) {
            return bhr.m_82434_();
        }
        return null;
    }
}
