/*
 * Extends the base player with one round's card state: the hand, the cards played, the last group
 * played, the pass flag, the bomb count and spring markers, plus a settlement log that lasts
 * across rounds. EXRoom reads and updates these fields when it scores a round. getReloadInfo
 * always sends the hand size, and sends the actual cards, scores and flags only while the room is
 * not playing. clearEx is the per-round reset; it leaves settleLog, bonusScore and awardScore as
 * they are, so those carry over.
 */
package extend.pk;

import com.game.data.Player;
import com.game.data.Room;
import com.game.data.Score;
import com.jalderen.core.entity.ITObject;

import extend.pk.uitl.CardUtil;

import java.util.ArrayList;
import java.util.List;

public class EXPlayer extends Player {

    public List<CardObj> cardInhand; // 玩家手中手牌
    public List<CardObj> outCards; // 打出的牌
    public CardGroup last_outcard; // 当前出的牌
    public boolean pass; // 是否是过牌
    public boolean chuntian;
    public int open = 0;
    public SettleLog settleLog;
    /**
     * Counts this round's bombs; EXRoom.addAllBombScore raises it together with the settleLog
     * "boomnum" count, but only this field is zeroed in clearEx.
     */
    public int boomnum = 0;
    /**
     * Set back to -1 by clearEx at each round reset.
     */
    public int baochun = -1;
    public int bonusScore = 0;
    public int awardScore = 0;
    /**
     * When the round winner has this at 1, EXRoom.addAllScore charges every loser a flat 40.
     */
    public int ziranchun = 0;

    /* 默认的动作时间 */
    public static final int DEFAULT_ACTION_TIME = 1000 * 20;
    /* 默认的准备时间 */
    public static final int DEFAULT_READY_TIME = 1000 * 20;
    /* 默认的托管时间 */
    public static final int DEFAULT_ENTRUST_TIME = 1000 * 1;
    /**
     * EXRoom.addAllScore charges a losing banker 20 when this is exactly 1.
     */
    public int dis_times = 0; // 经历了几圈

    /**
     * settleLog is seeded here, once per player. The "maxscore" seed of 0 means a round score
     * replaces it when it is above 0.
     */
    public EXPlayer(int playerid, Room table, String session_id) {
        super(playerid, table, session_id);
        cardInhand = new ArrayList<CardObj>();
        outCards = new ArrayList<CardObj>();
        settleLog = new SettleLog();
        settleLog.put("winnum", 1); // 赢牌
        settleLog.put("springnum", 1);// 春天
        settleLog.put("springstatus", 1);// 春天状态
        settleLog.put("boomnum", 0);// 炸弹
        settleLog.put("maxscore", 0);// 最大分

    }

    /**
     * Gives this player an EXScore bound to itself as its score object.
     */
    protected Score newScore() {
        return new EXScore(this);
    }

    @Override
    public ITObject getReloadInfo() {
        ITObject playerData = super.getReloadInfo();
        // The count is sent in every state, so during play other clients learn only how many cards
        // are held.
        playerData.putInt("card_size", cardInhand.size());
        if (last_outcard != null) {
            playerData.putTObject("last_outcard", last_outcard.toObject(false));
        }

        // The real cards, played cards and scores are added only when the room is not playing, for
        // example after a round has been settled.
        if (!room.isplaying) {
            playerData.putTArray("cards", CardUtil.toTArray(cardInhand));
            playerData.putTArray("handCards", CardUtil.toTArray(cardInhand));
            playerData.putTArray("outCards", CardUtil.toTArray(outCards)); // 出的牌
            playerData.putInt("score", score.total_score);
            playerData.putInt("winscore", score.round_score);
            playerData.putInt("thisboomnum", boomnum);
            playerData.putInt("open", open);

        }
        return playerData;
    }

    @Override
    public ITObject getInfo() {
        ITObject playerData = super.getInfo();
        playerData.putInt("score", score.total_score);
        return playerData;
    }

    @Override
    public void clear() {
        super.clear();
    }

    /*
     * 清理每轮相关数据
     */
    public void clearEx() {
        // Clears the round score while keeping total_score, so totals add up over rounds.
        score.resetRound();
        cardInhand.clear();
        outCards.clear();
        last_outcard = null;
        pass = false;
        chuntian = false;
        open = 0;
        boomnum = 0;
        baochun = -1;
        ziranchun = 0;
        dis_times = 0;
    }

    public EXRoom getRoom() {
        // Throws ClassCastException if the room is not an EXRoom.
        return (EXRoom) room;
    }

}
