/*
 * Player state for choosing piao. Entering it sends 2111. A 1011 answer broadcasts the seat's
 * choice, moves the player to the base state and counts down room.piaoCount; the answer that
 * brings the count to 0 starts the round.
 */
package extend.pk.player.state;

import com.game.Global;
import com.game.state.StateBase;
import com.jalderen.core.entity.ITObject;
import com.jalderen.core.entity.TObject;

import extend.pk.EXPlayer;
import extend.pk.EXRoom;
import extend.pk.room.state.EXRoomStartGameState;

public class EXPlayerPiaoNiaoTipState extends StateBase<EXPlayer> {

	@Override
	public void enter(EXPlayer owner) {
		owner.sendEvent("2111", TObject.newInstance()); // 选飘提示
	}

	/**
	 * The answer "1011" with piao; the last answer starts the round.
	 */
	@Override
	public void execute(EXPlayer owner, String msgId, int gid, Object data) {
		if (!msgId.equals("1011")) {
			return;
		}
		EXRoom room = owner.getRoom();
		ITObject obj = TObject.newInstance();
		obj.putInt("seat", owner.seat);
		obj.putInt("piao", ((ITObject) data).getInt("piao"));
		room.broadCastToClient(0, "2112", obj);
		// Leaving this state before the countdown means a repeated 1011 from the same player
		// reaches the base state and does nothing, so no player counts twice.
		owner.stateMachine.changeState(Global.getState(StateBase.class));
		// piaoCount must already hold the number of players who are asked; with 3, the third
		// distinct answer starts the round.
		room.piaoCount--;
		if (room.piaoCount == 0) {
			room.stateMachine.changeState(Global.getState(EXRoomStartGameState.class));
		}
	}
}
