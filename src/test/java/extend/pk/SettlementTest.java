/*
 * Checks the room's scoring on small fixed cases. Rooms come from RoundTest, with seat n holding
 * player n * 10. winner starts a round without dealing, gives seat 2 a chosen number of cards,
 * applies one room setting, and scores seat 1 as the winner. The other tests play two short rounds
 * to reach the total result, and score one bomb.
 */
package extend.pk;

import static extend.pk.RoundTest.room;
import static extend.pk.RoundTest.seat;
import static extend.pk.RoundTest.startRound;
import static org.junit.Assert.assertEquals;

import com.jalderen.core.entity.ITArray;

import java.util.function.Consumer;

import org.junit.Test;

public class SettlementTest {

    /** The winner at seat 1, once seat 2, holding this many cards, has paid. */
    private static EXPlayer winner(int cards, Consumer<EXRoom> rule) {
        EXRoom room = room(2);
        room.startGame();
        for (int i = 0; i < cards; i++) {
            // The codes 103, 104 and so on are spades from 3 upward, so the hand's size is the
            // only thing that varies.
            seat(room, 2).cardInhand.add(new CardObj(103 + i));
        }
        rule.accept(room);
        room.addAllScore(seat(room, 1));
        return seat(room, 1);
    }

    private static int paid(int cards, Consumer<EXRoom> rule) {
        return winner(cards, rule).score.round_score;
    }

    @Test
    public void addAllScoreRules() {
        // Three cards pay 3, and a full hand of 10 pays 20. shachunSeat on the loser, or a banker
        // loser who played once, also pays 20. One card pays 0, unless the loser declared baochun.
        // The loser's hp of 7 caps a payment of 20 at 7.
        assertEquals(3, paid(3, room -> { }));
        EXPlayer untouched = winner(10, room -> { });
        assertEquals(20, untouched.score.round_score);
        assertEquals(2, (int) untouched.settleLog.get("springnum"));
        assertEquals(20, paid(3, room -> room.shachunSeat = 2));
        assertEquals(3, paid(3, room -> room.bankerSeat = 2));
        assertEquals(20, paid(3, room -> {
            room.bankerSeat = 2;
            seat(room, 2).dis_times = 1;
        }));
        assertEquals(0, paid(1, room -> { }));
        assertEquals(1, paid(1, room -> room.baochunSeat = 2));
        assertEquals(7, paid(10, room -> seat(room, 2).hp.cur_hp = 7));
    }

    @Test
    public void totalResultShowsBestRoundScores() {
        EXRoom room = room(2);
        // Round 1: seat 1 goes out, and seat 2 keeps cards 0 to 2, so 3 are left. Round 2: seat 2
        // goes out, and seat 1 keeps 2. The second endGame reaches maxRound 2 and sends the 2119
        // total result.
        for (int loser = 2; loser >= 1; loser--) {
            startRound(room);
            seat(room, 3 - loser).cardInhand.clear();
            seat(room, loser).cardInhand.subList(loser + 1, 10).clear();
            room.win = seat(room, 3 - loser);
            room.endGame();
        }
        ITArray info = seat(room, 1).sent.get("2119").getTArray("info");
        assertEquals(3, info.getTObject(0).getInt("maxscore"));
        assertEquals(2, info.getTObject(1).getInt("maxscore"));
    }

    @Test
    public void bombIsCountedAndEveryPlayerIsInTheGoldList() {
        EXRoom room = room(3);
        room.startGame();
        // A bomb by seat 1 increments that player's counter and its settleLog. The 2118 gold list
        // then holds all three seats in seat order.
        room.addAllBombScore(seat(room, 1));
        assertEquals(1, seat(room, 1).boomnum);
        assertEquals(1, (int) seat(room, 1).settleLog.get("boomnum"));
        ITArray gold = seat(room, 2).sent.get("2118").getTArray("gold_list");
        assertEquals(3, gold.size());
        assertEquals(3, gold.getTObject(2).getInt("seat"));
    }
}
