/*
 * Keeps the settings parsed from strings as integers or booleans, the seat maps and the round
 * counter. endGame prints the playback. enqueueRunnable runs the task at once, on the caller's
 * thread, while holding the room's lock.
 */
package com.game.data;

import com.game.state.StateMachine;
import com.jalderen.core.entity.ITArray;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TArray;
import com.jalderen.core.entity.TObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for the game server's room: its settings, seats, round and state machine. */
public class Room {

	public String roomid;
	public ITObject config = TObject.newInstance();
	public int maxPlayers;
	public int maxRound;
	public int round;
	public Map<Integer, Player> playerMapById = new HashMap<>();
	public Map<Integer, Player> playerMapBySeat = new TreeMap<>();
	public Map<Integer, Player> playerMapByPlaying = new TreeMap<>();
	public int bankerSeat;
	public int activeSeat;
	public boolean isplaying;
	public boolean isDestroy;
	public ITObject hpData;
	public int xi_pai_score;
	public int an_chou_score;
	public boolean isEntrust;
	public Object playBackData;
	public StateMachine stateMachine = new StateMachine(this);

	/** Each setting is a whole number, or true / false. */
	public Room(String roomid, Map<String, String> redis_room_map) {
		this.roomid = roomid;
		for (Map.Entry<String, String> entry : redis_room_map.entrySet()) {
			String value = entry.getValue();
			if (value.equals("true") || value.equals("false")) {
				config.putBoolean(entry.getKey(), Boolean.parseBoolean(value));
			} else {
				config.putInt(entry.getKey(), Integer.parseInt(value));
			}
		}
		maxPlayers = config.getInt("maxPlayers");
		maxRound = config.getInt("maxRound");
	}

	/** The seated players play the new round. */
	public void startGame() {
		round++;
		isplaying = true;
		playerMapByPlaying.clear();
		playerMapByPlaying.putAll(playerMapBySeat);
	}

	public void endGame() {
		isplaying = false;
		System.out.println("playback saved: " + playBackData);
		roomResult();
		if (round >= maxRound) {
			saveMilitaryTotal(false);
		}
	}

	protected void roomResult() {
	}

	public void saveMilitaryTotal(boolean dissmiss) {
		isplaying = false;
		isDestroy = true;
	}

	public void clear() {
		playerMapById.clear();
		playerMapBySeat.clear();
		playerMapByPlaying.clear();
	}

	public ITObject getReloadInfo(Player player) {
		ITObject data = TObject.newInstance();
		data.putInt("round", round);
		data.putInt("bankerSeat", bankerSeat);
		data.putInt("activeSeat", activeSeat);
		ITArray info = TArray.newInstance();
		for (Player seated : playerMapBySeat.values()) {
			info.addTObject(seated.getReloadInfo());
		}
		data.putTArray("info", info);
		return data;
	}

	public int multipleScore(int score) {
		if (hpData != null && hpData.containsKey("times")) {
			return score * hpData.getInt("times");
		}
		return score;
	}

	public boolean totalType() {
		return config.containsKey("totalType") && config.getInt("totalType") == 1;
	}

	/** Sends the message to every player but the one with this id (0: to all). */
	public void broadCastToClient(int playerid, String msgId, ITObject data) {
		for (Player player : playerMapById.values()) {
			if (player.playerid != playerid) {
				player.sendEvent(msgId, data);
			}
		}
	}

	public void notifyXiPai() {
		broadCastToClient(0, "2120", TObject.newInstance());
	}

	/** Runs the task in the room's turn: one task of a room at a time. */
	public synchronized void enqueueRunnable(Runnable task) {
		task.run();
	}
}
