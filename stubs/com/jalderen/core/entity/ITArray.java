package com.jalderen.core.entity;

/** Stand-in for the game server's message array: only what the extension calls. */
public interface ITArray {

	void addTObject(ITObject value);

	void addInt(int value);

	ITObject getTObject(int index);

	int size();
}
