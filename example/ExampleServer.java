/*
 * Runs one room from the command line. The arguments become the room's settings. Each line of
 * standard input is split on whitespace and passed to handle, which seats a player, flags
 * shuffling, starts the piao phase, prints reload info, dismisses the room, or passes a message
 * with integer fields to a player's state machine. Each line is handled while holding the room's
 * lock.
 */
import com.game.Global;
import com.game.data.Player;
import com.game.data.Room;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TObject;

import extend.pk.EXMainServer;
import extend.pk.room.state.EXRoomPiaoState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Example: plays the game server's part for one room. The arguments are the room's settings
 * (key=value); each line of standard input is what the server would get from a client.
 */
public class ExampleServer {

	static final String USAGE = "usage: join <playerid> <hp> | xipai <playerid> | start"
			+ " | <playerid> <msgId> [key=value ...] | reload <playerid> | dismiss";

	public static void main(String[] args) throws IOException {
		EXMainServer server = new EXMainServer();
		server.onStart();
		Map<String, String> settings = new HashMap<>();
		for (String arg : args) {
			String[] pair = arg.split("=", 2);
			// Splitting with a limit of 2 keeps any later '=' in the value, so a=b=c maps a to
			// b=c.
			settings.put(pair[0], pair[1]);
		}
		Room room = server.newRoom("1", settings);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			synchronized (room) {
				try {
					// An empty line splits into one empty word. That word falls through to the
					// default case, fails to parse as a player id, and prints the usage.
					handle(server, room, line.trim().split("\\s+"));
				} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
					// NumberFormatException is an IllegalArgumentException, so bad numbers,
					// unknown players and missing words all print the usage, and the loop goes on
					// to the next line.
					System.out.println(USAGE);
				}
			}
		}
	}

	static void handle(EXMainServer server, Room room, String[] words) {
		switch (words[0]) {
		case "join":
			int playerid = Integer.parseInt(words[1]);
			Player joined = server.newPlayer(playerid, room, "session" + playerid);
			joined.hp.cur_hp = Long.parseLong(words[2]);
			joined.seat = 1;
			// Takes the lowest free seat counting up from 1: with seats 1 and 3 taken, the player
			// gets seat 2.
			while (room.playerMapBySeat.containsKey(joined.seat)) {
				joined.seat++;
			}
			room.playerMapById.put(playerid, joined);
			room.playerMapBySeat.put(joined.seat, joined);
			room.broadCastToClient(playerid, "2100", joined.getInfo());
			break;
		case "xipai":
			player(room, words[1]).xi_pai = true;
			break;
		case "start":
			room.stateMachine.changeState(Global.getState(EXRoomPiaoState.class));
			break;
		case "reload":
			System.out.println(room.getReloadInfo(player(room, words[1])));
			break;
		case "dismiss":
			room.saveMilitaryTotal(true);
			break;
		default:
			ITObject data = TObject.newInstance();
			for (int i = 2; i < words.length; i++) {
				String[] pair = words[i].split("=", 2);
				data.putInt(pair[0], Integer.parseInt(pair[1]));
			}
			// For example, the line "10 1011 piao=1" hands msgId 1011 and {piao: 1} to player 10's
			// current state, with gid 0.
			player(room, words[0]).stateMachine.execute(words[1], 0, data);
		}
	}

	static Player player(Room room, String playerid) {
		Player player = room.playerMapById.get(Integer.parseInt(playerid));
		if (player == null) {
			throw new IllegalArgumentException("no player " + playerid);
		}
		return player;
	}
}
