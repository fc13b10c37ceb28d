// Example host for the stand-in of Minecraft and Forge: it does FML's and the game's part and reads player commands.
package host;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;

import net.mcreator.ultimatebrassknuckles.UltimateBrassKnucklesMod;
import net.mcreator.ultimatebrassknuckles.init.UltimateBrassKnucklesModItems;
import net.mcreator.ultimatebrassknuckles.init.UltimateBrassKnucklesModTabs;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ExampleHost {
	private static final Map<String, Set<ToolAction>> TOOL_ACTIONS = new LinkedHashMap<>();
	private static boolean booted;
	private static long players;

	static {
		TOOL_ACTIONS.put("axe", ToolActions.DEFAULT_AXE_ACTIONS);
		TOOL_ACTIONS.put("shovel", ToolActions.DEFAULT_SHOVEL_ACTIONS);
		TOOL_ACTIONS.put("sword", ToolActions.DEFAULT_SWORD_ACTIONS);
		TOOL_ACTIONS.put("pickaxe", ToolActions.DEFAULT_PICKAXE_ACTIONS);
		TOOL_ACTIONS.put("hoe", ToolActions.DEFAULT_HOE_ACTIONS);
		TOOL_ACTIONS.put("shears", ToolActions.DEFAULT_SHEARS_ACTIONS);
	}

	public final ServerLevel serverLevel;
	public final ClientLevel clientLevel;
	public final ServerPlayer serverPlayer;
	public final LocalPlayer localPlayer;
	public final Sheep sheep;
	private final Minecraft minecraft = Minecraft.m_91087_();
	private final PrintStream out;

	/** FML's part, once a run: the mod bus, the mod class, the registry events, the event subscribers. */
	public static synchronized void boot() throws IOException {
		if (booted)
			return;
		booted = true;
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		// FML builds the @Mod class itself and posts a RegisterEvent for every registry. Here the
		// constructor is called directly, and only the item and creative-tab registries get a
		// RegisterEvent.
		new UltimateBrassKnucklesMod();
		modBus.post(new RegisterEvent(Registries.ITEM));
		modBus.post(new RegisterEvent(Registries.f_279569_));
		// The host is a client with its own server, so the subscribers of both sides register.
		for (Class<?> type : modClasses()) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
		}
	}

	private static List<Class<?>> modClasses() throws IOException {
		Path root;
		try {
			root = Path.of(UltimateBrassKnucklesMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (java.net.URISyntaxException e) {
			throw new IOException(e);
		}
		try (Stream<Path> files = Files.walk(root.resolve(UltimateBrassKnucklesMod.class.getPackageName().replace('.', '/')))) {
			List<Class<?>> classes = new ArrayList<>();
			for (String name : files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class")).sorted().toList()) {
				try {
					classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, ExampleHost.class.getClassLoader()));
				} catch (ClassNotFoundException e) {
					throw new IOException(e);
				}
			}
			return classes;
		}
	}

	/** Boots the mod if this run has not yet, then makes a new world for it. */
	public static ExampleHost start(PrintStream out) throws IOException {
		boot();
		return new ExampleHost(out);
	}

	/** The game's part: two levels on one block map, a player on each side holding the knuckles, a sheep. */
	private ExampleHost(PrintStream out) {
		this.out = out;
		// Both levels share one block map, so the client sees every server change at once. In the
		// game, the client level keeps its own copy, which packets update.
		Map<BlockPos, BlockState> blocks = new HashMap<>();
		serverLevel = new ServerLevel(blocks, RandomSource.create(1));
		clientLevel = new ClientLevel(blocks, RandomSource.create(2));
		UUID id = new UUID(0x5eed, ++players);
		Vec3 feet = new Vec3(0.5, 64, 0.5);
		serverPlayer = new ServerPlayer(serverLevel, feet, id);
		localPlayer = new LocalPlayer(clientLevel, feet, id);
		sheep = new Sheep(serverLevel, new Vec3(2.5, 64, 0.5));
		serverLevel.addFreshEntity(sheep);
		minecraft.f_91074_ = localPlayer;
		minecraft.f_91073_ = clientLevel;
		minecraft.connectedPlayer = serverPlayer;
		minecraft.f_91080_ = null;
		minecraft.f_91077_ = null;
		hold("knuckles");
	}

	public static void main(String[] args) throws IOException {
		ExampleHost host = start(System.out);
		host.printRegistered();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			host.command(line);
	}

	public void printRegistered() {
		out.println("registered item: " + UltimateBrassKnucklesModItems.ULTIMATE_BRASS_KNUCKLES_3X_3.get());
		CreativeModeTab tab = UltimateBrassKnucklesModTabs.ULTIMATE_BRASS_KNUCKLES.get();
		out.println("registered creative tab: " + UltimateBrassKnucklesModTabs.ULTIMATE_BRASS_KNUCKLES.getId() + ", title key "
				+ tab.getDisplayName().getString() + ", icon " + tab.getIconItem() + ", entries " + tab.buildContents());
	}

	/** Runs one command line and prints what it did; a line starting with # is a comment. */
	public void command(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty() || words[0].startsWith("#"))
			return;
		out.println("> " + line.trim());
		try {
			switch (words[0]) {
				case "fill" -> fill(pos(words, 1), pos(words, 4), words[7]);
				case "hold" -> hold(words[1]);
				case "sneak" -> sneak(words[1].equals("on"));
				case "look" -> look(pos(words, 1), Direction.valueOf(words[4].toUpperCase()));
				case "use" -> use();
				case "click" -> click(line.trim().substring(5).trim());
				case "break" -> breakBlock();
				case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
				case "till" -> till();
				case "shear" -> shear();
				case "kill" -> kill(words[1], Integer.parseInt(words[2]));
				case "render" -> render();
				case "show" -> show();
				default -> out.println("unknown command " + words[0]);
			}
		} catch (RuntimeException e) {
			out.println("error: " + e);
		}
		printEffects("");
	}

	private static BlockPos pos(String[] words, int from) {
		return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	public void fill(BlockPos from, BlockPos to, String block) {
		BlockState state = Block.byName(block).m_49966_();
		int count = 0;
		for (int x = Math.min(from.m_123341_(), to.m_123341_()); x <= Math.max(from.m_123341_(), to.m_123341_()); x++)
			for (int y = Math.min(from.m_123342_(), to.m_123342_()); y <= Math.max(from.m_123342_(), to.m_123342_()); y++)
				for (int z = Math.min(from.m_123343_(), to.m_123343_()); z <= Math.max(from.m_123343_(), to.m_123343_()); z++, count++)
					serverLevel.m_7731_(new BlockPos(x, y, z), state, 3);
		out.println("set " + count + " blocks to " + block);
	}

	public void hold(String item) {
		for (Player player : List.of(localPlayer, serverPlayer))
			player.setItemInHand(InteractionHand.MAIN_HAND, item.equals("knuckles")
					? new ItemStack(UltimateBrassKnucklesModItems.ULTIMATE_BRASS_KNUCKLES_3X_3.get())
					: new ItemStack(Item.byName(item)));
		out.println("both players hold " + serverPlayer.m_21205_());
	}

	public void sneak(boolean on) {
		localPlayer.setShiftKeyDown(on);
		serverPlayer.setShiftKeyDown(on);
		out.println("sneaking " + (on ? "on" : "off"));
	}

	public void look(BlockPos pos, Direction face) {
		BlockHitResult hit = new BlockHitResult(pos, face);
		localPlayer.aim(hit);
		serverPlayer.aim(hit);
		minecraft.f_91077_ = hit;
		out.println("aiming at " + serverLevel.m_8055_(pos).m_60734_() + " at " + pos + ", face " + face.name().toLowerCase());
	}

	public void use() {
		out.println("use: client " + localPlayer.m_21205_().m_41720_().m_7203_(clientLevel, localPlayer, InteractionHand.MAIN_HAND).getResult()
				+ ", server " + serverPlayer.m_21205_().m_41720_().m_7203_(serverLevel, serverPlayer, InteractionHand.MAIN_HAND).getResult());
		printScreen();
	}

	public void click(String label) {
		if (minecraft.f_91080_ == null) {
			out.println("no screen is open");
			return;
		}
		for (Button button : minecraft.f_91080_.renderables()) {
			if (button.getMessage().getString().startsWith(label)) {
				button.onPress();
				printScreen();
				return;
			}
		}
		out.println("no button starts with " + label);
	}

	private void printScreen() {
		if (minecraft.f_91080_ == null) {
			out.println("no screen is open");
			return;
		}
		GuiGraphics graphics = new GuiGraphics();
		minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
		out.println("screen " + minecraft.f_91080_.getClass().getSimpleName() + " (pauses the game: " + minecraft.f_91080_.m_7043_() + "):");
		graphics.drawn.forEach(drawn -> out.println("  " + drawn));
	}

	/** As Forge does when a player starts breaking: the item may take over; if not, the plain harvest. */
	public void breakBlock() {
		BlockHitResult hit = aimed();
		if (hit == null)
			return;
		BlockPos pos = hit.m_82425_();
		BlockState state = serverLevel.m_8055_(pos);
		if (state.m_60795_()) {
			out.println("nothing to break: air at " + pos);
			return;
		}
		out.println("breaking " + state.m_60734_() + " at " + pos);
		ItemStack clientStack = localPlayer.m_21205_();
		clientStack.m_41720_().onBlockStartBreak(clientStack, pos, localPlayer);
		ItemStack stack = serverPlayer.m_21205_();
		if (!stack.m_41720_().onBlockStartBreak(stack, pos, serverPlayer)) {
			List<ItemStack> drops = Block.m_49874_(state, serverLevel, pos, serverLevel.m_7702_(pos), serverPlayer, stack);
			serverLevel.m_7471_(pos, false);
			drops.forEach(drop -> Block.m_49840_(serverLevel, pos, drop));
		}
	}

	private BlockHitResult aimed() {
		if (minecraft.f_91077_ instanceof BlockHitResult hit)
			return hit;
		out.println("aiming at nothing: look first");
		return null;
	}

	public void tick(int count) {
		for (int i = 1; i <= count; i++) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
			printEffects("tick " + i + ": ");
		}
		out.println("ran " + count + " server ticks");
	}

	public void till() {
		BlockHitResult hit = aimed();
		if (hit == null)
			return;
		out.println("till " + serverLevel.m_8055_(hit.m_82425_()).m_60734_() + ": client "
				+ localPlayer.m_21205_().m_41720_().m_6225_(new UseOnContext(localPlayer, InteractionHand.MAIN_HAND, hit))
				+ ", server " + serverPlayer.m_21205_().m_41720_().m_6225_(new UseOnContext(serverPlayer, InteractionHand.MAIN_HAND, hit))
				+ "; the block is now " + serverLevel.m_8055_(hit.m_82425_()).m_60734_());
	}

	public void shear() {
		int before = serverLevel.getEntities().size();
		boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(serverPlayer, InteractionHand.MAIN_HAND, sheep));
		List<Entity> dropped = serverLevel.getEntities().subList(before, serverLevel.getEntities().size());
		out.println("shear: event cancelled " + cancelled + ", sheep sheared " + sheep.isSheared() + ", dropped "
				+ dropped.stream().map(entity -> ((ItemEntity) entity).m_32055_().toString()).toList());
	}

	public void kill(String item, int count) {
		LivingEntity mob = new LivingEntity(serverLevel, new Vec3(1.5, 64, 2.5), UUID.randomUUID());
		List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(serverLevel, mob.position(), new ItemStack(Item.byName(item), count))));
		// The drops are added to the level even if a handler cancels the event; Forge adds none
		// when LivingDropsEvent is cancelled.
		MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(mob, new DamageSource(serverPlayer), drops));
		drops.forEach(serverLevel::addFreshEntity);
		out.println("the mob dropped " + drops.stream().map(drop -> drop.m_32055_().toString()).toList());
	}

	/** One frame with the use key held: every stage is posted, the camera at the player's eyes. */
	public List<AABB> render() {
		MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
		buffers.drawn.clear();
		Camera camera = new Camera(localPlayer.getEyePosition());
		PoseStack pose = new PoseStack();
		minecraft.f_91066_.f_92095_.m_7249_(true);
		for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
			MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, camera));
		minecraft.f_91066_.f_92095_.m_7249_(false);
		out.println("rendered " + buffers.drawn.size() + " outline boxes, relative to the camera at " + camera.m_90583_() + ":");
		buffers.drawn.forEach(box -> out.println("  " + box));
		return List.copyOf(buffers.drawn);
	}

	public void show() {
		out.println("client stack: " + localPlayer.m_21205_());
		out.println("server stack: " + serverPlayer.m_21205_());
		ItemStack stack = serverPlayer.m_21205_();
		out.println("tool actions: " + TOOL_ACTIONS.keySet().stream()
				.filter(tool -> TOOL_ACTIONS.get(tool).stream().allMatch(action -> stack.m_41720_().canPerformAction(stack, action))).toList());
		out.println("inventory: " + serverPlayer.getInventory().stream().filter(slot -> !slot.m_41619_()).toList());
		int xp = 0;
		for (Entity entity : serverLevel.getEntities()) {
			if (entity instanceof ItemEntity item)
				out.println("on the ground: " + item.m_32055_() + " at " + item.position());
			else if (entity instanceof ExperienceOrb orb)
				xp += orb.getValue();
		}
		out.println("experience on the ground: " + xp);
		Map<String, List<BlockPos>> byBlock = new TreeMap<>();
		serverLevel.blocks().forEach((pos, state) -> byBlock.computeIfAbsent(state.m_60734_().toString(), name -> new ArrayList<>()).add(pos));
		byBlock.forEach((name, list) -> out.println("blocks " + name + " (" + list.size() + "): "
				+ list.stream().sorted(Comparator.comparingInt(BlockPos::m_123342_).thenComparingInt(BlockPos::m_123343_)
						.thenComparingInt(BlockPos::m_123341_)).map(BlockPos::toString).toList()));
	}

	private void printEffects(String prefix) {
		for (Level level : List.<Level>of(clientLevel, serverLevel)) {
			level.effects.forEach(effect -> out.println(prefix + (level.f_46443_ ? "client " : "server ") + effect));
			level.effects.clear();
		}
	}
}
