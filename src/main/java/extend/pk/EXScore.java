/*
 * Player score whose round log holds type 1, starting at 0, from construction on.
 */
package extend.pk;

import com.game.data.Score;

public class EXScore extends Score {

    public EXScore(EXPlayer owner) {
        super(owner);
        round_log.put(1, 0); // addAllScore 的得分类型
    }
}
