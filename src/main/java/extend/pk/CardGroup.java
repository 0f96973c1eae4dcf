/*
 * Holds one play's cards with their CardConfig, and turns them into a message object of card codes
 * that carries the config's type only when asked.
 */
package extend.pk;

import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TObject;

import extend.pk.uitl.CardConfig;
import extend.pk.uitl.CardUtil;

import java.util.List;

/**
 * The cards of one play and their card type.
 */
public class CardGroup {

    public List<CardObj> card_list;
    public CardConfig config;

    public ITObject toObject(boolean withType) {
        ITObject obj = TObject.newInstance();
        obj.putTArray("card_list", CardUtil.toTArray(card_list));
        // When withType is false, config is never read, so it may then be null.
        if (withType) {
            obj.putInt("type", config.type);
        }
        return obj;
    }
}
