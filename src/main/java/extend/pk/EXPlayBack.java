/*
 * Records one round's playback. The constructor copies the round number and each playing player's
 * seat and hand codes, so it must run after the deal. The add methods append to commands, which
 * already sits inside data, so toString shows every command added so far.
 */
package extend.pk;

import com.game.data.Player;
import com.jalderen.core.entity.ITArray;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TArray;
import com.jalderen.core.entity.TObject;

import extend.pk.uitl.CardUtil;

/**
 * The round's playback: each player's seat and hand after the deal, then the commands.
 */
public class EXPlayBack {

    private final EXRoom room;
    private final ITObject data = TObject.newInstance();
    private final ITArray commands = TArray.newInstance();

    public EXPlayBack(EXRoom room) {
        this.room = room;
        ITArray players = TArray.newInstance();
        for (Player p : room.playerMapByPlaying.values()) {
            EXPlayer player = (EXPlayer) p;
            ITObject obj = TObject.newInstance();
            obj.putInt("seat", player.seat);
            obj.putTArray("hand_card", CardUtil.toTArray(player.cardInhand));
            players.addTObject(obj);
        }
        data.putInt("round", room.round);
        data.putTArray("players", players);
        // The array is put in by reference, so later commands appear in data without another put.
        data.putTArray("commands", commands);
    }

    public void addResultCommand(int seat, ITObject result) {
        ITObject cmd = TObject.newInstance();
        cmd.putInt("seat", seat);
        cmd.putTObject("result", result);
        commands.addTObject(cmd);
    }

    public void addNewRoundCommand() {
        ITObject cmd = TObject.newInstance();
        // The newround marker carries the next round's number, e.g. 2 while round is 1.
        cmd.putInt("newround", room.round + 1);
        commands.addTObject(cmd);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
