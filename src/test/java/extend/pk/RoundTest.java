/*
 * Drives rooms through their states as the server would, by changing the room's state machine and
 * feeding players' state machines the client message ids. It checks setup defaults, the piao
 * countdown into the deal, the shuffle delay, the natural-spring win, the baochun answers, the
 * five-pair check, and what reload hides. Each test builds a fresh room, but the state objects
 * come from Global.getState, which returns one shared instance per class. Messages are checked
 * through each player's sent map, which keeps only the last message of each id.
 */
package extend.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.Global;
import com.game.data.Player;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TObject;

import extend.pk.player.state.EXPlayerBaoChunState;
import extend.pk.room.state.EXRoomBaoChunState;
import extend.pk.room.state.EXRoomPiaoState;
import extend.pk.room.state.EXRoomStartGameState;
import extend.pk.uitl.CardCheck;
import extend.pk.uitl.CardConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RoundTest {

    /** A room with its players seated as the game server seats them: seat n holds player n * 10. */
    static EXRoom room(int players, String... settings) {
        EXMainServer server = new EXMainServer();
        server.onStart();
        Map<String, String> map = new HashMap<>();
        map.put("maxPlayers", "" + players);
        map.put("maxRound", "2");
        map.put("selectDiqu", "0");
        for (String setting : settings) {
            // Settings split on every '=', so each one must be key=value with no further '='.
            map.put(setting.split("=")[0], setting.split("=")[1]);
        }
        EXRoom room = (EXRoom) server.newRoom("1", map);
        for (int seat = 1; seat <= players; seat++) {
            Player player = server.newPlayer(seat * 10, room, "session");
            player.seat = seat;
            player.hp.cur_hp = 1000;
            room.playerMapById.put(player.playerid, player);
            room.playerMapBySeat.put(seat, player);
        }
        return room;
    }

    static EXPlayer seat(EXRoom room, int seat) {
        return (EXPlayer) room.playerMapBySeat.get(seat);
    }

    static void startRound(EXRoom room) {
        room.stateMachine.changeState(Global.getState(EXRoomStartGameState.class));
    }

    static ITObject answer(String key, int value) {
        ITObject data = TObject.newInstance();
        data.putInt(key, value);
        return data;
    }

    static List<CardObj> cards(int... codes) {
        List<CardObj> cards = new ArrayList<>();
        for (int code : codes) {
            cards.add(new CardObj(code));
        }
        return cards;
    }

    @Test
    public void startMakesTheControllerAndPlayers() {
        // The controller is cleared first so that assertNotNull proves onStart created it.
        EXMainServer.gameCtr = null;
        EXMainServer server = new EXMainServer();
        server.onStart();
        assertNotNull(EXMainServer.gameCtr);
        assertTrue(server.newPlayer(1, null, "session") instanceof EXPlayer);
    }

    @Test
    public void roomTakesItsSettingsAndDefaults() {
        EXRoom room = room(3);
        // Settings that are not given fall back to the room's defaults: score 1 for xi_pai and
        // an_chou, and a hand size of 10.
        assertEquals(10, room.card_config_map.size());
        assertSame(CardConfig.ZHA, room.card_config_map.get(8));
        assertEquals(1, room.xi_pai_score);
        assertEquals(1, room.an_chou_score);
        assertTrue(room.config.containsKey("xi_pai"));
        assertEquals(10, room.card.handSize);
        room = room(3, "xi_pai_score=3", "an_chou_score=2");
        assertEquals(3, room.xi_pai_score);
        assertEquals(2, room.an_chou_score);
    }

    @Test
    public void piaoAnswersStartTheRoundAndDeal() {
        EXRoom room = room(3);
        // A leftover round score is set here to show that starting the round resets it to 0.
        seat(room, 1).score.round_score = 5;
        room.stateMachine.changeState(Global.getState(EXRoomPiaoState.class));
        assertNotNull(seat(room, 3).sent.get("2111"));
        seat(room, 1).stateMachine.execute("1011", 0, answer("piao", 1));
        // Seat 1's second answer reaches the base state and does not count, so after seat 2 the
        // room still waits in the piao state.
        seat(room, 1).stateMachine.execute("1011", 0, answer("piao", 1));
        seat(room, 2).stateMachine.execute("1011", 0, answer("piao", 0));
        assertTrue(room.stateMachine.curState instanceof EXRoomPiaoState);
        seat(room, 3).stateMachine.execute("1011", 0, answer("piao", 2));
        assertEquals(1, room.round);
        assertEquals(0, seat(room, 1).score.round_score);
        // 52 cards minus 3 hands of 10 leaves 22; the banker is seat 1 because it is the lowest
        // seat.
        assertEquals(22, room.card.getCount());
        assertEquals(1, room.bankerSeat);
        for (int s = 1; s <= 3; s++) {
            assertEquals(10, seat(room, s).cardInhand.size());
            // Every seat except the banker's is asked baochun.
            assertEquals(s != 1, seat(room, s).stateMachine.curState instanceof EXPlayerBaoChunState);
        }
    }

    @Test
    public void xiPaiDelaysTheDealThreeSeconds() throws InterruptedException {
        EXRoom room = room(3);
        seat(room, 2).xi_pai = true;
        long start = System.currentTimeMillis();
        startRound(room);
        // The 2120 shuffle notice goes out at once, but the deal comes later.
        assertNotNull(seat(room, 1).sent.get("2120"));
        while (System.currentTimeMillis() - start < 6000) {
            synchronized (room) {
                // Reads the hand under the room's lock so that a deal in progress is never seen
                // half done. Polling stops at the deal or after 6 s, and the deal must come at
                // least 3 s after the start.
                if (!seat(room, 1).cardInhand.isEmpty()) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(10, seat(room, 1).cardInhand.size());
    }

    @Test
    public void naturalSpringEndsTheRound() {
        EXRoom room = room(3);
        startRound(room);
        seat(room, 1).cardInhand = cards(103, 104, 105, 106, 107, 108, 109, 110, 111, 112);
        // Seat 2's hand is five pairs (3, 5, 7, 9 and J twice each), so when the baochun phase is
        // entered it wins at once. Seat 2 gains 80 and each of the two others pays 40.
        seat(room, 2).cardInhand = cards(103, 203, 105, 305, 107, 207, 109, 409, 111, 211);
        seat(room, 3).cardInhand = cards(203, 204, 205, 206, 207, 208, 209, 210, 211, 212);
        room.stateMachine.changeState(Global.getState(EXRoomBaoChunState.class));
        assertFalse(room.isplaying);
        assertEquals(80, seat(room, 2).score.round_score);
        assertEquals(-40, seat(room, 1).score.round_score);
        assertEquals(-40, seat(room, 3).score.round_score);
        assertEquals(2, seat(room, 1).sent.get("2117").getInt("winseat"));
    }

    @Test
    public void baochunAnswerFromAnAskedPlayerSetsTheSeat() {
        EXRoom room = room(3);
        startRound(room);
        // Seat 1 is the banker and was never asked, so its answer reaches the base state and
        // baochunSeat stays 0.
        seat(room, 1).stateMachine.execute("1013", 0, answer("baochun", 1));
        assertEquals(0, room.baochunSeat);
        seat(room, 3).stateMachine.execute("1013", 0, answer("baochun", 1));
        seat(room, 2).stateMachine.execute("1013", 0, answer("baochun", 0));
        assertEquals(3, room.baochunSeat);
        assertEquals(1, seat(room, 3).baochun);
        assertEquals(0, seat(room, 2).baochun);
        // Seat 2 answered last, and sent keeps only the last 2114, so it carries seat 2.
        assertEquals(2, seat(room, 1).sent.get("2114").getInt("seat"));
    }

    @Test
    public void ziRanChunIsFivePairs() {
        // Four 9s count as two pairs, so the first hand passes; the lone J and Q make the second
        // fail.
        assertTrue(CardCheck.CheckZiRanChun(cards(103, 203, 105, 305, 107, 207, 109, 409, 309, 209), null));
        assertFalse(CardCheck.CheckZiRanChun(cards(103, 203, 105, 305, 107, 207, 109, 409, 111, 212), null));
    }

    @Test
    public void reloadHidesOtherHandsWhilePlaying() {
        EXRoom room = room(2);
        startRound(room);
        // Index 1 is seat 2, because info follows the seat order. While the round is being played,
        // only the size of another player's hand is sent.
        ITObject other = room.getReloadInfo(seat(room, 1)).getTArray("info").getTObject(1);
        assertEquals(10, other.getInt("card_size"));
        assertFalse(other.containsKey("cards"));
        room.win = seat(room, 1);
        seat(room, 1).cardInhand.clear();
        room.endGame();
        ITObject data = room.getReloadInfo(seat(room, 1));
        other = data.getTArray("info").getTObject(1);
        assertTrue(other.containsKey("cards"));
        // Once the round has ended, seat 2's 10 cards are shown, and seat 2 has lost 20 to the
        // empty-handed winner.
        assertEquals(-20, other.getInt("score"));
        assertEquals(1, data.getInt("winseat"));
    }
}
