package com.game.state;

/** Stand-in for the game server's state machine that each room and player holds. */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class StateMachine {

	private final Object owner;
	public StateBase curState = new StateBase(); // no state yet: does nothing

	public StateMachine(Object owner) {
		this.owner = owner;
	}

	public void changeState(StateBase state) {
		curState = state;
		state.enter(owner);
	}

	public void toNextState() {
		curState.toNextState(owner);
	}

	public void execute(String msgId, int gid, Object data) {
		curState.execute(owner, msgId, gid, data);
	}
}
