package com.jalderen.core.entity;

/** Stand-in for the game server's message object: only what the extension calls. */
public interface ITObject {

	void putInt(String key, int value);

	int getInt(String key);

	void putBoolean(String key, boolean value);

	void putFloat(String key, float value);

	void putTArray(String key, ITArray value);

	ITArray getTArray(String key);

	void putTObject(String key, ITObject value);

	boolean containsKey(Object key);
}
