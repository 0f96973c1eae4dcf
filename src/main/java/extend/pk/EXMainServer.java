package extend.pk;

import com.game.data.Player;
import com.game.data.Room;

import java.util.Map;

/**
 * 扩展入口: the class the game server loads. It makes the extension's rooms and players.
 */
public class EXMainServer {

    public static EXGameController gameCtr;

    public void onStart() {
        gameCtr = new EXGameController();
    }

    public Room newRoom(String roomid, Map<String, String> redis_room_map) {
        return new EXRoom(roomid, redis_room_map);
    }

    public Player newPlayer(int playerid, Room room, String session_id) {
        return new EXPlayer(playerid, room, session_id);
    }
}
