package com.jalderen.core.entity;

import java.util.ArrayList;

/** Stand-in for the game server's message array: values in the order they were added. */
public class TArray extends ArrayList<Object> implements ITArray {

	public static TArray newInstance() {
		return new TArray();
	}

	public void addTObject(ITObject value) {
		add(value);
	}

	public void addInt(int value) {
		add(value);
	}

	public ITObject getTObject(int index) {
		return (ITObject) get(index);
	}
}
