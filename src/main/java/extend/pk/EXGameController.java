/*
 * Builds and sends the round's client messages from state the room and its players already hold.
 * dealCard reshuffles the deck, picks a banker if there is none, and sends each playing player
 * only their own hand as 2115. changeActiveSeat records whose turn it is and broadcasts it.
 * roomResult and roomTotalResult broadcast the round scores and the final scores. dealCard needs
 * playerMapByPlaying filled first, and roomResult needs room.win set.
 */
package extend.pk;

import com.game.data.Player;
import com.jalderen.core.entity.ITArray;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TArray;
import com.jalderen.core.entity.TObject;

import extend.pk.uitl.CardUtil;

import java.util.Collections;
import java.util.Map;

public class EXGameController {

    // 发牌
    public void dealCard(EXRoom room) {
        // Each deal removes handSize cards from the 52, so three players with 10 cards each leave
        // 22.
        room.card.init();
        if (room.bankerSeat == 0) {
            // The seat map is a TreeMap, so with seats {2, 3} the banker is seat 2; an empty seat
            // map makes Collections.min throw.
            room.bankerSeat = Collections.min(room.playerMapBySeat.keySet()); // 没有庄家时最小座位做庄
        }
        for (Player p : room.playerMapByPlaying.values()) {
            EXPlayer player = (EXPlayer) p;
            player.cardInhand.addAll(room.card.deal());
            ITObject data = TObject.newInstance();
            data.putTArray("cards", CardUtil.toTArray(player.cardInhand));
            data.putInt("bankerSeat", room.bankerSeat);
            player.sendEvent("2115", data);
        }
    }

    public void changeActiveSeat(EXRoom room, int seat) {
        room.activeSeat = seat;
        ITObject data = TObject.newInstance();
        data.putInt("seat", seat);
        room.broadCastToClient(0, "2116", data);
    }

    // 单局结算结果
    public void roomResult(EXRoom room) {
        ITObject data = TObject.newInstance();
        data.putInt("winseat", room.win.seat);
        ITArray info = TArray.newInstance();
        for (Player p : room.playerMapByPlaying.values()) {
            EXPlayer player = (EXPlayer) p;
            ITObject obj = TObject.newInstance();
            obj.putInt("seat", player.seat);
            obj.putInt("round_score", player.score.round_score);
            obj.putInt("total_score", player.score.total_score);
            obj.putTArray("cards", CardUtil.toTArray(player.cardInhand));
            info.addTObject(obj);
        }
        data.putTArray("info", info);
        room.broadCastToClient(0, "2117", data);
    }

    // 总结算结果
    public void roomTotalResult(EXRoom room, boolean dissmiss) {
        ITObject data = TObject.newInstance();
        data.putBoolean("dissmiss", dissmiss);
        ITArray info = TArray.newInstance();
        // This goes by seat rather than by playing, so every seated player is listed. Each
        // settleLog entry, such as springnum=2, becomes a field beside total_score.
        for (Player p : room.playerMapBySeat.values()) {
            EXPlayer player = (EXPlayer) p;
            ITObject obj = TObject.newInstance();
            obj.putInt("seat", player.seat);
            obj.putInt("total_score", player.score.total_score);
            for (Map.Entry<String, Integer> entry : player.settleLog.entrySet()) {
                obj.putInt(entry.getKey(), entry.getValue());
            }
            info.addTObject(obj);
        }
        data.putTArray("info", info);
        room.broadCastToClient(0, "2119", data);
    }
}
