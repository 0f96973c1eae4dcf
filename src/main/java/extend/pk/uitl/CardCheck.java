package extend.pk.uitl;

import com.jalderen.core.entity.ITObject;

import extend.pk.CardObj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardCheck {

	/**
	 * 自然春: the whole hand is CardConfig.WUDUI, ten cards that split into pairs of equal value.
	 */
	public static Boolean CheckZiRanChun(List<CardObj> cards, ITObject config) {
		if (cards.size() != CardConfig.WUDUI.max_card_num) {
			return false;
		}
		Map<Integer, Integer> counts = new HashMap<>();
		for (CardObj card : cards) {
			counts.merge(card.value, 1, Integer::sum);
		}
		for (int count : counts.values()) {
			if (count % 2 != 0) {
				return false;
			}
		}
		return true;
	}
}
