// Stand-in of Minecraft's CompoundTag for the example host: named ints, booleans and tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An int read of a boolean key gives 0 here, where the game stores booleans as bytes and reads 1.
 */
public class CompoundTag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public int m_128451_(String key) {
		return values.get(key) instanceof Integer value ? value : 0;
	}

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public boolean m_128471_(String key) {
		return values.get(key) instanceof Boolean value && value;
	}

	public void m_128379_(String key, boolean value) {
		values.put(key, value);
	}

	public void put(String key, CompoundTag value) {
		values.put(key, value);
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public void m_128473_(String key) {
		values.remove(key);
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag tag && tag.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
