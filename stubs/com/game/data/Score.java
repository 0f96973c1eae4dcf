package com.game.data;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game server's score of one player: the round's log by type and the totals. */
public class Score {

	public Player owner;
	public Map<Integer, Integer> round_log = new HashMap<>();
	public int round_score;
	public int total_score;

	public Score(Player owner) {
		this.owner = owner;
	}

	public void resetRound() {
		round_score = 0;
		round_log.replaceAll((type, value) -> 0);
	}
}
