package com.jalderen.core.entity;

import java.util.LinkedHashMap;

/** Stand-in for the game server's message object: named values in the order they were put. */
public class TObject extends LinkedHashMap<String, Object> implements ITObject {

	public static TObject newInstance() {
		return new TObject();
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public int getInt(String key) {
		return ((Number) get(key)).intValue();
	}

	public void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public void putFloat(String key, float value) {
		put(key, value);
	}

	public void putTArray(String key, ITArray value) {
		put(key, value);
	}

	public ITArray getTArray(String key) {
		return (ITArray) get(key);
	}

	public void putTObject(String key, ITObject value) {
		put(key, value);
	}
}
