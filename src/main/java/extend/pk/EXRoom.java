/*
 * Extends the base room with one round's game state: the deck, the last group played and its seat,
 * the winner, the spring-related seats and a table of ten card types keyed by type. The
 * constructor fills in missing config defaults for xi_pai and an_chou. endGame first calls
 * addAllScore for the winner, which moves points from each loser to the winner through addScore,
 * capped by the loser's hp, and updates the settlement logs. It then writes each playing seat's
 * round score to playback before the base endGame runs. addAllBombScore only counts a bomb and
 * broadcasts the totals, and clearEx resets the per-round room fields.
 */
package extend.pk;

import com.game.Global;
import com.game.data.Player;
import com.game.data.Room;
import com.jalderen.core.entity.ITArray;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TArray;
import com.jalderen.core.entity.TObject;

import extend.pk.uitl.CardConfig;
import extend.pk.uitl.CardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EXRoom extends Room {

    public RoomCard card; // 局内可用的牌
    public int lastDiscardSeat;
    public CardGroup discard; // 最后打出的牌
    public EXPlayer win; // 赢得一把的玩家
    public int firstCard = 0; // 第一张牌 0 无要求 大于0 首出必须要有这张牌
    public Map<Integer, CardConfig> card_config_map; // 牌型
    public int piaoCount = 0;

    public int baochunstate = -1;
    public List<List<CardObj>> supCards; // 取消托管之前保留的牌
    public List<CardObj> targetCards;
    public int baochunSeat = 0;
    public int shachunSeat = 0;
    public int adminSeat = 0;

    public int chooseover = 0; // 选牌完成和取消托管的标志，一轮只触发一次
    public int ziranchunover = 0;

    public EXRoom(String roomid, Map<String, String> redis_room_map) {
        super(roomid, redis_room_map);
        // addAllScore treats a loser still holding 10 cards as a spring and charges 20.
        card = new RoomCard(this, 10, maxPlayers, config.getInt("selectDiqu")); // 用于存放剩下的牌/底牌

        card_config_map = new HashMap<>();
        card_config_map.put(CardConfig.DAN.type, CardConfig.DAN);
        card_config_map.put(CardConfig.DUIZI.type, CardConfig.DUIZI);
        card_config_map.put(CardConfig.LIANDUI.type, CardConfig.LIANDUI);
        card_config_map.put(CardConfig.SHUNZI.type, CardConfig.SHUNZI);
        card_config_map.put(CardConfig.ZHA.type, CardConfig.ZHA);
        card_config_map.put(CardConfig.FEIJI.type, CardConfig.FEIJI);
        card_config_map.put(CardConfig.SAN_2.type, CardConfig.SAN_2);
        card_config_map.put(CardConfig.SI_1.type, CardConfig.SI_1);
        card_config_map.put(CardConfig.TUOLAJI.type, CardConfig.TUOLAJI);
        card_config_map.put(CardConfig.SANTIAO.type, CardConfig.SANTIAO);

        // If the key is missing, config gets 0 but the field is set to 1; if present, the field
        // takes the config value.
        if (!config.containsKey("xi_pai_score")) {
            config.putInt("xi_pai_score", 0);
            xi_pai_score = 1;
        } else {
            xi_pai_score = config.getInt("xi_pai_score");
        }
        if (!config.containsKey("xi_pai")) {
            config.putBoolean("xi_pai", false);
        }

        // 暗筹倍数
        if (!config.containsKey("an_chou_score")) {
            // The default goes in as a float, while an existing key is read back with getInt.
            config.putFloat("an_chou_score", 0.0f);
            an_chou_score = 1;
        } else {
            an_chou_score = config.getInt("an_chou_score");
        }
        isEntrust = true;
        supCards = new ArrayList<>();
        targetCards = new ArrayList<>();
        adminSeat = 0;
        chooseover = 0;
    }

    @Override
    public void clear() {
        super.clear();
    }

    /*
     * 清理房间每局相关数据
     */
    public void clearEx() {
        // Leaves supCards, targetCards, adminSeat and piaoCount alone; chooseover is reset in
        // endGame instead.
        activeSeat = 0;
        discard = null;
        lastDiscardSeat = 0;
        win = null;
        firstCard = 0;
        baochunSeat = 0;
        baochunstate = -1;
        shachunSeat = 0;
        ziranchunover = 0;

    }

    @Override
    public ITObject getReloadInfo(Player player) {
        ITObject data = super.getReloadInfo(player);
        EXPlayer p = (EXPlayer) player;
        data.putTArray("hand_card", CardUtil.toTArray(p.cardInhand));
        data.putTArray("handCards", CardUtil.toTArray(p.cardInhand));
        data.putTArray("outCards", CardUtil.toTArray(p.outCards));
        data.putInt("open", p.open);
        data.putInt("last_outcard_seat", lastDiscardSeat);
        // Only outside play are the winner's seat (0 if none) and the leftover deck cards sent,
        // and the deck cards only when some remain.
        if (!isplaying) {
            if (win != null) {
                data.putInt("winseat", win.seat);
            } else {
                data.putInt("winseat", 0);
            }
            if (card.getCount() > 0) {
                data.putTArray("remaincards", CardUtil.toTArray(card.cardList));
            }

        }
        return data;
    }

    /* 送回抽水前的子弹数 */
    private int reMultipleScore(int score) {
        if (hpData != null && hpData.containsKey("times")) {
            // Integer division happens before Math.round, so 25 with times 2 gives 12. A times of
            // 0 throws ArithmeticException.
            return Math.round(score / hpData.getInt("times"));
        }
        return score;
    }

    // 增加各种得分
    public void addScore(Player destPlayer, Player fromPlayer, int score, int type) {
        // Caps the charge at what the payer's hp can cover: with cur_hp 30 and times 2, score
        // becomes 15.
        if (multipleScore(score) > fromPlayer.hp.cur_hp) {
            score = reMultipleScore((int) fromPlayer.hp.cur_hp); // 送回抽水前的子弹数
        }
        // The transfer is zero-sum: the same amount is added to one player and taken from the
        // other in round_log under the given type, in round_score and in total_score.
        destPlayer.score.round_log.put(type, destPlayer.score.round_log.get(type) + score);
        fromPlayer.score.round_log.put(type, fromPlayer.score.round_log.get(type) - score);
        // 总分
        destPlayer.score.round_score += score;
        destPlayer.score.total_score += score;
        fromPlayer.score.round_score -= score;
        fromPlayer.score.total_score -= score;
    }

    public void addAllBombScore(EXPlayer destPlayer) {
        // Moves no score; it only counts the bomb and broadcasts every playing seat's current
        // total_score under command "2118".
        destPlayer.settleLog.add("boomnum");
        destPlayer.boomnum++;
        TArray seatData = TArray.newInstance();
        for (Map.Entry<Integer, Player> entry : playerMapByPlaying.entrySet()) {
            EXPlayer fromPlayer = (EXPlayer) entry.getValue();
            TObject data = TObject.newInstance();
            data.putInt("seat", fromPlayer.seat);
            data.putInt("score", fromPlayer.score.total_score);
            seatData.addTObject(data);
        }
        TObject obj = TObject.newInstance();
        obj.putTArray("gold_list", seatData);
        broadCastToClient(0, "2118", obj);
    }
    // 增加得分

    public void addAllScore(Player destPlayer) {
        EXPlayer dp = (EXPlayer) destPlayer;
        int score;
        int size;
        boolean bSpring = false;
        Global.logger.info("room.shachunSeat:" + shachunSeat);
        for (Map.Entry<Integer, Player> entry : playerMapByPlaying.entrySet()) {
            EXPlayer fromPlayer = (EXPlayer) entry.getValue();
            // The winner and any player with an empty hand pay nothing.
            if (fromPlayer == destPlayer || fromPlayer.cardInhand.size() <= 0) {
                continue;
            }
            size = fromPlayer.cardInhand.size();
            // Later rules override earlier ones. Seven cards left pays 7. A losing banker with
            // dis_times 1 pays 20 even if the winner's ziranchun set 40. When baochunSeat is 0, a
            // single card left pays 0 whatever came before.
            score = size;
            if (size == 10) {
                score = 20;
                // Marks a spring if any loser still holds all 10 cards; springnum below rises once
                // per round, however many losers qualify.
                bSpring = true;
            }
            if (shachunSeat != 0) {
                score = 20;
            }
            if (dp.ziranchun == 1) {
                score = 40;
            }
            if (fromPlayer.seat == bankerSeat && fromPlayer.dis_times == 1) {
                score = 20;
            }
            if (baochunSeat == 0 && size == 1) {
                score = 0;
            }
            Global.logger.info("fromPlayer:" + fromPlayer.playerid + "room.shachunSeat:" + shachunSeat);
            Global.logger.info("score:" + score);
            addScore(destPlayer, fromPlayer, score, 1);
        }
        for (Map.Entry<Integer, Player> entry : playerMapByPlaying.entrySet()) {
            EXPlayer player = (EXPlayer) entry.getValue();
            if (destPlayer == player) {
                player.settleLog.add("winnum");
            }

            // Keeps each player's best round score across rounds, starting from the seed of 0.
            if (player.score.round_score > player.settleLog.get("maxscore")) {
                player.settleLog.put("maxscore", player.score.round_score);
            }
        }

        if (bSpring) {
            dp.settleLog.add("springnum");
        }

        if (totalType()) {
            // Finds the highest positive total and how many seats share it; if every total is 0 or
            // below, both stay 0.
            int maxTotalScore = 0;
            int maxTotalCount = 0;

            for (Map.Entry<Integer, Player> entry : playerMapBySeat.entrySet()) {
                Player player = entry.getValue();
                if (player.score.total_score > maxTotalScore) {
                    maxTotalScore = player.score.total_score;
                    maxTotalCount = 1;
                } else if (player.score.total_score == maxTotalScore && maxTotalScore > 0) {
                    maxTotalCount += 1;
                }

            }
            if (maxTotalScore > 0 && maxTotalCount > 0) {
                for (Map.Entry<Integer, Player> entry : playerMapBySeat.entrySet()) {
                    EXPlayer value = (EXPlayer) entry.getValue();
                }

            }
        }

    }

    // 单局结算结果
    protected void roomResult() {
        // Hands the single-round result to the game controller.
        EXMainServer.gameCtr.roomResult(this);
    }

    /* 总结算 */
    @Override
    public void saveMilitaryTotal(boolean dissmiss) {
        // The base save runs first, then the controller's total result with the dismiss flag.
        super.saveMilitaryTotal(dissmiss);
        EXMainServer.gameCtr.roomTotalResult(this, dissmiss);
    }

    @Override
    public void endGame() {
        // win must be set before endGame, since both scoring and the playback record use win.
        addAllScore(win); // 结算
        // Cleared once per round so the choose/cancel-entrust step can fire again next round.
        chooseover = 0;
        EXPlayBack pb = (EXPlayBack) playBackData;
        Global.logger.error("EXRoom: endGame");

        // 保存步骤
        ITObject pbResult = TObject.newInstance();
        ITArray info = new TArray();

        for (Map.Entry<Integer, Player> entry : playerMapByPlaying.entrySet()) {
            EXPlayer player = (EXPlayer) entry.getValue();
            ITObject obj = TObject.newInstance();
            obj.putInt("seat", player.seat);
            // Records round_score after addAllScore has applied this round's transfers.
            obj.putInt("score", player.score.round_score);
            obj.putBoolean("entrust", player.entrust);
            info.addTObject(obj);
        }

        pbResult.putTArray("result", info);
        Global.logger.error("pbResult:" + pbResult);

        // The result command is added before the new-round command, and super.endGame runs last,
        // after scoring and playback are done.
        pb.addResultCommand(win.seat, pbResult);
        pb.addNewRoundCommand();
        Global.logger.error("end maxRound:" + maxRound);
        Global.logger.error("end game:" + round);
        super.endGame();
    }

}
