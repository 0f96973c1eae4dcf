/*
 * Opens the piao-niao prompt: the pending count is set to maxPlayers and every player in the room
 * is moved into the tip state.
 */
package extend.pk.room.state;

import com.game.Global;
import com.game.data.Player;
import com.game.state.StateBase;

import extend.pk.EXRoom;
import extend.pk.player.state.EXPlayerPiaoNiaoTipState;

import java.util.Map;

public class EXRoomPiaoState extends StateBase<EXRoom> {

	@Override
	public void enter(EXRoom owner) {
		// The count starts at maxPlayers, not at the number of players actually in playerMapById.
		owner.piaoCount = owner.maxPlayers;
		for (Map.Entry<Integer, Player> entry : owner.playerMapById.entrySet()) {
			Player player = entry.getValue();
			player.stateMachine.changeState(Global.getState(EXPlayerPiaoNiaoTipState.class));
		}
	}
	
	@Override
	public void execute(EXRoom owner, String msgId, int gid, Object data) {
	}
}
