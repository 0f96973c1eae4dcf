package com.game.data;

import com.game.state.StateMachine;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game server's player: a seat in a room, its score, hp and state machine. */
public class Player {

	public int playerid;
	public Room room;
	public int seat;
	public Score score;
	public Hp hp = new Hp();
	public StateMachine stateMachine;
	public boolean entrust;
	public boolean xi_pai;
	/** The last message of each id that this player was sent. */
	public Map<String, ITObject> sent = new HashMap<>();

	public Player(int playerid, Room room, String session_id) {
		this.playerid = playerid;
		this.room = room;
		score = newScore();
		stateMachine = new StateMachine(this);
	}

	protected Score newScore() {
		return new Score(this);
	}

	public ITObject getReloadInfo() {
		ITObject data = getSeatInfo();
		data.putBoolean("entrust", entrust);
		return data;
	}

	public ITObject getInfo() {
		return getSeatInfo();
	}

	private ITObject getSeatInfo() {
		ITObject data = TObject.newInstance();
		data.putInt("playerid", playerid);
		data.putInt("seat", seat);
		return data;
	}

	public void clear() {
		entrust = false;
		xi_pai = false;
	}

	/** Sends this player's client a message. */
	public void sendEvent(String msgId, ITObject data) {
		System.out.println("to player " + playerid + ": " + msgId + " " + data);
		sent.put(msgId, data);
	}

	public static class Hp {
		public long cur_hp;
	}
}
