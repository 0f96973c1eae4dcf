package com.game;

import com.game.state.StateBase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the game server's globals: its logger and one instance of each state class. */
public class Global {

	public static final Logger logger = LoggerFactory.getLogger("game");

	private static final Map<Class<?>, StateBase<?>> states = new ConcurrentHashMap<>();

	@SuppressWarnings("unchecked")
	public static <T extends StateBase<?>> T getState(Class<T> type) {
		return (T) states.computeIfAbsent(type, c -> {
			try {
				return (StateBase<?>) c.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
