/*
 * Turns a card list into a message array of card codes in list order; an empty list gives an empty
 * array.
 */
package extend.pk.uitl;

import com.jalderen.core.entity.ITArray;
import com.jalderen.core.entity.TArray;

import extend.pk.CardObj;

import java.util.List;

public class CardUtil {

	// 牌的编码列表
	public static ITArray toTArray(List<CardObj> cards) {
		ITArray array = TArray.newInstance();
		for (CardObj card : cards) {
			array.addInt(card.code);
		}
		return array;
	}
}
