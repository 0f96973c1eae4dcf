/*
 * Starts a round by clearing each seated player's per-round data and the room's own, calling
 * startGame, then moving straight into the deal state.
 */
package extend.pk.room.state;

import com.game.Global;
import com.game.data.Player;
import com.game.state.StateBase;

import extend.pk.EXPlayer;
import extend.pk.EXRoom;

import java.util.Map;

public class EXRoomStartGameState extends StateBase<EXRoom> {

	@Override
	public void enter(EXRoom owner) {
		// 每局游戏清空用户身上数据
		for (Map.Entry<Integer, Player> entry : owner.playerMapBySeat.entrySet()) {
			 EXPlayer player = (EXPlayer)entry.getValue();
			 player.clearEx();
		}
		
		owner.clearEx();
		owner.startGame();
		toNextState(owner);
	}
	
	@Override
	public void toNextState(EXRoom owner) {
		owner.stateMachine.changeState(Global.getState(EXRoomDealState.class));
	}
}
