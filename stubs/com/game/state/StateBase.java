package com.game.state;

/** Stand-in for the game server's state: each step does nothing unless a state overrides it. */
public class StateBase<T> {

	public void enter(T owner) {
	}

	public void execute(T owner, String msgId, int gid, Object data) {
	}

	public void toNextState(T owner) {
	}
}
