package extend.pk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The room's deck: 52 cards without jokers. selectDiqu changes nothing in it.
 */
public class RoomCard {

    public List<CardObj> cardList = new ArrayList<>();
    public int handSize;

    public RoomCard(EXRoom room, int handSize, int maxPlayers, int selectDiqu) {
        this.handSize = handSize;
    }

    // 洗牌: a new deck in a random order
    public void init() {
        cardList.clear();
        for (int suit = 1; suit <= 4; suit++) {
            for (int value = 3; value <= 15; value++) {
                cardList.add(new CardObj(suit * 100 + value));
            }
        }
        Collections.shuffle(cardList);
    }

    // 一手牌, taken from the top of the deck
    public List<CardObj> deal() {
        List<CardObj> top = cardList.subList(0, handSize);
        List<CardObj> hand = new ArrayList<>(top);
        top.clear();
        return hand;
    }

    public int getCount() {
        return cardList.size();
    }
}
